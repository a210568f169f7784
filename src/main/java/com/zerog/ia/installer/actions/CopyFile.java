/*
 * Packs one source file or folder into the installer archive at build time and writes the entry
 * back out at install time. Both sides find the entry through getEntryName, so sourcePath and
 * sourceName must be the same at build and install time. The static write and copy helpers stream
 * bytes to a file and are also used by CopyDirectory.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;

import unnamed.UnixSupport;

/**
 * Installs one file: at build time its source file goes into the installer archive, at install
 * time that entry is written to the destination. Until its folder exists it defers itself.
 */
public class CopyFile extends FileAction {
    public String sourcePath;
    public String sourceName;

    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(final String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    /**
     * The destination keeps the source's name unless one is set.
     */
    public void setSourceName(final String sourceName) {
        this.sourceName = sourceName;
        // Only a null destination name is filled, so a second setSourceName call keeps the first
        // name as the destination.
        if (this.destinationName == null) {
            this.destinationName = sourceName;
        }
    }

    public String getEntryName() {
        // This one name keys both zipTo and installSelf; if it resolves differently at install
        // time, the lookup misses.
        return this.getInstaller().resolvePath(this.sourcePath, this.sourceName);
    }

    public void zipTo(final ZipLayer zipLayer) throws Exception {
        final File source = new File(this.sourcePath, this.sourceName);
        // A folder goes in as a tree of entries under the entry name, which is the layout
        // CopyDirectory reads back; a plain file goes in as one entry.
        if (source.isDirectory()) {
            zipLayer.putTree(this.getEntryName(), source);
        } else {
            zipLayer.putFile(this.getEntryName(), source);
        }
        super.zipTo(zipLayer);
    }

    public void installSelf() throws Exception {
        final Installer installer = this.getInstaller();
        final File dest = this.destinationOrDefer();
        if (dest == null) {
            return;
        }
        final ZipEntry entry = installer.getZipFile().getEntry(this.getEntryName());
        // A missing entry fails here with the entry's name rather than later on a null entry.
        if (entry == null) {
            throw new IOException("not in the installer archive: " + this.getEntryName());
        }
        write(installer.getZipFile().getInputStream(entry), dest);
        // False marks a file for UnixSupport; the log line "0 " plus the path marks a file.
        UnixSupport.getInstance().queue(dest.getPath(), false);
        installer.getInstallInfoManager().addEntry(this, "0 " + dest.getPath(), true);
    }

    /**
     * Writes what the stream holds to the file, and closes the stream.
     */
    public static void write(final InputStream in, final File file) throws IOException {
        final OutputStream out = new FileOutputStream(file);
        try {
            final byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream. With this 8192-byte buffer it does not
            // return 0, so the loop ends only at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            // Both streams are closed even when reading or writing throws.
            in.close();
            out.close();
        }
    }

    public static void copy(final File from, final File to) throws IOException {
        // The source stream opened here is closed by write.
        write(new FileInputStream(from), to);
    }
}
