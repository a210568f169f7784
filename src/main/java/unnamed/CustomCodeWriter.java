package unnamed;

import com.zerog.ia.installer.util.ZipLayer;

import java.io.IOException;
import java.io.InputStream;

/**	Writes the custom code classes that pieces name into the installer archive, under their class
 *	path names (a/b/C.class), so that the archive on the class path loads them
 */
public class CustomCodeWriter {

	public ZipLayer zipLayer;

	public CustomCodeWriter(ZipLayer zipLayer) {
		this.zipLayer = zipLayer;
	}

	/**	An archive entry name: '/' separators, no doubled or leading '/' */
	public static String toEntryName(String path) {
		String name = path.replace('\\', '/');
		int i;
		while ((i = name.indexOf("//")) >= 0) {
			name = name.substring(0, i) + name.substring(i + 1);
		}
		while (name.startsWith("/")) {
			name = name.substring(1);
		}
		return name;
	}

	/**	Stores the class, read from the class path */
	public void writeClass(String className) throws IOException {
		String name = toEntryName(className.replace('.', '/') + ".class");
		InputStream in = CustomCodeWriter.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IOException("custom code class not found: " + className);
		}
		zipLayer.putEntry(name, in);
	}
}
