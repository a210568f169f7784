// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.toolbox.Toolbox, which needs a
// Mac host.
package com.apple.mrj.macos.toolbox;

/**
 * The toolbox is not reentrant: every call into it is made while holding LOCK.
 */
public class Toolbox {

	public static final Object LOCK = new Object();
}
