package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;

import java.io.File;
import java.util.Vector;

import unnamed.UnixSupport;

/**
 * Creates a folder; its children install inside it.
 */
public class InstallDirectory extends FileAction {

    public void installSelf() throws Exception {
        if (!this.createDirectory(true)) {
            this.getInstaller().deferInstallable(this);
        }
    }

    /**
     * Creates the folder and the missing folders above it; each folder created above it goes into
     * the install log, and with log the folder itself too. Returns whether the folder is there.
     */
    public boolean createDirectory(final boolean log) {
        final File dir = new File(this.makeDestinationPath()).getAbsoluteFile();
        final Vector missing = new Vector();
        for (File f = dir; f != null && !f.exists(); f = f.getParentFile()) {
            missing.insertElementAt(f, 0);
        }
        dir.mkdirs();
        for (int i = 0; i < missing.size(); ++i) {
            final File f = (File)missing.elementAt(i);
            if ((log || f != dir) && f.isDirectory()) {
                UnixSupport.getInstance().queue(f.getPath(), true);
                this.getInstaller().getInstallInfoManager().addEntry(this, "1 " + f.getPath(), true);
            }
        }
        return dir.isDirectory();
    }
}
