package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.ChooseFolder;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.io.File;

/**
 * The panel of ChooseFolder: as the file panel, but Next stores the folder's path in the
 * action's variable.
 */
public class ChooseFolderInstallPanel extends ChooseFileInstallPanel {

	public ChooseFolderInstallPanel(InstallPanelAction a) {
		super(a);
	}

	public String getDefaultPath() {
		return ((ChooseFolder)getAction()).getDefaultPath();
	}

	/** A folder picked in the dialog, else the folder the dialog was in */
	public String chosenPath(String directory, String file) {
		File f = new File(directory, file);
		return f.isDirectory() ? f.getPath() : new File(directory).getPath();
	}

	public void store(File chosen) {
		localIPP.setVariable(((ChooseFolder)getAction()).getSelectedFolder(), chosen.getPath());
	}
}
