package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**	Draws the intro picture at its own size
 */
public class IntroCanvas extends Canvas {

	public Image image;

	/**	Waits for the picture to load, so its size is known when the step is laid out */
	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
		}
		invalidate();
		repaint();
	}

	/**	The picture's size; nothing without a picture */
	public Dimension getPreferredSize() {
		if (image == null || image.getWidth(this) < 0) {
			return new Dimension(0, 0);
		}
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}

	/**	The picture is never squeezed: the layout gives it its whole size */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}
}
