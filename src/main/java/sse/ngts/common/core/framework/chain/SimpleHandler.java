package sse.ngts.common.core.framework.chain;

import sse.ngts.common.core.plugin.Plugin;

public class SimpleHandler implements Handler {
    
    protected Plugin plugin;
    
    public SimpleHandler(Plugin plugin) {
        this.plugin = plugin;
    }
    
    public void destroy() throws Exception {
    }

    public void init() throws Exception {
    }

    public void onEventArrvied(NextHandler nextHandler, Event event) throws Exception {
        // Null events are dropped and not passed on.
        if (event == null)
            return;
        // Passes on only when processEvent returns true; subclasses return false to consume the
        // event.
        if (processEvent(event)) {
            nextHandler.onEventArrvied(event);            
        }
    }

    public void onExceptionCaught(NextHandler nextHandler, Throwable cause) throws Exception {
        // Same filter for exceptions; by default the trace is printed and the exception passed on.
        if (processException(cause)) {
            nextHandler.onExceptionCaught(cause);            
        }
    }

    public void onPostAdd(HandlerChain parent, String name, NextHandler nextHandler) throws Exception {
    }

    public void onPostRemove(HandlerChain parent, String name, NextHandler nextHandler) throws Exception {
    }

    public void onPreAdd(HandlerChain parent, String name, NextHandler nextHandler) throws Exception {
    }

    public void onPreRemove(HandlerChain parent, String name, NextHandler nextHandler) throws Exception {
    }

    /**
     * return if the event will be passed to other handler.
     *
     * @param event
     * @throws java.lang.Exception
     */
    public boolean processEvent(Event event) throws Exception {
        // return false if no other handlers/plugins need this event
        return true;
    }

    /**
     * return if the exception will be passed to other handler.
     *
     * @param t
     * @throws java.lang.Exception
     */
    public boolean processException(Throwable t) throws Exception {
        t.printStackTrace();
        return true;
    }
    
}
