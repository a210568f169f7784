package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.installer.installpanels.ChooseFileInstallPanel;

/**
 * Asks the user for a file. The panel stores the file's name and its folder (ending in a
 * separator) in the variables named by selectedFile and parentFolder.
 */
public class ChooseFile extends InstallPanelAction {
    public String defaultPath = "";
    public String selectedFile;
    public String parentFolder;

    public CustomCodePanel createPanel() {
        return new ChooseFileInstallPanel(this);
    }

    public String getDefaultPath() {
        return this.defaultPath;
    }

    public void setDefaultPath(final String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getSelectedFile() {
        return this.selectedFile;
    }

    public void setSelectedFile(final String selectedFile) {
        this.selectedFile = selectedFile;
    }

    public String getParentFolder() {
        return this.parentFolder;
    }

    public void setParentFolder(final String parentFolder) {
        this.parentFolder = parentFolder;
    }
}
