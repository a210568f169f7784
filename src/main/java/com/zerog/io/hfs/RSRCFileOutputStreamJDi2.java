/*
 * Writes a file's resource fork through Toolbox file calls. open gets a read-write reference
 * number, creating the fork first if the file is not found. Writes go out through FSWrite in
 * bounded chunks, and close releases the reference and resets refNum to 0. Every native call runs
 * while holding Toolbox.LOCK, and each status code goes through MacOSError.checkResult.
 */
package com.zerog.io.hfs;

import com.apple.mrj.macos.libraries.InterfaceLib;
import com.apple.mrj.macos.toolbox.FSSpec;
import com.apple.mrj.macos.toolbox.MacOSError;
import com.apple.mrj.macos.toolbox.OSType;
import com.apple.mrj.macos.toolbox.Toolbox;
import com.zerog.util.nativelib.macos.MacFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the resource fork of a Macintosh file through
 * native Toolbox calls, creating the fork if it is missing.
 **/
public class RSRCFileOutputStreamJDi2 extends OutputStream implements InterfaceLib {

	// Resource Manager calls
	private static native short FSClose(short refn);
	private static native short FSWrite(short refnum, int[] count, byte[] buffPtr);
	private static native short FSpCreateResFile(byte[] spec, int creator, int fileType, int scriptCode);
	private static native short FSpOpenRF(byte[] spec, byte permission, short[] refn);

	public short refNum = 0;
	public static final byte fsRdWrPerm = 3;
	public static final byte smSystemScript = -1;
	public static final byte fnfErr = -43;

	/** Application constructor */
	public RSRCFileOutputStreamJDi2(FSSpec fileSpec) throws IOException {
		this.open(fileSpec);
	}
	/** Application constructor */
	public RSRCFileOutputStreamJDi2(MacFile file) throws IOException {
		this((File)file);
	}

	/** application constructor
     * @param file java.io.File
	 **/
	public RSRCFileOutputStreamJDi2(File file) throws IOException {
		this(file.getPath());
	}

	/** Application constructor */
	public RSRCFileOutputStreamJDi2(String fileName) throws IOException {
		this.open(new FSSpec(fileName));
	}

	/** close this file output stream and release its resources */
	public void close() throws java.io.IOException {
		if (refNum != 0) {
			short result;
			synchronized (Toolbox.LOCK) {
				result = FSClose(refNum);
				MacOSError.checkResult(result);
				refNum = 0;
			}
		}
	}

	public void open(FSSpec spec) throws IOException {
		open(spec.getBytes());
	}

	public void open(byte[] specBytes) throws IOException {
		short result;
		short[] tmpRsrcRefNum = new short[1];

		synchronized (Toolbox.LOCK) {
			result = FSpOpenRF(specBytes, fsRdWrPerm, tmpRsrcRefNum);
		}
		// Only the file-not-found status triggers creation; any other failure from the first open
		// goes straight to checkResult. After creation the fork is opened again with the same
		// read-write permission.
		if (result == fnfErr) {
			// create the new resource file
			synchronized (Toolbox.LOCK) {
				result = FSpCreateResFile(specBytes, new OSType("????").toInt(), new OSType("????").toInt(), smSystemScript);
				MacOSError.checkResult(result);
			}
			synchronized (Toolbox.LOCK) {
				result = FSpOpenRF(specBytes, fsRdWrPerm, tmpRsrcRefNum);
				MacOSError.checkResult(result);
			}
		} else {
			MacOSError.checkResult(result);
		}
		refNum = tmpRsrcRefNum[0];
	}

	public void write(int oneByte) throws java.io.IOException {
		byte[] oneByteArray = new byte[1];
		// The int is truncated to its low 8 bits, so 0x1FF is written as 0xFF, and then sent as a
		// one-byte array.
		oneByteArray[0] = (byte)oneByte;
		this.write(oneByteArray);
	}

	public void write(byte[] buf) throws java.io.IOException {
		this.write(buf, 0, buf.length);
	}

	public void write(byte[] buf, int offset, int length) throws java.io.IOException {
		short result;
		final short CHUNK_LIMIT = 10240;
		int[] count = new int[1];
		int remainingBytes = length;
		byte[] tmpBuf;

		// The scratch buffer is allocated once per call at full chunk size and reused for each
		// chunk.
		tmpBuf = new byte[CHUNK_LIMIT];
		// write in chunks of at most CHUNK_LIMIT bytes
		while (remainingBytes > 0) {
			// Each chunk is at most 10240 bytes; for example, length 25000 is sent as 10240, 10240
			// and 4520.
			int chunkSize = CHUNK_LIMIT;
			if (remainingBytes < CHUNK_LIMIT)
				chunkSize = remainingBytes;
			java.lang.System.arraycopy(buf,offset,tmpBuf,0,chunkSize);
			count[0] = chunkSize;
			synchronized (Toolbox.LOCK) {
				result = FSWrite(refNum, count, tmpBuf);
				MacOSError.checkResult(result);
			}
			// A short write, where the returned count is below the request, is treated as an error
			// rather than retried. Otherwise offset and the remaining count advance by what
			// FSWrite reported.
			if(count[0] < chunkSize)
				throw new java.io.IOException("Problem writing MacBinary to resource fork");
			remainingBytes -= count[0];
			offset += count[0];
		}
	}
}
