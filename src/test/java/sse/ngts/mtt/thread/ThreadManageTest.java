/*
 * Feeds ThreadManage generated FAST and FJY input files and checks what its task threads do. They
 * must write the SHOW DBF each period, and after a repeated start and then a stop no thread may
 * still write it. A cycle that fails on a malformed input line must not leave file handles open.
 * TaskListPanelTest also uses writeInputs to give its tasks real inputs. read parses the written
 * DBF by its header and fixed record offsets, so the expected rows depend on the field positions
 * that md and fjy fill.
 */
package sse.ngts.mtt.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

import sse.ngts.Install;
import sse.ngts.mtt.plugin.ui.TaskEntry;

public class ThreadManageTest {

	/**
	 * yyyyMMdd of the day the class loads; it names the FJY file and stamps the FAST header, so
	 * the inputs always count as today's.
	 */
	public static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());
	public static final File IN = new File(Install.DIR, "in");

	/** A FAST line; the MD004 IOPVs are 1.2 (T-1) and 1.25. */
	static String md(String type, String code, String name, String last, String phase) {
		// 34 pipe-separated fields, each "7" unless set below; index 9 carries the last price and
		// index 33 the phase.
		String[] f = new String[34];
		Arrays.fill(f, "7");
		f[0] = type;
		f[1] = code;
		f[2] = name;
		f[9] = last;
		f[31] = "MD004".equals(type) ? "1.2" : phase;
		f[32] = "1.25";
		f[33] = phase;
		return String.join("|", f);
	}

	static String fjy(String code, String name, String under, String type, String start, String end, String price) {
		// 26 fields, all "0" except indexes 1, 2, 3, 5, 6, 7 and 11, which take the arguments in
		// order.
		String[] f = new String[26];
		Arrays.fill(f, "0");
		f[1] = code;
		f[2] = name;
		f[3] = under;
		f[5] = type;
		f[6] = start;
		f[7] = end;
		f[11] = price;
		return String.join("|", f);
	}

	/** Writes today's FAST and FJY files, named in\mktdt00.txt and in\FJY<today>.txt as the program names them. */
	public static void writeInputs(String last) throws Exception {
		IN.mkdirs();
		writeFast(last);
		Install.write(new File(Install.DIR, "in\\FJY" + TODAY + ".txt"), String.join("\r\n",
				fjy("510051", "50ETF申赎", "510050", "EC", "", "", "0"),
				fjy("600000", "浦发银行", "", "ST", "", "", "0"),
				fjy("204001", "GC001", "", "R1", "20200101", "", "1.500"),
				fjy("700001", "过期配号", "", "PH", "", "20200101", "0.000")));
	}

	static void writeFast(String last) throws Exception {
		// The header carries TODAY, and only the 600000 line takes last, so a later
		// writeFast("11.11") changes exactly one output record.
		Install.write(new File(Install.DIR, "in\\mktdt00.txt"), String.join("\r\n",
				"HEADER|MTP1.00|1000|8|XSHG01|0|" + TODAY + "-09:30:01.000|0|T11",
				md("MD001", "000001", "上证指数", "3001.12", ""), md("MD001", "000002", "A股指数", "3100.5", ""),
				md("MD001", "000003", "B股指数", "250.25", ""),
				md("MD002", "600000", "浦发银行", last, "T111"), md("MD002", "600004", "白云机场", "9.99", "P111"),
				md("MD004", "510050", "50ETF", "1.234", "T111"), "TRAILER|123|"));
	}

	/** The records of a DBF file: the deleted flag, then S1 and S6 */
	static List<String> read(File dbf) throws Exception {
		byte[] b = Files.readAllBytes(dbf.toPath());
		// Record count, header length and record length are little-endian 16-bit values at bytes
		// 4, 8 and 10 of the dBASE header.
		int count = (b[4] & 0xff) | (b[5] & 0xff) << 8;
		int headerLength = (b[8] & 0xff) | (b[9] & 0xff) << 8;
		int recordLength = (b[10] & 0xff) | (b[11] & 0xff) << 8;
		assertEquals(3, b[0]);
		// 32 header bytes, plus 30 field descriptors of 32 bytes each, plus the 0x0D terminator
		// gives 993 bytes.
		assertEquals(32 + 30 * 32 + 1, headerLength);
		assertEquals(0x0D, b[headerLength - 1]);
		assertEquals(265, recordLength);
		// The file must hold exactly the header, the records and a trailing 0x1A end-of-file byte.
		assertEquals(headerLength + count * recordLength + 1, b.length);
		assertEquals(0x1A, b[b.length - 1]);
		List<String> records = new ArrayList<String>();
		for (int r = headerLength; r < headerLength + count * recordLength; r += recordLength) {
			String text = new String(b, r, recordLength, Charset.forName("GBK"));
			// Keeps the first 7 characters (the deleted flag and six more), then the 8-byte slices
			// at offsets 43 and 59, joined by |.
			records.add(text.substring(0, 7) + "|" + new String(b, r + 43, 8, "GBK") + "|" + new String(b, r + 59, 8, "GBK"));
		}
		return records;
	}

	@Test
	public void startedTaskWritesShowFileEveryPeriodUntilStopped() throws Exception {
		Install.install();
		writeInputs("10.50");
		File show = new File(Install.DIR, "show2003.dbf");
		show.delete();
		TaskEntry task = new TaskEntry();
		task.setName("t1");
		task.setMktdtFile(IN.getPath() + "\\mktdt00.txt");
		task.setFjyPath(IN.getPath());
		task.setShow2003Path(show.getPath());
		task.setShow2003Freq(1);
		// started again while it runs: the first thread ends too when the task stops
		ThreadManage.getInstance().start(task);
		ThreadManage.getInstance().start(task);
		try {
			Install.waitFor(() -> show.length() > 0);
			// deleted flag, S1 code, S6 (the date in 000000), S8 (last price or IOPV); 600000 keeps
			// its prices though the FJY file lists it too
			assertEquals(Arrays.asList(
					" 000000|" + TODAY + "|        ",
					"*000001|   7.000|3001.120",
					"*000002|   7.000|3100.500",
					"*000003|   7.000| 250.250",
					" 204001|   0.000|   0.000",
					" 510050|   7.000|   1.234",
					" 510051|   0.000|   1.250",
					" 600000|   7.000|  10.500",
					"*600004|   7.000|   9.990",
					"*700001|   0.000|   0.000",
					"*799990|   0.000|   0.000",
					"*888880|   0.000|   0.000"), read(show));

			// 600000 was written as 10.50 and shows as 10.500; after rewriting with 11.11 it must
			// appear as 11.110 on a later cycle, so each period rereads the input, and a read
			// failing on a half-written file counts as not yet.
			writeFast("11.11");
			Install.waitFor(() -> {
				try {
					return read(show).contains(" 600000|   7.000|  11.110");
				} catch (Exception e) {
					return false;
				}
			});
		} finally {
			ThreadManage.getInstance().stop("t1");
		}
		// After stop, 1.5 s covers more than one 1-second period; the file is then deleted and
		// must not reappear within another 1.5 s, so neither started thread still writes, and
		// written == 0 would mean it was never there.
		Thread.sleep(1500);
		long written = show.lastModified();
		show.delete();
		Thread.sleep(1500);
		assertFalse(written == 0 || show.exists());
	}

	/** The most handles this process held on f at once, over a second */
	static long mostOpen(File f) throws Exception {
		long most = 0;
		// 40 samples 25 ms apart, each counting /proc/self/fd links whose target is f's absolute
		// path; links that cannot be read are skipped.
		for (int i = 0; i < 40; i++) {
			try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
				most = Math.max(most, fds.filter(fd -> {
					try {
						return Files.readSymbolicLink(fd).equals(f.getAbsoluteFile().toPath());
					} catch (Exception e) {
						return false;
					}
				}).count());
			}
			Thread.sleep(25);
		}
		return most;
	}

	@Test
	public void aCycleThatFailsOnABadLineClosesTheFile() throws Exception {
		Install.install();
		writeInputs("10.50");
		File fast = new File(Install.DIR, "in\\mktdt00.txt"), fjy = new File(Install.DIR, "in\\FJY" + TODAY + ".txt");
		// A trailing line "bad" makes each cycle fail on the FJY file, so at most one open handle
		// over a second shows failed cycles release theirs.
		Files.write(fjy.toPath(), "\r\nbad".getBytes(), StandardOpenOption.APPEND);
		TaskEntry task = new TaskEntry();
		task.setName("bad");
		task.setMktdtFile(IN.getPath() + "\\mktdt00.txt");
		task.setFjyPath(IN.getPath());
		task.setShow2003Path(new File(Install.DIR, "show.dbf").getPath());
		task.setShow2003Freq(1);
		ThreadManage.getInstance().start(task);
		try {
			assertTrue(mostOpen(fjy) <= 1);
			// A truncated MD002 line makes reading the FAST file fail, checked the same way.
			Files.write(fast.toPath(), "\r\nMD002|600001".getBytes(), StandardOpenOption.APPEND);
			assertTrue(mostOpen(fast) <= 1);
		} finally {
			ThreadManage.getInstance().stop("bad");
		}
	}
}
