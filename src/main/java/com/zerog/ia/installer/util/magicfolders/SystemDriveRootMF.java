package com.zerog.ia.installer.util.magicfolders;

import java.io.File;

/**
 * The root of the drive that holds the user's home (157): "/" on Unix, "C:\" on Windows.
 */
public class SystemDriveRootMF extends MagicFolder {
    public SystemDriveRootMF() {
        super(157);
    }

    public String getDefaultPath() {
        File f = new File(System.getProperty("user.home")).getAbsoluteFile();
        while (f.getParentFile() != null) {
            f = f.getParentFile();
        }
        return f.getPath();
    }
}
