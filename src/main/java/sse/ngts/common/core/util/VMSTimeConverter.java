/*
 * Converts between Calendar times and a count of 100-nanosecond units from a fixed base time in
 * the default time zone, with 10000 units to each millisecond.
 */
package sse.ngts.common.core.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class VMSTimeConverter {
	
	private static final GregorianCalendar  BaseCalendar = new GregorianCalendar(1858, Calendar.NOVEMBER	, 17
			, 0, 0, 0);
	private static final long baseTimeInMillis = BaseCalendar.getTimeInMillis();
	
	private static final long nanoSecondFactor = 10000000;
			
	
	private static final long milliSecondFactor = 1000;
	
	
	
	public static  Calendar ConvertFromVMSTimeStamp(long VMSTimeStamp)
	{
		// Cloning leaves the shared static base unchanged.
		Calendar newCalendar = (Calendar)BaseCalendar.clone();
		
		// Integer division drops the part below a millisecond, so 10000000 units add 1000 ms while
		// 9999 units add nothing.
		newCalendar.setTimeInMillis(newCalendar.getTimeInMillis() + VMSTimeStamp/(milliSecondFactor* mNanoToMilli));
		
		return newCalendar;
	}
	
	public  static long toMilliSecFromVMSTimeStamp(long VMSTimeStamp){
		
		return baseTimeInMillis + VMSTimeStamp/(milliSecondFactor* mNanoToMilli );
		
	}
	
	private final static long    mNanoToMilli = 10L;
	public static long ConvertToVMSTimeStamp(Calendar calendar)
	{
		// A calendar one second after the base gives 1000 ms × 10000 = 10000000 units.
		long  vms_time= (calendar.getTimeInMillis() - BaseCalendar.getTimeInMillis())*(milliSecondFactor* mNanoToMilli);
		return vms_time;
	}
	
	
}
