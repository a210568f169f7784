// Stands in for the classic Mac OS toolbox type com.apple.mrj.jdirect.ByteArrayStruct (JDirect),
// which needs a Mac host.
package com.apple.mrj.jdirect;

/**
 * A toolbox record held as bytes in the layout the toolbox uses.
 */
public class ByteArrayStruct {

	protected final byte[] bytes;

	public ByteArrayStruct(int size) {
		bytes = new byte[size];
	}

	/** The record itself, not a copy, so a native call can fill it in. */
	public byte[] getBytes() {
		return bytes;
	}
}
