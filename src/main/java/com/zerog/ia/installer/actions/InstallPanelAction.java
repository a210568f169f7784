/*
 * Runs an asking action inside the wizard window while the install thread waits. install() makes
 * the panel and its proxy, swaps the panel into the window, and blocks on a lock until the panel
 * accepts a Next press. It then puts back the window's earlier content, title and Next state. The
 * panel field lets subclass code reach the panel during its own work.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.InstallPanel;
import com.zerog.ia.api.priv.InstallerAccessImpl;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAFrame;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ContentPanel;

/**
 * An action that asks the user: install() shows its panel in the installer window and returns
 * once Next is pressed and the panel's okToContinue() is true.
 */
public abstract class InstallPanelAction extends Action {
    public String stepTitle = "";
    public String prompt = "";
    public String additionalText = "";
    /** The panel of the current install() */
    public transient CustomCodePanel panel;

    public abstract CustomCodePanel createPanel();

    public String getStepTitle() {
        return this.stepTitle;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(final String prompt) {
        this.prompt = prompt;
    }

    public String getAdditionalText() {
        return this.additionalText;
    }

    public void setAdditionalText(final String additionalText) {
        this.additionalText = additionalText;
    }

    /**
     * Blocks the calling (install) thread until the panel is done; the window then shows again
     * what it showed before, with Next as it was.
     */
    public void install() throws Exception {
        final CustomCodePanel panel = this.createPanel();
        // The field lets subclass code (such as a search started by the panel) reach the panel of
        // the running install().
        this.panel = panel;
        final CustomCodePanelProxy proxy = InstallerAccessImpl.createCustomCodePanelProxy(this.getInstaller());
        // The proxy is registered before setupUI receives it.
        CustomCodePanel.setCustomCodePanelProxy(proxy);

        final AAFrame frame = AAMgr.getInstance().getAAFrame();
        final Button next = InstallPanel.getNextButton();
        // Next's state, the first component of the centre panel and the title are saved so the
        // finally block can restore them.
        final boolean nextWasEnabled = next.isEnabled();
        final Component shown = (frame.centerPanel.getComponentCount() > 0) ? frame.centerPanel.getComponent(0) : null;
        final String shownTitle = frame.titleLabel.getText();

        // A one-element final array can be changed by the anonymous listener and also serves as
        // the lock.
        final boolean[] done = new boolean[1];
        final ActionListener onNext = new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                // When the panel refuses, the press is ignored and install() keeps waiting.
                if (panel.okToContinue()) {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        };

        // Next is turned on so the user can leave the panel even if the earlier screen had it off.
        next.setEnabled(true);
        panel.setupUI(proxy);
        frame.setPanelContent(panel);
        frame.setTitleLblText(panel.getTitle());
        frame.validate();
        next.addActionListener(onNext);
        panel.panelIsDisplayed();
        try {
            synchronized (done) {
                // The loop re-checks the flag after each wake-up, and it skips waiting if the
                // press already came.
                while (!done[0]) {
                    // An interrupt ends the wait with an exception out of install(), and the
                    // finally block still restores the window.
                    done.wait();
                }
            }
        } finally {
            // The listener is removed first so later Next presses no longer reach this panel.
            next.removeActionListener(onNext);
            // Only a ContentPanel that was shown is put back; otherwise the panel stays in the
            // window.
            if (shown instanceof ContentPanel) {
                frame.setPanelContent((ContentPanel)shown);
            }
            frame.setTitleLblText(shownTitle);
            next.setEnabled(nextWasEnabled);
            frame.validate();
        }
    }
}
