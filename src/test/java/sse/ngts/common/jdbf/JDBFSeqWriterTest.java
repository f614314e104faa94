/*
 * Tests the dBase writer end to end: the file length from header and records, deletion flags, text
 * and number formatting, and the refusal of a number too wide for its field.
 */
package sse.ngts.common.jdbf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.Test;

public class JDBFSeqWriterTest {

	@Test
	public void recordsAreFlaggedAndFormattedToTheirFields() throws Exception {
		JDBFSeqWriter writer = new JDBFSeqWriter(new JDBField[] {
				new JDBField("S1", 'C', 6, 0), new JDBField("S2", 'C', 8, 0), new JDBField("S3", 'N', 8, 3), new JDBField("S11", 'N', 10, 0)});
		writer.initHead2Stream(2);
		writer.addRecord0(true, new Object[] {"000000", "093001  ", "20261212", 1111111111});
		// 1.2345f rounds half up to 1.235, right-aligned in 8 bytes, and the null number becomes
		// 10 blanks.
		writer.addRecord(true, new Object[] {"510051", "50ETF申赎", 1.2345f, null});
		File file = File.createTempFile("show", ".dbf");
		writer.wirteStream2File(file.getPath());
		byte[] b = Files.readAllBytes(file.toPath());
		file.delete();
		// A 32-byte header, four 32-byte field descriptors, the 0x0D terminator, two records of 1
		// + 6 + 8 + 8 + 10 = 33 bytes, and the end byte 0x1A.
		assertEquals(32 + 4 * 32 + 1 + 2 * 33 + 1, b.length);
		// the header record stays live and carries text in a number column; a double-byte
		// character that does not fit is left out whole
		assertEquals(" 000000093001  202612121111111111*51005150ETF申    1.235          ",
				new String(b, 32 + 4 * 32 + 1, 2 * 33, "GBK"));
	}

	@Test
	public void numberTooWideForItsFieldIsRefused() throws Exception {
		JDBFSeqWriter writer = new JDBFSeqWriter(new JDBField[] {new JDBField("S3", 'N', 8, 3)});
		writer.initHead2Stream(1);
		try {
			// With 3 decimals the value is 12345.600, 9 characters for an 8-wide field.
			writer.addRecord(false, new Object[] {new BigDecimal("12345.6")});
			fail();
		} catch (JDBFException expected) {
		}
	}
}
