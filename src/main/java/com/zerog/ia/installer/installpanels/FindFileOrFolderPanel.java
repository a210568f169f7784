/*
 * Runs a file or folder search in a background thread driven by the FindFileOrFolder action, and
 * lets the user pick a result. While the search runs, one card shows the directory being scanned
 * and the matches found so far. After it, a second card can list all results, or an embedded
 * ChooseFile or ChooseFolder panel can take over when the user opts to choose or no result exists.
 * All cards sit in one CardLayoutPanel; setupUI builds them and starts the thread on its first
 * call and only refreshes prompt text after that. okToContinue settles the final value and hands
 * it to action.setResult with the proxy saved by setupUI; find type 0 means files and 1 means
 * folders.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.ChooseFile;
import com.zerog.ia.installer.actions.ChooseFolder;
import com.zerog.ia.installer.actions.FindFileOrFolder;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.priv.AllVolumesMF;
import com.zerog.ia.installer.util.magicfolders.priv.ClassPathStringMF;
import com.zerog.ia.installer.util.magicfolders.priv.PathStringMF;

import java.awt.Button;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import unnamed.BaseInstallPanel;
import unnamed.CardLayoutPanel;
import unnamed.InstallerUtil;
import unnamed.Messages;
import unnamed.VariableAccessImpl;
import unnamed.WrappingLabel;
import unnamed.ProgressBar;
import unnamed.GridBagPanel;

public class FindFileOrFolderPanel extends BaseInstallPanel {
    /**
     * Cast of the constructor argument; the search thread calls installSelf on this same object,
     * so the panel and the search share its state.
     */
    public FindFileOrFolder action = null;
    public static VariableAccessImpl variables = VariableAccessImpl.getInstance();

    public String startFolder, filenamePattern;
    public ProgressBar progressBar = new ProgressBar();
    public Label designerPrompt;
    public CustomCodePanelProxy customCodePanelProxy = null;

    public GridBagPanel searchInfoPanel = new GridBagPanel();
    public GridBagPanel searchingCard = new GridBagPanel();
    public String searchingCardName = "searchingCard";

    public GridBagPanel anyResultCard = new GridBagPanel();
    public GridBagPanel foundInfoPanel = new GridBagPanel();
    public String anyResultCardName = "anyResultCard";

    public ChooseFile zeroFileA = null;
    public ChooseFileInstallPanel zeroFileIP = null;
    public ChooseFolder zeroFolderA = null;
    public ChooseFolderInstallPanel zeroFolderIP = null;
    public String zeroIPName = "";

    /**
     * Character limit used by setCurrentDirLabelText before it shortens a path with an ellipsis.
     */
    public final int maxVisDirLen = 45;

    /**
     * Becomes true at the end of the first setupUI call; later calls take the refresh branch
     * instead of rebuilding the cards and starting the thread again.
     */
    public boolean inited = false;
    public WrappingLabel listLabel;

    /**
     * Runs the action's own search off the UI thread; any exception is printed and not passed on.
     * A Thread can be started only once, which is why setupUI starts it only while inited is
     * false.
     */
    public Thread searchThread = new Thread() {
        public void run() {

            try {
		action.installSelf();
            } catch (Exception e) {
		e.printStackTrace();
            }
        }
    };

    public final Label currentDirLabel = new Label();
    /**
     * Set by showZeroResultCard; once true, okToContinue reads the result from the embedded
     * chooser instead of from the lists.
     */
    public boolean chooseActionIsShowing = false;

    /**
     * Final results shown on the result card, while searchingList collects display names as
     * matches arrive during the search.
     */
    public List list = new List(10);
    public List searchingList = new List(8);
    public CardLayoutPanel clp;
    public String result = "";

    /**
     * Passed to the embedded chooser as its selected-file, parent-folder and selected-folder
     * settings; okToContinue wraps what the getters return in $...$ and substitutes it to read the
     * user's choice.
     */
    public static final String CHOOSE_FILE_FOLDER = "CFILEFOLDER_JYG102769";
    public static final String CHOOSE_FILE_FILE = "CFFILEFILE_JYG102769";
    public static final String CHOOSE_FOLDER_FOLDER = "CFOLDERFOLDER_JYG102769";

    /**
     * Start folder and pattern are read once here, so later changes on the action do not update
     * these fields.
     */
    public FindFileOrFolderPanel(InstallPanelAction a) {
        super( a);
        clp = new CardLayoutPanel();
        action = (FindFileOrFolder) a;
        startFolder = action.getStartFolder();
        filenamePattern = action.getFilenamePattern();
    }

    public void addToSearchingList(String s) {
	searchingList.add(InstallerUtil.displayName(s));
    }

    /**
     * Priority order: a non-empty selection in the result list, then in the searching list, then
     * the action's previous result, otherwise "". The previous result is used through length(), so
     * it must not be null.
     */
    public String getSearchResult() {
        if ((list.getSelectedItem() != null) && (list.getSelectedItem().length() > 0))
            return list.getSelectedItem();
        if ((searchingList.getSelectedItem() != null) && (searchingList.getSelectedItem().length() > 0))
            return searchingList.getSelectedItem();
        if (action.getPreviousResult().length() > 0)
            return action.getPreviousResult();
        return "";
    }


    public String getTitle() {
        return action.getTitle();
    }

    /**
     * Clears the action's searching flag before anything else, whichever branch decides the
     * result.
     */
    public boolean okToContinue() {
        action.setSearching(false);
	// With the chooser showing, the chooser panel's own check decides; a refusal keeps the user on
	// this panel. A find type other than 0 or 1 falls through to the list-based path below.
	if (chooseActionIsShowing) {
	    if (action.getFindType() == 0) {
		if (zeroFileIP.okToContinue()) {
                    // Parent folder and file name are substituted separately and joined as they
                    // stand to form the result.
                    String dir = variables.substitute("$" + zeroFileA.getParentFolder() + "$");
                    String file = variables.substitute("$" + zeroFileA.getSelectedFile() + "$");
                    action.setResult(customCodePanelProxy, dir+file);
                    return true;
		} else {
		    return false;
		}
	    } else if (action.getFindType() == 1) {
		if (zeroFolderIP.okToContinue()) {
                    String dir = variables.substitute("$" + zeroFolderA.getSelectedFolder() + "$");
                    action.setResult(customCodePanelProxy, dir);
		    return true;
		} else {
		    return false;
		}
	    }
	}
        String searchResult = getSearchResult();
        // An empty result is accepted only when getOnZeroResult() returns 1; otherwise the chooser
        // card is shown and Next is refused.
        if((searchResult.length()<1) && (action.getOnZeroResult()!= 1)) {
	    System.err.println("FindFileOrFolder: okToContinue() trying to end with an empty result!");
	    showZeroResultCard();
            return false;
        } else {
	    action.setResult(customCodePanelProxy, searchResult);
            return true;
	}
    }

    /**
     * Keeps the start and end of a long path around "...". Example: length 61 gives chopAmount
     * (61-45)/2 = 8, so it keeps substring(0, 22) and substring(38), 22 + 3 + 23 = 48 characters.
     * The shortened text can therefore run a few characters past the limit.
     */
    public void setCurrentDirLabelText(String path) {
        String text = path;
        if (path.length() > maxVisDirLen) {
            int dirLen = path.length();
            int chopAmount = (dirLen - maxVisDirLen) / 2;
            text = path.substring(0, dirLen / 2 - chopAmount) + "..." + path.substring(dirLen/2 + chopAmount);
        }
        currentDirLabel.setText(text);
    }

    private void setupMultiFoundInfoPanel() {

	int fontType = Font.PLAIN;
	if (ExternalPropertyLoader.useBoldLabelFont()) {
	    fontType = Font.BOLD;
	}

	// make the components
	Label lookingFor = new Label((action.getFindType() == 0? getMessage("FindFileOrFolderPanel.FoundFiles"): getMessage("FindFileOrFolderPanel.FoundFolders")));
	Label filePatternLabel = new Label(action.getFilenamePattern());

        //set the fonts
        lookingFor.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));

	// make the panel
        foundInfoPanel.addComponent(lookingFor,     0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        foundInfoPanel.addComponent(filePatternLabel,     1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    }

    /**
     * Adds every name from the enumeration to the result list as a display name. Any change of
     * item state in the list enables Next. Finally the info row, the search location, the prompt,
     * the list and the choose button are stacked in rows 0 to 4.
     */
    public void setupMultiResultCard(Enumeration names) {
        Button illChooseButton = new Button(getMessage("FindFileOrFolderPanel.IllChoose"));
	illChooseButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    showZeroResultCard();
		}
	    });

        // Created and never added to any panel.
        GridBagPanel c = new GridBagPanel();

	while (names.hasMoreElements()) {
	    String name = (String) names.nextElement();
	    list.add(InstallerUtil.displayName(name));
	}

	list.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent ie) {
		    setNextButtonEnabled(true);
		}
	    });

	int fontType = Font.PLAIN;
	if (ExternalPropertyLoader.useBoldLabelFont()) {
	    fontType = Font.BOLD;
	}

	// make the components
	Label lookingIn = new Label(getMessage("FindFileOrFolderPanel.FoundIn"));
	// Shows the start folder cached by the constructor, not the folder the search last visited.
	Label pathLabel = new Label(startFolder);
	designerPrompt = new Label(action.getAskPrompt());
	WrappingLabel wrappingLabel = new WrappingLabel(((action.getFindType() == 0) ? getMessage("FindFileOrFolderPanel.FilesFoundListed") : getMessage("FindFileOrFolderPanel.FoldersFoundListed")) + " " + action.getAskPrompt());

        //set the fonts
        lookingIn.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));
	designerPrompt.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));
	wrappingLabel.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));

	// make the panel
	setupMultiFoundInfoPanel();

        anyResultCard.addComponent(foundInfoPanel,      0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	anyResultCard.addComponent(lookingIn,           0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	anyResultCard.addComponent(pathLabel,           1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	anyResultCard.addComponent(wrappingLabel,       0, 2, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
        anyResultCard.addComponent(list,                0, 3, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
        anyResultCard.addComponent(illChooseButton,     0, 4, 0, 0, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.EAST, 1, 0);
    }

    private void setupSearchInfoPanel() {
	int fontType = Font.PLAIN;
	if (ExternalPropertyLoader.useBoldLabelFont()) {
	    fontType = Font.BOLD;
	}

	// make the components
	Label lookingFor = new Label((action.getFindType() == 0? getMessage("FindFileOrFolderPanel.SearchingForFiles") : getMessage("FindFileOrFolderPanel.SearchingForFolders")));
	Label filePatternLabel = new Label(action.getFilenamePattern());

        //set the fonts
        lookingFor.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));

	// make the panel
        searchInfoPanel.addComponent(lookingFor,     0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
        searchInfoPanel.addComponent(filePatternLabel,     1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    }

    /**
     * Builds the card shown during the search. Selecting a match in searchingList enables Next
     * before the search ends, and the choose button switches to the chooser card at any time.
     */
    private void setupSearchingCard() {
        Button illChooseButton = new Button(getMessage("FindFileOrFolderPanel.IllChoose"));
	illChooseButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    showZeroResultCard();
		}
	    });

	searchingList.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent ie) {
		    setNextButtonEnabled(true);
		}
	    });

	int fontType = Font.PLAIN;
	if (ExternalPropertyLoader.useBoldLabelFont()) {
	    fontType = Font.BOLD;
	}

	// make the components
	Label cdLabel = new Label(getMessage("FindFileOrFolderPanel.LookingIn"));
	// Kept in a field so the refresh branch of setupUI can update its text when the prompt
	// changes.
	listLabel = new WrappingLabel(((action.getFindType() == 0) ? getMessage("FindFileOrFolderPanel.FilesBeingAdded") : getMessage("FindFileOrFolderPanel.FoldersBeingAdded")) + " " + action.getAskPrompt());

        //set the fonts
        cdLabel.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));
	listLabel.setFont(new Font(getFont().getName(),fontType,getFont().getSize()));

	// make the panel
        searchingCard.addComponent(searchInfoPanel,     0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	searchingCard.addComponent(cdLabel,             0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	searchingCard.addComponent(currentDirLabel,     1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1, 0);
	searchingCard.addComponent(listLabel,           0, 2, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
        searchingCard.addComponent(searchingList,       0, 3, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
        searchingCard.addComponent(illChooseButton,     0, 4, 0, 0, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.EAST, 1, 0);
    }

    public boolean setupUI(CustomCodePanelProxy localIPP) {
	if (!inited) {
	    // Next stays disabled until the user selects a match or opens the chooser.
	    setNextButtonEnabled(false);

	    this.customCodePanelProxy = localIPP;

	    // The info panel must be filled before showSearchingCard adds it to the searching card.
	    setupSearchInfoPanel();
	    clp.add(searchingCardName, searchingCard);
	    clp.add(anyResultCardName, anyResultCard);

	    addComponent(clp, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
	    showSearchingCard();

            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            // The search runs at half the calling thread's priority, clamped to the valid range.
            // For example, 5 gives 2, and 1 gives 0, which is raised to MIN_PRIORITY.
            int searchThreadPriority = Thread.currentThread().getPriority() / 2;
            if (searchThreadPriority < Thread.MIN_PRIORITY) {
                searchThreadPriority = Thread.MIN_PRIORITY;
            }
            if (searchThreadPriority > Thread.MAX_PRIORITY) {
                searchThreadPriority = Thread.MAX_PRIORITY;
            }

	    if (searchThread != null) {
                searchThread.setPriority(searchThreadPriority);
	    }
	    searchThread.start();
	} else {
	    // Later calls only push the current prompt into the searching-list label, into any
	    // embedded chooser, and into the result card's prompt label if that card was built.
	    String qPrompt = action.getAskPrompt();
	    listLabel.setText(((action.getFindType() == 0) ? getMessage("FindFileOrFolderPanel.FilesBeingAdded") : getMessage("FindFileOrFolderPanel.FoldersBeingAdded")) + " " + qPrompt);
	    if (zeroFolderA != null) {
		zeroFolderA.setPrompt(qPrompt);
		zeroFolderIP.setupUI(localIPP);
	    }
	    if (zeroFileA != null) {
		zeroFileA.setPrompt(qPrompt);
		zeroFileIP.setupUI(localIPP);
	    }
	    if (designerPrompt != null) {
		designerPrompt.setText(qPrompt);
	    }
	}
	inited = true;
        return true;
    }

    /**
     * Called once the results are known; it fills and lays out the result card, resets the choose
     * button text and the frame title, and then switches to that card.
     */
    public void showMultiResultCard(Enumeration names) {
	setupMultiResultCard(names);

	action.setChooseButtonText(Messages.getString("ChooseFile.chooseStr"));
	AAMgr.getInstance().getAAFrame().setTitleLblText(action.getTitle());

	clp.show(anyResultCardName);
    }

    public void showSearchingCard() {
	setupSearchingCard();
	clp.show(searchingCardName);
    }

    /**
     * Stops the search flag and builds a new chooser panel on each call, added to the card panel
     * under the single name held in zeroIPName. Marking the chooser as showing and enabling Next
     * leaves validation to the chooser through okToContinue.
     */
    public void showZeroResultCard() {
	action.setSearching(false);
	action.setChooseButtonText(Messages.getString("ChooseFile.chooseStr"));
	AAMgr.getInstance().getAAFrame().setTitleLblText(action.getTitle());
	if (action.getFindType() == 0) {
	    MagicFolder mf = action.getMagicFolder();
	    // For these three magic folder kinds, the fixed magic folder from MagicFolder.get(157)
	    // supplies the default path instead.
	    if (mf instanceof AllVolumesMF ||
		mf instanceof PathStringMF ||
		mf instanceof ClassPathStringMF) {
		mf = MagicFolder.get(157);
	    }
	    zeroFileA = new ChooseFile();
	    zeroFileIP = new ChooseFileInstallPanel(zeroFileA);
	    zeroIPName = "ChooseFilePanel";
	    clp.add(zeroFileIP, zeroIPName);
	    zeroFileA.setInstaller(action.getInstaller());
	    // Default path is the folder path plus the separator plus the filename pattern.
	    zeroFileA.setDefaultPath(mf.getPath() + InstallerUtil.fileSeparator + action.getFilenamePattern());
	    zeroFileA.setPrompt(action.getAskPrompt());
	    zeroFileA.setSelectedFile(CHOOSE_FILE_FILE);
	    zeroFileA.setParentFolder(CHOOSE_FILE_FOLDER);
	    zeroFileA.setAdditionalText(getMessage("FindFileOrFolderPanel.MakeSelection"));
	    zeroFileIP.setupUI(customCodePanelProxy);
	    zeroFileIP.panelIsDisplayed();
	} else if (action.getFindType() == 1) {
	    zeroFolderA = new ChooseFolder();
	    zeroFolderIP = new ChooseFolderInstallPanel(zeroFolderA);
	    zeroIPName = "ChooseFilePanel";
	    clp.add(zeroFolderIP, zeroIPName);
	    zeroFolderA.setInstaller(action.getInstaller());
	    // Folders take their default from the action's start folder rather than from a magic
	    // folder.
	    zeroFolderA.setDefaultPath(action.getStartFolder() + InstallerUtil.fileSeparator + action.getFilenamePattern());
	    zeroFolderA.setPrompt(action.getAskPrompt());
	    zeroFolderA.setSelectedFolder(CHOOSE_FOLDER_FOLDER);
	    zeroFolderA.setAdditionalText(getMessage("FindFileOrFolderPanel.MakeSelection"));
	    zeroFolderIP.setupUI(customCodePanelProxy);
	    zeroFolderIP.panelIsDisplayed();
	}
	clp.show(zeroIPName);
	chooseActionIsShowing = true;
	setNextButtonEnabled(true);
    }
}
