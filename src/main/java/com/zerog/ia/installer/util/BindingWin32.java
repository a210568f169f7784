package com.zerog.ia.installer.util;

import com.zerog.ia.installer.Installer;

/**
 * The installer's Windows icon: a large and a small image, each a resource path and file name.
 */
public class BindingWin32 {
    public String imagePath;
    public String imageName;
    public String smallImagePath;
    public String smallImageName;
    public String referenceName;
    public Installer installer;

    public BindingWin32(final String imagePath, final String imageName, final String smallImagePath, final String smallImageName) {
        this.imagePath = imagePath;
        this.imageName = imageName;
        this.smallImagePath = smallImagePath;
        this.smallImageName = smallImageName;
    }

    public void setReferenceName(final String referenceName) {
        this.referenceName = referenceName;
    }

    public void setInstaller(final Installer installer) {
        this.installer = installer;
    }
}
