package unnamed;

import java.awt.Frame;

/**	Holds the frame that dialogs without an owner of their own are put over
 */
public class WindowSetup {

	public static Frame frame;

	public static void setFrame(Frame f) {
		frame = f;
	}
}
