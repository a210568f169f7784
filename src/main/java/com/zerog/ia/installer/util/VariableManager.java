package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

import java.util.Hashtable;

/**
 * The comparisons that CompareVariable rules make, with the codes of their operation names.
 */
public class VariableManager {
    public static VariableManager instance;
    public Hashtable operationCodes = new Hashtable();
    public Installer installer;

    public VariableManager() {
        this.operationCodes.put("equals", new Character('='));
        this.operationCodes.put("not equals", new Character('!'));
        this.operationCodes.put("begins with", new Character('b'));
        this.operationCodes.put("ends with", new Character('e'));
        this.operationCodes.put("contains", new Character('c'));
    }

    public static synchronized VariableManager getInstance() {
        if (instance == null) {
            instance = new VariableManager();
        }
        return instance;
    }

    public void setInstaller(final Installer installer) {
        this.installer = installer;
    }

    public boolean isEqual(final Object o, final Object o2) {
        return (o == null) ? o2 == null : o.equals(o2);
    }

    public boolean isNotEqual(final String s, final String s2) {
        return !this.isEqual(s, s2);
    }

    public boolean startsWith(final String s, final String s2) {
        return s.startsWith(s2);
    }

    public boolean endsWith(final String s, final String s2) {
        return s.endsWith(s2);
    }

    public boolean contains(final String s, final String s2) {
        return s.indexOf(s2) >= 0;
    }
}
