package com.zerog.ia.api.pub;

/**
 * The super class for custom code actions.
 * Custom code actions extend this class and implement the abstract methods
 * to provide the desired behavior.
 * @see com.zerog.ia.api.pub.InstallerProxy
 * @see com.zerog.ia.api.pub.UninstallerProxy
 * @see com.zerog.ia.api.pub.SimpleRegistryManager
 */
public abstract class CustomCodeAction {
	/**
	 * Static, so one proxy is shared by every custom code action. It holds whatever the runtime
	 * last passed to setInstallerProxy and is null until then.
	 */
	static public InstallerProxy installerProxy;
	/**
	 * Shared by all actions in the same way as installerProxy, and null until setUninstallerProxy
	 * is called.
	 */
	static public UninstallerProxy uninstallerProxy;


	/**
	 * Subclasses implement this method to provide the desired install-time action.
	 * @param installer   The <i>installer</i> argument is of type {@link com.zerog.ia.api.pub.InstallerProxy}
	 *                    which supports designer/developer access to certain temp directory,
	 *                    i18n, logging, variable and other services provided
	 *                    by the installer runtime. For details,
	 *                    look at the methods in the
	 *                    {@link com.zerog.ia.api.pub.InstallerProxy class.}
	 * @throws InstallException  An exception will be thrown if the action fails.
	 */
	public abstract void install(InstallerProxy installer) throws InstallException;

	/**
	 * Subclasses implement this method to provide the desired uninstall-time action.
	 * @param uninstaller  The <i>uninstaller</i> argument is of type {@link com.zerog.ia.api.pub.UninstallerProxy}
	 *                     which supports designer/developer access to certain temp
	 *                     directory, i18n, and uninstall logging services provided
	 *                     by the uninstaller runtime. For details, look at the methods in the
	 *                     {@link com.zerog.ia.api.pub.UninstallerProxy class.}
	 * @throws InstallException  An exception will be thrown if the action fails.
	 */
	public abstract void uninstall(UninstallerProxy uninstaller) throws InstallException;

	/**
	 * Returns the status message to be displayed while the custom code
	 * action is being executed during install.
	 */
	public abstract String getInstallStatusMessage();

	/**
	 * Returns the status message to be displayed while the custom code
	 * action is being executed during uninstall.
	 */
	public abstract String getUninstallStatusMessage();


	/**
	 * For installer runtime use only.
	 * @see InstallerProxy
	 */
	public static void setInstallerProxy(InstallerProxy installer) {
		// Replaces the shared proxy for every action at once; passing null clears it.
		installerProxy = installer;
	}

	/**
	 * For installer runtime use only.
	 * @see UninstallerProxy
	 */
	public static void setUninstallerProxy(UninstallerProxy uninstaller) {
		uninstallerProxy = uninstaller;
	}
}
// END-OF-FILE -- CustomCodeAction.java
