/*
 * Lazily creates one shared service and one chain owned by it; both fields are static, so every
 * getChain call returns the same chain.
 */
package sse.ngts.common.core.framework.chain;

public class ChainServiceImpl implements ChainService {
    
    private static ChainService instance = null;
    private static HandlerChain chain = null;
    
    public static ChainService getInstance() {
        if (instance == null) {
            instance = new ChainServiceImpl();
        }
        return instance;
    }
    
    @Override
    public HandlerChain getChain() {
        if (chain == null) {
            chain = new HandlerChainImpl(this);
        }
        return chain;
    }
}
