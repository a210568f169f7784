package com.zerog.ia.installer;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

import unnamed.VariableAccessImpl;

/**
 * An action that puts a file or folder on disk: in its destination MagicFolder, or inside the
 * FileAction that is its visual parent, under its destination name.
 */
public abstract class FileAction extends Action {
    public MagicFolder destinationFolder;
    public String destinationName;

    public MagicFolder getDestinationFolder() {
        return this.destinationFolder;
    }

    public void setDestinationFolder(final MagicFolder destinationFolder) {
        this.destinationFolder = destinationFolder;
    }

    public String getDestinationName() {
        return this.destinationName;
    }

    public void setDestinationName(final String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * The folder this action writes into.
     */
    public String getDestinationParentPath() {
        if (this.visualParent instanceof FileAction) {
            return ((FileAction)this.visualParent).makeDestinationPath();
        }
        final MagicFolder folder = (this.destinationFolder != null) ? this.destinationFolder : MagicFolder.get(155);
        return folder.getPath();
    }

    /**
     * The full path that this action installs to.
     */
    public String makeDestinationPath() {
        final String parent = this.getDestinationParentPath();
        if (this.destinationName == null || this.destinationName.length() == 0) {
            return parent;
        }
        return new File(parent, VariableAccessImpl.getInstance().substitute(this.destinationName)).getPath();
    }

    /**
     * The destination as a file, or null while its folder is not there yet: this action is then
     * deferred to a later pass of install().
     */
    public File destinationOrDefer() {
        final File dest = new File(this.makeDestinationPath()).getAbsoluteFile();
        if (!dest.getParentFile().isDirectory()) {
            this.getInstaller().deferInstallable(this);
            return null;
        }
        return dest;
    }

    public String getDestinationPath() {
        return this.makeDestinationPath();
    }

    public String getVisualNameSelf() {
        return (this.destinationName != null) ? this.destinationName : super.getVisualNameSelf();
    }

    /**
     * This action's path as a class path entry for the program that the other action installs:
     * relative to the other's folder when it lies below it, else absolute.
     */
    public String getClasspathRelativeTo(final FileAction other) {
        final String path = this.makeDestinationPath();
        final String base = new File(other.makeDestinationPath()).getParent() + File.separator;
        return path.startsWith(base) ? path.substring(base.length()) : path;
    }
}
