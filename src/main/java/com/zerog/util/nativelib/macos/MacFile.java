package com.zerog.util.nativelib.macos;

import java.io.File;

/**
 * A file on a Mac host, which the Finder info and resource fork streams in com.zerog.io.hfs open.
 */
public class MacFile extends File {

	public MacFile(String path) {
		super(path);
	}
}
