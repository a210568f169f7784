/*
 * Shows an intro image beside wrapping text for the introduction step. Holding Ctrl and Shift
 * while clicking the image opens the version dialog. The two key flags are set and cleared by key
 * events on the canvas, and a click on the canvas takes focus so that those key events reach it.
 * When the step is shown, its text is refreshed, and if the step is disabled, a simulated Next
 * press skips it.
 */
package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.Intro;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**	Shows the intro picture instead of text
 */
public class IntroUI extends StepUI implements KeyListener, MouseListener{
	public IntroCanvas introCanvas;
	public WrappingLabel introText;
	public Intro intro;
	
	/**
	 * These flags change only through key events delivered to the canvas, so they stay false until
	 * the canvas has keyboard focus.
	 */
	public boolean ctrlDown = false;
	public boolean shiftDown = false;

	/**	Default constructor
	 *	@param intro The Introduction step whose data will be used
	 */
	public IntroUI(Intro intro){
		super(intro);
		this.intro = intro;
  		introCanvas = new IntroCanvas();
  		introText = new WrappingLabel(this.intro.getDisplayText(), Label.LEFT, 3);
		introCanvas.setImage(InstallerUtil.getImage("com/zerog/ia/installer/images/introImage.jpg"));
		introCanvas.addKeyListener(this);
		introCanvas.addMouseListener(this);
		introText.setFont(baseFont);
  		mainPanel.addComponent(introCanvas, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.NORTH, 0, 0);
  		mainPanel.addComponent(introText, 1, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0,10,0,0), GridBagConstraints.NORTH, 1, 1);
	}
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key==KeyEvent.VK_CONTROL) {
			ctrlDown = true;
		} else if (key==KeyEvent.VK_SHIFT) {
			shiftDown = true;
		}
	}
	public void keyReleased(KeyEvent e) {
		int key = e.getKeyCode();
		if (key==KeyEvent.VK_CONTROL) {
			ctrlDown = false;
		} else if (key==KeyEvent.VK_SHIFT) {
			shiftDown = false;
		}
	}
	public void keyTyped(KeyEvent e) {
	}
	public void mouseClicked(MouseEvent e) {
		// Requesting focus on each click lets later key presses reach this listener; a first click
		// made before the canvas had focus sees both flags as false.
		introCanvas.requestFocus();
		if (ctrlDown && shiftDown) {
			getStepMaster().showVersionDialog();
			// Both flags are cleared after the dialog opens, so another click does not reopen it
			// unless new key presses set them again.
			ctrlDown = false;
			shiftDown = false;
		}
	}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	public void stepUIShown() {
		introText.updateText(intro.getDisplayText());
		if (!intro.getEnabled()) {
			// A fake event whose source is the Next button, with that button's label as its
			// command, is sent to the step master as if Next were clicked. In that case
			// super.stepUIShown is not called.
			ActionEvent e = new ActionEvent(getStepMaster().getNextBttn(), 0, getStepMaster().getNextBttn().getLabel());
			getStepMaster().actionPerformed(e);
		} else super.stepUIShown();
	}
}
