/*
 * Checks that a tree of pieces built in memory installs from a zip archive alone. zipTo packs the
 * tree into the archive, which then becomes the installer's zipFile. The helpers build the default
 * Demo installer, point two magic folders at the test's install and link folders, and attach copy
 * and folder pieces to a parent; other test classes reuse them. The tests check the installed
 * contents, a file mode, a launcher and a symbolic link. They also check the uninstall log under
 * UninstallerData, a piece that installs only on a retry pass, and a piece whose rule skips it.
 */
package com.zerog.ia.installer.actions;

import static org.junit.Assert.*;

import com.zerog.ia.installer.DoNotInstallRule;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Vector;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.ArchiveFile;
import unnamed.Installation;

/** A tree packaged through zipTo, installed by install() from that archive. */
public class InstallTest {
    /**
     * Gives each test a fresh root, so the folders and archives of different tests never meet.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The default tree of product "Demo", installing into dest, shortcuts into links. */
    public static Installer newInstaller(final File dest, final File links) {
        // The project file sits beside the install folder, in its parent.
        final Installer installer = Installer.newInstaller(new File(dest.getParentFile(), "demo.iap"), "Demo");
        // Magic folders are looked up by number; this one must be the same number home() uses, so
        // pieces under home install into dest, and the next one receives the shortcuts.
        MagicFolder.get(155).setPath(dest.getPath());
        MagicFolder.get(158).setPath(links.getPath());
        return installer;
    }

    public static GhostDirectory home(final Installer installer) {
        // Pieces added to this ghost directory install straight into dest.
        return installer.getGhostDirectory(MagicFolder.get(155));
    }

    public static File write(final File file, final String text) throws Exception {
        // Creates missing parent folders first, so nested paths such as docs/c.txt can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    public static CopyFile copyFile(final FileAction parent, final File source) {
        final CopyFile copy = new CopyFile();
        // The source is given as folder plus name; with no destination name set, the copy keeps
        // the name, so src/a.txt lands at dest/a.txt.
        copy.setSourcePath(source.getParent());
        copy.setSourceName(source.getName());
        parent.addVisualChild(copy);
        return copy;
    }

    public static InstallDirectory folder(final FileAction parent, final String name) {
        final InstallDirectory dir = new InstallDirectory();
        // The folder is created under the parent piece with this name.
        dir.setDestinationName(name);
        parent.addVisualChild(dir);
        return dir;
    }

    /** Builds the archive with zipTo and hands it to the installer as its zipFile. */
    public static void packAndInstall(final Installer installer, final File zip) throws Exception {
        final ZipLayer zipLayer = new ZipLayer(zip.getPath());
        installer.zipTo(zipLayer);
        // Closing finishes the zip before it is reopened as an ArchiveFile.
        zipLayer.close();
        installer.zipFile = new ArchiveFile(zip.getPath());
        installer.install();
    }

