package unnamed;

import java.net.URL;

/**	Finds the installer's resources: on the class path, where the installer archive also lies
 */
public class ResourceLocator {

	public URL getResource(String name) {
		return ResourceLocator.class.getClassLoader().getResource(name);
	}
}
