/*
 * Drives the installer's AWT wizard the way a user would, with every UI change made on the event
 * queue. newInstaller must run first: it builds the installer into the temporary folder and keeps
 * its step master in sm, which start, press and waitForStep all read. press and start use
 * invokeAndWait, so a button's handler has finished before the next assertion runs, while
 * waitForStep polls for steps that are reached later. Modal windows (message boxes, file dialogs)
 * block the caller, so helper threads watch for them and close them. After each test, closeWindow
 * disposes the frame and clears AAMgr.instance, so the next test begins without a leftover window.
 */
package com.zerog.ia.installer.steps;

import static org.junit.Assert.*;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LaunchInstaller;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepMaster;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.ChooseJavaVMUI;
import unnamed.LicenseAgrUI;
import unnamed.NoVMDialog;
import unnamed.VMSearchCallback;
import unnamed.VMSearcher;

/** The start and the wizard, behind the licence check (LaunchInstaller.run) */
public class WizardTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Installer installer;
	StepMaster sm;
	/**
	 * Static so that Marker actions can append to it without a reference to the test;
	 * theChosenInstallSetIsInstalled clears it right before its install.
	 */
	static Vector installed = new Vector();

	@After public void closeWindow() {
		if (AAMgr.instance != null && AAMgr.instance.aaFrame != null) AAMgr.instance.aaFrame.dispose();
		AAMgr.instance = null;
		// The log file sits in the working directory rather than under tmp, so it is deleted here
		// by hand.
		new File("install.log.temp").delete();
	}

	Installer newInstaller() throws Exception {
		installer = Installer.newInstaller(tmp.getRoot(), "Demo");
		// The magic folder with id 155 is pointed at a fresh folder under tmp.
		MagicFolder.get(155).setPath(tmp.newFolder("app").getPath());
		sm = installer.getStepMaster();
		return installer;
	}

	/**
	 * Returns the first step child that is an instance of type, or null when there is none.
	 */
	Step step(Class type) {
		for (Enumeration e = installer.getStepChildren(); e.hasMoreElements();) {
			Step s = (Step)e.nextElement();
			if (type.isInstance(s)) return s;
		}
		return null;
	}

	void start() throws Exception {
		// Waiting here means the first step is already current when the test checks it.
		EventQueue.invokeAndWait(() -> LaunchInstaller.run(installer));
	}

	void press(Button b) throws Exception {
		// Pressing a disabled button would test nothing, so that case fails, naming the button by
		// its label.
		assertTrue(b.getLabel() + " enabled", b.isEnabled());
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	void waitForStep(Class type) throws Exception {
		// Polls at most 600 times, 100 ms apart (60 s in all), and then asserts, so a step that
		// never comes fails the test instead of hanging it.
		for (int i = 0; i < 600 && !type.isInstance(sm.getCurrentStep()); i++) Thread.sleep(100);
		assertTrue(type.isInstance(sm.getCurrentStep()));
	}

	/** Closes the next modal message box shown; returns its thread, joined to see it closed */
	static Thread closeNextDialog() {
		// Checks every 100 ms for up to 300 rounds (30 s) and closes the first NoVMDialog that is
		// showing.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 300; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof NoVMDialog && w.isShowing()) { ((NoVMDialog)w).close(); return; }
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		t.start();
		return t;
	}

	@Test public void walksIntroInstallDirProgressComplete() throws Exception {
		newInstaller();
		start();
		assertTrue(sm.getCurrentStep() instanceof Intro);
		assertFalse(sm.getPrevBttn().isEnabled());
		press(sm.getNextBttn());
		assertTrue(sm.getCurrentStep() instanceof InstallDir);
		File chosen = new File(tmp.getRoot(), "chosen");
		((FolderStepUI)sm.getCurrentStep().getStepUI()).pathField.setText(chosen.getPath());
		press(sm.getNextBttn());
		// The step after installing is polled for instead of asserted right after the press.
		waitForStep(InstallComplete.class);
		assertEquals(chosen.getPath(), installer.getInstallDir().getPath());
		// An UninstallerData folder under the typed path shows that the install went where the
		// user chose.
		assertTrue(new File(chosen, "UninstallerData").isDirectory());
		assertEquals("Done", sm.getNextBttn().getLabel());
		assertFalse(sm.getPrevBttn().isEnabled());
	}

	@Test public void licenceAcceptEnablesNextAndDeclineDisablesIt() throws Exception {
		newInstaller();
		File text = tmp.newFile("licence.txt");
		FileWriter w = new FileWriter(text);
		w.write("THE TERMS\n");
		w.close();
		LicenseAgr lic = (LicenseAgr)step(LicenseAgr.class);
		lic.setEnabled(true);
		// With agreement off by default, Next starts disabled on the licence step.
		lic.setAgreeWithLicenseByDefault(false);
		// The path is given as a folder ending in a separator, and the file name is set
		// separately.
		lic.setPath(tmp.getRoot().getPath() + File.separator);
		lic.setFileName("licence.txt");
		start();
		press(sm.getNextBttn());
		LicenseAgrUI ui = (LicenseAgrUI)lic.getStepUI();
		assertSame(lic, sm.getCurrentStep());
		assertEquals("THE TERMS\n", ui.licenseText.getText());
		assertFalse(sm.getNextBttn().isEnabled());
		// AWT's setState does not fire item events, so the listener is called by hand with a
		// matching event.
		EventQueue.invokeAndWait(() -> {
			ui.acceptCheckbox.setState(true);
			ui.itemStateChanged(new ItemEvent(ui.acceptCheckbox, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
		});
		assertTrue(sm.getNextBttn().isEnabled());
		// Declining shows a modal box that would keep the following invokeAndWait from returning,
		// so its closer must be running first.
		Thread closer = closeNextDialog();
		EventQueue.invokeAndWait(() -> {
			ui.declineCheckbox.setState(true);
			ui.itemStateChanged(new ItemEvent(ui.declineCheckbox, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));
		});
		closer.join();
		assertFalse(sm.getNextBttn().isEnabled());
	}

	/**
	 * With InstallDir disabled and ShortcutLoc enabled, Next from Intro lands on ShortcutLoc and
	 * Prev comes straight back, skipping InstallDir in both directions.
	 */
	@Test public void disabledStepIsSkippedBothWays() throws Exception {
		newInstaller();
		step(InstallDir.class).setEnabled(false);
		step(ShortcutLoc.class).setEnabled(true);
		start();
		press(sm.getNextBttn());
		assertTrue(sm.getCurrentStep() instanceof ShortcutLoc);
		press(sm.getPrevBttn());
		assertTrue(sm.getCurrentStep() instanceof Intro);
	}

	@Test public void vmSearchListsJavaUnderTheRoot() throws Exception {
		newInstaller();
		// The tree holds both java and javac, so a list with only the java path shows that the
		// search matches names exactly.
		File bin = tmp.newFolder("vms", "jdk", "bin");
		File java = new File(bin, "java");
		java.createNewFile();
		new File(bin, "javac").createNewFile();
		ChooseJavaVMUI ui = new ChooseJavaVMUI((ChooseJavaVM)step(ChooseJavaVM.class));
		VMSearcher searcher = new VMSearcher();
		searcher.setSearchListener(new VMSearchCallback(searcher, new Vector(), 35, ui));
		searcher.setSearchSubdirectories(true);
		searcher.setIgnoreCase(true);
		searcher.setSearchRoot(new File(tmp.getRoot(), "vms").getPath());
		searcher.setSearchNames("java" + File.separator + "jre");
		searcher.search();
		assertEquals(Arrays.asList(java.getPath()), Arrays.asList(ChooseJavaVMUI.getVmList(ui).getItems()));
	}

	/** Presses Browse and ends the file dialog, choosing the file if one is given, else cancelling */
	void browse(ChooseJavaVMUI ui, File file) throws Exception {
		// FileDialog is modal, so press blocks until the dialog is gone; this thread checks every
		// 200 ms for up to 300 rounds and ends the dialog on the event queue, either hiding it to
		// cancel or typing the path into its last text field.
		Thread t = new Thread(() -> {
			for (int i = 0; i < 300; i++) {
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
				for (Window w : Window.getWindows())
					if (w instanceof FileDialog && w.isShowing()) EventQueue.invokeLater(() -> {
						if (file == null) { w.setVisible(false); return; }
						TextField name = null;	// the last field takes the file's path, ended with Enter
						for (Component c : ((FileDialog)w).getComponents())
							if (c instanceof TextField) name = (TextField)c;
						name.setText(file.getPath());
						name.dispatchEvent(new ActionEvent(name, ActionEvent.ACTION_PERFORMED, ""));
					});
			}
		});
		t.start();
		press(ui.browseButton);
		// By now press has returned, so the interrupt ends the watcher's sleep loop.
		t.interrupt();
	}

	@Test public void browseSetsJavaHomeUnlessCancelledOrRejected() throws Exception {
		newInstaller();
		ChooseJavaVMUI ui = new ChooseJavaVMUI((ChooseJavaVM)step(ChooseJavaVM.class));
		File java = new File(tmp.newFolder("jdk", "bin"), "java");
		java.createNewFile();
		ui.addVMCandidate(java.getPath());
		// javaHomeFolder is static, so its value before the browses is kept for comparison.
		String javaHome = ChooseJavaVMUI.javaHomeFolder.getPath();
		browse(ui, null);
		// Neither a cancelled dialog nor a file named "kaffe" may add a list entry or move the
		// Java home.
		browse(ui, tmp.newFile("kaffe"));
		assertEquals(1, ChooseJavaVMUI.getVmList(ui).getItemCount());
		assertEquals(javaHome, ChooseJavaVMUI.javaHomeFolder.getPath());
		File other = new File(tmp.newFolder("other", "bin"), "java");
		other.createNewFile();
		browse(ui, other);
		assertEquals(other.getPath(), ChooseJavaVMUI.getVmList(ui).getSelectedItem());
		// For other/bin/java the Java home becomes the "other" folder, two levels above the chosen
		// file, in canonical form.
		assertEquals(new File(tmp.getRoot(), "other").getCanonicalPath(), ChooseJavaVMUI.javaHomeFolder.getPath());
	}

	/** Records its name when installed */
	static class Marker extends Action {
		String name;
		Marker(String name) { this.name = name; }
		public void installSelf() { installed.addElement(name); }
	}

	@Test public void theChosenInstallSetIsInstalled() throws Exception {
		newInstaller();
		step(ChooseInstallSet.class).setEnabled(true);
		// One marker per bundle, named after the bundle's variant, so the recorded names show
		// which bundles were installed.
		for (Enumeration e = installer.getInstallBundles(); e.hasMoreElements();) {
			InstallBundle bundle = (InstallBundle)e.nextElement();
			Marker marker = new Marker(bundle.getVariant());
			installer.addVisualChild(marker);
			bundle.addInstallChild(marker);
		}
		start();
		press(sm.getNextBttn());
		press(sm.getNextBttn());
		ChooseInstallSetUI ui = (ChooseInstallSetUI)sm.getCurrentStep().getStepUI();
		// Two install sets are offered, one checkbox each, in the same order as ui.sets.
		assertEquals(2, ui.checkboxes.size());
		for (int i = 0; i < ui.sets.size(); i++)
			if ("minimal".equals(((InstallSet)ui.sets.elementAt(i)).getVariant()))
				ui.group.setSelectedCheckbox((Checkbox)ui.checkboxes.elementAt(i));
		installed.removeAllElements();
		press(sm.getNextBttn());
		waitForStep(InstallComplete.class);
		// After choosing the "minimal" set, only the bundle whose variant is "application"
		// installs.
		assertEquals(Arrays.asList("application"), installed);
	}

	/** The real start refuses an installer without an authorization record: notice, then exit 0 */
	@Test public void startRefusesAnUnlicensedInstaller() throws Exception {
		// The child runs the same JVM as the test, with the same class path.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), RefusalChild.class.getName())
				.redirectErrorStream(true).start();
		StringBuffer out = new StringBuffer();
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		// The output is read to the end before waiting, so the child cannot stall on a full pipe.
		for (String line; (line = in.readLine()) != null;) out.append(line).append('\n');
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(out.toString(), 0, p.exitValue());
		assertTrue(out.toString(), out.indexOf("notice shown") >= 0);
		// The missing "past the check" line shows that LaunchInstaller.main ended the JVM before
		// returning.
		assertTrue(out.toString(), out.indexOf("past the check") < 0);
	}

	/** The child JVM: closes the notice so the JVM can reach the installer's exit(0) */
	public static class RefusalChild {
		public static void main(String[] args) throws Exception {
			Thread closer = new Thread(() -> {
				while (true) {
					for (Window w : Window.getWindows())
						if (w instanceof NoVMDialog && w.isShowing()) {
							System.out.println("notice shown");
							((NoVMDialog)w).close();
							return;
						}
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
				}
			});
			// As a daemon, the watcher never keeps the child JVM alive by itself.
			closer.setDaemon(true);
			closer.start();
			// No authorization record exists for "Refused", so the notice appears here.
			LaunchInstaller.main(new String[] { "Refused" });
			System.out.println("past the check");
		}
	}
}
