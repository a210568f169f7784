package com.zerog.ia.installer;

import java.io.File;

/**
 * Removes files and folder trees.
 */
public class Delete {

    /**
     * Deletes the folder with all it holds; returns whether it is gone.
     */
    public static boolean deleteDirectory(final File dir) {
        final String[] names = dir.list();
        for (int i = 0; names != null && i < names.length; ++i) {
            final File f = new File(dir, names[i]);
            if (f.isDirectory() && !java.nio.file.Files.isSymbolicLink(f.toPath())) {
                deleteDirectory(f);
            } else {
                f.delete();
            }
        }
        return dir.delete() || !dir.exists();
    }
}
