package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.I18NAccess;
import com.zerog.ia.api.priv.InstallerControl;
import com.zerog.ia.api.priv.ResourceAccess;
import com.zerog.ia.api.priv.ServiceAccess;
import com.zerog.ia.api.priv.SimpleRegistryManagerImpl;
import com.zerog.ia.api.priv.VariableAccess;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

/**
 * An instance of this class is made available to custom code panel subclasses
 * to provide the particular api elements that are permitted.
 * @see com.zerog.ia.api.pub.CustomCodePanel
 * @see com.zerog.ia.api.pub.SimpleRegistryManager
 */
public class CustomCodePanelProxy implements ResourceAccess, VariableAccess, I18NAccess, InstallerControl, ServiceAccess  {

	/**
	 * Each service method below forwards to exactly one of these delegates. The constructor
	 * guarantees all four are non-null when the proxy is built.
	 */
	public ResourceAccess resourceAccess;
	public VariableAccess variableAccess;
	public InstallerControl installerControl;
	public I18NAccess i18nAccess;


	/**
	 * Constructor. This constructor is only of interest to the installer runtime.
	 * The <I>resourceAccess</I>, <I>variableAccess</I>, <I>i18nAccess</I> and
	 * <I>installerControl</I> objects shall be used
	 *	by the implementation methods in this class to provide their services.
	 */
	public CustomCodePanelProxy(ResourceAccess resourceAccess,
			VariableAccess variableAccess,
			I18NAccess i18nAccess,
			InstallerControl installerControl) {
		// All four delegates are required. If any one is null, no proxy is created, so the
		// forwarding methods need no null checks of their own.
		if (resourceAccess != null && variableAccess != null && i18nAccess != null && installerControl != null) {
			this.resourceAccess = resourceAccess;
			this.variableAccess = variableAccess;
			this.i18nAccess = i18nAccess;
			this.installerControl = installerControl;
		} else {
			// Also printed to stderr so the cause shows even when the caller catches the
			// exception.
			System.err.println("CustomCodePanelProxy: Some proxy component implementations were null");
			throw new IllegalArgumentException("Some proxy component implementations were null");
		}
	}

	/**
	 * Return a registry manager object to perform operations on the Windows registry
	 * if the SimpleRegistryManager service is requested, otherwise null.
	 * @see com.zerog.ia.api.pub.SimpleRegistryManager
	 */
	public  Object getService(Class service)  {

		// Only an exact match on SimpleRegistryManager.class returns the registry manager. Any
		// other class, including an implementation of that interface, yields null, and a null
		// argument throws NullPointerException.
		if (service.equals(SimpleRegistryManager.class))
			return SimpleRegistryManagerImpl.getInstance();
		else
			return null;
	}

	/**
	 * Convert a URL to File. If the content at the <I>url</I> is not available
	 * by other means, this method can be used to obtain the content in a temp
	 * file maintained by the Install Runtime.
	 * This method can also be used to create a temp copy of a file
	 * available from the JAR file in which it
	 * was packaged in along with the panel class file.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public File saveURLContentToFile(URL url) throws IOException {
		return this.resourceAccess.saveURLContentToFile(url);
	}

	/**
	 * Get a URL from a resource in the jar file of the installer.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public URL getResource(String resourceName) {
		return this.resourceAccess.getResource(resourceName);
	}

	/**
	 * Get the private installer temp directory internal to the Install Runtime.
	 * @see com.zerog.ia.api.priv.ResourceAccess
	 */
	public File getTempDirectory() throws IOException {
		return this.resourceAccess.getTempDirectory();
	}

	/**
	 * Get a value from a variable.
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public Object getVariable(String varName) {
		return this.variableAccess.getVariable(varName);
	}

	/**
	 * Substitute variables in the given string.
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public String substitute(String str) {
		return this.variableAccess.substitute(str);
	}

	/**
	 * Set a value in a variable.
	 * @see com.zerog.ia.api.priv.VariableAccess
	 */
	public Object setVariable(String varName, Object value) {
		return this.variableAccess.setVariable(varName, value);
	}

	/**
	 * Get an i18n value from properties.
	 * @see com.zerog.ia.api.priv.I18NAccess
	 */
	public String getValue(String key) {
		return this.i18nAccess.getValue(key);
	}

	/**
	 * Get an i18n value for the specified language from properties.
	 * @see com.zerog.ia.api.priv.I18NAccess
	 */
	public String getValue(String key, Locale locale) {
		return this.i18nAccess.getValue(key, locale);
	}

	/**
	 * Abort out of the installation, with the given exit code.
	 * @see com.zerog.ia.api.priv.InstallerControl
	 */
	public void abortInstallation(int exitCode) {
		this.installerControl.abortInstallation(exitCode);
	}

}
// END-OF-FILE -- CustomCodePanelProxy.java
