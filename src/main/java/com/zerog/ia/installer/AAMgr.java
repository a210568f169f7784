package com.zerog.ia.installer;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hands out the one installer window; closing it quits the installer.
 */
public class AAMgr {
	public static AAMgr instance;
	public AAFrame aaFrame;

	public static synchronized AAMgr getInstance() {
		if (instance == null) {
			instance = new AAMgr();
		}
		return instance;
	}

	/**
	 * Made on first use, titled with the installer's window name, else its product name.
	 */
	public synchronized AAFrame getAAFrame() {
		if (aaFrame == null) {
			Installer installer = Installer.installerInstance;
			String title = "";
			if (installer != null) {
				title = installer.getInstallerWindowName() != null ? installer.getInstallerWindowName() : installer.getProductName();
			}
			aaFrame = new AAFrame(title == null ? "" : title);
			aaFrame.add(aaFrame.getContentPane(), BorderLayout.CENTER);
			aaFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					Installer.exit(0);
				}
			});
		}
		return aaFrame;
	}
}
