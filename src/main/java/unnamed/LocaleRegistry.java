/*
 * Lists a fixed set of five locales and checks, for each locale, whether the Messages bundle
 * actually resolves to that locale's language.
 */
package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**	The locales the runtime knows; a locale is available when the runtime's messages exist for it
 */
public class LocaleRegistry {
	public static final Locale[] known = { Locale.ENGLISH, Locale.FRENCH, Locale.GERMAN, Locale.ITALIAN, Locale.JAPANESE };

	public Locale locale;

	public LocaleRegistry(Locale locale) {
		this.locale = locale;
	}

	public static LocaleRegistry get(Locale locale) {
		return new LocaleRegistry(locale);
	}

	public static Vector getLocales() {
		Vector v = new Vector();
		for (int i = 0; i < known.length; i++) {
			v.addElement(known[i]);
		}
		return v;
	}

	public boolean isAvailable() {
		try {
			Locale found = ResourceBundle.getBundle("unnamed.Messages", locale).getLocale();
			// getBundle may fall back to the default locale's or the base bundle, so a different
			// language means there are no messages for this locale; English passes whenever any
			// bundle loads.
			return found.getLanguage().equals(locale.getLanguage()) || locale.getLanguage().equals("en");
		} catch (MissingResourceException e) {
			return false;
		}
	}
}
