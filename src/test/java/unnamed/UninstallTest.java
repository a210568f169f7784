/*
 * Installs through the InstallTest helpers into a temporary folder, then runs the uninstaller that
 * install() placed in UninstallerData and checks what is gone afterwards. uninstallAll loads that
 * uninstaller.jar in a class loader of its own and calls its steps by reflection in the order the
 * uninstaller needs: initialize, loadItems, beginUninstall, each item by index, then the alternate
 * item names. It returns the items together with those names, so a test can see which folders were
 * left behind.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallTest;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The uninstaller in UninstallerData removes what install() put down. */
public class UninstallTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void uninstallerRemovesTheInstall() throws Exception {
		File dest = tmp.newFolder("App"), src = tmp.newFolder("src");
		Installer installer = InstallTest.newInstaller(dest, tmp.newFolder("links"));
		InstallDirectory app = InstallTest.folder(InstallTest.home(installer), "app");
		InstallTest.copyFile(app, InstallTest.write(new File(src, "a.txt"), "alpha"));
		InstallTest.copyFile(app, InstallTest.write(new File(src, "b.txt"), "beta"));
		InstallDirectory work = InstallTest.folder(InstallTest.home(installer), "work");
		InstallTest.copyFile(work, InstallTest.write(new File(src, "c.txt"), "gamma"));
		InstallTest.packAndInstall(installer, new File(tmp.getRoot(), "installer.zip"));

		File data = new File(dest, "UninstallerData");
		File launcher = new File(data, "Uninstall Demo");
		assertTrue(launcher.canExecute());
		assertTrue(new String(java.nio.file.Files.readAllBytes(launcher.toPath())).contains("com.zerog.ia.uninstaller.UnInstaller"));
		assertTrue(new File(dest, "app/b.txt").isFile());
		// A file written after the install is the user's own: it must survive, and its folder
		// "work" must stay as well.
		File userFile = InstallTest.write(new File(dest, "work/notes.txt"), "mine");

		Vector[] removed = uninstallAll(data);

		assertFalse(new File(dest, "app").exists());
		assertFalse(new File(dest, "work/c.txt").exists());
		assertFalse(data.exists());
		assertTrue(userFile.isFile());
		// The second vector holds exactly one name, the "work" folder that could not be removed
		// because it still holds notes.txt.
		assertEquals(removed[1].toString(), "[" + new File(dest, "work") + "]");
	}

	@Test
	public void uninstallRemovesTheFolderThatTheBundledJRECreated() throws Exception {
		File dest = new File(tmp.getRoot(), "App");
		Installer installer = InstallTest.newInstaller(dest, tmp.newFolder("links"));
		installer.setBundledJREInstall(1);
		InstallTest.write(new File(tmp.getRoot(), "Linux/resource/jre/bin/java"), "vm");
		// installerDataDirectory is static, so it is reset in finally to keep it from leaking into
		// other tests.
		Installer.installerDataDirectory = tmp.newFolder("InstallerData");
		try {
			InstallTest.packAndInstall(installer, new File(tmp.getRoot(), "installer.zip"));
		} finally {
			Installer.installerDataDirectory = null;
		}
		assertTrue(new File(dest, "jre/bin/java").isFile());
		uninstallAll(new File(dest, "UninstallerData"));
		// Everything under dest goes, including the jre folder the install created, so dest itself
		// is removed.
		assertFalse(dest.exists());
	}

	@Test(expected = UninstallException.class)
	public void missingLogIsAnError() throws Exception {
		// An UninstallerData folder with no log in it makes initialize throw.
		new Installation(tmp.newFolder("UninstallerData")).initialize();
	}

	/** Runs the installed uninstaller.jar alone, as its launcher does: Installation.getInstance()
	 *	finds its folder from there. Returns its items and, after the uninstall, its alt item names. */
	public static Vector[] uninstallAll(File data) throws Exception {
		// The null parent keeps the test class path out, so unnamed.Installation is loaded from
		// the jar and not from the test classes.
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(data, "uninstaller.jar").toURI().toURL() }, null);
		Class c = loader.loadClass("unnamed.Installation");
		Object installation = c.getMethod("getInstance").invoke(null);
		c.getMethod("initialize").invoke(installation);
		c.getMethod("loadItems").invoke(installation);
		c.getMethod("beginUninstall").invoke(installation);
		Vector items = (Vector)c.getMethod("getItems").invoke(installation);
		for (int i = 0; i < items.size(); i++) {
			c.getMethod("uninstallItem", int.class).invoke(installation, i);
		}
		Vector alt = (Vector)c.getMethod("getAltItemNames").invoke(installation);
		// The names are read before the loader is closed, because the calls go through classes
		// that it loaded.
		loader.close();
		return new Vector[] { items, alt };
	}
}
