package com.zerog.ia.installer;

import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.util.ZipLayer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

import unnamed.CustomCodeWriter;
import unnamed.ListenerSource;
import unnamed.TargetEvent;

/**
 * A piece of an installer: it installs only when its rules pass, sends its events to its
 * listeners, and tells its target listeners when it leaves the trees.
 */
public abstract class InstallPiece extends HierarchicalScriptObject implements ListenerSource {
    public transient Installer installer;
    public String referenceName;
    public String visualName;
    public Vector rules = new Vector();
    public transient Vector listeners = new Vector();
    public transient Vector targetListeners = new Vector();

    public Installer getInstaller() {
        if (this.installer != null) {
            return this.installer;
        }
        if (this.visualParent instanceof InstallPiece && this.visualParent != this) {
            return ((InstallPiece)this.visualParent).getInstaller();
        }
        return Installer.installerInstance;
    }

    public void setInstaller(final Installer installer) {
        this.installer = installer;
    }

    public String getReferenceName() {
        return this.referenceName;
    }

    public void setReferenceName(final String referenceName) {
        this.referenceName = referenceName;
    }

    public String getVisualName() {
        return (this.visualName != null) ? this.visualName : this.getVisualNameSelf();
    }

    public void setVisualName(final String visualName) {
        this.visualName = visualName;
    }

    public String getVisualNameSelf() {
        final String name = this.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public String[] getExternalizedProperties() {
        return new String[0];
    }

    /* rules */

    public void addRule(final Rule rule) {
        this.rules.addElement(rule);
        rule.setContainer(this);
    }

    public void removeRule(final Rule rule) {
        this.rules.removeElement(rule);
    }

    public Enumeration getRules() {
        return this.rules.elements();
    }

    /**
     * True when every rule of this piece passes.
     */
    public boolean checkRulesSelf() {
        final Enumeration e = this.rules.elements();
        while (e.hasMoreElements()) {
            final Rule rule = (Rule)e.nextElement();
            if (rule != null && !rule.checkSelf()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when this piece's rules pass and, if it belongs to install sets or bundles, one of
     * them passes too.
     */
    public boolean checkRules() {
        if (!this.checkRulesSelf()) {
            return false;
        }
        if (this.installParents.size() == 0) {
            return true;
        }
        final Enumeration e = this.installParents.elements();
        while (e.hasMoreElements()) {
            final Object parent = e.nextElement();
            if (!(parent instanceof InstallPiece) || ((InstallPiece)parent).checkRules()) {
                return true;
            }
        }
        return false;
    }

    public boolean evalInstallRules() {
        return this.checkRulesSelf();
    }

    public int countVisualDescendance() {
        int n = 0;
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            n += ((InstallPiece)e.nextElement()).countVisualDescendance() + 1;
        }
        return n;
    }

    /* listeners */

    public void addListener(final EventListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
        }
    }

    public void removeListener(final EventListener listener) {
        this.listeners.removeElement(listener);
    }

    /**
     * Hands the event to each listener's public one-argument method that takes it.
     */
    public void processEvent(final EventObject event) {
        final Enumeration e = ((Vector)this.listeners.clone()).elements();
        while (e.hasMoreElements()) {
            final Object listener = e.nextElement();
            final Method[] methods = listener.getClass().getMethods();
            for (int i = 0; i < methods.length; ++i) {
                final Class[] types = methods[i].getParameterTypes();
                if (types.length == 1 && types[0] != Object.class && types[0].isInstance(event)) {
                    try {
                        methods[i].invoke(listener, new Object[] { event });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Rule listeners go to this piece's rules; a listener for this piece's class is kept here.
     * Visual children get it in turn.
     */
    public void addListenerToPiecesOfType(final Class clazz, final EventListener eventListener) throws ListenerUnknownException {
        if (Rule.class.isAssignableFrom(clazz)) {
            final Enumeration e = this.rules.elements();
            while (e.hasMoreElements()) {
                final Rule rule = (Rule)e.nextElement();
                if (clazz.isInstance(rule)) {
                    rule.addListener(eventListener);
                }
            }
        } else if (clazz.isInstance(this)) {
            this.addListener(eventListener);
        }
        final Enumeration children = this.getVisualChildren();
        while (children != null && children.hasMoreElements()) {
            ((InstallPiece)children.nextElement()).addListenerToPiecesOfType(clazz, eventListener);
        }
    }

    public void removeListenerFromPiecesOfType(final Class clazz, final EventListener eventListener) throws ListenerUnknownException {
        this.removeListener(eventListener);
        final Enumeration e = this.rules.elements();
        while (e.hasMoreElements()) {
            ((Rule)e.nextElement()).removeListener(eventListener);
        }
        final Enumeration children = this.getVisualChildren();
        while (children != null && children.hasMoreElements()) {
            ((InstallPiece)children.nextElement()).removeListenerFromPiecesOfType(clazz, eventListener);
        }
    }

    /* target listeners: told when this piece leaves the trees */

    public void addTargetListener(final InstallPiece listener) {
        if (!this.targetListeners.contains(listener)) {
            this.targetListeners.addElement(listener);
        }
    }

    public void removeTargetListener(final InstallPiece listener) {
        this.targetListeners.removeElement(listener);
    }

    public void targetChanged(final TargetEvent targetEvent) {
    }

    public void removeFromTrees() {
        super.removeFromTrees();
        final Enumeration e = ((Vector)this.targetListeners.clone()).elements();
        while (e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).targetChanged(new TargetEvent(this));
        }
    }

    /* updating, externalized properties and packaging go down the visual tree */

    public void updatePiece() {
        this.updatePieceSelf();
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).updatePiece();
        }
    }

    public void updatePieceSelf() {
    }

    public void loadAllExternalProperties() {
        this.getInstaller().getExternalPropertyLoader().load(this);
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).loadAllExternalProperties();
        }
    }

    public void saveAllExternalProperties() {
        this.getInstaller().getExternalPropertyLoader().save(this);
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).saveAllExternalProperties();
        }
    }

    public void zipTo(final ZipLayer zipLayer) throws Exception {
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).zipTo(zipLayer);
        }
    }

    public void zipCustomCode(final CustomCodeWriter customCodeWriter) throws IOException {
        final Enumeration e = this.getVisualChildren();
        while (e != null && e.hasMoreElements()) {
            ((InstallPiece)e.nextElement()).zipCustomCode(customCodeWriter);
        }
    }
}
