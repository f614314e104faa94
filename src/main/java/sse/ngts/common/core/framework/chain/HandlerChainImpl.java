/*
 * Concrete chain adding nothing; its protected constructor limits creation to this package.
 */
package sse.ngts.common.core.framework.chain;

public class HandlerChainImpl extends AbstractHandlerChain {

    protected HandlerChainImpl(ChainService service) {
        super(service);
    }

}
