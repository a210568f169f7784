package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.SetSerialNumber;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.SerialNumberManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import java.awt.TextField;
import unnamed.BaseInstallPanel;
import unnamed.InstallerUtil;
import unnamed.NoVMDialog;
import unnamed.WrappingLabel;

/**
 *
 * This class represents the panel presented to the user to verify his serial number.
 *
 */

public class SerialNumberInstallPanel extends BaseInstallPanel implements KeyListener {
	public Label promptLb1;
	public TextField serialNumberTF;
	public WrappingLabel textTW;
	public CustomCodePanelProxy localIPP;
	/**
	 * Set at the end of the first setupUI call; later calls reuse the existing components instead
	 * of building them again.
	 */
	public boolean inited = false;
	
	public SerialNumberInstallPanel(InstallPanelAction panelAction) {
		super(panelAction);
	}

	private void addListener() {
		serialNumberTF.addKeyListener(this); 
	}

	private void createAlert(String mesg) {
		String[] buttons = new String[1];
		buttons[0] = 
			getMessage("SetSerialNumber.okStr");

		NoVMDialog dlg = new NoVMDialog(InstallerUtil.getFrame(this), mesg, buttons);
		dlg.setTitle(getMessage("SetSerialNumber.enterSNoStr"));
		dlg.setVisible(true);
	}

	public String getTitle() {
		return ((SetSerialNumber)getAction()).getStepTitle();
	}
	
	/**
	 * Enter in the serial field triggers the same path as the Next button.
	 */
	public void keyPressed(KeyEvent e) {
		if ((e.getKeyCode()) == KeyEvent.VK_ENTER) {
			clickNextButton();
		}
	}
	
	public void keyReleased(KeyEvent e) {}

	public void keyTyped(KeyEvent e) {}

