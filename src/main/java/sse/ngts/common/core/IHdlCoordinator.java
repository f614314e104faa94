/*
 * Declares one operation: registering a chain Handler under a transaction code.
 */
package sse.ngts.common.core;

import sse.ngts.common.core.framework.chain.Handler;

public interface IHdlCoordinator {
	public abstract void registerHandler(String txnCode, Handler hdl);
}
