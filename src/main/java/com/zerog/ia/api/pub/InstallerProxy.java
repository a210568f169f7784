package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccess;
import com.zerog.ia.api.priv.InstallerAccess;
import com.zerog.ia.api.priv.InstallerControl;
import com.zerog.ia.api.priv.ResourceAccess;
import com.zerog.ia.api.priv.ServiceAccess;
import com.zerog.ia.api.priv.SimpleRegistryManagerImpl;
import com.zerog.ia.api.priv.VariableAccess;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

/**
 * This is used by the custom code actions that run at install time.
 * An instance of this class is made
 * available to the custom code action subclass to provide the particular
 * api elements that are permitted.
 * @see com.zerog.ia.api.pub.CustomCodeAction
 * @see com.zerog.ia.api.pub.SimpleRegistryManager
 */
public class InstallerProxy implements ResourceAccess, VariableAccess, I18NAccess, InstallerAccess, InstallerControl, ServiceAccess {

	/**
	 * Short-named delegates, each backing one group of the service methods below. All five are
	 * non-null once construction succeeds.
	 */
	public ResourceAccess ra;
	public VariableAccess va;
	public I18NAccess i18na;
	public InstallerAccess ia;
        public InstallerControl ic;


	/**
	 * Constructor. This constructor is only of interest to the installer runtime.
	 * The <I>resourceAccess</I>, <I>variableAccess</I>, <I>i18nAccess</I>,
	 * <I>installerAccess</I> and <I>installerControl</I> objects shall be used
	 *	by the implementation methods in this class to provide their services.
	 */
	public InstallerProxy(ResourceAccess resourceAccess,
			VariableAccess variableAccess,
			I18NAccess i18nAccess,
			InstallerAccess installerAccess,
			InstallerControl installerControl) {
		// All five delegates are required. With any one null no proxy exists, so the forwarding
		// methods below never check for null.
		if (resourceAccess != null && variableAccess != null && i18nAccess != null && installerAccess != null && installerControl != null) {
			this.ra = resourceAccess;
			this.va = variableAccess;
			this.i18na = i18nAccess;
			this.ia = installerAccess;
			this.ic = installerControl;
		} else {
			// Also printed to stderr so the cause shows even when the caller catches the
			// IllegalArgumentException.
			System.err.println("InstallerProxy: Some proxy component implementations were null");
			throw new IllegalArgumentException("Some proxy component implementations were null");
		}
	}

	/**
	 * Return the data output stream used to write strings to install log file.
	 * @return a DataOutput object used for writing to the install log
	 * @see com.zerog.ia.api.priv.InstallerAccess
	 */
	public DataOutput getLogOutput() {
		// Log writes go straight to the installer access delegate; this class neither buffers nor
		// closes the stream.
		return this.ia.getLogOutput();
	}

	/**
	 * Return a registry manager object to perform operations on the Windows registry
	 * if the SimpleRegistryManager service is requested, otherwise null.
	 * @see com.zerog.ia.api.pub.SimpleRegistryManager
	 */
	public  Object getService(Class service)  {

		// Matches SimpleRegistryManager.class exactly. Any other class, including an
		// implementation of it, yields null, and a null argument throws NullPointerException.
		if(service.equals(SimpleRegistryManager.class))
			return SimpleRegistryManagerImpl.getInstance();
		else
			return null;
	}

	/**
	 * Convert a URL to File. If the content at the <i>url</i> is not available
	 * by other means, this method can be used to obtain the content in a temp
	 * file maintained by the Install Runtime.
	 * This method can also be used to create a temp copy of a file available from
	 * the JAR file in which it was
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
	 * get a variable in the installer.
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public Object getVariable(String varName) {
		return this.va.getVariable(varName);
	}

	/**
	 * set a variable in the installer.
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public Object setVariable(String varName, Object value) {
		return this.va.setVariable(varName, value);
	}

	/**
	 * Substitute any installer variables into the passed in string
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public String substitute(String str) {
		return this.va.substitute(str);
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

	/**
	 * Halt the installation, with the given exit code.
	 * This is useful to stop the install if the custom code
	 * action is unable to execute.
	 * @see com.zerog.ia.api.priv.InstallerControl
	 */
	public void abortInstallation(int exitCode) {
		// Forwarded unchanged; what happens to the running action afterwards is decided by the
		// InstallerControl delegate.
		this.ic.abortInstallation(exitCode);
	}

}
// END-OF-FILE -- InstallerProxy.java
