package com.zerog.util.nativelib.win32;

/**
 * The static native that Win32FolderDialog calls instead of its JNI method when bit 1 of the
 * native flags is clear.
 */
public class Win32FolderDialogJD
{
	/**
	 * Shows the folder browser starting at directory. Returns true when a folder was chosen; its
	 * path is then in selected, which receives at most bufferSize characters.
	 */
	public static native boolean getDirectory(String directory, boolean allowNewFolder, String title, String selectedLabel, int bufferSize, StringBuffer selected);
}
