/*
 * Rule that passes when the installer's current locale appears in its configured locale list.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.util.Locale;
import java.util.Vector;

import unnamed.RuleRegistry;

public class LocaleChk extends Rule {
    public Vector locales;

    public LocaleChk() {
    }

    public boolean checkSelf() {
        // The locale is compared in its toString form, such as "en_US".
        Locale locale = getInstaller().getExternalPropertyLoader().getCurrentLocale();
        return ExternalPropertyLoader.containsLocale(locales, locale.toString());
    }

    public Vector getLocales() {
        // Lazily creates an empty list so callers get a Vector to add to.
        if (locales == null) {
            locales = new Vector();
        }
        return locales;
    }

    public static String[] getSerializableProperties() {
        return new String[]{"enabled", "result", "description", "locales"};
    }

    public static boolean isCompatibleWith(InstallPiece pt) {
        // The rule is offered only when the installer feature with this code is enabled.
        return Installer.featureIsEnabled(1048576);
    }

    public void setLocales(Vector v) {
        locales = v;
    }

    static {
        RuleRegistry.register(com.zerog.ia.installer.rules.LocaleChk.class, "Check User-Chosen Language", null);
    }
}
