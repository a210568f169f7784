package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.IntroUI;
import unnamed.VariableAccessImpl;

/**
 * The first step: the intro picture beside a welcome text.
 */
public class Intro extends Step {
	public String displayText = "This installer will guide you through the installation of $PRODUCT_NAME$.\n\nClick Next to continue.";

	public Intro() {
		stepTitle = "Introduction";
	}

	/** The text with its installer variables substituted */
	public String getDisplayText() {
		return VariableAccessImpl.getInstance().substitute(displayText);
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public StepUI createStepUI() {
		return new IntroUI(this);
	}
}
