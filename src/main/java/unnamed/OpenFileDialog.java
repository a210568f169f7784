package unnamed;

import java.awt.FileDialog;
import java.awt.Frame;

/**	A file dialog that starts in the folder the last one ended in
 */
public class OpenFileDialog extends FileDialog {

	/**	The folder the last dialog ended in, or null before any */
	public static String lastDirectory = null;

	public OpenFileDialog(Frame parent, String title, int mode) {
		super(parent, title, mode);
		setDirectory(getDefaultDirectory());
	}

	/**	The folder the last dialog ended in, else the working folder */
	public static String getDefaultDirectory() {
		return lastDirectory != null ? lastDirectory : System.getProperty("user.dir");
	}

	/**	Showing is modal: it returns once the user has chosen or cancelled */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b && getDirectory() != null) {
			lastDirectory = getDirectory();
		}
	}
}
