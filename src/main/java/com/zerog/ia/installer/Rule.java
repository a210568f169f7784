/*
 * A condition attached to an InstallPiece, its container; subclasses give the test in checkSelf().
 * Because container is transient it is not kept by Java serialization and must be set again with
 * setContainer.
 */
package com.zerog.ia.installer;

/**
 * A condition on the piece that holds it (its container): the piece installs only when
 * checkSelf() is true.
 */
public abstract class Rule extends InstallPiece {
    public transient InstallPiece container;
    /**
     * A new rule starts enabled.
     */
    public boolean enabled = true;
    public String result;
    public String description;

    public abstract boolean checkSelf();

    public InstallPiece getContainer() {
        return this.container;
    }

    public void setContainer(final InstallPiece container) {
        this.container = container;
    }

    public Installer getInstaller() {
        // A rule reaches the installer through the piece it sits on, so it sees the same installer
        // as its container; with no container it uses InstallPiece's own lookup.
        return (this.container != null) ? this.container.getInstaller() : super.getInstaller();
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(final String result) {
        this.result = result;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
}
