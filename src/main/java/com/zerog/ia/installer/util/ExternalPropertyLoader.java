/*
 * Holds one Properties table per locale string, with keys of the form "<reference name or class
 * name>.<property>". save reads each externalized property through its no-argument getter and
 * writes the value's text into the table of every locale the installer builds. load reads the
 * current locale's table and passes each value found to a one-String setter. Both go through
 * getProperties, so they share the same lazily made tables, while the static fields give the
 * locale and font choices for the whole process.
 */
package com.zerog.ia.installer.util;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import unnamed.LocaleRegistry;

/**
 * Keeps the localized values of the pieces' externalized properties, one set per locale, and
 * tells which locale the installer runs in and how labels and titles are set.
 */
public class ExternalPropertyLoader {
    /**
     * Starts as the JVM default; load looks up its table by toString(), for example "en_US".
     */
    public static Locale currentLocale = Locale.getDefault();
    public static boolean boldLabelFont = false;
    public static boolean boldTitleFont = true;

    public Installer installer;
    public Hashtable localeProperties = new Hashtable();

    public ExternalPropertyLoader(final Installer installer) {
        this.installer = installer;
    }

    public static Locale getCurrentLocale() {
        return currentLocale;
    }

    /**
     * The locales that the runtime has strings for.
     */
    public static Vector getAvailableLocales() {
        return LocaleRegistry.getLocales();
    }

    public boolean isCurrentLocaleAvailable() {
        return LocaleRegistry.get(currentLocale).isAvailable();
    }

    public static boolean containsLocale(final Vector locales, final String locale) {
        // A null vector counts as holding nothing; contains matches elements by equals.
        return locales != null && locales.contains(locale);
    }

    public static boolean useBoldLabelFont() {
        return boldLabelFont;
    }

    public static boolean useBoldTitleFont() {
        return boldTitleFont;
    }

    /**
     * The first request for a locale stores an empty table, so callers never get null and later
     * puts land in the shared table.
     */
    public Properties getProperties(final String locale) {
        Properties p = (Properties)this.localeProperties.get(locale);
        if (p == null) {
            p = new Properties();
            this.localeProperties.put(locale, p);
        }
        return p;
    }

    private static String keyOf(final InstallPiece piece, final String property) {
        // Without a reference name the class name is used, so two unnamed pieces of one class
        // share keys and overwrite each other's values.
        final String name = (piece.getReferenceName() != null) ? piece.getReferenceName() : piece.getClass().getName();
        return name + "." + property;
    }

    /**
     * Stores the piece's externalized property values for each locale the installer builds.
     */
    public void save(final InstallPiece piece) {
        final String[] props = piece.getExternalizedProperties();
        final Enumeration locales = this.installer.getLocalesToBuild().elements();
        while (locales.hasMoreElements()) {
            final Properties p = this.getProperties((String)locales.nextElement());
            // A piece with no externalized properties stores nothing, but each locale's table is
            // still created.
            for (int i = 0; props != null && i < props.length; ++i) {
                try {
                    // A property named "Title" is read through getTitle(); a null result is
                    // skipped, so any value stored before stays.
                    final Object value = piece.getClass().getMethod("get" + props[i], new Class[0]).invoke(piece, new Object[0]);
                    if (value != null) {
                        p.put(keyOf(piece, props[i]), value.toString());
                    }
                } catch (Exception ex) {
                    // A missing getter or a failing call is reported, and the loop goes on with
                    // the next property.
                    System.err.println("ExternalPropertyLoader: can't read " + props[i] + " of " + piece.getVisualName());
                }
            }
        }
    }

    /**
     * Sets the piece's externalized properties to their values for the current locale.
     */
    public void load(final InstallPiece piece) {
        final String[] props = piece.getExternalizedProperties();
        // A locale never saved gives an empty table, so nothing is set.
        final Properties p = this.getProperties(currentLocale.toString());
        for (int i = 0; props != null && i < props.length; ++i) {
            final String value = p.getProperty(keyOf(piece, props[i]));
            if (value != null) {
                try {
                    // The setter must take exactly one String; one with another parameter type is
                    // not found and ends in the catch.
                    final Method setter = piece.getClass().getMethod("set" + props[i], new Class[] { String.class });
                    setter.invoke(piece, new Object[] { value });
                } catch (Exception ex) {
                    System.err.println("ExternalPropertyLoader: can't set " + props[i] + " of " + piece.getVisualName());
                }
            }
        }
    }
}
