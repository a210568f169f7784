// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.toolbox.FSSpec, which needs a
// Mac host.
package com.apple.mrj.macos.toolbox;

import com.apple.mrj.jdirect.ByteArrayStruct;
import com.apple.mrj.macos.generated.FInfoStruct;
import com.apple.mrj.macos.libraries.InterfaceLib;

import java.io.IOException;

/**
 * A file system specification record: volume, parent folder and name, 70 bytes.
 */
public class FSSpec extends ByteArrayStruct implements InterfaceLib {

	public static final int sizeOfFSSpec = 70;
	public static final short fnfErr = -43;

	// OSErr FSMakeFSSpec(short vRefNum, long dirID, ConstStr255Param fileName, FSSpec *spec);
	private static native short FSMakeFSSpec(short vRefNum, int dirID, byte[] fileName, byte[] spec);
	// OSErr FSpGetFInfo(const FSSpec *spec, FInfo *fndrInfo);
	private static native short FSpGetFInfo(byte[] spec, byte[] fndrInfo);

	/**
	 * The spec for a full path name. A file that does not exist yet still gets a valid spec
	 * (the toolbox reports fnfErr), so it can be created through it.
	 */
	public FSSpec(String path) throws IOException {
		super(sizeOfFSSpec);
		byte[] name = new byte[Math.min(path.length(), 255) + 1];
		name[0] = (byte)(name.length - 1);
		for (int i = 1; i < name.length; i++) {
			name[i] = (byte)path.charAt(i - 1);
		}
		short result;
		synchronized (Toolbox.LOCK) {
			result = FSMakeFSSpec((short)0, 0, name, getBytes());
		}
		if (result != fnfErr) {
			MacOSError.checkResult(result);
		}
	}

	/** The file's Finder info. */
	public FInfoStruct getFInfo() throws IOException {
		FInfoStruct info = new FInfoStruct();
		short result;
		synchronized (Toolbox.LOCK) {
			result = FSpGetFInfo(getBytes(), info.getBytes());
		}
		MacOSError.checkResult(result);
		return info;
	}
}
