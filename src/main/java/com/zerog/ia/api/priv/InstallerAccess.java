package com.zerog.ia.api.priv;

import java.io.DataOutput;

/**
 * The install log, as custom code sees it at install time.
 */
public interface InstallerAccess {
	public DataOutput getLogOutput();
}
