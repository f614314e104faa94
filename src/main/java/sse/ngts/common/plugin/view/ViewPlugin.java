/*
 * Plugin whose init builds a ViewHandlerImpl and registers it as "ViewPlugin-Handler" through
 * PluginManager's getHc().registerHandler; start and exit do nothing.
 */
package sse.ngts.common.plugin.view;

import sse.ngts.common.core.framework.chain.Handler;
import sse.ngts.common.core.plugin.Plugin;
import sse.ngts.common.core.plugin.PluginManager;

public class ViewPlugin implements Plugin {
    @Override
    public void exit() {
    }

    @Override
    public void init() {
        Handler hdl = new ViewHandlerImpl(this);
        PluginManager.getInstance().getHc().registerHandler("ViewPlugin-Handler", hdl);
    }

    @Override
    public void start() {
    }
}
