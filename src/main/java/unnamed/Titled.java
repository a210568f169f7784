package unnamed;

/**	A piece shown under a name
 */
public interface Titled {
	public String getVisualName();
}
