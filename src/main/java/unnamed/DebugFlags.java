package unnamed;

/**	Copies of the installer's switches, readable without an installer at hand
 */
public class DebugFlags {

	/**	The Mac native library was loaded */
	public static boolean macNativeLoaded = false;
	/**	A native library that switches on test mode was loaded */
	public static boolean testMode = false;
}
