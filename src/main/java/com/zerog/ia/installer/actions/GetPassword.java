package com.zerog.ia.installer.actions;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.installer.installpanels.GetPasswordInstallPanel;

import java.util.Vector;

/**
 * Asks the user for one of the passwords in passwordsList (stored as PasswordHash digests). The
 * panel stores the password typed and the 1-based index of the one it matched (0: blank input)
 * in the variables named by passwordEntered and matchingPasswordInd.
 */
public class GetPassword extends InstallPanelAction {
    public Vector passwordsList = new Vector();
    public boolean allowBlankInput;
    public String passwordEntered;
    public String matchingPasswordInd;

    public CustomCodePanel createPanel() {
        return new GetPasswordInstallPanel(this);
    }

    public Vector getPasswordsList() {
        return this.passwordsList;
    }

    public boolean getAllowBlankInput() {
        return this.allowBlankInput;
    }

    public String getPasswordEntered() {
        return this.passwordEntered;
    }

    public String getMatchingPasswordInd() {
        return this.matchingPasswordInd;
    }
}
