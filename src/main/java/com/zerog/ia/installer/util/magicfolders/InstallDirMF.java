package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

/**
 * The install folder (155): by default a folder named after the product in the user's home.
 */
public class InstallDirMF extends MagicFolder {
    public InstallDirMF() {
        super(155);
    }

    public String getDefaultPath() {
        final String name = (installer != null && installer.getProductName() != null) ? installer.getProductName() : "";
        return new File(MagicFolder.get(994).getPath(), name).getPath();
    }
}
