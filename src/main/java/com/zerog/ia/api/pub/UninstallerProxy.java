package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccess;
import com.zerog.ia.api.priv.ResourceAccess;
import com.zerog.ia.api.priv.ServiceAccess;
import com.zerog.ia.api.priv.SimpleRegistryManagerImpl;
import com.zerog.ia.api.priv.UninstallerAccess;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

/**
 * This is used by the custom code actions that run at uninstall time.
 * An instance of this class is made
 * available to the custom code action subclass to provide the
 * particular api elements that are permitted.
 * @see com.zerog.ia.api.pub.CustomCodeAction
 * @see com.zerog.ia.api.pub.SimpleRegistryManager
 */
public class UninstallerProxy implements ResourceAccess, I18NAccess, UninstallerAccess, ServiceAccess {

	/**
	 * There is no variable access or installer control at uninstall time, so only these three
	 * delegates exist. All are non-null after construction.
	 */
	public ResourceAccess ra;
	public I18NAccess i18na;
	public UninstallerAccess ua;

	/**
	 * Constructor for the Uninstaller Proxy
	 */
	public UninstallerProxy(ResourceAccess resourceAccess,
			I18NAccess i18nAccess,
			UninstallerAccess uninstallerAccess) {
		// All three delegates are required. Otherwise construction fails, so the forwarding
		// methods never see a null delegate.
		if (resourceAccess != null && i18nAccess != null && uninstallerAccess != null) {
			this.ra = resourceAccess;
			this.i18na = i18nAccess;
			this.ua = uninstallerAccess;
		} else {
			System.err.println("InstallerProxy: Some proxy component implementations were null");
			throw new IllegalArgumentException("Some proxy component implementations were null");
		}
	}


	/**
	 * Return the data input stream used to read strings from install log file.
	 * @return a DataInput object for reading the install log
	 * @see com.zerog.ia.api.priv.UninstallerAccess
	 */
	public DataInput getLogInput() {
		// At uninstall time the log is only read, never written, and reading goes through the
		// uninstaller access delegate.
		return this.ua.getLogInput();
	}

	/**
	 * Return a registry manager object to perform operations on the Windows registry
	 * if the SimpleRegistryManager service is requested, otherwise null.
	 * @see com.zerog.ia.api.pub.SimpleRegistryManager
	 */
	public  Object getService(Class service)  {

		// Only an exact match on SimpleRegistryManager.class returns the registry manager. Every
		// other class gets null, and a null argument throws NullPointerException.
		if(service.equals(SimpleRegistryManager.class))
			return SimpleRegistryManagerImpl.getInstance();
		else
			return null;
	}

	/**
	 * Convert a URL to File. If the content at the <i>url</i> is not available
	 * by other means, this method can be used to obtain the content in a temp
	 * file maintained by the Install Runtime.
	 * This method can also be used to create a temp copy of a file available from the
	 * JAR file in which it was
	 * packaged in along with the desired custom code action class file.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public File saveURLContentToFile(URL url) throws IOException {
		return this.ra.saveURLContentToFile(url);
	}

	/**
	 * Get a URL from a resource in the jar file of the installer.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public URL getResource(String resourceName) {
		return this.ra.getResource(resourceName);
	}

	/**
	 * Get the private installer temp directory internal to the Install Runtime.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public File getTempDirectory() throws IOException {
		return this.ra.getTempDirectory();
	}

	/**
	 * Get i18n values from the installer properties file.
	 * @see com.zerog.ia.api.priv.I18NAccess
	 */
	public String getValue(String key) {
		return this.i18na.getValue(key);
	}

	/**
	 * Get i18n values from the properties file for a Locale.
	 * @see com.zerog.ia.api.priv.I18NAccess
	 */
	public String getValue(String key, Locale locale) {
		return this.i18na.getValue(key, locale);
	}

}
// END-OF-FILE -- UninstallerProxy.java
