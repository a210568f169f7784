/*
 * Shows a read-only note below a heading label for an installer step. The constructor builds and
 * places the label and a text area that scrolls vertically only. The text area stays empty until
 * customizeAfterInstallerKnown fills it from the owning step.
 */
package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ImportantNote;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;

/**	Dialog based on a simple text area and a label
 */
public class ImportantNoteUI extends StepUI{

	public Label aboveLabel;
	public TextArea noteArea;

	public ImportantNote note;
/**	Default constructor
 *	<p>Lays out the UI components with captions
 */
public ImportantNoteUI(ImportantNote note) {
	super(note);
	this.note = note;

	aboveLabel = new Label(Messages.getString("ImportantNoteUI.aboveLbl"));
	noteArea = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
	// The label is bold only when the external property asks for bold label fonts; otherwise it is
	// plain.
	int headerLabelStyle = ExternalPropertyLoader.useBoldLabelFont() ? Font.BOLD : Font.PLAIN;
	aboveLabel.setFont(new Font(baseFont.getName(), headerLabelStyle, baseFont.getSize()));
	noteArea.setBackground(Color.white);
	noteArea.setEditable(false);

	// Add to the main panel
	int x = 0;		// column a
	int y = 0;		// row 1
	int xamt = 1;
	int yamt = 1;

	// The y++ puts the label in row 0 and the note in row 1; the label's weights (1, 0) let it
	// widen but not grow taller.
	mainPanel.addComponent(aboveLabel, x, y++, 1, 1, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	// The weights of 1 and 1 give the note area all the spare space in both directions.
	mainPanel.addComponent(noteArea, x, y++, 1, 1, GridBagConstraints.BOTH,
			new Insets(buf, 0, buf, 0), GridBagConstraints.CENTER, xamt, yamt);
}
public void customizeAfterInstallerKnown() {
	// The note text is loaded here, before the superclass customization runs, because it comes
	// from the owning step only once the installer is known.
	noteArea.setText(((ImportantNote)getOwnerStep()).getNoteText());
	super.customizeAfterInstallerKnown();
}
}
