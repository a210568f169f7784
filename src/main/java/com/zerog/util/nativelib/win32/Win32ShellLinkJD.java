/*
 * Static native entry points for creating a shell link and setting its properties. Win32ShellLink
 * routes create and its public setters here when its useJD flag is set. Each returns an int
 * status.
 */
package com.zerog.util.nativelib.win32;

import java.io.IOException;

public class Win32ShellLinkJD
{
	public static native int create(String targetpath, String linkFilePathAndName) throws IOException;
	public static native int setIcon(String icon, int index) throws IOException;
	public static native int setWorkingDirectory(String directory) throws IOException;
	public static native int setArguments(String arguments) throws IOException;
	public static native int setHotKey(char key, int modifiers) throws IOException;
	public static native int setDescription(String description) throws IOException;
	public static native int setShowCommand(int windowStyle) throws IOException;
}
