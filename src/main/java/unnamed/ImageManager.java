package unnamed;

import java.awt.Frame;

/**	Holds the frame that backs image work when no installer window is showing
 */
public class ImageManager {

	public static Frame frame;

	public static void setFrame(Frame f) {
		frame = f;
	}
}
