package unnamed;

import java.awt.Frame;

/**	Tells the user the license agreement must be accepted to go on; OK closes it
 */
public class LicenseDialog extends NoVMDialog {

	public static final String message = "You must accept the license agreement to continue with the installation.";

	public LicenseDialog(Frame owner) {
		super(owner, message);
	}
}
