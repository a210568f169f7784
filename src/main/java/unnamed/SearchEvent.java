package unnamed;

import java.util.EventObject;

/**	Sent by a VMSearcher as it enters a folder or finds a file; the searcher is the source
 */
public class SearchEvent extends EventObject {

	public SearchEvent(VMSearcher source) {
		super(source);
	}
}
