/*
 * Gives access to the handler chain owned by a service.
 */
package sse.ngts.common.core.framework.chain;

public interface ChainService {
    HandlerChain getChain();
}
