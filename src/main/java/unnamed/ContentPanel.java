package unnamed;

/**	The panel that the installer window shows in its center: a step's UI or an install panel
 */
public class ContentPanel extends GridBagPanel {

	/**	Called each time the installer window shows this panel */
	public void panelShown() {
	}
}
