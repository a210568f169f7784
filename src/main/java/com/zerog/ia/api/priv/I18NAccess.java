package com.zerog.ia.api.priv;

import java.util.Locale;

/**
 * Localized strings, as custom code sees them.
 */
public interface I18NAccess {
	public String getValue(String key);
	public String getValue(String key, Locale locale);
}
