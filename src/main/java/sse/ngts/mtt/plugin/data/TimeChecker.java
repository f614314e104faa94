/*
 * Lazily created singleton that holds the current date as MMdd and yyyyMMdd text, plus a
 * preTradingDay value that stays null until it is set.
 */
package sse.ngts.mtt.plugin.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeChecker {
	private static TimeChecker instance;
	/**
	 * Both strings are computed once, when the instance is built, so a process still running past
	 * midnight keeps the old day unless the setters are called.
	 */
	private String time = new SimpleDateFormat("MMdd").format(new Date());
	private String timedetail =new SimpleDateFormat("yyyyMMdd").format(new Date());
	private String preTradingDay;
	
	public String getPreTradingDay() {
		return preTradingDay;
	}
	public void setPreTradingDay(String preTradingDay) {
		this.preTradingDay = preTradingDay;
	}
	public String getTimedetail() {
		return timedetail;
	}
	public void setTimedetail(String timedetail) {
		this.timedetail = timedetail;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	public static synchronized TimeChecker getInstance() {
		if(null==instance){
			instance=new TimeChecker();
			return instance;
		}
		return instance;
	}
	
	/**
	 * Package-private, so code outside this package must go through getInstance.
	 */
	TimeChecker(){}
}
