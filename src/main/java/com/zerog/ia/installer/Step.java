package com.zerog.ia.installer;

/**
 * One page of the install wizard. Steps are chained in the order they were added to the
 * installer; the StepMaster shows the enabled ones, each through the StepUI the step makes.
 */
public abstract class Step extends InstallPiece {
	public boolean enabled = true;
	public String stepTitle = "";
	public transient StepMaster stepMaster;
	public transient Step nextStep;
	public transient Step previousStep;
	public transient StepUI stepUI;

	/** Makes this step's UI; called once, when the step is first shown */
	public abstract StepUI createStepUI();

	/** The step's UI, made and customized for the installer on first use */
	public StepUI getStepUI() {
		if (stepUI == null) {
			stepUI = createStepUI();
			stepUI.customizeAfterInstallerKnown();
		}
		return stepUI;
	}

	/** False keeps the wizard on this step when Next is pressed */
	public boolean okToContinue() {
		return true;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public StepMaster getStepMaster() {
		return stepMaster;
	}

	public void setStepMaster(StepMaster stepMaster) {
		this.stepMaster = stepMaster;
	}

	public Step getNextStep() {
		return nextStep;
	}

	public void setNextStep(Step nextStep) {
		this.nextStep = nextStep;
	}

	public Step getPreviousStep() {
		return previousStep;
	}

	public void setPreviousStep(Step previousStep) {
		this.previousStep = previousStep;
	}

	public String getStepTitle() {
		return stepTitle;
	}

	public void setStepTitle(String stepTitle) {
		this.stepTitle = stepTitle;
	}

	public String getVisualNameSelf() {
		return stepTitle;
	}
}
