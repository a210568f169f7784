package unnamed;

/**	Reads and writes runs of bits in a byte array. Bit 0 is the top bit of byte 0, and a run is
 *	read top bit first: getBits({0x5A}, 1, 3) is binary 101 = 5.
 */
public class BitUtil {

	public static int getBits(byte[] bytes, int bitOffset, int bitCount) {
		int value = 0;
		for (int i = bitOffset; i < bitOffset + bitCount; i++) {
			value = (value << 1) | ((bytes[i >> 3] >> (7 - (i & 7))) & 1);
		}
		return value;
	}

	/**	Writes the low bitCount bits of value */
	public static void setBits(byte[] bytes, int bitOffset, int bitCount, int value) {
		for (int i = 0; i < bitCount; i++) {
			int bit = bitOffset + i;
			int mask = 0x80 >> (bit & 7);
			if (((value >> (bitCount - 1 - i)) & 1) != 0) {
				bytes[bit >> 3] |= mask;
			} else {
				bytes[bit >> 3] &= ~mask;
			}
		}
	}
}
