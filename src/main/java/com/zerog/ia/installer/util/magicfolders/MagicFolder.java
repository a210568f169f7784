package com.zerog.ia.installer.util.magicfolders;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.priv.PathStringMF;

import java.io.File;
import java.util.Hashtable;

/**
 * A folder of the target system known by an id: 155 the install folder, 157 the system drive
 * root, 158 the shortcut folder, 255 the Windows folder, 994 the user's home, 996 the Java home.
 * A folder may also lie at a path relative to another magic folder.
 */
public class MagicFolder {
    public static Hashtable folders = new Hashtable();
    public static boolean initializePaths;
    public static transient Installer installer;

    public int id;
    public String path;
    public MagicFolder relativeTo;
    public String magicFolderPath;

    public MagicFolder(final int id) {
        this.id = id;
    }

    public static synchronized MagicFolder get(final int id) {
        MagicFolder folder = (MagicFolder)folders.get(new Integer(id));
        if (folder == null) {
            switch (id) {
                case 155: folder = new InstallDirMF(); break;
                case 157: folder = new SystemDriveRootMF(); break;
                case 158: folder = new ShortcutsMF(); break;
                case 994: folder = new UserHomeMF(); break;
                case 996: folder = new JavaHomeMF(); break;
                case 255: folder = new PathStringMF(255, windowsFolder()); break;
                default: folder = new PathStringMF(id, null); break;
            }
            folders.put(new Integer(id), folder);
        }
        return folder;
    }

    private static String windowsFolder() {
        final String windir = System.getenv("windir");
        return (windir != null) ? windir : "C:\\WINDOWS";
    }

    /**
     * At install time the folders take real paths on this machine; at design time they stay
     * names only.
     */
    public static void setInitializePaths(final Installer anInstaller, final boolean initialize) {
        installer = anInstaller;
        initializePaths = initialize;
    }

    public int getId() {
        return this.id;
    }

    /**
     * A path set on the folder wins; else the folder's own place, or the path below the folder it
     * is relative to.
     */
    public String getPath() {
        if (this.path != null) {
            return this.path;
        }
        if (this.relativeTo != null) {
            return (this.magicFolderPath == null || this.magicFolderPath.length() == 0) ? this.relativeTo.getPath()
                : new File(this.relativeTo.getPath(), this.magicFolderPath).getPath();
        }
        return this.getDefaultPath();
    }

    public String getDefaultPath() {
        return System.getProperty("user.dir");
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setMagicFolder(final MagicFolder relativeTo) {
        this.relativeTo = relativeTo;
    }

    public void setMagicFolderPath(final String magicFolderPath) {
        this.magicFolderPath = magicFolderPath;
    }

    public String toString() {
        return this.getPath();
    }
}
