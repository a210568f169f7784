package com.zerog.ia.installer.util.magicfolders;

/**
 * The home of the Java VM that the installed programs run on (996): the one the user chose, else
 * the bundled VM when the installer holds one, else the VM running the installer.
 */
public class JavaHomeMF extends MagicFolder {
    public JavaHomeMF() {
        super(996);
    }

    public String getDefaultPath() {
        if (installer != null && installer.isBundledJREPresent()) {
            return installer.getJREDirectory();
        }
        return System.getProperty("java.home");
    }

    /**
     * Drops the user's choice: the Java home goes back to the bundled or running VM.
     */
    public void resetPath() {
        this.setPath(null);
    }
}
