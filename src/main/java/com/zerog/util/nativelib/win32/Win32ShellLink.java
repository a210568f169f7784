package com.zerog.util.nativelib.win32;

import java.io.IOException;

import unnamed.InstallerUtil;
import unnamed.VMFile;

public class Win32ShellLink extends VMFile
{
	public static boolean useJD = false;
	/**
	 * Bit 8 of the native flags routes every call below to the Win32ShellLinkJD statics. It is
	 * read once, when the class loads, so later flag changes have no effect.
	 */
	static
	{
		if ((InstallerUtil.getNativeFlags() & 8) != 0)
			Win32ShellLink.useJD = true;
	}

	public String target;
	public String linkPath;

	/**
	 * Creates a shell link file with the given target path and name
	 * of the shell link.
	 *
	 * @param targetpath The full path of the target file for the shortcut.
	 * @param linkFilePathAndName Full path and filename of the shell link that is to be created.
	 */
	public Win32ShellLink(String targetpath, String linkFilePathAndName)
	{
		// The VMFile is based on the link file's path, not on the target.
		super(linkFilePathAndName);

		this.target = targetpath;
		this.linkPath = linkFilePathAndName;
	}

	/**
	 * Writes the link with the target and path given to the constructor. Returns 0 on success or a
	 * nonzero error code.
	 */
	public int save() throws IOException
	{
		return create(this.target, this.linkPath);
	}

	/**
	 *  Creates a shell link file with the given target path and name of the
	 *  shell link to be created
	 *
	 * @param  targetPath  The full path of the target file for the shortcut
	 * @param  linkFilePathAndName  Full path and filename of the shell link that
	 *      is to be created
	 * @return 0 indicates success, a non-zero value is an error code
	 * @exception  IOException  An I/O error
	 */
	public int create(String targetPath, String linkFilePathAndName) throws IOException
	{
		// In JD mode the static method receives only these two arguments; the JNI path is an
		// instance call on this object.
		if (Win32ShellLink.useJD)
			return Win32ShellLinkJD.create(targetPath, linkFilePathAndName);
		else
			return this.createJNI(targetPath, linkFilePathAndName);
	}

	public native int createJNI(String targetPath, String linkFilePathAndName) throws IOException;

	/**
	 * Add the given argument to the list of arguments to the file.
	 */
	public int setArguments(String arguments) throws IOException
	{
		// Follows the same useJD dispatch as create. The returned code is passed straight through:
		// 0 for success, nonzero for an error.
		if (Win32ShellLink.useJD)
			return Win32ShellLinkJD.setArguments(arguments);
		else
			return setArgumentsJNI(arguments);
	}


    /**
     *  Adds the given string to the list of arguments for this shell link file
     *
     *  @param arguments The string to add as an argument for the shell link
     *  @return 0 indicates success, a non-zero value is an error code
     *  @exception java.io.IOException on I/O error
     */
    private native int setArgumentsJNI(String arguments) throws IOException;


	/**
	 * Sets the tooltip description of this file.
	 */
	private native int setDescriptionJNI(String description) throws IOException;

	/**
	 * Sets the key sequence to launch the file.
	 */
	private native int setHotKeyJNI(char accel, int modifiers) throws IOException;

	/**
	 * Sets the given icon and icon index to represent this file.
	 */
	public int setIcon(String iconFileName, int iconIndex) throws IOException
	{
		// iconIndex selects which icon inside iconFileName is shown.
		if (Win32ShellLink.useJD)
			return Win32ShellLinkJD.setIcon(iconFileName, iconIndex);
		else
			return setIconJNI(iconFileName, iconIndex);
	}


    /**
     *  Sets the icon for this linked file
     *
     *  @param  iconFileName   The full path of the icon file
     *  @param  iconIndex The icon index within iconFileName to use
     *  @return 0 indicates success, a non-zero value is an error code
     *  @exception  IOException  An I/O error
     */
    private native int setIconJNI(String iconFileName, int iconIndex) throws IOException;

	/**
	 * Sets how this file should be executed.
	 */
	public int setShowCommand(int showCommand)
	throws IOException
	{
		// The value is handed unchanged to the native side. Returns 0 on success or a nonzero
		// error code.
		if (Win32ShellLink.useJD)
			return Win32ShellLinkJD.setShowCommand(showCommand);
		else
			return setShowCommandJNI(showCommand);
	}



    /**
     *  Sets how the file should be executed
     *
     *  @param  showCommand How the shell file should be executed.
     *  @return 0 indicates success, a non-zero value is an error code
     *  @exception  IOException  An I/O error
     */
    private native int setShowCommandJNI(int showCommand)
        throws IOException;

	/**
	 * Sets the directory where this file should be executed.
	 */
	public int setWorkingDirectory(String directory)
	throws IOException
	{
		// The directory is handed unchanged to the native side. Returns 0 on success or a nonzero
		// error code.
		if (Win32ShellLink.useJD)
			return Win32ShellLinkJD.setWorkingDirectory(directory);
		else
			return setWorkingDirectoryJNI(directory);
	}


    /**
     *  Sets the working directory for the file
     *
     *  @param  workingDirectory The fully qualified path of the working directory
     *  @return 0 indicates success, a non-zero value is an error code
     *  @exception  IOException  An I/O error
     */
    private native int setWorkingDirectoryJNI(String workingDirectory)
        throws IOException;
}
