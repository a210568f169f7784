package com.zerog.ia.installer.util.magicfolders.priv;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * Every volume of the target; a search over it starts at the system drive root.
 */
public class AllVolumesMF extends MagicFolder {
    public AllVolumesMF(final int id) {
        super(id);
    }

    public String getDefaultPath() {
        return MagicFolder.get(157).getPath();
    }
}
