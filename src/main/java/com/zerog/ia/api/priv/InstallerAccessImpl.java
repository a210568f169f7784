package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.installer.Installer;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.zip.ZipEntry;

import unnamed.ArchiveFile;
import unnamed.Messages;
import unnamed.ResourceLocator;
import unnamed.VariableAccessImpl;

/**
 * What custom code gets at install time from the running installer: resources of the class path
 * and the installer archive, a temp folder, messages, its record of the install log, and exit.
 */
public class InstallerAccessImpl implements ResourceAccess, I18NAccess, InstallerAccess, InstallerControl {
	public Installer installer;
	public DataOutput logOutput;
	public File tempDirectory;
	/** Where resources of the archive are copied: apart, so saveURLContentToFile can copy them to the temp folder. */
	public File resourceDirectory;

	public InstallerAccessImpl(Installer installer) {
		this.installer = installer;
	}

	/**
	 * The proxy for one run of the custom code action of that class. The action gets its own record
	 * of the install log, so that the uninstaller calls its uninstall with what it wrote there.
	 */
	public static InstallerProxy createInstallerProxy(Installer installer, String className) {
		InstallerAccessImpl impl = new InstallerAccessImpl(installer);
		impl.logOutput = installer.getInstallInfoManager().newCustomCodeRecord(className);
		return new InstallerProxy(impl, VariableAccessImpl.getInstance(), impl, impl, impl);
	}

	public static CustomCodePanelProxy createCustomCodePanelProxy(Installer installer) {
		InstallerAccessImpl impl = new InstallerAccessImpl(installer);
		return new CustomCodePanelProxy(impl, VariableAccessImpl.getInstance(), impl, impl);
	}

	public DataOutput getLogOutput() {
		return this.logOutput;
	}

	public void abortInstallation(int exitCode) {
		Installer.exit(exitCode);
	}

	/** From the class path, else from the installer archive, copied to a temp folder of its own. */
	public URL getResource(String resourceName) {
		URL url = new ResourceLocator().getResource(resourceName);
		if (url != null) {
			return url;
		}
		try {
			ArchiveFile archive = (this.installer == null) ? null : this.installer.getZipFile();
			ZipEntry entry = archive == null ? null : archive.getEntry(resourceName);
			if (entry == null) {
				return null;
			}
			if (this.resourceDirectory == null) {
				this.resourceDirectory = Installer.createTempDir();
			}
			String name = resourceName.substring(resourceName.lastIndexOf('/') + 1);
			return UninstallerAccessImpl.saveToFolder(archive.getInputStream(entry), this.resourceDirectory, name).toURI().toURL();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The installer's temp folder for this custom code, removed when the installer exits. */
	public synchronized File getTempDirectory() throws IOException {
		if (this.tempDirectory == null) {
			this.tempDirectory = Installer.createTempDir();
		}
		return this.tempDirectory;
	}

	public File saveURLContentToFile(URL url) throws IOException {
		return UninstallerAccessImpl.saveURLContent(url, this.getTempDirectory());
	}

	public String getValue(String key) {
		return Messages.getString(key);
	}

	public String getValue(String key, Locale locale) {
		return UninstallerAccessImpl.getMessage(key, locale);
	}
}
