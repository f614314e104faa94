/*
 * Root event handler for the view plugin. processEvent forwards every event, whatever its id, to
 * the ViewScreen held by UIManager, and always returns true. setScreen must therefore have been
 * called before any event arrives.
 */
package sse.ngts.common.plugin.view;

import org.apache.log4j.Logger;

import sse.ngts.common.core.framework.chain.Event;
import sse.ngts.common.core.framework.chain.SimpleHandler;
import sse.ngts.common.core.plugin.Plugin;

/**
 * view root handler
 *
 */
public class ViewHandlerImpl extends SimpleHandler {
    private static Logger log = Logger.getLogger("ViewHandlerImpl");

    public ViewHandlerImpl(Plugin plugin) {
        super(plugin);
    }

    @Override
    public boolean processEvent(Event event) {
        switch (event.getId()) {
            default:
                UIManager.getInstance().getScreen().processEvent(event);
                break;
        }
        return true;
    }
}
