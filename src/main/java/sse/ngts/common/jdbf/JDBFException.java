package sse.ngts.common.jdbf;

/**
 * A field or a value that does not fit the dBase format.
 */
public class JDBFException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so whoever builds fields or records must deal with a value that does not fit.
	 */
	public JDBFException(String message) {
		super(message);
	}
}
