/*
 * Decrypts strings whose first eight characters hold a hex check of the plaintext's hashCode and
 * whose remainder is Base64-encoded AES-CBC data. Subclasses supply the key bytes through
 * createKey, which the constructor calls. decrypt returns "" when decoding or decryption throws,
 * or when the check does not match.
 */
package app.data.model;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class StringCipher {
	
	private SecretKey key;
	private IvParameterSpec iv;
	private Cipher cipher;

	private static byte[] base64Alphabet;
	private static String base64Chars;

	protected abstract byte[] createKey();
	
	static {	
		// Builds the standard Base64 alphabet in index order: A-Z as 0-25, a-z as 26-51, digits as
		// 52-61, then + and /.
		base64Alphabet = new byte[64];
		byte b = 'A';
		int i = 0;
		while (b <= 'Z')
			base64Alphabet[i++] = b++;
		b = 'a';
		while (b <= 'z')
			base64Alphabet[i++] = b++;
		b = '0';
		while (b <= '9')
			base64Alphabet[i++] = b++;
		base64Alphabet[i++] = '+';
		base64Alphabet[i++] = '/';
		base64Chars = new String(base64Alphabet);
	}

	public StringCipher() {
		key = new SecretKeySpec(createKey(), "AES");
		try {
			iv = new IvParameterSpec("OrthodoxCalendar".getBytes("US-ASCII"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		}
		catch (Exception e) {
			
		}
	}

	public static byte[] base64Decode(String encoded) {
		int equalSignPresent = 0;
		if (encoded.endsWith("=")) equalSignPresent++;
		if (encoded.endsWith("==")) equalSignPresent++;
		// Each four characters give three bytes, minus one per trailing =. For "QUI=" that is
		// (4+3)/4*3-1 = 2 bytes.
		byte[] bytes = new byte[(encoded.length() + 3) / 4 * 3 - equalSignPresent];
		try {
			int index = 0;
			for (int i = 0; i < encoded.length(); i++) {
				// The first character outside the alphabet, such as =, ends decoding and returns
				// the bytes filled so far.
				int d = base64Chars.indexOf(encoded.charAt(i));
				if (d == -1)
					return bytes;
				// Each six-bit value is split across byte boundaries according to its position in
				// the four-character group.
				switch (i % 4) {
					case 0:
						bytes[index] = (byte)(d << 2);
						break;
					case 1:
						bytes[index++] |= (byte)((d >> 4) & 3);
						bytes[index] = (byte)(d << 4);
						break;
					case 2:
						bytes[index++] |= (byte)((d >> 2) & 0x0F);
						bytes[index] = (byte)(d << 6);
						break;
					case 3:
						bytes[index++] |= (byte)(d & 0x3F);
						break;
				}
			}
		} catch (java.lang.ArrayIndexOutOfBoundsException e) {
		}
		return bytes;
	}

	public String decrypt(String value) {
		// Every "i" is removed from the check field, and the remainder is compared
		// case-insensitively with Integer.toHexString of the result's hashCode.
		String verifyHex = value.substring(0, 8).replace("i", "");
		String cipherText = value.substring(8);
		String result = "";
		try {
			byte[] cipherData = base64Decode(cipherText);
			result = new String(decryptBytes(cipherData));
		}
		catch (Exception e) {
			return "";
		}
		int hash = result.hashCode();
		String hex = Integer.toHexString(hash);
		return hex.compareToIgnoreCase(verifyHex) != 0 ? "" : result;
	}

	public String decryptBytes(byte[] cipherBytes) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		// init runs before each decryption with the same key and IV, resetting the shared Cipher.
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] data = cipher.doFinal(cipherBytes);
		return new String(data);
	}

}
