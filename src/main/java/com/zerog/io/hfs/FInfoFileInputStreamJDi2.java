/*
 * Exposes a file's Finder info as a read-only byte stream. The constructor fetches the info once
 * through an FSSpec and wraps its bytes in a ByteArrayInputStream, and every read forwards to that
 * in-memory copy, so later changes to the file are not seen.
 */
package com.zerog.io.hfs;

import com.apple.mrj.macos.generated.FInfoStruct;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.zerog.util.nativelib.macos.MacFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FInfoFileInputStreamJDi2 extends InputStream {

	public FSSpec fileSpec;
	public FInfoStruct finderInfo = null;
	public ByteArrayInputStream finderInfoIS = null;

	/** Constructor */
	public FInfoFileInputStreamJDi2(MacFile file) throws IOException {
		this((File)file);
	}

	/** Constructor */
	public FInfoFileInputStreamJDi2(File file) throws IOException {
		this(file.getPath());
	}

	/** Constructor */
	public FInfoFileInputStreamJDi2(String fileName) throws IOException {
		fileSpec = new FSSpec(fileName);
		finderInfo = fileSpec.getFInfo();
		finderInfoIS = new ByteArrayInputStream( finderInfo.getBytes());
	}

	/** close this input stream and release its resources */
	public void close() throws IOException {
		// Only the in-memory stream is closed; this class holds no open fork reference.
		if (finderInfoIS != null) {
			finderInfoIS.close();
		}
	}

	public int read() throws java.io.IOException {
		return finderInfoIS.read();
	}

	public int read(byte[] buf) throws java.io.IOException {
		return finderInfoIS.read(buf);
	}

	public int read(byte[] buf, int offset, int len) throws java.io.IOException {
		return finderInfoIS.read(buf, offset, len);
	}
}
