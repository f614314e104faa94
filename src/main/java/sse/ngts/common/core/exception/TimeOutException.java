package sse.ngts.common.core.exception;

/**
 * Thrown by TimeoutThread when its time runs out before it is cancelled.
 */
public class TimeOutException extends RuntimeException {

	/**
	 * Unchecked, so it can leave a thread's run method undeclared and reach that thread's
	 * uncaught-exception handler.
	 */
	private static final long serialVersionUID = 1L;
}
