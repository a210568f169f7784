package unnamed;

import java.util.Vector;

/**	The plugin sets an edition may use and the plugins loaded for it. Keys that unlock plugin
 *	sets come from the licensing side; none is made here.
 */
public class EditionChecker {

	public static final String defaultPluginSet = "default";
	public static final String standardPluginSet = "standard";
	public static final String enterprisePluginSet = "enterprise";

	/**	The class names of the loaded plugins */
	public static Vector plugins = new Vector();

	/**	The key that unlocks a plugin set. None is made here, so this always throws. */
	public static String keyFor(String pluginSet) throws KeyException {
		throw new KeyException("No key for the " + pluginSet + " plugin set");
	}

	/**	Loads the plugins a key unlocks.
	 *	@param keep whether plugins loaded earlier stay loaded
	 *	No key is read here: a null key, the only one keyFor leads to, unlocks none.
	 */
	public static void loadPlugins(String key, boolean keep) {
		if (!keep) {
			plugins.removeAllElements();
		}
	}

	public static Vector getPlugins() {
		return plugins;
	}

	/**	The loaded plugins' short names (class names without package) */
	public static Vector getPluginNames() {
		Vector names = new Vector();
		for (int i = 0; i < plugins.size(); i++) {
			String name = (String)plugins.elementAt(i);
			names.addElement(name.substring(name.lastIndexOf('.') + 1));
		}
		return names;
	}
}
