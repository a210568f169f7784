package unnamed;

import com.zerog.ia.api.priv.VariableAccess;

import java.util.Hashtable;

/**	The one store of installer variables; substitute() replaces each $NAME$ with its value
 */
public class VariableAccessImpl implements VariableAccess {

	public static VariableAccessImpl instance;
	public Hashtable variables = new Hashtable();

	public static synchronized VariableAccessImpl getInstance() {
		if (instance == null) {
			instance = new VariableAccessImpl();
		}
		return instance;
	}

	public Object getVariable(String name) {
		return name == null ? null : variables.get(name);
	}

	/**	A null value removes the variable. Returns the previous value. */
	public Object setVariable(String name, Object value) {
		if (value == null) {
			return variables.remove(name);
		}
		return variables.put(name, value);
	}

	/**	Replaces each known $NAME$ (or a variable stored with its dollars, such as $/$) by its value,
	 *	and substitutes the result again, so that values may hold variables themselves.
	 *	Unknown names are left as they stand.
	 */
	public String substitute(String s) {
		return substitute(s, 0);
	}

	private String substitute(String s, int depth) {
		if (s == null || depth > 32) {
			return s;
		}
		StringBuffer out = new StringBuffer();
		boolean changed = false;
		int i = 0;
		while (i < s.length()) {
			int start = s.indexOf('$', i);
			int end = start < 0 ? -1 : s.indexOf('$', start + 1);
			if (end < 0) {
				out.append(s.substring(i));
				break;
			}
			String name = s.substring(start + 1, end);
			Object value = variables.get(name);
			if (value == null) {
				value = variables.get("$" + name + "$");
			}
			if (value == null) {
				out.append(s.substring(i, end + 1));
				i = end + 1;
			} else {
				out.append(s.substring(i, start)).append(String.valueOf(value));
				changed = true;
				i = end + 1;
			}
		}
		return changed ? substitute(out.toString(), depth + 1) : out.toString();
	}
}
