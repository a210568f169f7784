package unnamed;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**	A modal message box: the message over a row of buttons, any of which closes it. Without an
 *	owner frame it is put over the frame WindowSetup holds, else over a frame of its own.
 */
public class NoVMDialog extends Dialog implements ActionListener {

	public static final String okLabel = "OK";
	/**	The width the message wraps to */
	public static final int messageWidth = 360;

	/**	The frame made to own this box when there was none; disposed with it */
	public Frame ownFrame;

	public NoVMDialog(Frame owner, String message) {
		this(owner, message, new String[] { okLabel });
	}

	public NoVMDialog(Frame owner, String message, String[] buttons) {
		super(owner != null ? owner : WindowSetup.frame != null ? WindowSetup.frame : new Frame(), true);
		if (owner == null && WindowSetup.frame == null) {
			ownFrame = (Frame)getOwner();
		}
		setLayout(new BorderLayout());
		WrappingLabel text = new WrappingLabel(message, Label.LEFT, 10);
		text.setPreferredWidth(messageWidth);
		add(text, BorderLayout.CENTER);
		Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER));
		for (int i = 0; i < buttons.length; i++) {
			Button b = new Button(buttons[i]);
			b.addActionListener(this);
			buttonPanel.add(b);
		}
		add(buttonPanel, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
	}

	public void actionPerformed(ActionEvent e) {
		close();
	}

	/**	Hides the box, which ends a modal show, and frees it */
	public void close() {
		setVisible(false);
		dispose();
		if (ownFrame != null) {
			ownFrame.dispose();
		}
	}
}
