package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

/**
 * The step that picks the install folder (magic folder 155), where install() puts the product.
 */
public class InstallDir extends Step {
	public String prompt = "Where would you like to install?";

	public InstallDir() {
		stepTitle = "Choose Install Folder";
	}

	public StepUI createStepUI() {
		return new FolderStepUI(this, prompt, getInstaller().getInstallDir());
	}
}
