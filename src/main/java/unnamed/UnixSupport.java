package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**	Unix file modes for what the install creates: files get 666, folders and executables 777,
 *	less the installer's umask. Pieces queue what they create; applyPending() sets the modes.
 */
public class UnixSupport {

	public static final int DEFAULT_UMASK = 022;
	public static UnixSupport instance;
	public static int umask = DEFAULT_UMASK;
	public Vector pending = new Vector();

	public static synchronized UnixSupport getInstance() {
		if (instance == null) {
			instance = new UnixSupport();
		}
		return instance;
	}

	/**	An octal umask such as "002"; null or a bad value keeps the one in force */
	public static void setUmask(String mask) {
		try {
			umask = Integer.parseInt(mask.trim(), 8);
		} catch (Exception e) {
			System.err.println("UnixSupport: umask not changed: " + mask);
		}
	}

	/**	Queues a file or folder for applyPending(); nothing off Unix */
	public synchronized void queue(String path, boolean executable) {
		if (InstallerUtil.isUnix) {
			pending.addElement(new Object[] { path, new Boolean(executable) });
		}
	}

	public synchronized void applyPending() {
		for (int i = 0; i < pending.size(); i++) {
			Object[] p = (Object[])pending.elementAt(i);
			setMode((String)p[0], ((Boolean)p[1]).booleanValue());
		}
		pending.removeAllElements();
	}

	/**	Sets the mode now (on Unix): 777 (executable or folder) or 666, less the umask */
	public void setMode(String path, boolean executable) {
		if (!InstallerUtil.isUnix) {
			return;
		}
		File f = new File(path);
		int mode = ((executable || f.isDirectory()) ? 0777 : 0666) & ~umask;
		Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
		PosixFilePermission[] all = PosixFilePermission.values();
		for (int i = 0; i < all.length; i++) {
			if ((mode & (0400 >> i)) != 0) {
				perms.add(all[i]);
			}
		}
		try {
			Files.setPosixFilePermissions(f.toPath(), perms);
		} catch (Exception e) {
			System.err.println("UnixSupport: couldn't set the mode of " + path + ": " + e);
		}
	}

	/**	Drops what is queued and the umask */
	public static synchronized void reset() {
		getInstance().pending.removeAllElements();
		umask = DEFAULT_UMASK;
	}
}
