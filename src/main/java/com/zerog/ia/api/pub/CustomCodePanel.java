package com.zerog.ia.api.pub;

import com.zerog.ia.api.priv.InstallPanel;

/**
 * Custom code panels extend this class and implement the abstract methods
 * to provide the desired user interface components and behavior at install time.
 * @see com.zerog.ia.api.pub.CustomCodePanelProxy
 * @see com.zerog.ia.api.pub.SimpleRegistryManager
 */
public abstract class CustomCodePanel extends InstallPanel {

	/**
	 * Shared by all custom code panels, and null until the runtime calls setCustomCodePanelProxy.
	 */
	public static CustomCodePanelProxy customCodePanelProxy;

	/**
	 * Subclasses implement this method to provide the desired user interface components
	 * and behavior of the custom code panel.
	 * @param customCodePanelProxy An object of type {@link com.zerog.ia.api.pub.CustomCodePanelProxy}
	 * supporting designer/developer access to certain temp directory,
	 * i18n, variable and other services
	 * provided by the Installer Runtime. For details,
	 * look at the methods in the
	 * {@link com.zerog.ia.api.pub.CustomCodePanelProxy class.}
	 */
	public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);


	/**
	 * For installer runtime use only.
	 * @see CustomCodePanelProxy
	 */
	public static void setCustomCodePanelProxy(CustomCodePanelProxy customCodePanelProxy) {
		// The class name is needed because the parameter shadows the static field; a bare
		// assignment would only assign the parameter to itself.
		CustomCodePanel.customCodePanelProxy = customCodePanelProxy;
	}

	/**
	 * Enables or disables the 'Next' button.
	 */
	public final void setNextButtonEnabled(boolean nextButtonEnabled) {
		// Final, so subclasses cannot change how the Next button state reaches InstallPanel.
		super.setNextButtonEnabled(nextButtonEnabled);
	}

	/**
	 * Clicks the 'Next' button.
	 */
	public final void clickNextButton() {
		super.clickNextButton();
	}
	public void panelIsDisplayed() {
		super.panelIsDisplayed();
	}
	public String getTitle() {
		return super.getTitle();
	}
	public boolean okToContinue() {
		return super.okToContinue();
	}

}
// END-OF-FILE -- CustomCodePanel.java