	/**
	 *
	 * checks if the verified serialNumber matches the constraints.
	 * @return boolean true	if verified serial Number is ok, false otherwise.
	 *
	 */
	public boolean okToContinue() {
		// Blank input is accepted only when the action allows it; it skips all decoding and stores
		// the blank-input values.
		if (serialNumberTF.getText().length() == 0) {
			if (((SetSerialNumber)getAction()).getAllowBlankInput() == true) {
				// Check if Blank Input Allowed
				setVMVariablesIfBlankInput();
				return true;
			}
			else {
				createAlert(getMessage("SetSerialNumber.sNoToContinueStr"));
				serialNumberTF.requestFocus();
				return false;
			}
		}

		SerialNumberManager snm = new SerialNumberManager();
		// Decoding has two levels: this fixed seed decodes the seed string, and that result
		// becomes the seed for every later decode.
		snm.setSeed(679834);
		
		// get the seed value for the next level
		int seed1 = (Integer.parseInt(snm.decodeString(((SetSerialNumber)getAction()).getSeedStr(), 3, 8)));
		snm.setSeed(seed1);
		
		// read the serial number which is being verified, prefix from the action
		// and verify the serial Number. boolean studioSNo is here 
		String inputSNo = serialNumberTF.getText();
		boolean studioSNo = (((SetSerialNumber)getAction()).getPrefix());
		
		// read number of Products to be read and static String and no. of digits
		int noOfProductsToRead = (Integer.parseInt(snm.decodeNumber(
			(((SetSerialNumber)getAction()).getNoOfProductsStr()), 10)));
		String staticStr = 
			snm.decodeString(((SetSerialNumber)getAction()).getStaticStringStr(), 5, 15);
		int noOfDigits = (Integer.parseInt(snm.decodeNumber(
			(((SetSerialNumber)getAction()).getNoOfDigitsStr()), 5)));
			
		// notice after the static String is read the count increments so seed 
		//must reset for unread products 
		snm.setSeed(seed1);
		// Length of one product code, e.g. a 4-character static string with 6 digits gives 10.
		int noOfChars = staticStr.length() + noOfDigits;
		
		// get the product check boolean vector from the SerialNumberManager Class
		boolean[] productCheck = snm.matchProducts(inputSNo, 
			noOfProductsToRead, studioSNo, staticStr, noOfChars);
		
		// the serial number is accepted if it matches at least one product;
		// then the Product_ VM variables and the MatchingProduct String are set
		boolean result1 = true;
		// result1 stays true only when no entry is set, so an empty array counts as no match.
		for (int k = 0; k < productCheck.length; k++) {
			if (productCheck[k]) {
				result1 = false;
			}
		}
		if (!result1) {
			setAllVMVariables(productCheck);
			return true;
		}
		else {
			createAlert(getMessage("SetSerialNumber.errMessage"));
			serialNumberTF.requestFocus();
			return false;
		}
	}
	/**
	 * Sets Product_1..Product_n to each match flag and sets the matching-product variable to the
	 * 1-based indexes of the matches, e.g. matches at 0 and 2 give "1,3". At least one entry must
	 * be true, because the trailing comma is cut with length()-1, which is negative on an empty
	 * buffer.
	 */
	private void setAllVMVariables(boolean[] productBox) {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<productBox.length; i++) {
			StringBuffer sb1 = new StringBuffer("Product_");
			if (productBox[i]) {
				sb.append((i+1));
				sb.append(",");
			}
			sb1.append((i+1));
			localIPP.setVariable(sb1.toString(), new Boolean(productBox[i]));
		}
		char[] sb1 = new char[sb.length()-1];
		sb.getChars(0, sb.length()-1, sb1, 0);
		// set the $SerialNumber and $MatchingProduct
		localIPP.setVariable(((SetSerialNumber)getAction()).getSerialNumberEntered(), serialNumberTF.getText().toUpperCase());
		localIPP.setVariable(((SetSerialNumber)getAction()).getMatchingProduct(), new String(sb1));
	}
	/**
	 * Blank input is stored as an empty serial, matching product "0" and Product_0 true, in place
	 * of Product_1..Product_n.
	 */
	private void setVMVariablesIfBlankInput() {
		localIPP.setVariable(((SetSerialNumber)getAction()).getSerialNumberEntered(), new String());
		localIPP.setVariable(((SetSerialNumber)getAction()).getMatchingProduct(), "0");
		localIPP.setVariable("Product_0", new Boolean(true));
	}
	
	/**
	* 
	* sets up the panel for taking the input.
	* 
	*/
	public boolean setupUI(CustomCodePanelProxy localIPP) {
		// The first call builds and lays out the components. Later calls only refresh the texts
		// and clear the results of an earlier pass.
		if (!inited) {
			this.localIPP = localIPP;
			promptLb1 = new Label(((SetSerialNumber)getAction()).getPrompt());
			serialNumberTF = new TextField();
			serialNumberTF.requestFocus();

			int fontType;
			fontType = ExternalPropertyLoader.useBoldLabelFont() ? Font.BOLD : Font.PLAIN;
			promptLb1.setFont(new Font(this.getFont().getName(), fontType, this.getFont().getSize()));

			if (((SetSerialNumber)getAction()).getAdditionalText().length() != 0) {
				textTW = new WrappingLabel(
					((SetSerialNumber)getAction()).getAdditionalText(),
					Label.LEFT,
					3)
					{
					// Gray border around the text; height minus 4 leaves a gap at the bottom.
					public void paint(Graphics g) {
						super.paint(g);
						g.setColor(Color.gray);
						g.drawRect(0, 0, this.getSize().width-1, this.getSize().height-4);
					}
				};
				// Uses the panel width at setup time; it is not updated on later calls.
				textTW.setPreferredWidth(this.getSize().width);

				// Rows: additional text in row 0 (only when present), prompt in row 1, field in
				// row 2. Weights 0.4 and 0.6 share extra height between the text and the field.
				addComponent(
					textTW, 
					0,
					0,
					0, 
					1, 
					GridBagConstraints.BOTH, 
					new Insets(0, 0, 0, 0),
					GridBagConstraints.CENTER, 
					1.0, 
					0.4);
			}
			addComponent(
				promptLb1, 
				0,
				1,
				0, 
				1, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(5, 0, 0, 0),
				GridBagConstraints.WEST, 
				1.0, 
				0.0);
			addComponent(
				serialNumberTF, 
				0,
				2,
				0, 
				1, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(0, 0, 0, 0),
				GridBagConstraints.NORTH, 
				1.0, 
				0.6);
			// Focus is requested again because the earlier request ran before the field was added
			// to the panel.
			serialNumberTF.requestFocus();

			addListener();
		}
		else {
			promptLb1.setText(((SetSerialNumber) getAction()).getPrompt());
			// the text panel only exists if additional text was set on the first setup
			if (textTW != null) {
				textTW.setText(((SetSerialNumber) getAction()).getAdditionalText());
			}

			// Clears stored results so an earlier pass does not count; only Product_0 is cleared
			// here, not Product_1..Product_n.
			this.localIPP.setVariable(((SetSerialNumber)getAction()).getSerialNumberEntered(), null);
			this.localIPP.setVariable(((SetSerialNumber)getAction()).getMatchingProduct(), null);
			this.localIPP.setVariable("Product_0", null);

			serialNumberTF.requestFocus();
		}
		inited = true;
		return true;
	}
}
