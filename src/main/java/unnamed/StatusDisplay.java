package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.Vector;

import com.zerog.ia.uninstaller.UnInstaller;

/**	The uninstall's progress: the items to remove with the current one highlighted, the status
 *	line and the progress bar for the current item
 */
public class StatusDisplay extends Panel {

	public List itemList = new List();
	public Label statusLabel = new Label("");
	public ProgressBar progressBar = new ProgressBar();
	public Vector items;
	/**	The index of the highlighted item; -1 before the first */
	public int currentItem = -1;

	public StatusDisplay() {
		super(new BorderLayout(0, 5));
		add(itemList, BorderLayout.CENTER);
		Panel progressPanel = new Panel(new GridLayout(2, 1, 0, 5));
		progressPanel.add(statusLabel);
		progressPanel.add(progressBar);
		add(progressPanel, BorderLayout.SOUTH);
	}

	public void setStatus(String status) {
		statusLabel.setText(status);
	}

	/**	0 to 100 */
	public void setProgress(int progress) {
		progressBar.setPercent(progress);
	}

	/**	Lists the items under the names the installation gives them (one name per item, in the
	 *	same order); none is highlighted until nextItem
	 */
	public void setItems(Vector items) {
		this.items = items;
		currentItem = -1;
		itemList.removeAll();
		String[] names = UnInstaller.getItemNames();
		for (int i = 0; i < names.length; i++) {
			itemList.add(names[i]);
		}
	}

	/**	Highlights the next item, the one being removed now */
	public void nextItem() {
		currentItem++;
		itemList.select(currentItem);
		itemList.makeVisible(currentItem);
	}
}
