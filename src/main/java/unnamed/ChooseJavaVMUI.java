package unnamed;

import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.magicfolders.JavaHomeMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.SystemDriveRootMF;
import com.zerog.ia.installer.util.magicfolders.UserHomeMF;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *	The user interface which represents ChooseJavaVM Step objects.
 *
 */
public class ChooseJavaVMUI extends StepUI implements ActionListener, ItemListener, MouseListener {

	/**
	 * The two radio buttons share this group, so exactly one of "install bundled VM" and "choose a
	 * VM" is on at any time.
	 */
	public CheckboxGroup vmGroup;
	public Label headerLabel;
	public Label searchStatusLabel;
	public Label pathLabel;
	public Checkbox installCheckbox;
	public Checkbox selectCheckbox;
	public List vmList;

	public OptionButton browseButton;
	public OptionButton searchButton;

	public final Vector vmPaths = new Vector(10);

	/**
	 * A fresh searcher is made for each search, so a Stop press only affects the search currently
	 * running.
	 */
	public VMSearcher searcher;
	/**
	 * This flag decides whether a Search button press starts a search or stops the one running.
	 */
	public boolean searching = false;

	public final String chooseText = Messages.getString("ChooseJavaVMUI.chooseStr");
	public final String searchText = Messages.getString("ChooseJavaVMUI.searchStr");
	public final String stopText = Messages.getString("ChooseJavaVMUI.stopStr");
	public final String searchingText = Messages.getString("ChooseJavaVMUI.searchingForVMsStr");
	public final String doneText = Messages.getString("StepMaster.doneStr");

	public String selectedPath;

	/**
	 * Remembers the list selection while the list is disabled. It is restored on enabling only
	 * after a manual browse.
	 */
	public int savedIndex = 0;
	/**
	 * Set when a browsed path was already listed and got selected, so setVMListEnabled does not
	 * replace that selection with savedIndex.
	 */
	public boolean autoSelected = false;
	public boolean browseRequested = false;

