/*
 * Shows a folder path that the user can type or pick with a file dialog, and writes it to the
 * step's MagicFolder when Next is pressed. The field is reloaded from the folder each time the
 * step is shown, and only Next stores it back.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.InstallerUtil;
import unnamed.Messages;
import unnamed.OpenFileDialog;
import unnamed.WrappingLabel;

/**
 * The UI of a step that picks a folder (InstallDir, ShortcutLoc): the folder's path, which may be
 * typed or chosen, is set on its magic folder when Next is pressed.
 */
class FolderStepUI extends StepUI implements ActionListener {
	public MagicFolder folder;
	public String prompt;
	public TextField pathField = new TextField();
	public Button chooseButton = new Button(Messages.getString("ChooseFile.chooseStr"));

	FolderStepUI(Step step, String prompt, MagicFolder folder) {
		super(step);
		this.prompt = prompt;
		this.folder = folder;
		WrappingLabel promptLabel = new WrappingLabel(prompt, Label.LEFT, 0);
		promptLabel.setFont(baseFont);
		chooseButton.addActionListener(this);
		// Row 0 holds the prompt across both columns, row 1 the field and the Choose button, and
		// row 2 an empty label that takes the spare space.
		mainPanel.addComponent(promptLabel, 0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, buf, 0), GridBagConstraints.NORTHWEST, 1, 0);
		mainPanel.addComponent(pathField, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, buf), GridBagConstraints.NORTHWEST, 1, 0);
		mainPanel.addComponent(chooseButton, 1, 1, 1, 1, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), GridBagConstraints.NORTHEAST, 0, 0);
		mainPanel.addComponent(new WrappingLabel(""), 0, 2, 2, 1, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}

	public void stepUIShown() {
		// Reloaded on every showing so the field matches the folder's current path, not an earlier
		// edit that was never stored.
		pathField.setText(folder.getPath());
		super.stepUIShown();
	}

	/** Choose: the folder of the file picked in a file dialog */
	public void actionPerformed(ActionEvent e) {
		OpenFileDialog fd = new OpenFileDialog(InstallerUtil.getFrame(this), prompt, FileDialog.LOAD);
		fd.setDirectory(pathField.getText());
		fd.setVisible(true);
		// A cancelled dialog returns no file and leaves the field as it was; otherwise the field
		// gets the folder that the picked file is in.
		if (fd.getFile() != null && fd.getDirectory() != null) {
			pathField.setText(InstallerUtil.trimPath(fd.getDirectory()));
		}
	}

	public void stepUIActionPerformed(ActionEvent e) {
		if (e.getSource() == stepMaster.getNextBttn()) {
			// The trimmed text is stored as typed, with no check that the folder exists; other
			// buttons store nothing.
			folder.setPath(pathField.getText().trim());
		}
	}
}
