package unnamed;

import java.util.EventListener;

/**	Told by a VMSearcher where it is looking and what it found
 */
public interface SearchListener extends EventListener {

	/**	The searcher entered the folder getCurrentPath() names */
	public void showSearchPath(SearchEvent e);

	/**	The searcher found the file getFoundPath() names */
	public void addFoundVM(SearchEvent e);
}
