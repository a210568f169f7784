/*
 * Collects written bytes in memory and, on close, sets them as the file's Finder info with one
 * native FSpSetFInfo call. Nothing reaches the file before close, and close writes only if at
 * least one write call happened, so a stream that was never written leaves the Finder info
 * untouched.
 */
package com.zerog.io.hfs;

import com.apple.mrj.macos.libraries.InterfaceLib;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;
import com.zerog.util.nativelib.macos.MacFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class FInfoFileOutputStreamJDi2 extends OutputStream
	implements InterfaceLib {

	public FSSpec fileSpec;
	public ByteArrayOutputStream finderInfoOS = null;
	public boolean dirty = false;

	/** Application constructor */
	public FInfoFileOutputStreamJDi2(MacFile file) throws IOException {
		this((File)file);
	}

	/** Application constructor */
	public FInfoFileOutputStreamJDi2(File file) throws IOException {
		this(file.getPath());
	}

	/** Application constructor */
	public FInfoFileOutputStreamJDi2(String fileName) throws IOException {
		fileSpec = new FSSpec(fileName);
		// 16 is only the starting capacity; the buffer grows if more is written.
		finderInfoOS = new ByteArrayOutputStream(16);
	}

	// OSStatus FSpSetFInfo(const FSSpec*, const FInfo*);
	private static native short FSpSetFInfo(byte[] spec, byte[] finfo);

	/** close this file output stream and release its resources */
	public void close() throws IOException {
		if (dirty) {
			byte[] finderInfoBytes = finderInfoOS.toByteArray();
			// The native call is serialized on Toolbox.LOCK, and its status is passed to
			// MacOSError.checkResult before the buffer is released.
			synchronized (Toolbox.LOCK) {
				MacOSError.checkResult(FSpSetFInfo(fileSpec.getBytes(), finderInfoBytes));
			}
			finderInfoOS.close();
			// With the buffer set to null, a write after close throws a NullPointerException
			// instead of buffering data that would never be saved.
			finderInfoOS = null;
		}
	}

	public void write(int oneByte) throws java.io.IOException {
		dirty = true;
		finderInfoOS.write(oneByte);
	}

	public void write(byte[] bytes) throws java.io.IOException {
		dirty = true;
		finderInfoOS.write(bytes);
	}

	public void write(byte[] bytes, int offset, int len) throws java.io.IOException {
		dirty = true;
		finderInfoOS.write(bytes, offset, len);
	}
}
