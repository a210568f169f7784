package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.installer.installpanels.ChooseFolderInstallPanel;

/**
 * Asks the user for a folder. The panel stores its path in the variable named by selectedFolder.
 */
public class ChooseFolder extends InstallPanelAction {
    public String defaultPath = "";
    public String selectedFolder;

    public CustomCodePanel createPanel() {
        return new ChooseFolderInstallPanel(this);
    }

    public String getDefaultPath() {
        return this.defaultPath;
    }

    public void setDefaultPath(final String defaultPath) {
        this.defaultPath = defaultPath;
    }

    public String getSelectedFolder() {
        return this.selectedFolder;
    }

    public void setSelectedFolder(final String selectedFolder) {
        this.selectedFolder = selectedFolder;
    }
}
