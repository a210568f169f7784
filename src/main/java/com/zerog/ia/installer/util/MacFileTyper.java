package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

/**
 * Gives installed files their Mac file type and creator. Setting them needs the classic Mac OS
 * toolbox (MacFile and the Finder info streams in com.zerog.io.hfs), so outside a Mac host apply
 * does nothing.
 */
public class MacFileTyper {
    public Installer installer;

    public MacFileTyper(final Installer installer) {
        this.installer = installer;
    }

    public static MacFileTyper create(final Installer installer) {
        return new MacFileTyper(installer);
    }

    /** A no-op outside a classic Mac OS host: there are no Finder types to set. */
    public void apply() {
    }
}
