/*
 * Static native bindings for Win32 disk queries, used by Win32File when its useJD flag is set.
 * freeSpaceJD calls GetDiskFreeSpace, copies the four int results into the caller's long arrays
 * and returns 0 on success or GetLastError's code on failure.
 */
package com.zerog.util.nativelib.win32;

public class Win32FileJD
{
	public static int freeSpaceJD(String volumeName, long free[], long spc[], long bps[], long total[])
	{
		boolean result = true;
		int intFree[] = new int[1];
		int intSPC[] = new int[1];
		int intBPS[] = new int[1];
		int intTotal[] = new int[1];
		int returnValue = 0;

		result = Win32FileJD.GetDiskFreeSpace(volumeName,intSPC,intBPS,intFree,intTotal);

		// The out-values are copied even when the call failed, so on failure the caller's arrays
		// hold whatever the native call left there.
		spc[0] = intSPC[0];
		bps[0] = intBPS[0];
		free[0] = intFree[0];
		total[0] = intTotal[0];

		if (result == false)
			returnValue = Win32FileJD.GetLastError();

		return returnValue;
	}


	public static native String getShortPathJD(String path);


	public static native String getAllVolumesJD();


	public static int getDriveTypeJD(String drive)
	{
		return Win32FileJD.GetDriveType(drive);
	}


	public static native String getLongPathJD(String path);


	private static native boolean GetDiskFreeSpace(String s, int SectorsPerCluster[], int BytesPerSector[], int NumberOfFreeClusters[], int TotalNumberOfClusters[]);


	private static native int GetDriveType(String drive);

	private static native short GetLastError();
}
