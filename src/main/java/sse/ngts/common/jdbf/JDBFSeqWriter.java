package sse.ngts.common.jdbf;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;

/**
 * Builds a dBase III file in memory, header first, then one record after another, and writes it
 * to a file in one go. Text is written in the program's charset.
 */
public class JDBFSeqWriter {

	private JDBField[] fields;
	private ByteArrayOutputStream stream = new ByteArrayOutputStream();
	/**
	 * The platform charset encodes both field names and text values, so one character may take
	 * more than one byte.
	 */
	private Charset charset = Charset.defaultCharset();

	public JDBFSeqWriter(JDBField[] fields) {
		this.fields = fields;
	}

	/**
	 * Writes the header: version 3, today's date, the record count, the header and record
	 * lengths, a 32-byte descriptor for each field and the terminator 0x0D.
	 */
	public void initHead2Stream(int recordCount) {
		// recordCount must equal the number of records added afterwards; nothing here checks it.
		// The 1 is the deletion flag that starts each record, so fields of 6, 8, 8 and 10 give 33.
		int recordLength = 1;
		for (JDBField f : fields) {
			recordLength += f.getLength();
		}
		// The 32-byte file header, one 32-byte descriptor per field, then the terminator: 4 fields
		// give 161.
		int headerLength = 32 + 32 * fields.length + 1;
		Calendar now = Calendar.getInstance();
		byte[] head = new byte[32];
		head[0] = 3;
		// The year is counted from 1900 so that it fits one byte, and the month from 1 because
		// Calendar counts it from 0.
		head[1] = (byte) (now.get(Calendar.YEAR) - 1900);
		head[2] = (byte) (now.get(Calendar.MONTH) + 1);
		head[3] = (byte) now.get(Calendar.DAY_OF_MONTH);
		// Little-endian, low byte first, over 4 bytes.
		for (int i = 0; i < 4; i++) {
			head[4 + i] = (byte) (recordCount >> (8 * i));
		}
		// Both lengths take two little-endian bytes.
		head[8] = (byte) headerLength;
		head[9] = (byte) (headerLength >> 8);
		head[10] = (byte) recordLength;
		head[11] = (byte) (recordLength >> 8);
		stream.write(head, 0, head.length);
		for (JDBField f : fields) {
			byte[] desc = new byte[32];
			byte[] name = f.getName().getBytes(charset);
			// The name starts at offset 0; the bytes after it stay 0 and end it.
			System.arraycopy(name, 0, desc, 0, name.length);
			desc[11] = (byte) f.getType();
			desc[16] = (byte) f.getLength();
			desc[17] = (byte) f.getDecimalCount();
			stream.write(desc, 0, desc.length);
		}
		stream.write(0x0D);
	}

	/**
	 * Adds the header record "000000", which is always live; its number columns may carry text,
	 * such as the trading date.
	 */
	public void addRecord0(boolean flag, Object[] values) throws JDBFException {
		addRecord(false, values);
	}

	/**
	 * Adds a record, flagged '*' when deleted, else a space.
	 */
	public void addRecord(boolean deleted, Object[] values) throws JDBFException {
		// Checked before anything is written, so a wrong count leaves the stream as it was.
		if (values.length != fields.length) {
			throw new JDBFException("record has " + values.length + " values for " + fields.length + " fields");
		}
		// Built on its own so that a value that fails to format adds nothing to the stream.
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		record.write(deleted ? '*' : ' ');
		for (int i = 0; i < fields.length; i++) {
			byte[] b = fields[i].format(values[i], charset);
			record.write(b, 0, b.length);
		}
		stream.write(record.toByteArray(), 0, record.size());
	}

	/**
	 * Writes the header and records, ended by 0x1A, to the file, replacing it.
	 */
	public void wirteStream2File(String path) throws IOException {
		// Replaces any existing file; the stream is closed even when a write fails.
		FileOutputStream out = new FileOutputStream(path);
		try {
			stream.writeTo(out);
			// The end-of-file byte follows the last record and appears only in the file, not in
			// the stream.
			out.write(0x1A);
		} finally {
			out.close();
		}
	}
}
