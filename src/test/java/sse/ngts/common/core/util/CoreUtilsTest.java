/*
 * Tests small utilities: ISIN building from a six-digit code, VMS timestamp conversion both ways,
 * a digits-only document with a length limit, and a timer thread that throws its exception unless
 * cancelled.
 */
package sse.ngts.common.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import sse.ngts.common.core.exception.TimeOutException;
import sse.ngts.common.plugin.view.ui.NumberDocument;

public class CoreUtilsTest {

	@Test
	public void isinTakesTheLuhnCheckDigitOfSixDigitCodesOnly() {
		// The ISIN is CNSH, a 0, the six-digit code and one check digit; a code of another length
		// gives the empty string.
		assertEquals("CNSH06000002", InstrumentUtils.getIsin("600000"));
		assertEquals("CNSH00000016", InstrumentUtils.getIsin("000001"));
		assertEquals("", InstrumentUtils.getIsin("60000"));
	}

	@Test
	public void vmsTimeStampsCountHundredNanosecondsFrom1858() {
		// One day and one second after the VMS epoch of 17 November 1858: (86400 + 1) seconds
		// times 10^7 hundred-nanosecond units gives 864010000000.
		Calendar day = new GregorianCalendar(1858, Calendar.NOVEMBER, 18, 0, 0, 1);
		assertEquals(864010000000L, VMSTimeConverter.ConvertToVMSTimeStamp(day));
		assertEquals(day.getTimeInMillis(), VMSTimeConverter.ConvertFromVMSTimeStamp(864010000000L).getTimeInMillis());
	}

	@Test
	public void numberDocumentTakesOnlyDigitsUpToItsLength() throws Exception {
		NumberDocument doc = new NumberDocument();
		doc.setMaxLength(2);
		// The result is 34: nothing of "1a" is kept, and "345" is cut to the limit of two digits.
		doc.insertString(0, "1a", null);
		doc.insertString(0, "345", null);
		assertEquals("34", doc.getText(0, doc.getLength()));
	}

	@Test
	public void timeoutThreadThrowsUnlessCancelled() throws Exception {
		TimeOutException timeout = new TimeOutException();
		Throwable[] thrown = new Throwable[1];
		TimeoutThread t = new TimeoutThread(50, timeout);
		// The exception escapes the thread's run, so the uncaught exception handler receives it
		// and stores it for the check.
		t.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		t.start();
		t.join();
		assertSame(timeout, thrown[0]);

		thrown[0] = null;
		t = new TimeoutThread(5000, timeout);
		t.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		t.start();
		// cancel comes at about 100 ms, well before the 5000 ms timeout, so the thread ends
		// without throwing.
		Thread.sleep(100);
		t.cancel();
		t.join();
		assertNull(thrown[0]);
	}
}
