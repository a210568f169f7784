package com.zerog.ia.installer.util.magicfolders.priv;

/**
 * A magic folder given by a class path entry.
 */
public class ClassPathStringMF extends PathStringMF {
    public ClassPathStringMF(final int id, final String path) {
        super(id, path);
    }
}
