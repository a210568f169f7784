package unnamed;

/**	A piece whose settings are kept through its serializable and externalized properties
 */
public interface Configurable {
	public String[] getExternalizedProperties();
}
