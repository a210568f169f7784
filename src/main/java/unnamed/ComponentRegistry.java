package unnamed;

import java.util.Hashtable;

/**	The registered piece classes with their display names
 */
public class ComponentRegistry {

	public static Hashtable names = new Hashtable();

	public static void register(Class clazz, String displayName, Object info) {
		names.put(clazz, displayName);
	}

	public static String getDisplayName(Class clazz) {
		return (String)names.get(clazz);
	}
}
