/*
 * Writes a folder tree out of the installer archive. installSelf scans every archive entry, keeps
 * those under this action's entry name plus a slash, and recreates them below the destination.
 * Folders are made and files written through CopyFile.write, and each is queued with UnixSupport
 * and logged. The static copy does the same for a folder on disk, recursively.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;

import unnamed.ArchiveFile;
import unnamed.UnixSupport;

/**
 * Installs a folder tree: at build time the source folder and all it holds go into the installer
 * archive under one entry name, at install time that tree is written to the destination.
 */
public class CopyDirectory extends CopyFile {

    public void installSelf() throws Exception {
        final Installer installer = this.getInstaller();
        // A null destination means nothing is written on this call.
        final File dest = this.destinationOrDefer();
        if (dest == null) {
            return;
        }
        // The slash keeps sibling names out: entry "lib" gives prefix "lib/", which matches
        // "lib/a.jar" but not "libs/b.jar".
        final String prefix = this.getEntryName() + "/";
        final ArchiveFile archive = installer.getZipFile();
        final Enumeration entries = archive.entries();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = (ZipEntry)entries.nextElement();
            if (!entry.getName().startsWith(prefix)) {
                continue;
            }
            // Stripping the prefix maps "lib/sub/a.jar" to dest/sub/a.jar; the folder's own entry
            // "lib/" maps to dest itself.
            final File f = new File(dest, entry.getName().substring(prefix.length()));
            if (entry.isDirectory()) {
                // A folder that already exists is neither queued nor logged.
                if (!f.isDirectory()) {
                    f.mkdirs();
                    UnixSupport.getInstance().queue(f.getPath(), true);
                    // In the log, "1 " marks a folder and "0 " a file, as in CopyFile.
                    installer.getInstallInfoManager().addEntry(this, "1 " + f.getPath(), true);
                }
            } else {
                CopyFile.write(archive.getInputStream(entry), f);
                UnixSupport.getInstance().queue(f.getPath(), false);
                installer.getInstallInfoManager().addEntry(this, "0 " + f.getPath(), true);
            }
        }
    }

    /**
     * Copies the folder and all it holds.
     */
    public static void copy(final String from, final String to) throws IOException {
        final File dir = new File(from);
        // The target is made before listing, so an empty source folder still yields an empty copy.
        new File(to).mkdirs();
        final String[] list = dir.list();
        // list is null when the source is not a readable folder; the loop then copies nothing.
        for (int i = 0; list != null && i < list.length; ++i) {
            final File f = new File(dir, list[i]);
            if (f.isDirectory()) {
                copy(f.getPath(), new File(to, list[i]).getPath());
            } else {
                CopyFile.copy(f, new File(to, list[i]));
            }
        }
    }
}
