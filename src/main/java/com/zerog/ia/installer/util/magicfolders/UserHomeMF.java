/*
 * Resolves folder 994 to the JVM's user.home property unless a path is set.
 */
package com.zerog.ia.installer.util.magicfolders;

/**
 * The user's home folder (994).
 */
public class UserHomeMF extends MagicFolder {
    public UserHomeMF() {
        super(994);
    }

    public String getDefaultPath() {
        return System.getProperty("user.home");
    }
}
