package com.zerog.ia.installer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An object of the install tree: it has a visual parent and visual children (where its files go)
 * and install children (what installs when it is chosen).
 */
public abstract class HierarchicalScriptObject {
    public transient HierarchicalScriptObject visualParent;
    public Vector visualChildren = new Vector();
    public Vector installChildren = new Vector();
    public transient Vector installParents = new Vector();

    public void setVisualParent(final HierarchicalScriptObject visualParent) {
        this.visualParent = visualParent;
    }

    public void addVisualChild(final InstallPiece installPiece) {
        this.visualChildren.addElement(installPiece);
        installPiece.setVisualParent(this);
    }

    public void removeVisualChild(final HierarchicalScriptObject child) {
        this.visualChildren.removeElement(child);
    }

    public Enumeration getVisualChildren() {
        return this.visualChildren.elements();
    }

    public Vector getVisualChildrenVector() {
        return this.visualChildren;
    }

    public int getNumberVisualChildren() {
        return this.visualChildren.size();
    }

    public void addInstallChild(final InstallPiece installPiece) {
        if (!this.installChildren.contains(installPiece)) {
            this.installChildren.addElement(installPiece);
            installPiece.installParents.addElement(this);
        }
    }

    public int getNumberInstallChildren() {
        return this.installChildren.size();
    }

    public void swapVisualChildren(final Object child, final Object otherChild) {
        final int i = this.visualChildren.indexOf(child);
        final int j = this.visualChildren.indexOf(otherChild);
        if (i >= 0 && j >= 0) {
            this.visualChildren.setElementAt(otherChild, i);
            this.visualChildren.setElementAt(child, j);
        }
    }

    /**
     * Takes this object out of the visual tree and the install tree.
     */
    public void removeFromTrees() {
        if (this.visualParent != null) {
            this.visualParent.removeVisualChild(this);
            this.visualParent = null;
        }
        final Enumeration parents = this.installParents.elements();
        while (parents.hasMoreElements()) {
            ((HierarchicalScriptObject)parents.nextElement()).installChildren.removeElement(this);
        }
        this.installParents.removeAllElements();
    }
}
