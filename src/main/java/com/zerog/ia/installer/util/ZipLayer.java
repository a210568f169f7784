package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a zip: the installer archive that zipTo fills. A name already written is skipped, so
 * pieces that share a source file store it once.
 */
public class ZipLayer {
    public ZipOutputStream out;
    public Hashtable names = new Hashtable();

    public ZipLayer(final String path) throws IOException {
        this.out = new ZipOutputStream(new FileOutputStream(path));
    }

    public boolean hasEntry(final String name) {
        return this.names.containsKey(name);
    }

    /**
     * Stores what the stream holds under the name, and closes the stream.
     */
    public void putEntry(final String name, final InputStream in) throws IOException {
        try {
            if (this.hasEntry(name)) {
                return;
            }
            this.names.put(name, name);
            this.out.putNextEntry(new ZipEntry(name));
            final byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                this.out.write(buf, 0, n);
            }
            this.out.closeEntry();
        } finally {
            in.close();
        }
    }

    public void putFile(final String name, final File file) throws IOException {
        this.putEntry(name, new FileInputStream(file));
    }

    /**
     * A folder entry: the name with a trailing '/'.
     */
    public void putFolder(final String name) throws IOException {
        final String folder = name.endsWith("/") ? name : name + "/";
        if (!this.hasEntry(folder)) {
            this.names.put(folder, folder);
            this.out.putNextEntry(new ZipEntry(folder));
            this.out.closeEntry();
        }
    }

    /**
     * The folder (unless the name is empty) and, below it, everything the folder holds, each
     * folder before its contents.
     */
    public void putTree(final String name, final File dir) throws IOException {
        String prefix = "";
        if (name.length() > 0) {
            this.putFolder(name);
            prefix = name + "/";
        }
        final String[] list = dir.list();
        for (int i = 0; list != null && i < list.length; ++i) {
            final File f = new File(dir, list[i]);
            if (f.isDirectory()) {
                this.putTree(prefix + list[i], f);
            } else {
                this.putFile(prefix + list[i], f);
            }
        }
    }

    public void close() throws IOException {
        this.out.close();
    }
}
