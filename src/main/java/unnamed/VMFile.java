package unnamed;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**	A file or folder the installer works with: java.io.File plus splitting into path elements
 */
public class VMFile extends File {

	/**	The empty path, for subclasses used only through their static methods (Win32File) */
	protected VMFile() {
		super("");
	}

	public VMFile(String path) {
		super(path);
	}

	public VMFile(File file) {
		super(file.getPath());
	}

	public VMFile(String parent, String child) {
		super(parent, child);
	}

	public VMFile(File parent, String child) {
		super(parent, child);
	}

	/**	The names between separators, from the top down; empty names (a leading "/") are skipped,
	 *	so "/tmp/a" gives "tmp", "a" and "C:\tmp\a" gives "C:", "tmp", "a".
	 *	@param absolute split the absolute path instead of the path as given
	 */
	public String[] splitPath(boolean absolute) {
		StringTokenizer st = new StringTokenizer(absolute ? getAbsolutePath() : getPath(), separator);
		Vector names = new Vector();
		while (st.hasMoreTokens()) {
			names.addElement(st.nextToken());
		}
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}
}
