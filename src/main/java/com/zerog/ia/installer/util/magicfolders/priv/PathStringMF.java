package com.zerog.ia.installer.util.magicfolders.priv;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * A magic folder given by a path string.
 */
public class PathStringMF extends MagicFolder {
    public PathStringMF(final int id, final String path) {
        super(id);
        this.path = path;
    }
}
