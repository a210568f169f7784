package unnamed;

/**	A piece that scripts reach by its reference name
 */
public interface Addressable {
	public String getReferenceName();
	public void setReferenceName(String referenceName);
}
