/*
 * Ends the wizard: the last step reports the product name and install folder, turns Next into
 * Done, disables Previous, and Done exits the installer.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;

import unnamed.Messages;
import unnamed.WrappingLabel;

/**
 * The last step: says where the product went; its Done button quits the installer.
 */
public class InstallComplete extends Step {
	public InstallComplete() {
		stepTitle = "Install Complete";
	}

	public StepUI createStepUI() {
		return new InstallCompleteUI(this);
	}
}

class InstallCompleteUI extends StepUI {
	public WrappingLabel message = new WrappingLabel("", Label.LEFT, 0);

	InstallCompleteUI(InstallComplete step) {
		super(step);
		message.setFont(baseFont);
		mainPanel.addComponent(message, 0, 0, 1, 1, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
	}

	/** Next becomes Done; there is no going back */
	public void stepUIShown() {
		Installer installer = getOwnerStep().getInstaller();
		// Built when the step is shown rather than in the constructor, so it names the install
		// folder as it stands at that point.
		message.updateText("Congratulations! " + installer.getProductName()
				+ " has been successfully installed to:\n\n" + installer.getInstallDir().getPath()
				+ "\n\nPress \"" + Messages.getString("StepMaster.doneStr") + "\" to quit the installer.");
		stepMaster.getNextBttn().setLabel(Messages.getString("StepMaster.doneStr"));
		// Disabled so the wizard cannot be walked back from here.
		stepMaster.getPrevBttn().setEnabled(false);
		super.stepUIShown();
	}

	public void stepUIActionPerformed(ActionEvent e) {
		if (e.getSource() == stepMaster.getNextBttn()) {
			// Done is still the Next button, so its press arrives here and exits.
			Installer.exit();
		}
	}
}
