package com.zerog.ia.installer;

/**
 * A group of actions that install together, chosen through the install sets that hold it.
 */
public class InstallBundle extends InstallPiece {
    public String bundleName;
    public String description;
    public String variant;

    public String getBundleName() {
        return this.bundleName;
    }

    public void setBundleName(final String bundleName) {
        this.bundleName = bundleName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getVariant() {
        return this.variant;
    }

    public void setVariant(final String variant) {
        this.variant = variant;
    }

    public String getVisualNameSelf() {
        return (this.bundleName != null) ? this.bundleName : super.getVisualNameSelf();
    }

    public String[] getExternalizedProperties() {
        return new String[] { "BundleName", "Description" };
    }
}
