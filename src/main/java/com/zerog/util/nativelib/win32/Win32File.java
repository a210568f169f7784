package com.zerog.util.nativelib.win32;

import java.io.IOException;

import unnamed.InstallerUtil;
import unnamed.VMFile;

/**
 * Native access to a Win32 File
 */
public class Win32File extends VMFile
{
	public static boolean useJD = false;
	static
	{
		if ((InstallerUtil.getNativeFlags() & 8) != 0)
			useJD = true;
	}

	public static long getTotalSpace(String volume) throws IOException
	{
		long free[] = new long[1];
		long spc[] = new long[1];
		long bps[] = new long[1];
		long total[] = new long[1];

		Win32File.queryDiskSpace(volume,free,spc,bps,total);

		// total clusters * sectors per cluster * bytes per sector
		return total[0] * spc[0] * bps[0];
	}


	private static native String getAllVolumesJNI();

	/**
	* Determines whether a disk drive is a removable, fixed, CD-ROM, RAM disk,
	* or network drive.
	*
	* @param drive The root directory of the drive to check.
	* @return Returns one of the following values.
	* DRIVE_UNKNOWN The drive type cannot be determined.
	* DRIVE_NO_ROOT_DIR The root directory does not exist. <br>
	* DRIVE_REMOVABLE The drive can be removed from the drive. <br>
	* DRIVE_FIXED The disk cannot be removed from the drive. <br>
	* DRIVE_REMOTE The drive is a remote (network) drive. <br>
	* DRIVE_CDROM The drive is a CD-ROM drive. <br>
	* DRIVE_RAMDISK The drive is a RAM disk. <br>
	* @doc Windows Platform SDK: File Systems Functions, GetDriveType.
	*/
	public static int getDriveType(String drive)
	{
		if (Win32File.useJD)
			return Win32FileJD.getDriveTypeJD(drive);
		else
			return Win32File.getDriveTypeJNI(drive);
	}

	private static native int getDriveTypeJNI(String drive);

	private static native String getLongPathJNI(String path) throws IOException;

	public static String getShortPath(String path) throws IOException
	{
		if (Win32File.useJD)
			return Win32FileJD.getShortPathJD(path);
		else
			return Win32File.getShortPathJNI(path);
	}

	/**
	* Retrieves the short path form of the specified path.
	*
	* @param path The file or directory path name.
	* @return
	* (String)
	* The short form of the path.
	* @throws IOException
	*/
	private static native String getShortPathJNI(String path) throws IOException;

	/**
	* Retrieves the disk space figures for the given volume.
	*
	* @param volumeName The root of the volume to query.
	* @param free Receives the number of free clusters.
	* @param spc Receives the number of sectors per cluster.
	* @param bps Receives the number of bytes per sector.
	* @param total Receives the total number of clusters.
	* @throws IOException if the native call reports an error.
	*/
	public static void queryDiskSpace(String volumeName, long free[], long spc[], long bps[], long total[]) throws IOException
	{
		short rc = 0;

		if (Win32File.useJD)
			rc = (short) Win32FileJD.freeSpaceJD(volumeName,free,spc,bps,total);
		else
			rc = (short) Win32File.freeSpaceJNI(volumeName,free,spc,bps,total);

		if (rc > 0)
		{
			throw new IOException("Win32 Error! #" + rc);
		}
	}

	/**
	 * Returns the names of all volumes, or null if they could not be read.
	 */
	public static String[] getVolumes()
	{
		String volumes[] = null;
		String joinedVolumes = null;

		if (Win32File.useJD)
			joinedVolumes = Win32FileJD.getAllVolumesJD();
		else
			joinedVolumes = Win32File.getAllVolumesJNI();

		if (joinedVolumes != null)
			volumes = InstallerUtil.splitString(joinedVolumes,"\u0001");

		return volumes;
	}

	/**
	* Retrieves information about the amount of space available on a disk volume.
	*
	* @param volumeName The name of the disk about which information is required.
	* @param free Receives the number of free clusters.
	* @param spc Receives the number of sectors per cluster.
	* @param bps Receives the number of bytes per sector.
	* @param total Receives the total number of clusters.
	* @return 0 on success, otherwise a Win32 error code.
	*/
	private static native int freeSpaceJNI(String volumeName, long free[], long spc[], long bps[], long total[]);
}
