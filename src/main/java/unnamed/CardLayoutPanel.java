package unnamed;

import java.awt.CardLayout;
import java.awt.Panel;

/**	A panel showing one of its components at a time; add(component, name) or add(name, component)
 *	names a card
 */
public class CardLayoutPanel extends Panel {

	public CardLayoutPanel() {
		super(new CardLayout());
	}

	/**	Shows the card added last under this name */
	public void show(String name) {
		((CardLayout)getLayout()).show(this, name);
	}
}
