/*
 * Appends handlers by name to the end of the shared chain from ChainServiceImpl, keeping its own
 * map of the names and handlers it has registered.
 */
package sse.ngts.common.core.framework.chain;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXErrorPane;
import org.jdesktop.swingx.error.ErrorInfo;

import sse.ngts.common.core.IHdlCoordinator;

public class HandlerCoordinator implements IHdlCoordinator {
    
    private static HandlerCoordinator hc = null;

    private static Logger log = Logger.getLogger("HandlerCoordinator");

    public static HandlerCoordinator getInstance() {
        if (hc == null) {
            hc = new HandlerCoordinator();
        }
        return hc;
    }

    /**
     * ConcurrentHashMap rejects null, so a null name or handler fails here with
     * NullPointerException before the chain is changed.
     */
    private Map map = new ConcurrentHashMap();
    
    /**
     * Singleton.
     */
    private HandlerCoordinator() {
    }

    private void addToChain(String name, Handler hdl) {
        // A name already used, or a handler equal to one already registered, is refused with a
        // warning and a modal SwingX error dialog; the chain itself checks only names.
        if ((!map.containsKey(name)) && (!map.containsValue(hdl))) {
            map.put(name, hdl);
            ChainServiceImpl.getInstance().getChain().addLast(name, hdl);
        } else {
            log.warn("duplicate register Handler " + name);
            ErrorInfo ef = new ErrorInfo("Error", "duplicate register Handler " + name,
                    null, null, new Exception(name + " duplicate"),
                    Level.SEVERE, null);
            JXErrorPane.showDialog(null, ef);
        }
    }

    public void outputChainInfo() {
        // The listing includes the head and tail sentinels and is logged at debug level.
        log.debug(ChainServiceImpl.getInstance().getChain().toString());
    }

    /**
     * register Handler.
     *
     * @param name handler name.
     * @param hdl handler to append to the chain.
     */
    @Override
    public void registerHandler(String name, Handler hdl) {
        addToChain(name, hdl);
    }
    
}
