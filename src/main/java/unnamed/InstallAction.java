package unnamed;

/**	The Java VM the user chose on the ChooseJavaVM step: its kind (0 Sun JDK, 1 MSJ), path and name
 */
public class InstallAction {
	public int type;
	public String path;
	public String name;

	public InstallAction(int type, String path, String name) {
		this.type = type;
		this.path = path;
		this.name = name;
	}

	public String getPath() {
		return path;
	}
}
