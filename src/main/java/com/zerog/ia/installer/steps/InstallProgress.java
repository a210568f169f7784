package com.zerog.ia.installer.steps;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installable;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.ProgressBar;

/**
 * The step that installs: the pre-install actions, then Installer.install() with its progress
 * shown, then the post-install actions; then the wizard goes on to the next step.
 */
public class InstallProgress extends Step implements Runnable {
	/** True from the start of the install until it has finished */
	public boolean running = false;
	public boolean started = false;
	/** The number of installables in the install tree, for the progress bar */
	public int total = 1;

	public InstallProgress() {
		stepTitle = "Installing...";
	}

	/** Starts the install on a worker thread the first time the step is shown */
	public synchronized void startInstall() {
		if (!started) {
			started = true;
			running = true;
			new Thread(this, "InstallProgress").start();
			new Thread(new Runnable() {
				public void run() {
					while (running) {
						((InstallProgressUI)getStepUI()).showProgress();
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "InstallProgressPoll").start();
		}
	}

	public void run() {
		Installer installer = getInstaller();
		runActions(installer.getPreInstallActions());
		total = Math.max(1, countInstallables(installer));
		Action.installedCount = 0;
		installer.install();
		runActions(installer.getPostInstallActions());
		running = false;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				((InstallProgressUI)getStepUI()).showProgress();
				getStepMaster().showNextStep();
			}
		});
	}

	/** Installs each action whose rules pass; a panel action shows its panel meanwhile, then this one again */
	public void runActions(Vector actions) {
		Enumeration e = getInstaller().filterByRules(actions.elements());
		while (e.hasMoreElements()) {
			Object action = e.nextElement();
			if (action instanceof Installable) {
				try {
					((Installable)action).install();
				} catch (Exception ex) {
					System.err.println("InstallProgress: exception in an action");
					ex.printStackTrace();
				}
			}
		}
	}

	public static int countInstallables(InstallPiece piece) {
		int n = 0;
		Enumeration e = piece.getVisualChildren();
		while (e != null && e.hasMoreElements()) {
			InstallPiece child = (InstallPiece)e.nextElement();
			n += countInstallables(child) + (child instanceof Installable ? 1 : 0);
		}
		return n;
	}

	/** Next does nothing while the install runs (a panel action uses it meanwhile) */
	public boolean okToContinue() {
		return !running;
	}

	public StepUI createStepUI() {
		return new InstallProgressUI(this);
	}
}

/**
 * What the install is doing now, over a bar of how much of it is done.
 */
class InstallProgressUI extends StepUI {
	public Label statusLabel = new Label("");
	public ProgressBar progressBar = new ProgressBar();

	InstallProgressUI(InstallProgress step) {
		super(step);
		mainPanel.addComponent(statusLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, buf, 0), GridBagConstraints.SOUTHWEST, 1, 1);
		mainPanel.addComponent(progressBar, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1, 1);
	}

	public void showProgress() {
		InstallProgress step = (InstallProgress)getOwnerStep();
		statusLabel.setText(Action.currentStatus);
		progressBar.setPercent(step.running ? Action.installedCount * 100 / step.total : 100);
	}

	public void stepUIShown() {
		stepMaster.getNextBttn().setEnabled(false);
		stepMaster.getPrevBttn().setEnabled(false);
		super.stepUIShown();
		((InstallProgress)getOwnerStep()).startInstall();
	}
}
