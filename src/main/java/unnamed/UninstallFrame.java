package unnamed;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.zerog.ia.uninstaller.UnInstaller;

/**	The uninstaller's window: the main panel over a button panel with Next. Next or the action
 *	button starts the uninstall; at the end the action button reads done and closes the program.
 */
public class UninstallFrame extends Frame implements ActionListener {

	public UninstallContentPanel contentPanel = new UninstallContentPanel();

	public UninstallFrame() {
		super(UninstallStrings.uninstallName);
		add(contentPanel);
		contentPanel.getMainPanel().getActionButton().addActionListener(this);
		contentPanel.getButtonPanel().getNextButton().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		setSize(500, 400);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - 500) / 2, (screen.height - 400) / 2);
	}

	public UninstallContentPanel getContentPanel() {
		return contentPanel;
	}

	/**	Starts the uninstall once the items are loaded; the action button stays disabled until
	 *	the uninstall ends, and clicks while it is disabled do nothing. Once the action button
	 *	reads done, a click closes the program.
	 */
	public void actionPerformed(ActionEvent e) {
		Button actionButton = contentPanel.getMainPanel().getActionButton();
		if (UninstallStrings.doneEventName.equals(actionButton.getLabel())) {
			exit();
		} else if (actionButton.isEnabled() && UnInstaller.getItems() != null) {
			actionButton.setEnabled(false);
			UnInstaller.startUninstall();
		}
	}

	public void exit() {
		dispose();
		System.exit(0);
	}

	/**	The window's content: the main panel over the button panel */
	public static class UninstallContentPanel extends GridBagPanel {

		public MainPanel mainPanel = new MainPanel();
		public ButtonPanel buttonPanel = new ButtonPanel();

		public UninstallContentPanel() {
			addComponent(mainPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
					new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 1.0, 1.0);
			addComponent(buttonPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
					new Insets(10, 10, 10, 10), GridBagConstraints.CENTER, 1.0, 0);
		}

		public MainPanel getMainPanel() {
			return mainPanel;
		}

		public ButtonPanel getButtonPanel() {
			return buttonPanel;
		}
	}

	/**	The row of navigation buttons at the bottom: Next */
	public static class ButtonPanel extends Panel {

		public Button nextButton = new Button(UninstallStrings.nextName);

		public ButtonPanel() {
			super(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			add(nextButton);
		}

		public Button getNextButton() {
			return nextButton;
		}
	}
}
