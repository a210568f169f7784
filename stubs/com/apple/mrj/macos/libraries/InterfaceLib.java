// Stands in for the classic Mac OS toolbox type com.apple.mrj.macos.libraries.InterfaceLib, which
// needs a Mac host.
package com.apple.mrj.macos.libraries;

/**
 * Marks a class whose native methods are toolbox calls: on the Mac host the JDirect runtime binds
 * them to the InterfaceLib shared library.
 */
public interface InterfaceLib {
}
