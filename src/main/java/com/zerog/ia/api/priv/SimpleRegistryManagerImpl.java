package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.SimpleRegistryManager;

import unnamed.InstallerUtil;

/**
 * The Windows registry for custom code, reached through JNI natives. Other hosts have no registry:
 * every operation there fails (false, or null for a value).
 */
public class SimpleRegistryManagerImpl implements SimpleRegistryManager
{
	public static SimpleRegistryManagerImpl instance;

	public static synchronized SimpleRegistryManagerImpl getInstance()
	{
		if (instance == null)
			instance = new SimpleRegistryManagerImpl();
		return instance;
	}

	public boolean createRegistryKey(String key)
	{
		return InstallerUtil.isWindows && createRegistryKeyJNI(key);
	}

	public boolean deleteRegistryKey(String key)
	{
		return InstallerUtil.isWindows && deleteRegistryKeyJNI(key);
	}

	/** A String, an Object[] of Strings (multi-string) or an Integer (DWORD); null if absent. */
	public Object getRegistryKeyValue(String key, String name)
	{
		return InstallerUtil.isWindows ? getRegistryKeyValueJNI(key, name) : null;
	}

	public boolean setRegistryKeyValue(String key, String name, Object value)
	{
		return InstallerUtil.isWindows && setRegistryKeyValueJNI(key, name, value);
	}

	public boolean deleteRegistryKeyValue(String key, String value)
	{
		return InstallerUtil.isWindows && deleteRegistryKeyValueJNI(key, value);
	}

	private native boolean createRegistryKeyJNI(String key);
	private native boolean deleteRegistryKeyJNI(String key);
	private native Object getRegistryKeyValueJNI(String key, String name);
	private native boolean setRegistryKeyValueJNI(String key, String name, Object value);
	private native boolean deleteRegistryKeyValueJNI(String key, String value);
}
