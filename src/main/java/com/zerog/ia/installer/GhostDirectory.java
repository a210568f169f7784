package com.zerog.ia.installer;

/**
 * A folder that is already on the target (a MagicFolder): nothing is created for it, and its
 * children install inside it.
 */
public class GhostDirectory extends FileAction {

    public String getVisualNameSelf() {
        return (this.destinationFolder != null) ? this.destinationFolder.getPath() : super.getVisualNameSelf();
    }
}
