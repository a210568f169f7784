package unnamed;

import java.security.MessageDigest;

/**	The form a password is stored in: the hex SHA-1 digest of its UTF-8 bytes
 */
public class PasswordHash {

	public String password;

	public PasswordHash(String password) {
		this.password = password;
	}

	public String digest() {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(password.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < d.length; i++) {
				sb.append(Character.forDigit((d[i] >> 4) & 15, 16)).append(Character.forDigit(d[i] & 15, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			// SHA-1 and UTF-8 are in every Java runtime
			throw new RuntimeException(e.toString());
		}
	}
}
