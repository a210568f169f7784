package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.io.File;
import java.util.Vector;

import unnamed.ChooseJavaVMUI;
import unnamed.InstallAction;
import unnamed.InstallerUtil;
import unnamed.VMFile;

/**
 * The step that picks the Java VM the installed product runs on: the bundled one or one
 * already on this system (found by search, browsed to, or known).
 */
public class ChooseJavaVM extends Step {
	public String prompt = "Please choose a Java VM for use by the installed product:";
	public boolean userHasVMChoice = true;
	public boolean canUseJRE = true;
	public boolean canUseJDK = true;
	public boolean canUseMicrosoft = true;
	/** The known VMs (paths to their java programs), filled by findKnownVMs() */
	public Vector knownVMs = new Vector();

	public ChooseJavaVM() {
		stepTitle = "Choose Java Virtual Machine";
	}

	/** The prompt above the choices */
	public String getPrompt() {
		return prompt;
	}

	/** Gathers the known VMs: the one running the installer and the one JAVA_HOME names */
	public void findKnownVMs() {
		knownVMs.removeAllElements();
		String program = InstallerUtil.isWindows ? "java.exe" : "java";
		String[] homes = { System.getProperty("java.home"), InstallerUtil.getEnvProperty("lax.nl.env.JAVA_HOME") };
		for (int i = 0; i < homes.length; i++) {
			if (homes[i] == null) {
				continue;
			}
			File java = new File(new File(homes[i], "bin"), program);
			if (java.isFile() && !knownVMs.contains(java.getPath())) {
				knownVMs.addElement(java.getPath());
			}
		}
	}

	/**
	 * With "choose a VM" on and no VM listed the wizard stays here (the UI has said why);
	 * otherwise the Java home follows the VM chosen.
	 */
	public boolean okToContinue() {
		ChooseJavaVMUI ui = (ChooseJavaVMUI)getStepUI();
		if (ui.selectCheckbox.getState() && ui.vmList.getItemCount() == 0) {
			return false;
		}
		InstallAction vm = getInstaller().getChosenVM();
		if (vm != null) {
			ui.setPathFromFile(new VMFile(vm.getPath()));
		}
		return true;
	}

	public boolean getUserHasVMChoice() {
		return userHasVMChoice;
	}

	public void setUserHasVMChoice(boolean userHasVMChoice) {
		this.userHasVMChoice = userHasVMChoice;
	}

	public void setCanUseJRE(boolean canUseJRE) {
		this.canUseJRE = canUseJRE;
	}

	public void setCanUseJDK(boolean canUseJDK) {
		this.canUseJDK = canUseJDK;
	}

	public void setCanUseMicrosoft(boolean canUseMicrosoft) {
		this.canUseMicrosoft = canUseMicrosoft;
	}

	public StepUI createStepUI() {
		return new ChooseJavaVMUI(this);
	}
}
