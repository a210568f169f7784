/*
 * Rule for a file action that passes or fails depending on whether the action's destination path
 * already exists. The trueIfFileExistsOnTarget flag picks which outcome passes and also rewrites
 * the description, and each check records a readable result message.
 */
package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

import java.io.File;

import unnamed.RuleRegistry;

public class FileChk extends Rule {
    public boolean trueIfFileExistsOnTarget;

    public FileChk() {
        setTrueIfFileExistsOnTarget(false);
    }

    public boolean checkSelf() {
        // isCompatibleWith admits only FileAction containers, which this cast relies on.
        FileAction container = (FileAction) getContainer();
        String fileStr = container.makeDestinationPath();

        boolean fileOnTarget = (new File(fileStr)).exists();

        if (fileOnTarget) {
            setResult("File '" + fileStr + "' already exists.");
        } else {
            setResult("File '" + fileStr + "' does not exist.");
        }

        // With the flag false and the file present, the rule returns false, so the item is
        // skipped.
        if (getTrueIfFileExistsOnTarget()) {
            return fileOnTarget;
        }

        return !fileOnTarget;
    }

    /**
     * Names of the properties kept when the rule is serialized.
     */
    public static String[] getSerializableProperties() {
        return new String[]{"enabled", "trueIfFileExistsOnTarget", "result", "description"};
    }

    public synchronized boolean getTrueIfFileExistsOnTarget() {
        return trueIfFileExistsOnTarget;
    }

    public String getVisualNameSelf() {
        return new StringBuffer("Check if ").append(((FileAction) getContainer()).getVisualName()).append(" Exists").toString();
    }

    public static boolean isCompatibleWith(InstallPiece pt) {
        return (pt instanceof FileAction);
    }

    public void setContainer(InstallPiece newOwner) {
        super.setContainer(newOwner);
    }

    /**
     * The description always tracks the flag; the constructor calls this setter so a new rule
     * starts with the "does NOT exist" text.
     */
    public synchronized void setTrueIfFileExistsOnTarget(boolean b) {
        trueIfFileExistsOnTarget = b;
        if (trueIfFileExistsOnTarget) {
            setDescription("Install ONLY if item already exists on target");
        } else {
            setDescription("Install ONLY if item does NOT exist on target");
        }
    }

    static {
        RuleRegistry.register(com.zerog.ia.installer.rules.FileChk.class, "Check if File/Folder Exists", null);
    }
}
