/*
 * Rule that decides whether to install by matching the current platform against two lists of
 * platform names. By default every known name, plus "Unlisted Platforms", sits on the
 * do-not-install list and the install list is empty, so a fresh rule fails. The add methods move a
 * name from one list to the other, so a name added through them sits in at most one list; the
 * setters replace a list without that check. checkSelf gives the exclusion list priority, then the
 * inclusion list, then the "Unlisted Platforms" catch-all.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.InstallerUtil;
import unnamed.RuleRegistry;

public class PlatformChk extends Rule
{
    /**
     * Both lists start with room for eight names and grow by one.
     */
    public Vector installOnPlatformList = new Vector(8, 1);
    public Vector doNotInstallOnPlatformList = new Vector(8, 1);

    public PlatformChk() {
        doNotInstallOnPlatformList.addElement("Windows 95");
        doNotInstallOnPlatformList.addElement("Windows 98");
        doNotInstallOnPlatformList.addElement("Windows NT");
        doNotInstallOnPlatformList.addElement("Windows 2000");

        doNotInstallOnPlatformList.addElement("Mac OS");

        doNotInstallOnPlatformList.addElement("OS/2");

        doNotInstallOnPlatformList.addElement("Solaris");
        doNotInstallOnPlatformList.addElement("SunOS");
        doNotInstallOnPlatformList.addElement("HP-UX");
        doNotInstallOnPlatformList.addElement("Linux");
        doNotInstallOnPlatformList.addElement("AIX");
        doNotInstallOnPlatformList.addElement("Irix");
        doNotInstallOnPlatformList.addElement("DG-UX");
        doNotInstallOnPlatformList.addElement("Compaq's Digital UNIX");
        doNotInstallOnPlatformList.addElement("FreeBSD");
        doNotInstallOnPlatformList.addElement("Rhapsody");

        doNotInstallOnPlatformList.addElement("Unlisted Platforms");
    }

    /**
     * Adds without duplicates and removes the name from the install list, so it cannot be on both
     * through this method.
     */
    public void addDoNotInstallOnPlatform(String s) {
        if (doNotInstallOnPlatformList.contains(s) == false) {
            doNotInstallOnPlatformList.addElement(s);
        }
        if (installOnPlatformList.contains(s)) {
            installOnPlatformList.removeElement(s);
        }
    }

    /**
     * Mirror of addDoNotInstallOnPlatform: adds once and drops the name from the exclusion list.
     */
    public void addInstallOnPlatform(String s) {
        if (installOnPlatformList.contains(s) == false) {
            installOnPlatformList.addElement(s);
        }
        if (doNotInstallOnPlatformList.contains(s)) {
            doNotInstallOnPlatformList.removeElement(s);
        }
    }

    public boolean checkSelf() {
        // Exclusion is checked first, so a platform present on both lists, possible after the
        // setters, is refused.
        Enumeration platforms = doNotInstallOnPlatformList.elements();
        while (platforms.hasMoreElements()) {
            if (InstallerUtil.isCurrentPlatform((String) platforms.nextElement())) {
                return false;
            }
        }

        // Any match here passes; for example after addInstallOnPlatform("Linux"), a Linux target
        // is no longer excluded and returns true.
        platforms = installOnPlatformList.elements();
        while (platforms.hasMoreElements()) {
            if (InstallerUtil.isCurrentPlatform((String) platforms.nextElement())) {
                return true;
            }
        }
        // Platforms that matched no listed name pass only when the catch-all is on the install
        // list.
        if (installOnPlatformList.contains("Unlisted Platforms")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live list, so changes made by the caller alter the rule.
     */
    public Vector getDoNotInstallOnPlatformList() {
        return doNotInstallOnPlatformList;
    }

    public Vector getInstallOnPlatformList() {
        return installOnPlatformList;
    }

    public static String[] getSerializableProperties() {
        return new String[]{"enabled", "result", "description", "installOnPlatformList", "doNotInstallOnPlatformList"};
    }

    public static boolean isCompatibleWith(InstallPiece pt) {
        return true;
    }

    /**
     * Removal alone puts the name on neither list, so that platform falls through to the catch-all
     * test.
     */
    public void removeDoNotInstallOnPlatform(String s) {
        doNotInstallOnPlatformList.removeElement(s);
    }

    public void removeInstallOnPlatform(String s) {
        installOnPlatformList.removeElement(s);
    }

    public void setDoNotInstallOnPlatformList(Vector v) {
        doNotInstallOnPlatformList = v;
    }

    public void setInstallOnPlatformList(Vector v) {
        installOnPlatformList = v;
    }

    static {
        RuleRegistry.register(com.zerog.ia.installer.rules.PlatformChk.class, "Check Platform", null);
    }
}
