package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

/**
 * The step that picks the folder the shortcuts go to (magic folder 158).
 */
public class ShortcutLoc extends Step {
	public String prompt = "Where would you like to create product icons?";

	public ShortcutLoc() {
		stepTitle = "Choose Shortcut Folder";
	}

	public StepUI createStepUI() {
		return new FolderStepUI(this, prompt, getInstaller().getShortcutDir());
	}
}
