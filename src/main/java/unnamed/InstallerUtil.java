package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**	Platform facts and small helpers shared by the installer and the uninstaller
 */
public class InstallerUtil {

	public static final String osName = System.getProperty("os.name");
	public static final boolean isWindows = osName.startsWith("Windows");
	public static final boolean isWindowsNT = osName.equals("Windows NT");
	public static final boolean isWindows2000 = osName.equals("Windows 2000");
	public static final boolean isMac = osName.startsWith("Mac");
	public static final boolean isLinux = osName.equals("Linux");
	public static final boolean isSolaris = osName.equals("SunOS") || osName.equals("Solaris");
	public static final boolean isUnix = !isWindows && !isMac && !osName.startsWith("OS/2");
	/** The OS code: 6 Windows, 7 Unix, 14 Mac */
	public static final int platform = isWindows ? 6 : isMac ? 14 : isUnix ? 7 : 0;
	public static final String fileSeparator = File.separator;
	public static final String pathSeparator = File.pathSeparator;
	public static final String classPath = System.getProperty("java.class.path");

	/**	The native interface flags: bit 1 JNI, bit 8 J/Direct. Pure Java on any other host. */
	public static int getNativeFlags() {
		if (isWindows) {
			return "true".equals(System.getProperty("lax.nl.jdirect")) ? 8 : 1;
		}
		return 0;
	}

	public static boolean isPureJava() {
		return getNativeFlags() == 0 || "true".equals(System.getProperty("lax.pure.java"));
	}

	/**	The platform names a PlatformChk lists, such as "Linux" or "Windows NT" */
	public static boolean isCurrentPlatform(String name) {
		if (name == null) {
			return false;
		}
		if (name.equals(osName)) {
			return true;
		}
		return (name.equals("Windows") && isWindows) || (name.equals("Solaris") && isSolaris)
			|| (name.equals("Mac OS") && isMac);
	}

	/**	A lax.nl.env.* value: the environment variable named after the prefix */
	public static String getEnvProperty(String property) {
		String value = System.getProperty(property);
		if (value == null && property.startsWith("lax.nl.env.")) {
			value = System.getenv(property.substring(11).toUpperCase());
		}
		return value;
	}

	public static Frame getFrame(Component c) {
		while (c != null && !(c instanceof Frame)) {
			c = c.getParent();
		}
		return (Frame)c;
	}

	/**	An image from the class path */
	public static Image getImage(String resource) {
		try {
			InputStream in = InstallerUtil.class.getClassLoader().getResourceAsStream(resource);
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			return Toolkit.getDefaultToolkit().createImage(out.toByteArray());
		} catch (Exception e) {
			return null;
		}
	}

	/**	A path as lists show it: whole, without trailing separators, so a chosen entry is a usable path */
	public static String displayName(String path) {
		return trimPath(path);
	}

	/**	Drops trailing separators (but keeps a root) */
	public static String trimPath(String path) {
		while (path.length() > 1 && (path.endsWith("/") || path.endsWith(fileSeparator))) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	/**	Drops leading separators, so the path can be appended to a parent */
	public static String trimChildPath(String path) {
		while (path.startsWith("/") || path.startsWith(fileSeparator)) {
			path = path.substring(1);
		}
		return path;
	}

	/**	Uses the platform separator throughout and collapses doubled separators */
	public static String normalizePath(String path) {
		String other = File.separatorChar == '/' ? "\\" : "/";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < path.length(); i++) {
			String c = path.substring(i, i + 1);
			if (c.equals(other)) {
				c = fileSeparator;
			}
			if (!(c.equals(fileSeparator) && sb.length() > 1 && sb.toString().endsWith(fileSeparator))) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**	The size in bytes of a file or of all files under a folder */
	public static long sizeOf(String path) {
		File f = new File(path);
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		String[] names = f.list();
		for (int i = 0; names != null && i < names.length; i++) {
			size += sizeOf(new File(f, names[i]).getPath());
		}
		return size;
	}

	/**	Runs a shell command line; returns its exit code, or -1 if it couldn't run */
	public static int runCommand(String command, boolean wait) {
		try {
			String[] cmd = isWindows ? new String[] { "cmd", "/c", command } : new String[] { "/bin/sh", "-c", command };
			Process p = Runtime.getRuntime().exec(cmd);
			return wait ? p.waitFor() : 0;
		} catch (Exception e) {
			System.err.println("InstallerUtil: couldn't run " + command + ": " + e);
			return -1;
		}
	}

	public static String join(String[] parts, String separator) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; parts != null && i < parts.length; i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(parts[i]);
		}
		return sb.toString();
	}

	public static String[] splitString(String s, String separator) {
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(s, separator);
		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}
		String[] parts = new String[v.size()];
		v.copyInto(parts);
		return parts;
	}
}
