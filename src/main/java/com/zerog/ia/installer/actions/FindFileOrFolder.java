package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.installpanels.FindFileOrFolderPanel;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.priv.PathStringMF;

import java.io.File;
import java.util.Vector;

import unnamed.InstallerUtil;
import unnamed.VariableAccessImpl;

/**
 * Finds files (find type 0) or folders (1) whose names match filenamePattern (* and ? wildcards)
 * below the start folder, lets the user pick one, and stores it in the variable named by
 * resultVariable. onZeroResult 1: an empty result may go on; else the user chooses by hand.
 */
public class FindFileOrFolder extends InstallPanelAction {
    public String filenamePattern = "";
    public int findType;
    public String startFolder = "";
    public MagicFolder magicFolder;
    public int onZeroResult;
    public String resultVariable;
    public String chooseButtonText = "";
    public transient volatile boolean searching;

    public CustomCodePanel createPanel() {
        return new FindFileOrFolderPanel(this);
    }

    public String getTitle() {
        return this.getStepTitle();
    }

    public String getAskPrompt() {
        return this.getPrompt();
    }

    public String getFilenamePattern() {
        return this.filenamePattern;
    }

    public int getFindType() {
        return this.findType;
    }

    /** The magic folder if one is set, else one that stands for the start folder */
    public MagicFolder getMagicFolder() {
        return (this.magicFolder != null) ? this.magicFolder : new PathStringMF(-1, this.startFolder);
    }

    public int getOnZeroResult() {
        return this.onZeroResult;
    }

    /** The start folder if one is set, else the magic folder's path */
    public String getStartFolder() {
        if ((this.startFolder != null && this.startFolder.length() > 0) || this.magicFolder == null) {
            return this.startFolder;
        }
        return this.magicFolder.getPath();
    }

    /** What the result variable holds now, else "" */
    public String getPreviousResult() {
        final Object value = VariableAccessImpl.getInstance().getVariable(this.resultVariable);
        return (value == null) ? "" : value.toString();
    }

    public void setResult(final CustomCodePanelProxy proxy, final String result) {
        proxy.setVariable(this.resultVariable, result);
    }

    /** False stops a running search */
    public void setSearching(final boolean searching) {
        this.searching = searching;
    }

    public void setChooseButtonText(final String chooseButtonText) {
        this.chooseButtonText = chooseButtonText;
    }

    /**
     * The search, run by the panel: every hit and every folder entered is shown on the panel.
     * Unless stopped, the panel then lists the hits, or with none lets the user go on
     * (onZeroResult 1) or choose.
     */
    public void installSelf() throws Exception {
        final FindFileOrFolderPanel findPanel = (FindFileOrFolderPanel)this.panel;
        final Vector hits = new Vector();
        this.setSearching(true);
        this.search(new File(this.getStartFolder()), findPanel, hits);
        if (!this.searching) {
            return;
        }
        this.setSearching(false);
        if (hits.size() > 0) {
            findPanel.showMultiResultCard(hits.elements());
        } else if (this.onZeroResult == 1) {
            findPanel.setNextButtonEnabled(true);
        } else {
            findPanel.showZeroResultCard();
        }
    }

    private void search(final File dir, final FindFileOrFolderPanel findPanel, final Vector hits) throws Exception {
        final String[] names = dir.list();
        if (names == null) {
            return;
        }
        findPanel.setCurrentDirLabelText(dir.getPath());
        final File canonicalDir = dir.getCanonicalFile();
        for (int i = 0; i < names.length && this.searching; ++i) {
            final File f = new File(dir, names[i]);
            final boolean isDir = f.isDirectory();
            if ((this.findType == 0 ? f.isFile() : isDir) && matches(this.filenamePattern, names[i], 0, 0)) {
                hits.addElement(f.getPath());
                findPanel.addToSearchingList(f.getPath());
            }
            // links to folders are not followed, so a link loop cannot keep the search going
            if (isDir && f.getCanonicalPath().equals(new File(canonicalDir, names[i]).getPath())) {
                this.search(f, findPanel, hits);
            }
        }
    }

    /** Wildcard match of name from n against pattern from p; case is ignored on Windows */
    private static boolean matches(final String pattern, final String name, final int p, final int n) {
        if (p == pattern.length()) {
            return n == name.length();
        }
        final char c = pattern.charAt(p);
        if (c == '*') {
            for (int k = n; k <= name.length(); ++k) {
                if (matches(pattern, name, p + 1, k)) {
                    return true;
                }
            }
            return false;
        }
        if (n == name.length()) {
            return false;
        }
        final char d = name.charAt(n);
        final boolean same = (c == '?') || c == d
            || (InstallerUtil.isWindows && Character.toLowerCase(c) == Character.toLowerCase(d));
        return same && matches(pattern, name, p + 1, n + 1);
    }
}
