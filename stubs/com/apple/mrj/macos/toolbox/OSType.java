// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.toolbox.OSType, which needs a
// Mac host.
package com.apple.mrj.macos.toolbox;

/**
 * A four-character code such as a file type or creator, e.g. "TEXT".
 */
public class OSType {

	private final int code;

	/** The first four characters, one byte each; a shorter string is padded with spaces. */
	public OSType(String chars) {
		int c = 0;
		for (int i = 0; i < 4; i++) {
			c = (c << 8) | ((i < chars.length() ? chars.charAt(i) : ' ') & 0xFF);
		}
		code = c;
	}

	/** The four characters packed big-endian, the first in the top byte. */
	public int toInt() {
		return code;
	}
}
