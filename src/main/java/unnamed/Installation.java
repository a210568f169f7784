package unnamed;

import com.zerog.ia.api.priv.UninstallerAccessImpl;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.installer.Delete;
import com.zerog.ia.installer.util.InstallInfoManager.Record;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**	The uninstaller's model: what the install log in the UninstallerData folder lists (see
 *	InstallInfoManager for its form), removed item by item in reverse order of install, the
 *	UninstallerData folder last. The folder is the one of the jar holding this class.
 */
public class Installation {

	public static final String LOG_NAME = "install.log";
	public static Installation instance;
	public File dataFolder;
	public String productName = "";
	public Locale locale = Locale.getDefault();
	public Vector log = new Vector();
	/**	The records to remove, in uninstall order, and their names */
	public Vector items = new Vector();
	public Vector itemNames = new Vector();
	/**	What the uninstall left in place: the summary */
	public Vector remaining = new Vector();
	public Vector keptFolders = new Vector();

	public static synchronized Installation getInstance() {
		if (instance == null) {
			File f;
			try {
				f = new File(Installation.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			} catch (Exception e) {
				f = new File(System.getProperty("user.dir"));
			}
			instance = new Installation(f.isFile() ? f.getParentFile() : f);
		}
		return instance;
	}

	public Installation(File dataFolder) {
		this.dataFolder = dataFolder.getAbsoluteFile();
	}

	/**	Reads the log; its first record is "<locale> <product name>" */
	public void initialize() throws UninstallException, InstallException {
		File file = new File(dataFolder, LOG_NAME);
		log.removeAllElements();
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				for (Record r; (r = Record.read(in)) != null; ) {
					log.addElement(r);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new UninstallException("can't read the install log " + file + ": " + e);
		}
		if (log.size() == 0) {
			throw new UninstallException("the install log is empty: " + file);
		}
		String header = ((Record)log.elementAt(0)).text;
		int space = header.indexOf(' ');
		productName = space < 0 ? "" : header.substring(space + 1);
		StringTokenizer st = new StringTokenizer(space < 0 ? header : header.substring(0, space), "_");
		String language = st.hasMoreTokens() ? st.nextToken() : "";
		String country = st.hasMoreTokens() ? st.nextToken() : "";
		locale = new Locale(language, country, st.hasMoreTokens() ? st.nextToken() : "");
	}

	/**	The items: the log's records after the first, last first, then UninstallerData */
	public void loadItems() throws UninstallException, InstallException {
		items.removeAllElements();
		itemNames.removeAllElements();
		for (int i = log.size() - 1; i > 0; i--) {
			Record r = (Record)log.elementAt(i);
			if (r.uninstall && !(r.kind == Record.ENTRY && new File(pathOf(r)).equals(dataFolder))) {
				addItem(r);
			}
		}
		addItem(new Record(Record.ENTRY, getClass().getName(), "2 " + dataFolder.getPath(), true, true, null));
	}

	private void addItem(Record r) {
		items.addElement(r);
		itemNames.addElement(r.kind == Record.CUSTOM_CODE ? r.className : pathOf(r));
	}

	private static String pathOf(Record r) {
		return r.text.substring(r.text.indexOf(' ') + 1);
	}

	public Vector getItems() {
		return itemNames;
	}

	public Vector getItemNames() {
		return itemNames;
	}

	/**	The paths that are still there after the uninstall */
	public Vector getAltItemNames() {
		return remaining;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getProductInfo() {
		return productName;
	}

	public void beginUninstall() {
		remaining.removeAllElements();
		keptFolders.removeAllElements();
	}

	/**	Removes item i: a file is deleted, a folder once empty, a tree with all it holds; a custom
	 *	code record runs its action's uninstall. After the last item, the folders that were kept
	 *	go if they are empty by then.
	 */
	public void uninstallItem(int i) throws UninstallException, InstallException {
		Record r = (Record)items.elementAt(i);
		if (r.kind == Record.CUSTOM_CODE) {
			uninstallCustomCode(r);
		} else {
			File f = new File(pathOf(r));
			if (r.remove) {
				if (r.text.startsWith("2 ")) {
					Delete.deleteDirectory(f);
				} else {
					f.delete();
				}
			}
			if (f.exists() || Files.isSymbolicLink(f.toPath())) {
				remaining.addElement(f.getPath());
				if (r.remove && f.isDirectory()) {
					keptFolders.addElement(f);
				}
			}
		}
		if (i == items.size() - 1) {
			for (int k = 0; k < keptFolders.size(); k++) {
				File f = (File)keptFolders.elementAt(k);
				if (f.delete()) {
					remaining.removeElement(f.getPath());
				}
			}
		}
	}

	private void uninstallCustomCode(Record r) throws UninstallException, InstallException {
		CustomCodeAction action;
		try {
			action = (CustomCodeAction)Class.forName(r.className).newInstance();
		} catch (Exception e) {
			throw new UninstallException("can't load the custom code " + r.className + ": " + e);
		}
		UninstallerProxy proxy = UninstallerAccessImpl.createProxy(r.getData());
		CustomCodeAction.setUninstallerProxy(proxy);
		action.uninstall(proxy);
	}
}
