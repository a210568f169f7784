package unnamed;

import java.io.File;
import java.util.Vector;

/**
 * This is the callback used by VMSearcher.
 */
public final class VMSearchCallback implements SearchListener {
	/**
	 * The callback's VMSearcher
	 */
	public final VMSearcher searcher;
	/**
	 * The VMs that are already known
	 */
	public final Vector knownPaths;
	/**
	 * The maximum length of a search path to be used for display
	 */
	public final int maxLength;
	// There is an instance of callback for each owner
	public final ChooseJavaVMUI owner;
public VMSearchCallback(VMSearcher searcher, Vector knownPaths, int maxLength, ChooseJavaVMUI owner) {
	this.searcher = searcher;
	this.knownPaths = knownPaths;
	this.maxLength = maxLength;
	this.owner = owner;
}
/**
 * Long text is cut in the middle. With a limit of 35 and 45 characters, chop is 5: the first 17
 * characters, "..." and the characters from index 27 give 38 characters.
 */
public void showSearchPath(SearchEvent e) {
	String theText = ChooseJavaVMUI.getSearchingText(this.owner) + searcher.getCurrentPath();
	if (theText.length() > maxLength) {
		// move to a center of theText
		int total_length = theText.length();
		int chop_length = (total_length - maxLength) / 2;
		theText = theText.substring(0, total_length/2 - chop_length)
			+ "..."
			+ theText.substring(total_length/2 + chop_length);

	}
	ChooseJavaVMUI.getPathLabel(owner).setText(theText);
}
/**
 * Exact matches against the start-of-search snapshot and non-files are skipped. On Unix only paths
 * ending in /bin/java or /bin/jre are listed. Paths are added to the list directly, bypassing
 * addVMCandidate's name filter.
 */
public void addFoundVM(SearchEvent e) {
	String foundPath = searcher.getFoundPath();
	// Don't add a VM that the list of paths already contains
	// or if the file doesn't exist, don't add it
	if (knownPaths.contains(foundPath) || !(new File(foundPath)).isFile()) return;
	if (InstallerUtil.isUnix) {
		if (foundPath.endsWith("/bin/java") || foundPath.endsWith("/bin/jre"))
			ChooseJavaVMUI.getVmList(owner).add(searcher.getFoundPath());
	} else {
		ChooseJavaVMUI.getVmList(owner).add(searcher.getFoundPath());
	}
}
}