    static String read(final File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void installsPackagedTree() throws Exception {
        final File src = this.tmp.newFolder("src"), dest = new File(this.tmp.getRoot(), "App"), links = this.tmp.newFolder("links");
        final File a = write(new File(src, "a.txt"), "alpha");
        final File c = write(new File(src, "docs/c.txt"), "gamma");
        final File java = write(new File(src, "Hello.java"), "public class Hello { public static void main(String[] a) { System.out.print(\"hello \" + a[0]); } }");
        // Compiles Hello.java to Hello.class beside it, and a result of 0 means success;
        // getSystemJavaCompiler returns null without a JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, java.getPath()));
        final Installer installer = newInstaller(dest, links);
        final GhostDirectory home = home(installer);
        final CopyFile copyA = copyFile(home, a);
        copyFile(home, new File(src, "Hello.class"));
        final CopyDirectory docs = new CopyDirectory();
        docs.setSourcePath(src.getPath());
        docs.setSourceName("docs");
        home.addVisualChild(docs);
        // The launcher runs main class Hello; the install folder is added to the installer's
        // classpath next, so Hello.class is found there.
        final MakeExecutable launcher = new MakeExecutable();
        launcher.setDestinationName("hello");
        launcher.setMainClass("Hello");
        home.addVisualChild(launcher);
        installer.getClasspath().addElement(home);
        final CreateShortcut shortcut = new CreateShortcut();
        // The shortcut targets the copy piece rather than a path, and it hangs off the installer
        // itself; it is checked below as a symbolic link in links.
        shortcut.setTarget(copyA);
        installer.addVisualChild(shortcut);
        final File zip = new File(this.tmp.getRoot(), "installer.zip");
        final ZipLayer zipLayer = new ZipLayer(zip.getPath());
        installer.zipTo(zipLayer);
        zipLayer.close();
        // The sources are gone before install(), so everything installed must come from the
        // archive.
        com.zerog.ia.installer.Delete.deleteDirectory(src);
        installer.zipFile = new ArchiveFile(zip.getPath());
        installer.install();

        assertEquals("alpha", read(new File(dest, "a.txt")));
        // the installer's umask, 002, applies to what the install creates
        assertEquals("rw-rw-r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(dest, "a.txt").toPath())));
        assertEquals("gamma", read(new File(dest, "docs/c.txt")));
        final File hello = new File(dest, "hello");
        assertTrue(hello.canExecute());
        // Runs the installed launcher with one argument; Hello prints "hello " plus that argument
        // with no newline and exits with 0.
        final Process p = new ProcessBuilder(hello.getPath(), "world").start();
        final InputStream out = p.getInputStream();
        assertEquals("hello world", new String(readAll(out)));
        assertEquals(0, p.waitFor());
        final File link = new File(links, "a.txt");
        assertTrue(Files.isSymbolicLink(link.toPath()));
        assertEquals(new File(dest, "a.txt").getAbsolutePath(), Files.readSymbolicLink(link.toPath()).toString());

        // The log is read back as the uninstaller reads it: initialize(), then loadItems(), before
        // asking for product info or item names.
        final Installation log = new Installation(new File(dest, "UninstallerData"));
        log.initialize();
        log.loadItems();
        assertEquals("Demo", log.getProductInfo());
        final Vector names = log.getItemNames();
        // Every created file, folder, launcher and link is expected, including dest itself;
        // contains() allows further items in the log.
        final String[] expected = { dest.getPath(), new File(dest, "a.txt").getPath(), new File(dest, "Hello.class").getPath(),
            new File(dest, "docs").getPath(), new File(dest, "docs/c.txt").getPath(), hello.getPath(), link.getPath() };
        for (int i = 0; i < expected.length; ++i) {
            assertTrue(expected[i] + " in " + names, names.contains(expected[i]));
        }
    }

    static byte[] readAll(final InputStream in) throws Exception {
        final java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        // Reads one byte at a time until read() returns -1 at the end of the stream.
        for (int n; (n = in.read()) >= 0; ) {
            b.write(n);
        }
        return b.toByteArray();
    }

    @Test
    public void deferredPieceInstallsOnRetry() throws Exception {
        final File dest = this.tmp.newFolder("App");
        final Installer installer = newInstaller(dest, this.tmp.newFolder("links"));
        final GhostDirectory home = home(installer);
        // the file comes before the folder it goes into, so it can only install on a retry pass
        copyFile(home, write(new File(this.tmp.getRoot(), "src/d.txt"), "delta")).setDestinationName("later/d.txt");
        folder(home, "later");
        packAndInstall(installer, new File(this.tmp.getRoot(), "installer.zip"));
        assertEquals("delta", read(new File(dest, "later/d.txt")));
    }

    @Test
    public void pieceWhoseRuleFailsIsNotInstalled() throws Exception {
        final File dest = this.tmp.newFolder("App");
        final Installer installer = newInstaller(dest, this.tmp.newFolder("links"));
        final CopyFile skipped = copyFile(home(installer), write(new File(this.tmp.getRoot(), "src/e.txt"), "epsilon"));
        // DoNotInstallRule keeps the piece from installing; the test checks that both the file and
        // its log entry are absent.
        skipped.addRule(new DoNotInstallRule());
        packAndInstall(installer, new File(this.tmp.getRoot(), "installer.zip"));
        assertFalse(new File(dest, "e.txt").exists());
        final Installation log = new Installation(new File(dest, "UninstallerData"));
        log.initialize();
        log.loadItems();
        assertFalse(log.getItemNames().contains(new File(dest, "e.txt").getPath()));
    }
}
