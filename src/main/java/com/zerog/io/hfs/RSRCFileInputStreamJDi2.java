/*
 * Reads a file's resource fork through Toolbox file calls. The constructor opens the fork
 * read-only and keeps its reference number in refNum, reads pass that number to FSRead, and close
 * releases it and resets refNum to 0. Native calls are made while holding Toolbox.LOCK. End of
 * fork is remembered in encounteredEOF, so later reads return -1 without inspecting FSRead's
 * result.
 */
package com.zerog.io.hfs;

import com.apple.mrj.macos.libraries.InterfaceLib;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.Toolbox;
import com.zerog.util.nativelib.macos.MacFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the resource fork of a Macintosh file through
 * native Toolbox calls.
 **/
public class RSRCFileInputStreamJDi2 extends InputStream implements InterfaceLib{

	// Resource Manager calls
	private static native short FSClose(short refn);
	/**
	 * The count is passed as a one-element array so the native call can report back how many bytes
	 * it actually read.
	 */
	private static native short FSRead(short refnum, int[] count, byte[] buffPtr);
	private static native short FSpOpenRF(byte[] spec, byte permission, short[] refn);

	public boolean encounteredEOF = false;
	public short refNum = 0;
	public static final byte eofErr = -39;
	public static final byte fsRdPerm = 1;
	public static final byte fsRdWrPerm = 3;

	/** Constructor */
	public RSRCFileInputStreamJDi2(FSSpec fileSpec) throws IOException {
		open(fileSpec);
	}

	/** Constructor */
	public RSRCFileInputStreamJDi2(MacFile file) throws IOException {
		this((File)file);
	}

	/**  Constructor */
	public RSRCFileInputStreamJDi2(File file) throws IOException {
		this(file.getPath());
	}

	/**  Constructor */
	public RSRCFileInputStreamJDi2(String fileName) throws IOException {
		open(new FSSpec(fileName));
	}

	/** close this file input stream and release its resources */
	public void close() throws IOException {
		// refNum 0 marks a closed or never-opened stream, so a second close does nothing.
		if (refNum != 0) {
			short result;
			synchronized (Toolbox.LOCK) {
				result = FSClose(refNum);
				MacOSError.checkResult(result);
			}
			refNum = 0;
		}
	}

	private void open(FSSpec spec) throws IOException {
		open(spec.getBytes());
	}

	private void open(byte[] specBytes) throws IOException {
		short result;
		short[] tmpRsrcRefNum = new short[1];
		synchronized (Toolbox.LOCK) {
			result = FSpOpenRF(specBytes, fsRdPerm, tmpRsrcRefNum);
			MacOSError.checkResult(result);
		}
		// The fork reference comes back through the one-element array and is stored only after
		// checkResult returns.
		refNum = tmpRsrcRefNum[0];
	}

	public int read() throws java.io.IOException {
		byte[] oneByteArray = new byte[1];
		// The byte is masked to 0..255, so 0xFF reads as 255 and stays distinct from the -1 end
		// marker.
		if (read(oneByteArray) != -1)
			return oneByteArray[0] & 0xFF;
		else
			return -1;
	}

	public int read(byte[] buf) throws java.io.IOException {
		return this.read(buf, 0, buf.length);
	}

	public int read(byte[] buf, int offset, int length) throws java.io.IOException {
		short result;
		int[] numBytes = new int[1];
		byte[] tmpBuf = buf;
		numBytes[0] = length;
		// FSRead fills from the start of the buffer, so a nonzero offset reads into a scratch
		// array of length bytes, which is copied into buf at offset afterwards.
		if (offset > 0)
			tmpBuf = new byte[length];
		synchronized (Toolbox.LOCK) {
			result = FSRead(refNum, numBytes, tmpBuf);
		}
		// Once end of fork has been seen, every later read returns -1. The read that hit it still
		// returns the count FSRead reported, or -1 if that count is 0.
		if (encounteredEOF)
			numBytes[0] = -1;
		else {
			if (result == eofErr) {
				encounteredEOF = true;
				if (numBytes[0] == 0)
					numBytes[0] = -1;
			} else {
				MacOSError.checkResult(result);
			}
		}
		if (offset > 0)
			java.lang.System.arraycopy(tmpBuf, 0, buf, offset, length);
		return numBytes[0];
	}

}
