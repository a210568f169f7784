package com.zerog.ia.api.priv;

/**
 * Services of the runtime, such as the registry manager, looked up by their class.
 */
public interface ServiceAccess {
	public Object getService(Class service);
}
