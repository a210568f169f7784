package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import unnamed.ImportantNoteUI;

/**
 * A step that shows a note the user should read before installing.
 */
public class ImportantNote extends Step {
	public String noteText = "";

	public ImportantNote() {
		stepTitle = "Important Information";
	}

	/** The note's text */
	public String getNoteText() {
		return noteText;
	}

	public StepUI createStepUI() {
		return new ImportantNoteUI(this);
	}
}
