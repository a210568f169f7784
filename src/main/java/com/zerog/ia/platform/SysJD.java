/*
 * Thin static wrapper over native entry points for library loading, special folders, process
 * start, drive listing and file search. The public wrappers only forward to their private natives
 * and return the results unchanged.
 */
package com.zerog.ia.platform;

public class SysJD
{
    public static int loadLibrary(String lib)
    {
        return LoadLibrary(lib);
    }

    public static String getAllHardDrives()
    {
        return getAllHardDrivesJD();
    }

    private static native String getAllHardDrivesJD();

    private static native int LoadLibrary(String lib);

    public static native String getSpecialFolder(int whatFolder);

    public static native void startProcessJD(String exe, String args, String workingDirOrNull, boolean blocking);

    public static native String find(String file, String directory, boolean multiple);

    public final static int MAX_PATH = 260;
}
