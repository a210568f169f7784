package unnamed;

import java.util.EventObject;

/**	Sent by the Installer when its pieces are on disk and it installs itself
 */
public class InstallStartEvent extends EventObject {
	public InstallStartEvent(Object source) {
		super(source);
	}
}
