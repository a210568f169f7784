package com.zerog.ia.api.priv;

/**
 * Control of the running installer, as custom code sees it.
 */
public interface InstallerControl {
	public void abortInstallation(int exitCode);
}
