package sse.ngts.common.jdbf;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * One column of a dBase III table: 'C' text or 'N' number.
 */
public class JDBField {

	private String name;
	private char type;
	private int length;
	private int decimalCount;

	public JDBField(String name, char type, int length, int decimalCount) throws JDBFException {
		// The name has 11 bytes in the field descriptor, the last one being 0.
		if (name.length() > 10) {
			throw new JDBFException("field name longer than 10 characters: " + name);
		}
		if (type != 'C' && type != 'N') {
			throw new JDBFException("field type not supported: " + type);
		}
		// The length must fit the one descriptor byte. Decimals must leave room for a digit and
		// the point, so a field 8 wide takes at most 6, as in "0.123456".
		if (length < 1 || length > 254 || decimalCount < 0 || (decimalCount > 0 && decimalCount >= length - 1)) {
			throw new JDBFException("bad length or decimals of field " + name);
		}
		this.name = name;
		this.type = type;
		this.length = length;
		this.decimalCount = decimalCount;
	}

	public String getName() {
		return name;
	}

	public char getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public int getDecimalCount() {
		return decimalCount;
	}

	/**
	 * The value as the field's bytes: text left-aligned and cut to the width, numbers
	 * right-aligned with the field's decimals, null as blanks. A number too wide for the field
	 * throws.
	 */
	public byte[] format(Object value, Charset charset) throws JDBFException {
		// Starts as all blanks, which is what a null value gives.
		byte[] bytes = new byte[length];
		Arrays.fill(bytes, (byte) ' ');
		if (value == null) {
			return bytes;
		}
		String text = value.toString();
		// Only Number values are rounded. Other values in an 'N' column go in as their text, e.g.
		// "20261212". Rounding works on toString, so 1.2345f becomes "1.2345" and then "1.235".
		if (type == 'N' && value instanceof Number) {
			text = new BigDecimal(text).setScale(decimalCount, BigDecimal.ROUND_HALF_UP).toPlainString();
		}
		byte[] b = text.getBytes(charset);
		if (type == 'C') {
			// cut whole characters so that no double-byte character is split
			while (b.length > length) {
				text = text.substring(0, text.length() - 1);
				b = text.getBytes(charset);
			}
			System.arraycopy(b, 0, bytes, 0, b.length);
		} else {
			// "1111111111" fills a 10-wide field exactly. 12345.6 with 3 decimals is "12345.600",
			// 9 bytes, and is refused in a field 8 wide.
			if (b.length > length) {
				throw new JDBFException("value " + text + " too wide for field " + name);
			}
			// Right-aligned: "1.235" in width 8 gets three leading blanks.
			System.arraycopy(b, 0, bytes, length - b.length, b.length);
		}
		return bytes;
	}
}
