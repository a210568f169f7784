/*
 * Builds an AWT window that shows a right-aligned title above a swappable center panel, with a
 * navigation panel beneath both. The constructor sets the base font, then creates the components
 * before laying them out, because layoutComponents places fields that initComponents must already
 * have assigned. Callers swap the center content with setPanelContent, set the title text, and
 * call showFrame to pack, center and display the window.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.NavigationPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;

import unnamed.ContentPanel;
import unnamed.GridBagPanel;

public class AAFrame extends Frame{

	//the content pane holds the padded inner frame (title label above the
	//center panel) and the navigation panel below it
	public Label titleLabel;
	public GridBagPanel centerPanel;
	public GridBagPanel contentPane; //separate from the frame itself
	public NavigationPanel navigationPanel;

	public GridBagConstraints constraints = null;

	public AAFrame(String title){
		super(title);
		setFont(StepUI.baseFont);
		initComponents();
		layoutComponents();
	}

	/**
	 * Clearing first keeps a single content panel in the center, and its weights of 1.0 let it
	 * fill the whole cell.
	 */
	public void setPanelContent(ContentPanel panelContent){
		centerPanel.removeAll();
		centerPanel.addComponent(panelContent, 0, 0, 1, 1, 1, 
				new Insets(0,0,0,0), GridBagConstraints.CENTER, 1.0, 1.0);
	}

	public void centerOnScreen(){
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle r = getBounds();
		// Offsets by half the spare space on each axis, so a 1024x768 screen and a 500x400 frame
		// give (262, 184); showFrame packs first so the bounds are real.
		setLocation((d.width - r.width)/2, (d.height - r.height)/2);
	}

	//init the components
	public void initComponents(){
		titleLabel = new Label("", Label.RIGHT);
		centerPanel = new GridBagPanel();
		navigationPanel = new NavigationPanel();
		contentPane = new GridBagPanel();

		// The title uses the base font family at 16 points, bold only when the external property
		// asks for it.
		int style = ExternalPropertyLoader.useBoldTitleFont() ? Font.BOLD : Font.PLAIN;
		titleLabel.setFont(new Font(StepUI.baseFont.getName(), style, 16));
		titleLabel.setForeground(StepUI.titleColor);

	}

	public GridBagPanel getContentPane(){
		return this.contentPane;
	}
	public NavigationPanel getNavigationPanel(){
		return this.navigationPanel;
	}

	public void layoutComponents(){
		//inner frame with a fixed preferred size
		GridBagPanel innerFrame = new GridBagPanel(){
			// The fixed 470x290 preferred size sizes the padded area when the frame is packed,
			// whatever the content panel prefers.
			public java.awt.Dimension getPreferredSize() {
				return new java.awt.Dimension(470,290);
			}
		};
		innerFrame.addComponent(titleLabel, 0, 0, 1,1, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(0, 0, 0, 0), 
				GridBagConstraints.EAST, 1, 0);

		innerFrame.addComponent(centerPanel, 0,1, 1,1, GridBagConstraints.BOTH,  new Insets(10, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);

		contentPane.addComponent(innerFrame, 0, 0, 1, 1, GridBagConstraints.BOTH, 
				new Insets(0,10,0,10), GridBagConstraints.CENTER, 1.0, 1.0);
		// A y weight of 0 keeps navigation at its preferred height, so extra vertical space goes
		// to the inner frame.
		contentPane.addComponent(navigationPanel,0, 1, 1, 1, GridBagConstraints.HORIZONTAL, 
				new Insets(10,0,0,0), GridBagConstraints.CENTER, 1.0, 0);
	}

	public void setTitleLblText(String title){
		this.titleLabel.setText(title);
	}




	public void showFrame(){
		this.pack();
		centerOnScreen();
		this.setVisible(true);
	}


}
