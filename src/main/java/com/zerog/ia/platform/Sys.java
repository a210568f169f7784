/*
 * Routes two native operations, special folder lookup and process launch, to one of two native
 * back ends. The choice is made from a bit of InstallerUtil.getNativeFlags(), and that bit is
 * re-read on every call rather than cached. Both paths receive the same values.
 */
package com.zerog.ia.platform;

import unnamed.InstallerUtil;
import unnamed.VMFile;

public class Sys
{
    public static String getSpecialFolder(int whatFolder)
    {
        String result = null;
        // platform flag 8 selects the JDirect implementation
        if ((InstallerUtil.getNativeFlags() & 8) != 0)
        {
            result = SysJD.getSpecialFolder(whatFolder);
        }
        else
        {
            result = getSpecialFolderJNI(whatFolder);
        }
        return result;
    }

    private static native String getSpecialFolderJNI(int whatFolder);

    public static void startProcess(VMFile exe, String[] args, String workingDirOrNull, boolean blocking)
    {
        // Arguments are joined into one string, separated by the character with code 1, so both
        // native entry points take a single argument string instead of an array.
        char[] delimiter = {(char) 1};
        String splitString = new String(delimiter);
        String argStr = InstallerUtil.join(args, splitString);
        String exeStr = exe.getAbsolutePath();
        if ((InstallerUtil.getNativeFlags() & 8) != 0)
        {
            SysJD.startProcessJD(exeStr, argStr, workingDirOrNull, blocking);
        }
        else
        {
            startProcessJNI(exeStr, argStr, workingDirOrNull, blocking);
        }
    }

    private static native void startProcessJNI(String exe, String args, String workingDirOrNull, boolean blocking);

    private static native String getAllHardDrivesJNI();
}
