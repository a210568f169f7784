package com.zerog.ia.api.priv;

import java.io.DataInput;

/**
 * The install log, as custom code sees it at uninstall time.
 */
public interface UninstallerAccess {
	public DataInput getLogInput();
}
