// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.generated.FInfoStruct, which
// needs a Mac host.
package com.apple.mrj.macos.generated;

import com.apple.mrj.jdirect.ByteArrayStruct;

/**
 * A file's Finder info record: type, creator, flags, location and folder, 16 bytes.
 */
public class FInfoStruct extends ByteArrayStruct {

	public static final int sizeOfFInfo = 16;

	public FInfoStruct() {
		super(sizeOfFInfo);
	}
}
