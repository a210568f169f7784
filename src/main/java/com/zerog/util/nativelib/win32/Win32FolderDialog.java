/*
 * Holds the settings for a folder-picker dialog and shows it through one of two native paths,
 * returning the chosen directory or null. The constructors chain to the four-argument one, which
 * fills in the default directory, new-folder permission, title and label. show() passes the stored
 * fields to showDialog.
 */
package com.zerog.util.nativelib.win32;

import unnamed.InstallerUtil;
import unnamed.OpenFileDialog;

public class Win32FolderDialog
{
	public String directory;
	public boolean allowNewFolder;
	public String title;
	public String selectedLabel;
	public static String defaultTitle = "Select a folder";
	public static String defaultLabel = "Selected:";

	public Win32FolderDialog()
	{
		this(OpenFileDialog.getDefaultDirectory());
	}

	public Win32FolderDialog(String directory)
	{
		this(directory, true, Win32FolderDialog.defaultTitle, Win32FolderDialog.defaultLabel);
	}

	public Win32FolderDialog(String directory, boolean allowNewFolder, String title, String selectedLabel)
	{
		this.directory = directory;
		this.allowNewFolder = allowNewFolder;
		this.title = title;
		this.selectedLabel = selectedLabel;
	}

	public String show()
	{
		return showDialog(this.directory, this.allowNewFolder, this.title, this.selectedLabel);
	}

	public String showDialog(String directory, boolean allowNewFolder, String title, String selectedLabel)
	{
		String selectedFile = null;

		// Native flag bit 1 selects the JNI call; otherwise the JD call writes its result into a
		// buffer sized to 4096 characters.
		if ((InstallerUtil.getNativeFlags() & 1) != 0)
			selectedFile = getDirectoryJNI(directory, allowNewFolder, title, selectedLabel);
		else
		{
			StringBuffer selectedBuf = new StringBuffer(4096);
			// The buffer is read only when the call returns true; on false, selectedFile stays
			// null.
			if (Win32FolderDialogJD.getDirectory(directory, allowNewFolder, title, selectedLabel, selectedBuf.capacity(), selectedBuf))
				selectedFile = selectedBuf.toString();
		}

		return selectedFile;
	}



	private native String getDirectoryJNI(String directory, boolean allowNewFolder, String title, String selectedLabel);

	public void setDirectory(String directory) { this.directory = directory; }
}
