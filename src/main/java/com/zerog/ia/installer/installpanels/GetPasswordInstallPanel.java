/*
 * Asks the user for a password in a masked field and, on Next, checks it by hashing the entry and
 * comparing the hash with each stored hash of the GetPassword action. On a match it sets two
 * variables through the proxy: the entered text and the 1-based index of the matching hash. Blank
 * input is accepted only when the action allows it, and then stores an empty string and index 0.
 * Every failure shows a modal alert, and the mismatch cases also clear the field; focus returns to
 * the field and Next is refused. setupUI must run first, since it creates the field and stores the
 * proxy.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.GetPassword;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import unnamed.BaseInstallPanel;
import unnamed.InstallerUtil;
import unnamed.WrappingLabel;
import unnamed.NoVMDialog;
import java.awt.TextField;
import unnamed.PasswordHash;

/**
 *  The panel used during the running of the installer to allow the user to
 *  enter the password.
 */
public class GetPasswordInstallPanel extends BaseInstallPanel implements KeyListener {
    /**
     * Replaced by a new Label holding the action's prompt on the first setupUI call.
     */
    public Label promptLb1 = new Label();
    public TextField passwordTF;
    public WrappingLabel textTW;

    public String message = getMessage("GetPassword.errMessage");
    public CustomCodePanelProxy localIPP;

    public boolean inited = false;

    /**
     * Standard BaseInstallPanel-style constructor.
     */
    public GetPasswordInstallPanel(InstallPanelAction a) {
	super( a);
    }

    private void addListener() {
        passwordTF.addKeyListener(this);
    }

    /**
     * Shows a modal dialog with a single OK button, titled with the enter-password string.
     */
    private void createAlert(String errmsg) {
        String [] buttons = new String[1];
        buttons[0] = getMessage("GetPassword.okStr");
        NoVMDialog alert = new NoVMDialog(InstallerUtil.getFrame(this), errmsg, buttons);
        alert.setTitle(getMessage("GetPassword.enterPwdStr"));
        alert.setVisible(true);
    }

    /**
     *  Returns the step title of the GetPassword action.
     */
    public String getTitle() {
	return ((GetPassword)getAction()).getStepTitle();
    }

    /**
     *  Clicks the Next button when Enter is pressed.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            clickNextButton();
    } // end keyPressed

    /**
     *  This method is called when any key is released.
     */
    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    /**
     * Blank input is handled first, so every later branch sees a non-empty entry.
     */
    public boolean okToContinue() {
        if (passwordTF.getText().length() == 0) {
            if (((GetPassword)getAction()).getAllowBlankInput()) {
                String variableName = ((GetPassword)getAction()).getPasswordEntered();
                localIPP.setVariable(variableName, new String());
                variableName = ((GetPassword)getAction()).getMatchingPasswordInd();
                localIPP.setVariable(variableName, new Integer(0));
                return true;
            } else {
                createAlert(getMessage("GetPassword.pwdToContinueStr"));
                passwordTF.requestFocus();
                return false;
            }
        }


        // The hash is compared with each stored entry in order and the first match wins. The index
        // is stored as i+1, so a match on the third entry records 3 and 0 is left for accepted
        // blank input.
        Vector passwords = ((GetPassword)getAction()).getPasswordsList();
        if (!passwords.isEmpty()) {

            boolean aggregatePasswordMatchesLessLiberalPasswordCriteria = false;

            for (int i = 0; i < passwords.size(); i++) {
                // the stored passwords are hashes, so compare against the hash of the entered text
                if (new PasswordHash(passwordTF.getText()).digest().equals(passwords.elementAt(i))) {
                    aggregatePasswordMatchesLessLiberalPasswordCriteria = true;
                    String variableName = ((GetPassword)getAction()).getPasswordEntered();
                    localIPP.setVariable(variableName, passwordTF.getText());
                    variableName = ((GetPassword)getAction()).getMatchingPasswordInd();
                    localIPP.setVariable(variableName, new Integer(i+1));
                    return true;
                }
            }
            if (!aggregatePasswordMatchesLessLiberalPasswordCriteria) {
                createAlert(getMessage("GetPassword.errMessage"));
                passwordTF.setText("");
                passwordTF.requestFocus();
                return false;
            } else {
                createAlert(getMessage("GetPassword.errMessage"));
                passwordTF.setText("");
                passwordTF.requestFocus();
                return false;
            }
        } else {
            // With no stored hashes, any non-empty entry is rejected.
            if (((GetPassword)getAction()).getAllowBlankInput() && (passwordTF.getText().length() == 0)) {} else {
                createAlert(getMessage("GetPassword.errMessage"));
                passwordTF.setText("");
                passwordTF.requestFocus();
                return false;
            }
        }

        createAlert(getMessage("GetPassword.errMessage"));
        passwordTF.setText("");
        passwordTF.requestFocus();
        return false;

    }

    /**
     * The first call builds the layout; later calls refresh the prompt and additional text and
     * reset both result variables to null. The reset means values from an earlier visit do not
     * stay set until okToContinue sets them again.
     */
    public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
	if (!inited) {
	    localIPP = customCodePanelProxy;
	    promptLb1 = new Label(((GetPassword)getAction()).getPrompt());
	    passwordTF = new TextField();
	    passwordTF.requestFocus();
	    // Each typed character is shown as '*'.
	    passwordTF.setEchoChar('*');

	    int fontType = Font.PLAIN;
	    if (ExternalPropertyLoader.useBoldLabelFont()) {
		fontType = Font.BOLD;
	    }
	    promptLb1.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));

	    // The bordered additional-text label is added only when the action's additional text is
	    // non-empty, so textTW can stay null.
	    if (((GetPassword)getAction()).getAdditionalText().length() != 0) {
		textTW = new WrappingLabel(((GetPassword)getAction()).getAdditionalText(), Label.LEFT, 3) {
			public void paint(Graphics g) {
			    super.paint(g);
			    g.setColor(Color.gray);
			    // Draws a gray border around the label, stopping 4 pixels short of its bottom
			    // edge.
			    g.drawRect(0, 0, getSize().width-1, getSize().height-4);
			}
		    };
		// Wrapping width comes from the panel's size at the time setupUI runs.
		textTW.setPreferredWidth(getSize().width);
		addComponent(textTW, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.4);
	    }

	    addComponent(promptLb1, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
	    // Vertical weight 0.6 here against 0.4 for the additional text splits the extra height
	    // between them.
	    addComponent(passwordTF, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 0.6);
	    addListener();
	} else {
	    promptLb1.setText(((GetPassword)getAction()).getPrompt());
	    if (textTW != null) {
		textTW.setText(((GetPassword)getAction()).getAdditionalText());
	    }
            String variableName = ((GetPassword)getAction()).getPasswordEntered();
            localIPP.setVariable(variableName, null);
            variableName = ((GetPassword)getAction()).getMatchingPasswordInd();
            localIPP.setVariable(variableName, null);
            passwordTF.requestFocus();
	}
	inited = true;
        return true;
    }



}
