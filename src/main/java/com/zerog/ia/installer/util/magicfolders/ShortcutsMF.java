/*
 * While no path has been set, each getPath call picks the base folder and subpath set for the host
 * platform and lets MagicFolder resolve them. With no base folder for the host, the result is the
 * user's home folder.
 */
package com.zerog.ia.installer.util.magicfolders;

import unnamed.InstallerUtil;

/**
 * The folder that shortcuts go to (158), set per platform as a path below another magic folder;
 * Unix hosts other than Solaris use the Solaris setting. By default the user's home.
 */
public class ShortcutsMF extends MagicFolder {
    public MagicFolder macFolder, os2Folder, solarisFolder, win32Folder;
    public String macPath, os2Path, solarisPath;

    public ShortcutsMF() {
        super(158);
    }

    public String getPath() {
        // The choice overwrites relativeTo and magicFolderPath on every call, so values set
        // through setMagicFolder or setMagicFolderPath are replaced.
        if (this.path == null) {
            if (InstallerUtil.isMac) {
                this.relativeTo = this.macFolder;
                this.magicFolderPath = this.macPath;
            } else if (InstallerUtil.isWindows) {
                // Windows sets no subpath: magicFolderPath keeps what it held, and with none the
                // shortcuts go in the base folder itself.
                this.relativeTo = this.win32Folder;
            } else if (InstallerUtil.isUnix) {
                this.relativeTo = this.solarisFolder;
                this.magicFolderPath = this.solarisPath;
            } else {
                // Hosts that are neither Mac, Windows nor Unix use the OS/2 setting.
                this.relativeTo = this.os2Folder;
                this.magicFolderPath = this.os2Path;
            }
        }
        return super.getPath();
    }

    /**
     * Reached when the platform's base folder is null, for example on Windows with no win32Folder
     * set.
     */
    public String getDefaultPath() {
        return MagicFolder.get(994).getPath();
    }

    public void setMacMagicFolder(final MagicFolder macFolder) {
        this.macFolder = macFolder;
    }

    public void setOs2MagicFolder(final MagicFolder os2Folder) {
        this.os2Folder = os2Folder;
    }

    public void setSolarisMagicFolder(final MagicFolder solarisFolder) {
        this.solarisFolder = solarisFolder;
    }

    public void setWin32MagicFolder(final MagicFolder win32Folder) {
        this.win32Folder = win32Folder;
    }

    public void setMacMagicFolderPath(final String macPath) {
        this.macPath = macPath;
    }

    public void setOs2MagicFolderPath(final String os2Path) {
        this.os2Path = os2Path;
    }

    public void setSolarisMagicFolderPath(final String solarisPath) {
        this.solarisPath = solarisPath;
    }
}
