package unnamed;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.actions.InstallPanelAction;

/**	The panel of an install panel action: it knows its action and reads the runtime's messages
 */
public abstract class BaseInstallPanel extends CustomCodePanel {

	public InstallPanelAction action;

	public BaseInstallPanel(InstallPanelAction action) {
		this.action = action;
		// the panels size their labels from getFont() before they are put in the window
		setFont(StepUI.baseFont);
	}

	public InstallPanelAction getAction() {
		return action;
	}

	/**	The runtime's message for the key */
	public String getMessage(String key) {
		return Messages.getString(key);
	}
}
