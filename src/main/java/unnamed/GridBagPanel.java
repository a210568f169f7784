package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**	A panel laid out by a GridBagLayout, with one call per component
 */
public class GridBagPanel extends Panel {

	public GridBagPanel() {
		super(new GridBagLayout());
	}

	public void addComponent(Component c, int x, int y, int width, int height, int fill,
			Insets insets, int anchor, double weightx, double weighty) {
		add(c, new GridBagConstraints(x, y, width, height, weightx, weighty, anchor, fill, insets, 0, 0));
	}
}
