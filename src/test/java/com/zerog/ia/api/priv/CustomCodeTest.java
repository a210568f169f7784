/*
 * Checks that the custom code class named on a piece runs when the installer installs and again
 * when the installed uninstaller runs. installMarker() builds the default Demo tree and names
 * Marker on the install folder. It packs the tree, the custom code and one data entry into a
 * single archive and installs from it. The tests then read what the custom code left in the shared
 * VariableAccessImpl store, on disk and on System.err. Temp folders made through the proxy are
 * listed statically in Installer.tempDirectories, so each test deletes them and clears that list
 * afterwards.
 */
package com.zerog.ia.api.priv;

import static org.junit.Assert.*;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallTest;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.ArchiveFile;
import unnamed.CustomCodeWriter;
import unnamed.UninstallTest;
import unnamed.VariableAccessImpl;

/** Custom code that a piece names runs at install through its proxy, and at uninstall. */
public class CustomCodeTest {
	/**
	 * A fresh root per test holds the install folder, the links folder, the marker file and the
	 * archive.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/** Creates the file MARKER names and logs its path; uninstall deletes the file it logged. */
	public static class Marker extends CustomCodeAction {
		public void install(InstallerProxy ip) throws InstallException {
			try {
				// installMarker() stores MARKER before installing, so the path names a file
				// directly under the temp root.
				File marker = new File((String)ip.getVariable("MARKER"));
				marker.createNewFile();
				// uninstall() reads this string back with readUTF, so the two methods must keep
				// the same format and order in the log.
				ip.getLogOutput().writeUTF(marker.getPath());
				// The test expects "hello Demo", since Demo is the product name
				// InstallTest.newInstaller gives the tree.
				ip.setVariable("GREETED", ip.substitute("hello $PRODUCT_NAME$"));
				ip.setVariable("TEMP", ip.getTempDirectory());
				// custom/data.txt is the entry installMarker() adds to the archive; the copy is
				// expected inside the directory stored as TEMP, holding "data".
				ip.setVariable("COPY", ip.saveURLContentToFile(ip.getResource("custom/data.txt")));
			} catch (IOException e) {
				// IOException is not in the signature, so it is wrapped; the Failing test shows
				// such an exception is printed to System.err while the install goes on.
				throw new InstallException(e.toString());
			}
		}
		public void uninstall(UninstallerProxy up) throws InstallException {
			try {
				// Deletes the one path install() logged; the uninstall test checks the marker is
				// gone afterwards.
				new File(up.getLogInput().readUTF()).delete();
			} catch (IOException e) {
				throw new InstallException(e.toString());
			}
		}
		/**
		 * The piece the class is named on reports this text as its own install status message.
		 */
		public String getInstallStatusMessage() { return "Marking"; }
		public String getUninstallStatusMessage() { return "Unmarking"; }
	}

	/**
	 * Throws on every install, so a test can check that the error text reaches System.err and that
	 * later pieces still install.
	 */
	public static class Failing extends CustomCodeAction {
		public void install(InstallerProxy ip) throws InstallException { throw new InstallException("failed on purpose"); }
		public void uninstall(UninstallerProxy up) { }
		public String getInstallStatusMessage() { return "Failing"; }
		public String getUninstallStatusMessage() { return "Failing"; }
	}

	/**
	 * Set by installMarker() for the tests to check afterwards.
	 */
	File dest, marker;

	/** The installer removes its temp folders when it exits; the tests do not exit. */
	@After
	public void removeTempFolders() {
		// Tempdirectories is static, so clearing it keeps one test's folders out of the next.
		for (int i = 0; i < Installer.tempDirectories.size(); i++) {
			com.zerog.ia.installer.Delete.deleteDirectory((File)Installer.tempDirectories.elementAt(i));
		}
		Installer.tempDirectories.removeAllElements();
	}

	/** The Demo tree with the Marker on the install folder, packed with its custom code and data. */
	Installer installMarker() throws Exception {
		dest = tmp.newFolder("App");
		// The marker lies outside the install folder, so its removal comes from Marker.uninstall,
		// not from removing installed files.
		marker = new File(tmp.getRoot(), "marker");
		VariableAccessImpl.getInstance().setVariable("MARKER", marker.getPath());
		Installer installer = InstallTest.newInstaller(dest, tmp.newFolder("links"));
		InstallTest.home(installer).setCustomCodeClassName(Marker.class.getName());
		File zip = new File(tmp.getRoot(), "installer.zip");
		ZipLayer zipLayer = new ZipLayer(zip.getPath());
		installer.zipTo(zipLayer);
		// The custom code classes are written through the same ZipLayer, so they travel inside the
		// installer archive.
		installer.zipCustomCode(new CustomCodeWriter(zipLayer));
		// Added after zipTo and before close, because Marker.install asks for this resource.
		zipLayer.putEntry("custom/data.txt", new ByteArrayInputStream("data".getBytes()));
		zipLayer.close();
		// install() reads from this archive, so it is set only after the ZipLayer is closed.
		installer.zipFile = new ArchiveFile(zip.getPath());
		installer.install();
		return installer;
	}

	@Test
	public void installRunsTheCustomCodeThroughItsProxy() throws Exception {
		Installer installer = installMarker();
		assertTrue(marker.isFile());
		assertEquals("Marking", InstallTest.home(installer).getInstallStatusMessage());
		VariableAccessImpl v = VariableAccessImpl.getInstance();
		assertEquals("hello Demo", v.getVariable("GREETED"));
		File temp = (File)v.getVariable("TEMP"), copy = (File)v.getVariable("COPY");
		assertTrue(temp.isDirectory());
		// saveURLContentToFile put the copy directly inside the temp directory the proxy handed
		// out.
		assertEquals(temp, copy.getParentFile());
		assertEquals("data", new String(Files.readAllBytes(copy.toPath())));
	}

	@Test
	public void installExceptionIsReportedAndTheInstallGoesOn() throws Exception {
		File dest = tmp.newFolder("App");
		Installer installer = InstallTest.newInstaller(dest, tmp.newFolder("links"));
		com.zerog.ia.installer.FileAction a = InstallTest.folder(InstallTest.home(installer), "a");
		a.setCustomCodeClassName(Failing.class.getName());
		InstallTest.folder(a, "inner");
		InstallTest.folder(InstallTest.home(installer), "b");
		// System.err is swapped for a buffer to capture the reported error, and the finally block
		// puts it back even if install throws.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			InstallTest.packAndInstall(installer, new File(tmp.getRoot(), "installer.zip"));
		} finally {
			System.setErr(err);
		}
		assertTrue(out.toString().contains("failed on purpose"));
		// Both the child of the failing piece and its sibling still install.
		assertTrue(new File(dest, "a/inner").isDirectory());
		assertTrue(new File(dest, "b").isDirectory());
	}

	@Test
	public void uninstallerCallsUninstallWithWhatTheInstallLogged() throws Exception {
		installMarker();
		assertTrue(marker.isFile());
		// the installed uninstaller.jar alone, as in UninstallTest: Marker comes from the archive
		assertTrue(UninstallTest.uninstallAll(new File(dest, "UninstallerData"))[0].contains(Marker.class.getName()));
		// Marker.uninstall deleted the path it read back from the log.
		assertFalse(marker.exists());
	}
}
