/*
 * Shows license text with a mutually exclusive accept/decline pair, and enables the Next button
 * only while accept is chosen. The constructor builds the parts, with decline selected at first.
 * customizeAfterInstallerKnown then loads the license text and sets the default choice from the
 * step. Selecting decline disables Next and opens a license dialog. Selecting accept enables it
 * again. stepUIShown disables Next when the page appears with decline selected.
 */
package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.LicenseAgr;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**	Dialog based on a simple text area and two mutually exclusive
 *	checkboxes.
 *	@see CheckboxGroup
 */
public class LicenseAgrUI extends StepUI implements ItemListener{

	public TextArea licenseText;
	public Label headerLabel;
	public Label footerLabel;

	public Checkbox declineCheckbox;
	public Checkbox acceptCheckbox;

	public boolean licenseAccepted = false;

/**	Default constructor
 *	<p>Lays out the UI components with captions
 */
public LicenseAgrUI(LicenseAgr step) {
	super(step);

	// Putting both checkboxes in one group makes them radio buttons, so selecting one clears the
	// other; decline starts selected.
	CheckboxGroup  agreementGroup   = new CheckboxGroup();
	headerLabel = new Label(Messages.getString("LicenseAgrUI.aboveLbl"));
	licenseText = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
	footerLabel = new Label(Messages.getString("LicenseAgrUI.belowLbl"));
	declineCheckbox = new Checkbox(Messages.getString("LicenseAgrUI.noCb"), agreementGroup, true);
	acceptCheckbox = new Checkbox(Messages.getString("LicenseAgrUI.yesCb"), agreementGroup, false);
	int headerLabelStyle = ExternalPropertyLoader.useBoldLabelFont() ? Font.BOLD : Font.PLAIN;
	headerLabel.setFont(new Font(baseFont.getName(), headerLabelStyle, baseFont.getSize()));
	licenseText.setEditable(false);
	licenseText.setBackground(Color.white);
	licenseText.setForeground(Color.black);

	declineCheckbox.addItemListener(this);
	acceptCheckbox.addItemListener(this);

	layoutComponents();

}
public void customizeAfterInstallerKnown() {
	licenseText.setText(((LicenseAgr)getOwnerStep()).readLicenseText());
	// Both states come from the same default, so exactly one choice is selected. Setting the state
	// in code fires no item event, so Next is not updated here.
	declineCheckbox.setState(!((LicenseAgr)getOwnerStep()).getAgreeWithLicenseByDefault());
	acceptCheckbox.setState(((LicenseAgr)getOwnerStep()).getAgreeWithLicenseByDefault());
	super.customizeAfterInstallerKnown();
}
public void layoutComponents() {

	// There is one row with two columns and a gap of buf pixels, with accept on the left and
	// decline on the right.
	Container checkBtnPanel = new Panel(new GridLayout(1,2,buf,0));
	checkBtnPanel.add(acceptCheckbox);
	checkBtnPanel.add(declineCheckbox);

	// Add to the main panel
	mainPanel.addComponent(headerLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
			new Insets( 0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	// The license text gets weights of 1 and 1, so it takes all the extra space on the page.
	mainPanel.addComponent(licenseText, 0, 1, 0, 1, GridBagConstraints.BOTH,
			new Insets(buf, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

	mainPanel.addComponent(footerLabel, 0, 2, 1, 1, GridBagConstraints.NONE,
			new Insets(buf, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
	mainPanel.addComponent(checkBtnPanel, 0, 3, 1, 1, GridBagConstraints.NONE,
			new Insets( 0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
}
public void itemStateChanged(ItemEvent ie) {
	Component src = (Component)ie.getSource();
	// An item event from decline comes only from a user selection, so the dialog appears each time
	// the user picks decline. The dialog is shown even if the state reads false.
	if (src == declineCheckbox) {
		if (declineCheckbox.getState()) {
			setNextEnabled(false);
		}
		LicenseDialog licenseDialog = new LicenseDialog(InstallerUtil.getFrame(this) );
		licenseDialog.setVisible(true );
	} else if (src == this.acceptCheckbox ) {
		// Only accept turns Next back on; Next is turned off only by decline, here or in
		// stepUIShown.
		if (acceptCheckbox.getState()) setNextEnabled(true);
	}
}
public void setNextEnabled(boolean nextEnabled) {
	stepMaster.getNextBttn().setEnabled(nextEnabled);
}
public void stepUIShown() {
	// This covers the case where decline is preselected by default: customizeAfterInstallerKnown
	// fires no item event, so Next would otherwise stay enabled.
	if (declineCheckbox.getState()) setNextEnabled(false);
	super.stepUIShown();
}
}
