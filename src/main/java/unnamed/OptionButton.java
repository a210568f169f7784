package unnamed;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

/**	A button that takes turns showing one of several labels; it is sized for the widest, so
 *	relabelling it does not move the layout
 */
public class OptionButton extends Button {

	/**	The labels (Strings) the button may show */
	public Vector labels;

	public OptionButton(String label, Vector labels) {
		super(label);
		this.labels = labels;
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		Font font = getFont();
		if (font == null) {
			return d;
		}
		FontMetrics fm = getFontMetrics(font);
		int current = fm.stringWidth(getLabel());
		int widest = current;
		for (int i = 0; i < labels.size(); i++) {
			widest = Math.max(widest, fm.stringWidth((String)labels.elementAt(i)));
		}
		return new Dimension(d.width + widest - current, d.height);
	}
}