	public ChooseJavaVM step;
	public static JavaHomeMF javaHomeFolder = (JavaHomeMF) MagicFolder.get(996);

/**
 *	Default constructor.
 *
 *	@param step		The Step this UI is visualizing.
 */
public ChooseJavaVMUI(ChooseJavaVM step) {
	super(step);
	this.step = step;
	layoutComponents();
	addMouseListener(this);
}

/**
 *	Customizes the UI based on the recently selected operating system.
 */
public void customizeAfterInstallerKnown(){

	// Without a VM choice the bundled option is locked out and the list is forced on. Otherwise
	// the bundled VM is the default and the list starts disabled.
	if (!((ChooseJavaVM)getOwnerStep()).getUserHasVMChoice()) {
		installCheckbox.setEnabled(false);
		selectCheckbox.setState(true);
		setVMListEnabled(true);
	} else {
		installCheckbox.setState(true);
		selectCheckbox.setState(false);
		setVMListEnabled(false);
	}

	super.customizeAfterInstallerKnown();	

	step.findKnownVMs();

	// Initialize known VMs
	addFoundVMs();
}

/**
 *	For the Choose Java VM Step, this class will register
 *	button presses.
 *
 *	The <B>Browse</B> button launches a file dialog that
 *	allows the user to select an <TT>exe</TT> that
 *	contains a valid VM for this installation.  This
 *	invoked the method browseForVM().
 *
 *	The <B>Search</B> button forces the search thread to
 *	be instantiated and executed.  This invoked the method
 *	searchForVMs().
 */
public void actionPerformed(ActionEvent e) {

	Component src = (Component)e.getSource();

	if (src == browseButton) {
		browseRequested = true;
		browseForVM();
		if (vmList.getSelectedItem() != null)
			setPathFromFile(new VMFile(vmList.getSelectedItem()));
	} else if (src == searchButton && searching) {	
		searchButton.setEnabled(false);
		searcher.setActive(false);
	} else if (src == searchButton && !searching) {
		searchButton.setEnabled(false); 
		// The search runs off the event thread so a Stop press can still be handled. Prev, Next
		// and Browse are restored to their earlier states afterward, not forced on.
		Thread spawn = new Thread() {
			public void run() {

				boolean prevWasEnabled = stepMaster.getPrevBttn().isEnabled();
				boolean nextWasEnabled = stepMaster.getNextBttn().isEnabled();
				boolean browseBttnWasEnabled = browseButton.isEnabled();

				stepMaster.getPrevBttn().setEnabled(false);
				stepMaster.getNextBttn().setEnabled(false);
				browseButton.setEnabled(false);

				searchButton.setLabel(stopText);
				// The searcher and the flag are set before the button is re-enabled, so a press
				// during the search takes the stop branch and stops this search.
				searcher = new VMSearcher();
				setSearching(ChooseJavaVMUI.this, true);
				searchButton.setEnabled(true);	//after setting so based on the setSearching boolean

				searchForVMs();

				searchButton.setLabel(searchText);
				searchButton.setEnabled(true);
				stepMaster.getPrevBttn().setEnabled(prevWasEnabled);
				stepMaster.getNextBttn().setEnabled(nextWasEnabled);
				browseButton.setEnabled(browseBttnWasEnabled);
				pathLabel.setText("");
				setSearching(ChooseJavaVMUI.this, false);
			}
		};

		// The search runs one priority step below the caller. It is left unchanged at
		// MIN_PRIORITY, since a lower value makes setPriority throw IllegalArgumentException.
		int priority = Thread.currentThread().getPriority();
		if ( priority != Thread.MIN_PRIORITY) {
			spawn.setPriority( priority-1 );
		}

		spawn.start();
	}
}

/**
 * Known candidates go through the same name filter and duplicate check as any other path.
 */
private void addFoundVMs() {
	Vector candidates = step.knownVMs;
	for (int i = 0; i < candidates.size(); i++)
		addVMCandidate((String)candidates.elementAt(i));
}

/**
 * Only the last path element is tested. It must contain "java", "jre" or "jview" in any case, so
 * "C:\jdk\bin\java.exe" is kept and "/usr/bin/kaffe" is dropped. An empty path leaves fileName as "" and
 * is dropped. A duplicate (case-insensitive full path) is never added again; after a browse
 * request it is selected instead.
 */
public void addVMCandidate(String theCandidate) {
	String existingItems[] = vmList.getItems();
	String fileName = "";
	StringTokenizer tokenizer = new StringTokenizer(theCandidate, InstallerUtil.fileSeparator);
	while (tokenizer.hasMoreTokens())
		fileName = tokenizer.nextToken();

	if ( (fileName.toUpperCase().indexOf("java".toUpperCase())>=0) || (fileName.toUpperCase().indexOf("jre".toUpperCase())>=0) || (fileName.toUpperCase().indexOf("jview".toUpperCase())>=0) ) {
		for (int i=0; i<existingItems.length; i++)
			if(theCandidate.equalsIgnoreCase(existingItems[i])) {
				if (browseRequested) {
						autoSelected = true;
					vmList.select(i);
				}
				return;
			}
		vmList.addItem(theCandidate);
	}
}

/**
 * 	This is where the actual searching occurs.  The search starts
 * 	from several root points: the top user folder, relative Java
 * 	paths and common Java installation directories.<p>
 * 
 * 	This method is generally kicked off in its own Thread so that
 * 	the user can abort the search.
 * 
 * 	@see ChooseJavaVMUI#searchButton
 */
private void searchForVMs() {
	// Snapshot of the list at search start. The callback skips found paths that exactly match one
	// of these entries.
	Vector existingItems = new Vector(10);

	String items[] = vmList.getItems();
	for (int i=0; i<items.length; i++)
		existingItems.addElement(items[i]);

	String searchPath = "";
	String searchString = "";

	// This starts the search in the user home directory
	MagicFolder userHome = (UserHomeMF)MagicFolder.get(994);
	// Default search in the drive root directory for Windows systems.
	MagicFolder systemDriveRoot = (SystemDriveRootMF)MagicFolder.get(157);

	// The cap covers the whole status text, including the "searching" prefix.
	int MAX_SEARCH_PATH_LENGTH = 35;
	searcher.setSearchListener(new VMSearchCallback(searcher, existingItems,
				MAX_SEARCH_PATH_LENGTH, this));

	// Tells the searcher to search sub-directories
	searcher.setSearchSubdirectories(true);

	// Makes the search case insensitive
	searcher.setIgnoreCase(true);

	String fileSeperator = System.getProperty("file.separator");
	// Start timing the search.
	long startTime = (new Date().getTime());
	// On Unix the same names are searched under home, then /usr, then /opt. Only the root changes
	// between the three searches.
	if (InstallerUtil.isUnix) {

		// First, look around home.
		searcher.setSearchRoot(userHome.getPath());
		// Names are joined with the file separator, giving "java/jre" here.
		searchString = new StringBuffer("java")
			.append(fileSeperator)
			.append("jre")
			.toString();
		searcher.setSearchNames(searchString);
		searcher.search();

		// Next, look around usr
		searcher.setSearchRoot("/usr");
		searcher.search();

		// Finally, look around opt
		searcher.setSearchRoot("/opt");
		searcher.search();

	} else if (InstallerUtil.isWindows) {

		// On Windows only the system drive root is searched. A root such as "C:" becomes "C:\".
		searchPath = systemDriveRoot.getPath();

		// If the last char isn't a slash then add one.
		if(!searchPath.endsWith("\\")) {
			searchPath = new StringBuffer(searchPath)
				.append("\\")
				.toString();
		}
		// debug
		System.err.println(searchPath);
		// Search the drive root
		searcher.setSearchRoot(searchPath);

		// Next, search for VMs
		searchString = new StringBuffer("java.exe")
			.append(fileSeperator)
			.append("jre.exe")
			.append(fileSeperator)
			.append("jview.exe")
			.append(fileSeperator)
			.append("wjview.exe")
			.toString();
		searcher.setSearchNames(searchString);
		searcher.search();

	} else {
		// Other platforms return without searching. The calling thread still restores the buttons
		// afterward.
		System.err.println("Should not be searching for a VM on this platform!");
		return;
	}

	long stopTime = (new Date().getTime());
	// Integer division truncates, so 2999 ms is reported as 2 seconds.
	long totalTimeInSeconds = (stopTime - startTime) / 1000;
	System.err.println("Searching for VMs took " + totalTimeInSeconds
			+ " seconds");
}

public static Label getPathLabel(ChooseJavaVMUI ui) {
	return ui.pathLabel;
}

/**
 * Also sets the select radio to match. Disabling stores the current selection (0 if none) and
 * deselects it. Enabling selects the first entry when nothing is selected, unless a manual browse
 * asks to restore savedIndex. autoSelected is always cleared at the end.
 */
private void setVMListEnabled(boolean enabled) {
	selectCheckbox.setState(enabled);
	vmList.setEnabled(enabled);
	vmList.setBackground(enabled ? Color.white : getBackground());
	if (enabled == true) {
		if (autoSelected == false && browseRequested == true)
			vmList.select(savedIndex);
		else if (vmList.getSelectedIndex() == -1 && vmList.getItemCount() > 0) {
			vmList.select(0); // just select 0 for now
		}
	} else {
		savedIndex = vmList.getSelectedIndex();
		if (savedIndex < 0)
			savedIndex = 0;
		vmList.deselect(savedIndex);
	}
	autoSelected = false;	//ready for next manual browse
}

/**
 *	The <b>installCheckbox</b> selects the VM that
 *	ships with the installer.  The VM-related fields
 *	in the main UI are disabled.
 *
 *	The <b>selectCheckbox</b> allows the user to select
 *	some other VM from several gathered from search
 *	results or typed in manually.  The VM-related fields
 *	in the main UI are enabled.
 */
public void itemStateChanged(ItemEvent ie) {

	Component src = (Component)ie.getSource();

	if (src == installCheckbox || src == selectCheckbox) {
		// Both radio buttons route here, and the state of the select button alone decides.
		setVMListEnabled(selectCheckbox.getState());
		if (installCheckbox.getState()) {
			javaHomeFolder.resetPath();
		}
	}
	else if (src == vmList) {
		// Picking an entry recomputes java home from that path at once.
		setPathFromFile(new VMFile(vmList.getSelectedItem()));
	}
}

/**
 *	Creates and lays out the components.
 */
private void layoutComponents() {
	Vector buttonChoices = new Vector(3);
	buttonChoices.addElement(searchText);
	buttonChoices.addElement(chooseText);

	vmGroup = new CheckboxGroup();
	headerLabel = new Label(step.getPrompt());
	installCheckbox = new Checkbox(Messages.getString("ChooseJavaVMUI.installCb"), vmGroup, true);
	selectCheckbox = new Checkbox(Messages.getString("ChooseJavaVMUI.selectCb"), vmGroup, false);
	vmList = new List(4);
	browseButton = new OptionButton(chooseText, buttonChoices);
	searchButton = new OptionButton(searchText, buttonChoices);
	searchStatusLabel = new Label("");
	pathLabel = new Label("");

	// Labels get bold or bold-italic styles only when ExternalPropertyLoader.useBoldLabelFont() is true;
	// otherwise they are plain.
	int headerLabelStyle = ExternalPropertyLoader.useBoldLabelFont() ? Font.BOLD : Font.PLAIN;
	int searchStatusStyle = ExternalPropertyLoader.useBoldLabelFont() ? (Font.BOLD | Font.ITALIC) : Font.PLAIN;
	headerLabel.setFont(new Font(baseFont.getName(), headerLabelStyle, baseFont.getSize()));
	searchStatusLabel.setFont(new Font(baseFont.getName(), searchStatusStyle, baseFont.getSize()));
	pathLabel.setFont(new Font(baseFont.getName(), searchStatusStyle, baseFont.getSize()));

	vmList.setBackground(Color.white);
	// The list starts disabled to match the bundled option, which starts checked.
	setVMListEnabled(false);

	installCheckbox.addItemListener(this);
	selectCheckbox.addItemListener(this);
	vmList.addItemListener(this);
	searchButton.addActionListener(this);
	browseButton.addActionListener(this);

	// Add to the main panel
	mainPanel.addComponent(headerLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	// The radio buttons are laid out only when the user has a VM choice. Rows 1 and 2 then stay
	// empty, and the list always sits in row 3.
	if (step.getUserHasVMChoice()) {
		mainPanel.addComponent(installCheckbox, 0, 1, 0, 1, GridBagConstraints.NONE,
				new Insets(buf, buf, 0, 0), GridBagConstraints.WEST,
				0, 0);

		mainPanel.addComponent(selectCheckbox, 0, 2, 0, 1, GridBagConstraints.NONE,
				new Insets(buf, buf, 0, 0), GridBagConstraints.WEST, 0, 0);
	}
	mainPanel.addComponent(vmList, 0, 3, 0, 1, GridBagConstraints.BOTH, new Insets(buf, 0, 0, 0),
			GridBagConstraints.WEST, 1, 1);


	mainPanel.addComponent(pathLabel, 1, 4, 0, 1, GridBagConstraints.HORIZONTAL,
			new Insets(buf, 0, buf/2, 0), GridBagConstraints.WEST, 0, 0);
	mainPanel.addComponent(searchButton, 1, 5, 1, 1, GridBagConstraints.NONE,
			new Insets(0, 0, buf/2, 0), GridBagConstraints.WEST, 0, 0);
	mainPanel.addComponent(browseButton, 2, 5, 1, 1, GridBagConstraints.NONE,
			new Insets(0, 0, buf/2, 0), GridBagConstraints.EAST, 0, 0);

}

/**
 * A click inside the list's bounds, measured in this component's coordinates, switches to the
 * choose-a-VM option whatever the list's current state.
 */
public void mouseClicked(MouseEvent e) {
	int x = e.getX();
	int y = e.getY();
	int loc_x = vmList.getLocation().x;
	int loc_y = vmList.getLocation().y;
	int width = vmList.getSize().width;
	int height = vmList.getSize().height;
	if (x >= loc_x && x <= loc_x+width && y >= loc_y && y <= loc_y+height) {
		setVMListEnabled(true);
		selectCheckbox.setState(true);
	}
}
public void mouseEntered(MouseEvent e){}
public void mouseExited(MouseEvent e){}
public void mousePressed(MouseEvent e){}
public void mouseReleased(MouseEvent e){}

/**
 *	This method is invoked when the <B>browseButton</B>
 *	is pressed.  The user is allowed browse to a VM
 *	manually instead of relying on the search method.
 */
public void browseForVM() {
	// Cancelling (getFile is null), picking a missing file or one whose name the list does not
	// accept leaves the list and java home untouched.
	OpenFileDialog fd = new OpenFileDialog(InstallerUtil.getFrame(this),
			Messages.getString("ChooseJavaVMUI.fileDialog.open"), FileDialog.LOAD);
	fd.setDirectory(((SystemDriveRootMF)MagicFolder.get(157)).getPath());
	fd.setVisible(true);
	if (fd.getFile() != null) {
		File  f = new File(fd.getDirectory(), fd.getFile());
		if (!f.exists()) return;
		selectedPath = fd.getDirectory() + fd.getFile();
		int count = vmList.getItemCount();
		addVMCandidate(selectedPath);
		if (vmList.getItemCount() == count && !autoSelected) return;
		// This points at the appended entry. If the path was already listed, addVMCandidate
		// selected it and set autoSelected, so this index is not applied.
		savedIndex = vmList.getItemCount()-1;
		setVMListEnabled(true);
		selectCheckbox.setState(true);
	}
}

/**
 *	This method situates the essential Java VM related paths
 *	based on an abstract definition of where the VM lies.
 *
 *	@param vmFile	The VMFile abstraction that the Java
 *			VM is correlated to.
 */
public void setPathFromFile(VMFile vmFile) {
	// A null or missing file leaves java home unchanged. For "C:\jdk\bin\java.exe" java home is
	// "C:\jdk\jre" if that folder exists (tried as jre, JRE, Jre), else "C:\jdk". For a file not
	// in a bin folder, such as "/opt/x/java", it is the grandparent "/opt". A jview file on
	// Windows maps to the Java folder in the Windows folder.
	if (vmFile == null) return;
	if (!vmFile.exists()) return;
	String javaHome = "";

	// Special case for MSJ
	if (InstallerUtil.isWindows && vmFile.getName().toLowerCase().indexOf("jview") != -1) {
		MagicFolder windowsFolder = MagicFolder.get(255);
		javaHome = windowsFolder.toString() + InstallerUtil.fileSeparator + "Java";
	}
	else {
		// Get java home
		VMFile binFolder = new VMFile(vmFile.getParent());
		if (binFolder.getName().toLowerCase().equals("bin")) {
			VMFile javaHomeFolder = new VMFile(binFolder.getParent());
			VMFile jreFolder = new VMFile(javaHomeFolder, "jre");
			if (!jreFolder.exists()) {
				jreFolder = new VMFile(javaHomeFolder, "JRE");
				if (!jreFolder.exists())
					jreFolder = new VMFile(javaHomeFolder, "Jre");
			}
			if (jreFolder.exists()) {
				// The canonical path is preferred, with the absolute path used if canonicalization
				// throws.
				try { javaHome = jreFolder.getCanonicalPath(); }
				catch (Exception e) { javaHome = jreFolder.getAbsolutePath(); }
			}
			else {
				try { javaHomeFolder.getCanonicalPath(); }
				catch (Exception e) { javaHomeFolder.getAbsolutePath(); }
				javaHome = javaHomeFolder.getAbsolutePath();
			}
		}
		else {
			VMFile javaHomeFolder = new VMFile(binFolder.getParent());
			try { javaHome = javaHomeFolder.getCanonicalPath(); }
			catch (Exception e) { javaHome = javaHomeFolder.getAbsolutePath(); }
		}
	}

	// Set java home
	this.javaHomeFolder.setPath(javaHome);
}

/**
 *	When the user neglects to select or fill in a path
 *	to a valid VM, this method opens a dialog warning
 *	the user of this problem.
 */
private void showNoVMDialog() {
	String message = Messages.getString("ChooseJavaVMUI.showNoVMDialog().message");
	NoVMDialog dialog = new NoVMDialog(InstallerUtil.getFrame(this), message);
	dialog.setVisible(true);
}

public static OptionButton getSearchButton(ChooseJavaVMUI ui) {
	return ui.searchButton;
}

public static OptionButton getBrowseButton(ChooseJavaVMUI ui) {
	return ui.browseButton;
}

public static String getSearchingText(ChooseJavaVMUI ui) {
	return ui.searchingText;
}

public static String getStopText(ChooseJavaVMUI ui) {
	return ui.stopText;
}

public static String getSearchText(ChooseJavaVMUI ui) {
	return ui.searchText;
}

/**
 * These static accessors give the search thread and VMSearchCallback access to the UI's state.
 */
public static void setSearching(ChooseJavaVMUI ui, boolean newSearching) {
	ui.searching = newSearching;
}

/**
 * This runs the search on the caller's thread, with no button handling.
 */
public static void runSearch(ChooseJavaVMUI ui) {
	ui.searchForVMs();
}

public static List getVmList(ChooseJavaVMUI ui) {
	return ui.vmList;
}

/**
 *	Over-written Step handling of the next and previous button
 *	issued from the user.  Depending on either the <I>Next</I>
 *	or <I>Previous</I> buttons, this method will either throw
 *	an exception dialog (if the user has not made the necessary
 *	choices) or perform this step based on the path info
 *	gathered from the search or manual examination.
 *
 *	@param event	The user event based on the choices made
 *			in this UI.
 */
public void stepUIActionPerformed(ActionEvent event) {
	// Only Next is handled here. With the choose option an empty list shows the warning and stops
	// the step. A missing selection falls back to the first entry. A path containing "jview" in
	// any case registers an MSJ action, and any other path a Sun JDK action. Failures are printed
	// and do not stop the step. The bundled option passes null.
	Component src = (Component)event.getSource();
	if (src == stepMaster.getNextBttn()) {
		if (selectCheckbox.getState()) {
			// Make sure a VM is selected
			int selectedIndex = vmList.getSelectedIndex();
			if (selectedIndex == -1 && vmList.getItemCount() > 0) {
				vmList.select(0); // just select 0 for Now
			} else if (vmList.getItemCount() == 0) {
				// bring up no vms message
				showNoVMDialog();
				return;
			}

			// Install the Chosen JVM if it meets the criterion
			String path = vmList.getSelectedItem();
			if ( (path.toUpperCase().indexOf("jview".toUpperCase())>=0) ) {
				try {
					// setup the install action
					getOwnerStep().getInstaller().setChosenVM(new InstallAction(1, path, "MSJ"));
				} catch (Exception e) {
					System.err.println(e);
				}
			} else {
				try {
					getOwnerStep().getInstaller().setChosenVM(new InstallAction(0, path, "Sun JDK"));
				} catch (Exception e) {
					System.err.println(e);
				}
			}
		} else {
			// The user would wish to use the VM included with
			// the installer.
			getOwnerStep().getInstaller().setChosenVM(null);
		}
	}
}

/**
 *	Over-written StepUI method in order to make sure the
 *	button and list enabled listeners are correctly set
 *	for this context.
 */
public void stepUIShown() {
	// Re-applying the disabled state clears any list selection left over while the bundled option
	// is on.
	super.stepUIShown();
	if (!selectCheckbox.getState())
		setVMListEnabled(false);
}
}
