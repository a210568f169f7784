package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;

/**	The uninstaller window's main area: a card with the product info over the status display,
 *	a card with the summary shown at the end, and the action button below both
 */
public class MainPanel extends Panel {

	public InfoPanel infoPanel = new InfoPanel();
	public StatusDisplay statusDisplay = new StatusDisplay();
	public SummaryPanel summaryPanel = new SummaryPanel();
	public Button actionButton = new Button(UninstallStrings.uninstallName);
	public CardLayoutPanel cards = new CardLayoutPanel();

	public MainPanel() {
		super(new BorderLayout(0, 10));
		Panel statusPanel = new Panel(new BorderLayout(0, 10));
		statusPanel.add(infoPanel, BorderLayout.NORTH);
		statusPanel.add(statusDisplay, BorderLayout.CENTER);
		// Each card is named by its component's name, so showPanel needs only the component.
		cards.add(statusPanel, statusPanel.getName());
		cards.add(summaryPanel, summaryPanel.getName());
		add(cards, BorderLayout.CENTER);
		Panel actionPanel = new Panel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		actionPanel.add(actionButton);
		add(actionPanel, BorderLayout.SOUTH);
	}

	public InfoPanel getInfoPanel() {
		return infoPanel;
	}

	public StatusDisplay getStatusDisplay() {
		return statusDisplay;
	}

	public SummaryPanel getSummaryPanel() {
		return summaryPanel;
	}

	public Button getActionButton() {
		return actionButton;
	}

	/**	Shows one of the cards: the summary panel, or the panel holding the status display */
	public void showPanel(Component card) {
		cards.show(card.getName());
	}

	/**	The product's description above the status display */
	public static class InfoPanel extends Panel {

		public WrappingLabel infoLabel = new WrappingLabel("", Label.LEFT, 0);

		public InfoPanel() {
			super(new BorderLayout());
			infoLabel.setPreferredWidth(460);
			add(infoLabel, BorderLayout.CENTER);
		}

		public void setInfo(String info) {
			infoLabel.updateText(info);
		}
	}

	/**	What the uninstall did, listed under a heading */
	public static class SummaryPanel extends Panel {

		public List itemList = new List();

		public SummaryPanel() {
			super(new BorderLayout(0, 5));
			add(new Label(UninstallStrings.summaryName), BorderLayout.NORTH);
			add(itemList, BorderLayout.CENTER);
		}

		public void setItems(String[] items) {
			itemList.removeAll();
			for (int i = 0; i < items.length; i++) {
				itemList.add(items[i]);
			}
		}
	}
}
