package com.zerog.ia.installer;

import com.zerog.ia.api.priv.InstallerAccessImpl;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.IOException;
import java.util.Enumeration;

import unnamed.CustomCodeWriter;

/**
 * A piece that does something at install time: installSelf(), then its visual children whose
 * rules pass.
 */
public abstract class Action extends InstallPiece implements Installable {
    /** What the install is doing now, and how many actions it has run: the progress step shows them. */
    public static String currentStatus = "";
    public static int installedCount = 0;
    /** The CustomCodeAction class this action runs after installSelf(), if any, and its instance. */
    public String customCodeClassName;
    public transient CustomCodeAction customCode;

    public void install() throws Exception {
        currentStatus = this.getInstallStatusMessage();
        ++installedCount;
        this.installSelf();
        this.installCustomCode();
        this.installChildren();
    }

    /** Runs the custom code with a new proxy; its InstallException is reported and the install goes on. */
    public void installCustomCode() throws Exception {
        final CustomCodeAction action = this.getCustomCode();
        if (action != null) {
            final InstallerProxy proxy = InstallerAccessImpl.createInstallerProxy(this.getInstaller(), this.customCodeClassName);
            CustomCodeAction.setInstallerProxy(proxy);
            try {
                action.install(proxy);
            } catch (InstallException ex) {
                System.err.println(this.getVisualName() + ": custom code " + this.customCodeClassName + " failed: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    public CustomCodeAction getCustomCode() throws Exception {
        if (this.customCode == null && this.customCodeClassName != null) {
            this.customCode = (CustomCodeAction)Class.forName(this.customCodeClassName).newInstance();
        }
        return this.customCode;
    }

    public String getCustomCodeClassName() {
        return this.customCodeClassName;
    }

    public void setCustomCodeClassName(final String customCodeClassName) {
        this.customCodeClassName = customCodeClassName;
        this.customCode = null;
    }

    /** Writes the custom code class into the installer archive, then the children's. */
    public void zipCustomCode(final CustomCodeWriter customCodeWriter) throws IOException {
        if (this.customCodeClassName != null) {
            customCodeWriter.writeClass(this.customCodeClassName);
        }
        super.zipCustomCode(customCodeWriter);
    }

    public void installSelf() throws Exception {
    }

    public String getInstallStatusMessage() {
        try {
            if (this.getCustomCode() != null) {
                return this.customCode.getInstallStatusMessage();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "Installing " + this.getVisualName();
    }

    public void installChildren() {
        final Enumeration e = this.getInstaller().filterByRules(this.getVisualChildren());
        while (e.hasMoreElements()) {
            final Object child = e.nextElement();
            if (child instanceof Installable) {
                try {
                    ((Installable)child).install();
                } catch (Exception ex) {
                    System.err.println(this.getVisualName() + ": Exception occurred while installing");
                    ex.printStackTrace();
                }
            }
        }
    }
}
