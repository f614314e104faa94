/*
 * Time helpers: a timeout test on the local clock, and host-time readings from the local clock
 * shifted by a shared, settable millisecond offset.
 */
package sse.ngts.common.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	
	private static long timeGap = 0;
	/**
	 * check whether timeout; a start time in the future counts as timed out
	 */
	public static boolean timeout(long start,int timeout){
		long gap = System.currentTimeMillis() - start;
		if(gap < 0){
			return true;
		}
		// A gap equal to the timeout counts as expired, so a start 500 ms ago with a timeout of
		// 500 returns true.
		return gap >= timeout;
	}
	
	
	public static long getTimeGap() {
		return timeGap;
	}
	
	public static void setTimeGap(long timeGap) {
		TimeUtils.timeGap = timeGap;
	}
	
	
	public static long getHostTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmssSSS");
		Date date = new Date(System.currentTimeMillis()+timeGap);
		// Uses the default time zone, so 09:30:15.250 becomes 93015250, with the leading zero lost
		// in the long.
		return Long.parseLong(sdf.format(date));
	}
	
	public static long getHostTimeMillis(){
		Date date = new Date(System.currentTimeMillis()+timeGap);
		Calendar cal= Calendar.getInstance();
		cal.setTime(date);
		// Milliseconds since local midnight, so 09:30:15.250 gives 34215250.
		return cal.get(Calendar.HOUR_OF_DAY)*60*60*1000 + cal.get(Calendar.MINUTE)*60*1000 +cal.get(Calendar.SECOND)*1000 +  cal.get(Calendar.MILLISECOND);
		
		
	}
	
	

}
