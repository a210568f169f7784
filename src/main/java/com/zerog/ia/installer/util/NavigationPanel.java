/*
 * Lays out two buttons, labeled from the runtime's messages, and hands them out through getters;
 * the panel adds no handling of its own.
 */
package com.zerog.ia.installer.util;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;

import unnamed.Messages;

/**
 * The row of wizard buttons below the installer window's content: Previous and Next.
 */
public class NavigationPanel extends Panel {
	public Button previousButton;
	public Button nextButton;

	public NavigationPanel() {
		// Five pixels between the buttons, no vertical gap.
		super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		previousButton = new Button(Messages.getString("StepMaster.previousStr"));
		nextButton = new Button(Messages.getString("StepMaster.nextStr"));
		// The order of adding puts Previous to the left of Next.
		add(previousButton);
		add(nextButton);
	}

	public Button getPreviousButton() {
		return previousButton;
	}

	public Button getNextButton() {
		return nextButton;
	}
}
