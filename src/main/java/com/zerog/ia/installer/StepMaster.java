package com.zerog.ia.installer;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.Messages;
import unnamed.NoVMDialog;

/**
 * Runs the wizard: shows the enabled steps one at a time in the installer window and moves
 * between them on Previous and Next, skipping disabled steps both ways.
 */
public class StepMaster implements ActionListener {
	public Step currentStep;

	/** Shows the first enabled step from this one and the window */
	public void setFirstStep(Step step) {
		AAFrame frame = AAMgr.getInstance().getAAFrame();
		getNextBttn().removeActionListener(this);
		getPrevBttn().removeActionListener(this);
		getNextBttn().addActionListener(this);
		getPrevBttn().addActionListener(this);
		showStep(enabledStep(step, true));
		if (!frame.isShowing()) {
			frame.showFrame();
		}
	}

	public Step getCurrentStep() {
		return currentStep;
	}

	public Button getNextBttn() {
		return AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton();
	}

	public Button getPrevBttn() {
		return AAMgr.getInstance().getAAFrame().getNavigationPanel().getPreviousButton();
	}

	/** The step itself if enabled, else the nearest enabled one in the given direction */
	public Step enabledStep(Step step, boolean forward) {
		while (step != null && !step.getEnabled()) {
			step = forward ? step.getNextStep() : step.getPreviousStep();
		}
		return step;
	}

	/** Puts the step's UI in the window; Previous is on when an enabled step lies before it */
	public void showStep(Step step) {
		if (step == null) {
			return;
		}
		currentStep = step;
		StepUI ui = step.getStepUI();
		AAFrame frame = AAMgr.getInstance().getAAFrame();
		frame.setPanelContent(ui);
		getNextBttn().setLabel(Messages.getString("StepMaster.nextStr"));
		getNextBttn().setEnabled(true);
		getPrevBttn().setEnabled(enabledStep(step.getPreviousStep(), false) != null);
		frame.validate();
		ui.stepUIShown();
	}

	public void showNextStep() {
		Step next = enabledStep(currentStep.getNextStep(), true);
		if (next != null) {
			showStep(next);
		}
	}

	public void showPreviousStep() {
		Step previous = enabledStep(currentStep.getPreviousStep(), false);
		if (previous != null) {
			showStep(previous);
		}
	}

	/** The shown step's UI sees the press first; Next then moves on only if the step allows it */
	public void actionPerformed(ActionEvent e) {
		if (currentStep == null) {
			return;
		}
		Object src = e.getSource();
		if (src == getNextBttn()) {
			currentStep.getStepUI().stepUIActionPerformed(e);
			if (currentStep.okToContinue()) {
				showNextStep();
			}
		} else if (src == getPrevBttn()) {
			currentStep.getStepUI().stepUIActionPerformed(e);
			showPreviousStep();
		}
	}

	/** The installer's version and edition in a message box */
	public void showVersionDialog() {
		NoVMDialog dialog = new NoVMDialog(AAMgr.getInstance().getAAFrame(), "Version " + Installer.getVersionString());
		dialog.setVisible(true);
	}
}
