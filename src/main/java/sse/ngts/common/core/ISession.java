/*
 * Declares a session whose name can be read and replaced.
 */
package sse.ngts.common.core;

public interface ISession {
	public abstract String getName();
	public abstract void setName(String name);
}
