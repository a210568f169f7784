package com.zerog.ia.installer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import unnamed.ContentPanel;
import unnamed.GridBagPanel;

/**
 * The panel a step shows in the installer window. Subclasses lay their components out in
 * mainPanel, keeping buf pixels between them.
 */
public class StepUI extends ContentPanel {
	public static Font baseFont = new Font("Dialog", Font.PLAIN, 12);
	public static Color titleColor = new Color(0, 0, 102);

	public int buf = 10;
	public GridBagPanel mainPanel;
	public StepMaster stepMaster;
	public Step ownerStep;

	public StepUI(Step step) {
		ownerStep = step;
		stepMaster = step.getStepMaster();
		setFont(baseFont);
		mainPanel = new GridBagPanel();
		addComponent(mainPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
				GridBagConstraints.CENTER, 1, 1);
	}

	public Step getOwnerStep() {
		return ownerStep;
	}

	public StepMaster getStepMaster() {
		return stepMaster;
	}

	/** Called once, after the UI is made, to fill in what depends on the installer */
	public void customizeAfterInstallerKnown() {
	}

	/** Called each time the step is shown: the window's title becomes the step's */
	public void stepUIShown() {
		AAMgr.getInstance().getAAFrame().setTitleLblText(ownerStep.getStepTitle());
		panelShown();
	}

	/** Called with a Previous or Next press while this step is shown, before the wizard moves */
	public void stepUIActionPerformed(ActionEvent e) {
	}
}
