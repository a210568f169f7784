package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**	The runtime's own strings, read from unnamed/Messages.properties for the chosen locale
 */
public class Messages {

	public static Locale locale = Locale.getDefault();
	public static ResourceBundle bundle;

	public static synchronized void setLocale(Locale l) {
		locale = l;
		bundle = null;
	}

	/**	The string for a key in the current locale; the key itself if there is none */
	public static synchronized String getString(String key) {
		try {
			if (bundle == null) {
				bundle = ResourceBundle.getBundle("unnamed.Messages", locale);
			}
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
