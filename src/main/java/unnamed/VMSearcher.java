package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**	Looks under a root folder for files with any of the given names, reporting each folder it
 *	enters and each file it finds to its SearchListener. setActive(false) stops it, for good.
 */
public class VMSearcher {

	public String searchRoot;
	/**	The names searched for */
	public Vector searchNames = new Vector();
	public boolean ignoreCase = false;
	public boolean searchSubdirectories = false;
	public SearchListener listener;
	public boolean active = true;
	public String currentPath;
	public String foundPath;

	public void setSearchRoot(String root) {
		searchRoot = root;
	}

	/**	The names, separated by the file separator (a character no file name holds) */
	public void setSearchNames(String names) {
		searchNames.removeAllElements();
		StringTokenizer st = new StringTokenizer(names, File.separator);
		while (st.hasMoreTokens()) {
			searchNames.addElement(st.nextToken());
		}
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public void setSearchSubdirectories(boolean searchSubdirectories) {
		this.searchSubdirectories = searchSubdirectories;
	}

	public void setSearchListener(SearchListener listener) {
		this.listener = listener;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCurrentPath() {
		return currentPath;
	}

	public String getFoundPath() {
		return foundPath;
	}

	/**	Searches the root; returns when done or stopped */
	public void search() {
		if (searchRoot != null) {
			search(new File(searchRoot));
		}
	}

	private void search(File dir) {
		String[] names = dir.list();
		if (!active || names == null) {
			return;
		}
		currentPath = dir.getPath();
		if (listener != null) {
			listener.showSearchPath(new SearchEvent(this));
		}
		for (int i = 0; i < names.length && active; i++) {
			File f = new File(dir, names[i]);
			if (f.isDirectory()) {
				if (searchSubdirectories && !isLink(dir, f)) {
					search(f);
				}
			} else if (matches(names[i])) {
				foundPath = f.getPath();
				if (listener != null) {
					listener.addFoundVM(new SearchEvent(this));
				}
			}
		}
	}

	private boolean matches(String name) {
		for (int i = 0; i < searchNames.size(); i++) {
			String s = (String)searchNames.elementAt(i);
			if (ignoreCase ? s.equalsIgnoreCase(name) : s.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**	A folder that is a link elsewhere is not entered, so links can't make the search loop */
	private boolean isLink(File parent, File dir) {
		try {
			return !dir.getCanonicalPath().equals(new File(parent.getCanonicalPath(), dir.getName()).getPath());
		} catch (IOException e) {
			return true;
		}
	}
}
