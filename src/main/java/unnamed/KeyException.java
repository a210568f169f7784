package unnamed;

/**	No key is available for what was asked
 */
public class KeyException extends Exception {

	public KeyException(String message) {
		super(message);
	}
}
