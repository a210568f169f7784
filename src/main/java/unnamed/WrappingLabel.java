package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.util.StringTokenizer;
import java.util.Vector;

/**	A label whose text wraps at spaces to fit its width; a newline in the text starts a new line
 */
public class WrappingLabel extends Canvas {

	/**	The width wrapped to when none is set and the label has no size yet */
	public static final int DEFAULT_WIDTH = 300;

	public String text;
	/**	Label.LEFT, Label.CENTER or Label.RIGHT */
	public int alignment;
	/**	Pixels kept clear on every side */
	public int margin;
	/**	The width the preferred size wraps to; 0 means the current width */
	public int preferredWidth = 0;

	public WrappingLabel(String text) {
		this(text, Label.LEFT, 0);
	}

	public WrappingLabel(String text, int alignment, int margin) {
		this.text = text == null ? "" : text;
		this.alignment = alignment;
		this.margin = margin;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
		repaint();
	}

	/**	Sets the text and lays the container out again, since the new text may take more lines */
	public void updateText(String text) {
		setText(text);
		if (getParent() != null) {
			getParent().validate();
		}
	}

	public void setPreferredWidth(int width) {
		preferredWidth = width;
		invalidate();
	}

	public Dimension getPreferredSize() {
		int width = preferredWidth > 0 ? preferredWidth : getSize().width > 0 ? getSize().width : DEFAULT_WIDTH;
		FontMetrics fm = getFontMetrics(labelFont());
		int lines = wrap(fm, width - 2 * margin).size();
		return new Dimension(width, lines * fm.getHeight() + 2 * margin);
	}

	/**	As tall as the text takes, so a layout short of room does not squeeze the label away */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		g.setFont(labelFont());
		FontMetrics fm = g.getFontMetrics();
		int width = getSize().width - 2 * margin;
		Vector lines = wrap(fm, width);
		int y = margin + fm.getAscent();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String)lines.elementAt(i);
			int x = margin;
			if (alignment == Label.CENTER) {
				x += (width - fm.stringWidth(line)) / 2;
			} else if (alignment == Label.RIGHT) {
				x += width - fm.stringWidth(line);
			}
			g.drawString(line, x, y);
			y += fm.getHeight();
		}
	}

	private Font labelFont() {
		return getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
	}

	/**	The lines the text takes at this width. A word wider than the width gets a line of its
	 *	own and runs over.
	 */
	private Vector wrap(FontMetrics fm, int width) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String paragraph = text.substring(start, end);
			if (paragraph.endsWith("\r")) {
				paragraph = paragraph.substring(0, paragraph.length() - 1);
			}
			StringTokenizer words = new StringTokenizer(paragraph, " ");
			String line = "";
			while (words.hasMoreTokens()) {
				String word = words.nextToken();
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && fm.stringWidth(longer) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.addElement(line);
			start = end + 1;
		}
		return lines;
	}
}
