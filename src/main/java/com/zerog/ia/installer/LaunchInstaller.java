package com.zerog.ia.installer;

import java.io.File;
import java.util.Enumeration;

/**
 * Starts the installer: java com.zerog.ia.installer.LaunchInstaller "Product Name".
 * The licence check comes first; run() holds everything after it.
 */
public class LaunchInstaller {

	public static void main(String[] args) {
		if (args.length < 1) {
			System.err.println("usage: LaunchInstaller <product name>");
			System.exit(1);
		}
		Installer installer = Installer.newInstaller(new File(System.getProperty("user.dir")), args[0]);
		installer.prepareInstaller(AAMgr.getInstance().getAAFrame());
		run(installer);
	}

	/** The install life cycle of an installer that passed its licence check */
	public static void run(Installer installer) {
		installer.verifyRules();
		installer.selectInstallSet();
		Enumeration actions = installer.filterByRules(installer.getStartupActions().elements());
		while (actions.hasMoreElements()) {
			Object action = actions.nextElement();
			if (action instanceof Installable) {
				try {
					((Installable)action).install();
				} catch (Exception e) {
					System.err.println("LaunchInstaller: exception in a startup action");
					e.printStackTrace();
				}
			}
		}
		installer.prepareFirstStep(true);
	}
}
