package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.nativelib.win32.Win32ShellLink;

import java.io.File;
import java.nio.file.Files;

import unnamed.InstallerUtil;
import unnamed.TargetEvent;

/**
 * A shortcut to an installed file, in the shortcut folder (MagicFolder 158) unless it sits in a
 * folder piece: a symbolic link, on Windows a shell link (.lnk). It waits (defers) until its
 * target is installed.
 */
public class CreateShortcut extends FileAction {
    public FileAction target;

    public CreateShortcut() {
        this.destinationFolder = MagicFolder.get(158);
    }

    public FileAction getTarget() {
        return this.target;
    }

    /**
     * The shortcut keeps the target's name unless one is set.
     */
    public void setTarget(final FileAction target) {
        if (this.target != null) {
            this.target.removeTargetListener(this);
        }
        this.target = target;
        if (target != null) {
            target.addTargetListener(this);
            if (this.destinationName == null) {
                this.destinationName = target.getDestinationName();
            }
        }
    }

    public void targetChanged(final TargetEvent targetEvent) {
        if (targetEvent.getSource() == this.target) {
            this.target = null;
        }
    }

    public void installSelf() throws Exception {
        if (this.target == null) {
            return;
        }
        final Installer installer = this.getInstaller();
        final File to = new File(this.target.makeDestinationPath()).getAbsoluteFile();
        if (!to.exists()) {
            installer.deferInstallable(this);
            return;
        }
        File link = new File(this.makeDestinationPath()).getAbsoluteFile();
        link.getParentFile().mkdirs();
        if (InstallerUtil.isWindows) {
            link = new File(link.getPath() + ".lnk");
            new Win32ShellLink(to.getPath(), link.getPath()).save();
        } else {
            Files.deleteIfExists(link.toPath());
            Files.createSymbolicLink(link.toPath(), to.toPath());
        }
        installer.getInstallInfoManager().addEntry(this, "0 " + link.getPath(), true);
    }
}
