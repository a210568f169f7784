package com.zerog.ia.api.priv;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Resources of the installer archive and temporary files, as custom code sees them.
 */
public interface ResourceAccess {
	public URL getResource(String resourceName);
	public File getTempDirectory() throws IOException;
	public File saveURLContentToFile(URL url) throws IOException;
}
