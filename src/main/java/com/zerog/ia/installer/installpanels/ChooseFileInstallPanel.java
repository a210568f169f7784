package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.ChooseFile;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import unnamed.BaseInstallPanel;
import unnamed.InstallerUtil;
import unnamed.Messages;
import unnamed.OpenFileDialog;
import unnamed.WrappingLabel;

/**
 * The panel of ChooseFile: a text field holding the default path and a Choose button that opens
 * a file dialog. Next stores the file's name and its folder in the action's variables.
 */
public class ChooseFileInstallPanel extends BaseInstallPanel implements ActionListener {
	public Label promptLabel;
	public WrappingLabel textTW;
	public TextField pathTF;
	public Button chooseButton;
	public CustomCodePanelProxy localIPP;
	public boolean inited = false;

	public ChooseFileInstallPanel(InstallPanelAction a) {
		super(a);
	}

	public String getTitle() {
		return getAction().getStepTitle();
	}

	/** The path the text field starts with */
	public String getDefaultPath() {
		return ((ChooseFile)getAction()).getDefaultPath();
	}

	/** The path a choice in the file dialog stands for */
	public String chosenPath(String directory, String file) {
		return new File(directory, file).getPath();
	}

	/** Stores the chosen file's name, and its folder ending in a separator */
	public void store(File chosen) {
		ChooseFile a = (ChooseFile)getAction();
		String folder = chosen.getAbsoluteFile().getParent();
		if (!folder.endsWith(File.separator)) {
			folder = folder + File.separator;
		}
		localIPP.setVariable(a.getParentFolder(), folder);
		localIPP.setVariable(a.getSelectedFile(), chosen.getName());
	}

	/** The first call builds the components; later calls refresh the texts */
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		localIPP = customCodePanelProxy;
		if (inited) {
			promptLabel.setText(getAction().getPrompt());
			if (textTW != null) {
				textTW.setText(getAction().getAdditionalText());
			}
			return true;
		}
		promptLabel = new Label(getAction().getPrompt());
		pathTF = new TextField(getDefaultPath());
		chooseButton = new Button(Messages.getString("ChooseFile.chooseStr"));
		chooseButton.addActionListener(this);
		int fontType = ExternalPropertyLoader.useBoldLabelFont() ? Font.BOLD : Font.PLAIN;
		promptLabel.setFont(new Font(getFont().getName(), fontType, getFont().getSize()));

		if (getAction().getAdditionalText().length() != 0) {
			textTW = new WrappingLabel(getAction().getAdditionalText(), Label.LEFT, 3);
			textTW.setPreferredWidth(getSize().width);
			addComponent(textTW, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.4);
		}
		addComponent(promptLabel, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		addComponent(pathTF, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 0.6);
		addComponent(chooseButton, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.NORTH, 0.0, 0.6);
		inited = true;
		return true;
	}

	/** The Choose button: the dialog starts at the path in the field */
	public void actionPerformed(ActionEvent e) {
		OpenFileDialog dialog = new OpenFileDialog(InstallerUtil.getFrame(this), getAction().getPrompt(), FileDialog.LOAD);
		File current = new File(pathTF.getText());
		if (current.getParent() != null) {
			dialog.setDirectory(current.getParent());
		}
		dialog.setFile(current.getName());
		dialog.setVisible(true);
		if (dialog.getFile() != null) {
			pathTF.setText(chosenPath(dialog.getDirectory(), dialog.getFile()));
		}
	}

	/** An empty field keeps the panel; else the path is stored */
	public boolean okToContinue() {
		String path = pathTF.getText().trim();
		if (path.length() == 0) {
			pathTF.requestFocus();
			return false;
		}
		store(new File(path));
		return true;
	}
}
