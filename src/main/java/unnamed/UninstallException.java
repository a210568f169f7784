package unnamed;

/**	An uninstall that cannot go on, such as a missing install log
 */
public class UninstallException extends Exception {

	public UninstallException(String message) {
		super(message);
	}
}
