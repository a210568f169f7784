package unnamed;

import java.io.IOException;
import java.util.zip.ZipFile;

/**	The installer archive, read at install time: getEntry(name), getInputStream(entry), entries(), close()
 */
public class ArchiveFile extends ZipFile {

	public ArchiveFile(String path) throws IOException {
		super(path);
	}
}
