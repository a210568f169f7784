/*
 * A single instance, made on first use, holds a table from operation names to one-character codes
 * and the five string tests those names stand for.
 */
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

    /**
     * Synchronized so two first callers still share one instance.
     */
    public static synchronized VariableManager getInstance() {
        if (instance == null) {
            instance = new VariableManager();
        }
        return instance;
    }

    public void setInstaller(final Installer installer) {
        this.installer = installer;
    }

    public boolean isEqual(final Object operandOne, final Object operandTwo) {
        // Two nulls count as equal; a null first operand never equals a non-null one.
        return (operandOne == null) ? operandTwo == null : operandOne.equals(operandTwo);
    }

    public boolean isNotEqual(final String operandOne, final String operandTwo) {
        return !this.isEqual(operandOne, operandTwo);
    }

    public boolean startsWith(final String operandOne, final String operandTwo) {
        // This test and the next two need both operands non-null.
        return operandOne.startsWith(operandTwo);
    }

    public boolean endsWith(final String operandOne, final String operandTwo) {
        return operandOne.endsWith(operandTwo);
    }

    public boolean contains(final String operandOne, final String operandTwo) {
        // An empty second operand matches any string, since indexOf("") is 0.
        return operandOne.indexOf(operandTwo) >= 0;
    }
}
