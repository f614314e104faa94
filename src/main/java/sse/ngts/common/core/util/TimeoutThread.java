/*
 * A daemon thread that waits up to the given time and, unless cancel is called first, throws the
 * supplied exception out of its own run, which ends only this thread. Throwing from run means
 * TimeOutException is unchecked.
 */
package sse.ngts.common.core.util;

import org.apache.log4j.Logger;

import sse.ngts.common.core.exception.TimeOutException;

public class TimeoutThread extends Thread {
	private static Logger log =  Logger.getLogger("TimeoutThread");
	
	private boolean isCanceled = false;
	private final Object lock = new Object();
	private long timeout;
	private TimeOutException timeoutException;

	public TimeoutThread(long timeoutInMillis,TimeOutException timeoutErr) {

		timeout = timeoutInMillis;
		this.timeoutException = timeoutErr;
		setDaemon(true);
	}

	public void cancel() {
		// The flag is set before the notify, so a cancel that arrives before the wait begins still
		// stops the exception, although the full timeout then elapses.
		isCanceled = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	public void run() {
		try {
			synchronized (lock) {
				log.info("TimeoutThread===============start");
				lock.wait(timeout);
				log.info("TimeoutThread===============end");
			}
			if (!isCanceled) {
				log.info("timeoutException===");
				throw this.timeoutException;
			}
		} catch (InterruptedException e) {
			log.warn("TimeoutThread is interrupted");
		}
	}
}
