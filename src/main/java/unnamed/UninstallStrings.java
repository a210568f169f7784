package unnamed;

/**	The uninstaller window's words, read from Messages once the uninstaller has set the locale
 */
public class UninstallStrings {

	/**	The action button's label once every item is removed; clicking it then closes the window */
	public static String doneEventName = Messages.getString("UninstallStrings.doneEventName");
	/**	The action button's label before the end, and the window's title */
	public static String uninstallName = Messages.getString("UninstallStrings.uninstallName");
	public static String nextName = Messages.getString("UninstallStrings.nextName");
	/**	The heading of the summary shown at the end */
	public static String summaryName = Messages.getString("UninstallStrings.summaryName");
}
