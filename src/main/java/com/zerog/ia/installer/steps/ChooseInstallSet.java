/*
 * Lets the user pick one install set and makes it the only one installed. ChooseInstallSetUI lists
 * the sets as radio buttons once the installer is known. Pressing Next passes the picked set to
 * chooseInstallSet, which clears every DoNotInstallRule from all sets, then makes the pick the
 * default and has the installer disable the rest.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.DoNotInstallRule;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.WrappingLabel;

/**
 * The step that picks what to install: one of the install sets whose rules pass.
 */
public class ChooseInstallSet extends Step {
	public String prompt = "Please choose the Install Set to be installed by this installer.";

	public ChooseInstallSet() {
		stepTitle = "Choose Install Set";
	}

	/** The chosen set becomes the default and every other set is kept from installing */
	public void chooseInstallSet(InstallSet set) {
		Installer installer = getInstaller();
		Enumeration sets = installer.getInstallSetsUnfiltered();
		while (sets.hasMoreElements()) {
			InstallSet each = (InstallSet)sets.nextElement();
			// The rules are walked from a copy because the loop removes rules from the same set,
			// and enumerating the live Vector while removing would skip the rule after each one
			// removed.
			Enumeration rules = ((Vector)each.rules.clone()).elements();
			while (rules.hasMoreElements()) {
				Rule rule = (Rule)rules.nextElement();
				if (rule instanceof DoNotInstallRule) {
					each.removeRule(rule);
				}
			}
		}
		installer.setDefaultInstallSet(set);
		installer.disableOtherInstallSets();
	}

	public StepUI createStepUI() {
		return new ChooseInstallSetUI(this);
	}
}

/**
 * A radio button with the description for each install set that passes its rules.
 */
class ChooseInstallSetUI extends StepUI {
	public CheckboxGroup group = new CheckboxGroup();
	/**
	 * sets and checkboxes are parallel: the set at index i belongs to the button at index i.
	 */
	public Vector sets = new Vector();
	public Vector checkboxes = new Vector();

	ChooseInstallSetUI(ChooseInstallSet step) {
		super(step);
		WrappingLabel promptLabel = new WrappingLabel(step.prompt, Label.LEFT, 0);
		promptLabel.setFont(baseFont);
		mainPanel.addComponent(promptLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, buf, 0), GridBagConstraints.NORTHWEST, 1, 0);
	}

	public void customizeAfterInstallerKnown() {
		Installer installer = getOwnerStep().getInstaller();
		InstallSet defaultSet = installer.getDefaultInstallSet();
		Enumeration e = installer.getInstallSetChildren();
		int y = 1;
		while (e.hasMoreElements()) {
			InstallSet set = (InstallSet)e.nextElement();
			// Only the default set starts selected; if the default is not among the children, no
			// button is selected.
			Checkbox box = new Checkbox(set.getInstallSetName(), group, set == defaultSet);
			sets.addElement(set);
			checkboxes.addElement(box);
			// Each set takes two grid rows, its button and then its description indented by 2 *
			// buf, so three sets fill rows 1 to 6.
			mainPanel.addComponent(box, 0, y++, 1, 1, GridBagConstraints.NONE,
					new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
			mainPanel.addComponent(new Label(set.getDescription() == null ? "" : set.getDescription()), 0, y++, 1, 1,
					GridBagConstraints.HORIZONTAL, new Insets(0, 2 * buf, buf, 0), GridBagConstraints.WEST, 1, 0);
		}
		// The empty label takes all the spare weight, which keeps the buttons at the top.
		mainPanel.addComponent(new Label(""), 0, y, 1, 1, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}

	public void stepUIActionPerformed(ActionEvent e) {
		if (e.getSource() == stepMaster.getNextBttn()) {
			int i = checkboxes.indexOf(group.getSelectedCheckbox());
			// indexOf gives -1 when no button is selected, and then the install sets are left as
			// they were.
			if (i >= 0) {
				((ChooseInstallSet)getOwnerStep()).chooseInstallSet((InstallSet)sets.elementAt(i));
			}
		}
	}
}
