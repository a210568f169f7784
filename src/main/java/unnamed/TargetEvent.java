package unnamed;

import java.util.EventObject;

/**	Tells a target listener that the piece it follows has changed or left the trees
 */
public class TargetEvent extends EventObject {
	public TargetEvent(Object source) {
		super(source);
	}
}
