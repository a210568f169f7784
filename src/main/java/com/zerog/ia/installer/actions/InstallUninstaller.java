package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ArchiveFile;
import unnamed.UnixSupport;

/**
 * Installs the uninstaller into its folder (UninstallerData): uninstaller.jar (the runtime's jar,
 * or its classes folder zipped, plus the classes the installer archive holds, such as custom
 * code), install.log (the install log) and the launcher named by the destination name. The
 * Installer runs it after the install (installSelf); reached through the tree it does nothing.
 */
public class InstallUninstaller extends FileAction {
    public static final String JAR_NAME = "uninstaller.jar";
    public static final String LOG_NAME = "install.log";
    public static final String MAIN_CLASS = "com.zerog.ia.uninstaller.UnInstaller";
    /** True for the uninstaller that the default tree makes. */
    public boolean automatic;

    public InstallUninstaller(final boolean automatic) {
        this.automatic = automatic;
    }

    public void addToInstallTree() {
        this.getInstaller().setUninstaller(this);
    }

    public void install() throws Exception {
        if (this.getInstaller().isUninstallerInstalled()) {
            super.install();
        }
    }

    public void installSelf() throws Exception {
        final Installer installer = this.getInstaller();
        final File dir = new File(this.getDestinationParentPath()).getAbsoluteFile();
        dir.mkdirs();
        writeJar(new File(dir, JAR_NAME), installer.getZipFile());
        final File log = installer.getInstallLogFile();
        CopyFile.copy(log, new File(dir, LOG_NAME));
        log.delete();
        final File launcher = MakeExecutable.writeLauncher(new File(this.makeDestinationPath()).getAbsoluteFile(), MakeExecutable.findJava(installer), JAR_NAME, MAIN_CLASS);
        UnixSupport.getInstance().setMode(launcher.getPath(), true);
    }

    /**
     * The jar holding the runtime, with UnInstaller as its main class.
     */
    public static void writeJar(final File jar, final ArchiveFile archive) throws Exception {
        final File runtime = new File(InstallUninstaller.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        final ZipLayer zip = new ZipLayer(jar.getPath());
        zip.putEntry("META-INF/MANIFEST.MF", new ByteArrayInputStream(("Manifest-Version: 1.0\nMain-Class: " + MAIN_CLASS + "\n").getBytes()));
        if (runtime.isDirectory()) {
            zip.putTree("", runtime);
        } else {
            final ZipFile zipFile = new ZipFile(runtime);
            putClasses(zip, zipFile, false);
            zipFile.close();
        }
        if (archive != null) {
            putClasses(zip, archive, true);
        }
        zip.close();
    }

    private static void putClasses(final ZipLayer zip, final ZipFile from, final boolean classesOnly) throws Exception {
        final Enumeration entries = from.entries();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = (ZipEntry)entries.nextElement();
            if (!entry.isDirectory() && (!classesOnly || entry.getName().endsWith(".class"))) {
                zip.putEntry(entry.getName(), from.getInputStream(entry));
            }
        }
    }
}
