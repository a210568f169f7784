package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**	A bar filled from the left to a percentage
 */
public class ProgressBar extends Canvas {

	/**	0 to 100 */
	public int percent = 0;
	public Color barColor = new Color(0, 0, 128);

	/**	Values outside 0-100 are clamped */
	public void setPercent(int percent) {
		percent = Math.max(0, Math.min(100, percent));
		if (percent != this.percent) {
			this.percent = percent;
			repaint();
		}
	}

	public Dimension getPreferredSize() {
		return new Dimension(200, 16);
	}

	/**	Paints over everything itself, so the background is not cleared first (no flicker) */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		int filled = (d.width - 2) * percent / 100;
		g.setColor(barColor);
		g.fillRect(1, 1, filled, d.height - 2);
		g.setColor(getBackground());
		g.fillRect(1 + filled, 1, d.width - 2 - filled, d.height - 2);
		g.setColor(Color.gray);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
	}
}
