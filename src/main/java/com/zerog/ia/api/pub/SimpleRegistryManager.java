package com.zerog.ia.api.pub;

/**
 * Interface to the registry services.
 * An instance of this class is made available to a subclass of any of the following classes:
 * {@link CustomCodeAction}, {@link CustomCodePanel}
 * to provide the particular api elements that are permitted.
 */
public interface SimpleRegistryManager {
	/**
	 * Create a registry key. The passed in value is expected
	 * to be rooted and an example would look like:
	 * @param key -- key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\MyApplication"
	 * @return the status of the operation
	 */
	public boolean createRegistryKey(String key);

	/**
	 * Delete a registry key. The passed in value is expected
	 * to be rooted and an example would look like:
	 * @param key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\MyApplication",
	 * {@link #deleteRegistryKeyValue}
	 * @return the status of the operation.
	 */
	public boolean deleteRegistryKey(String key);

	/**
	 * Get a value from the registry. The passed in value is expected
	 * to be rooted and an example would look like:
	 * @param key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\MyApplication"
	 * @return the value
	 */
	public Object getRegistryKeyValue(String key, String name);

	/**
	 * Set a value in the registry. The passed in value is expected
	 * to be rooted and an example would look like:
	 * @param key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\MyApplication"
	 * @param value  value can be of type String, Object[] or Integer
	 * @return the status of the operation
	 */
	public boolean setRegistryKeyValue(String key, String name, Object value);

	/**
	 * Delete a value from the registry. The passed in value is expected
	 * to be rooted and an example would look like:
	 * @param key -- key = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\MyApplication"
	 * @param value -- the value within the key that you wish to delete
	 * {@link #deleteRegistryKey}
	 * @return the status of the operation.
	 */
	public boolean deleteRegistryKeyValue(String key, String value);

}
// END-OF-FILE -- SimpleRegistryManager.java
