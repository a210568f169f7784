package com.zerog.ia.api.priv;

import com.zerog.ia.installer.AAMgr;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ContentPanel;

/**	A panel that an install panel action shows in the installer window; it ends when Next is
 *	pressed and okToContinue() agrees
 */
public class InstallPanel extends ContentPanel {

	/**	The installer window's Next button */
	public static Button getNextButton() {
		return AAMgr.getInstance().getAAFrame().getNavigationPanel().getNextButton();
	}

	public void setNextButtonEnabled(boolean nextButtonEnabled) {
		getNextButton().setEnabled(nextButtonEnabled);
	}

	/**	Presses Next as the user would, if it is enabled: its listeners run now, on this thread */
	public void clickNextButton() {
		Button next = getNextButton();
		if (!next.isEnabled()) {
			return;
		}
		ActionEvent e = new ActionEvent(next, ActionEvent.ACTION_PERFORMED, next.getActionCommand());
		ActionListener[] listeners = next.getActionListeners();
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].actionPerformed(e);
		}
	}

	/**	Called once the panel is in the window */
	public void panelIsDisplayed() {
	}

	/**	The window's title while the panel shows */
	public String getTitle() {
		return "";
	}

	/**	Whether Next may end the panel */
	public boolean okToContinue() {
		return true;
	}
}
