// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.toolbox.MacOSError, which
// needs a Mac host.
package com.apple.mrj.macos.toolbox;

import java.io.IOException;

/**
 * A failed toolbox call, carrying its result code.
 */
public class MacOSError extends IOException {

	public static final short noErr = 0;

	public final short errorCode;

	public MacOSError(short errorCode) {
		super("Mac OS error " + errorCode);
		this.errorCode = errorCode;
	}

	/** Throws for any result other than noErr. */
	public static void checkResult(short result) throws MacOSError {
		if (result != noErr) {
			throw new MacOSError(result);
		}
	}
}
