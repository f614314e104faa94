/*
 * A unit of work with no arguments or result; EzTimerTask calls run on each one added to it.
 */
package sse.ngts.common.core.timer;

public interface EzTask {
	
	void run();
}
