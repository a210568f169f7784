/*
 * Holds the descriptive data of one install set (its full and short names, a description, an
 * image's path and name, and a variant string) as plain get/set bean properties on top of
 * InstallPiece.
 */
package com.zerog.ia.installer;

/**
 * A choice of what to install, made of install bundles.
 */
public class InstallSet extends InstallPiece {
    public String installSetName;
    public String shortName;
    public String description;
    public String imagePath;
    public String imageName;
    public String variant;

    public String getInstallSetName() {
        return this.installSetName;
    }

    public void setInstallSetName(final String installSetName) {
        this.installSetName = installSetName;
    }

    public String getShortName() {
        return this.shortName;
    }

    public void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(final String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(final String imageName) {
        this.imageName = imageName;
    }

    public String getVariant() {
        return this.variant;
    }

    public void setVariant(final String variant) {
        this.variant = variant;
    }

    public String getVisualNameSelf() {
        // The full set name is the name shown for this piece when it is set; with a null name it
        // falls back to InstallPiece's own visual name.
        return (this.installSetName != null) ? this.installSetName : super.getVisualNameSelf();
    }

    /**
     * Only the full name and the description are returned here; the short name, image fields and
     * variant are not in the list, and a new array is made on each call.
     */
    public String[] getExternalizedProperties() {
        return new String[] { "InstallSetName", "Description" };
    }
}
