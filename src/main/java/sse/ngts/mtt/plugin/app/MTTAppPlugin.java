/*
 * Plugin whose init builds an MTTAppHandlerImpl tied to this plugin and registers it with the
 * plugin manager's handler coordinator under a fixed key; exit and start do nothing.
 */
package sse.ngts.mtt.plugin.app;

import sse.ngts.common.core.framework.chain.Handler;
import sse.ngts.common.core.plugin.Plugin;
import sse.ngts.common.core.plugin.PluginManager;
import sse.ngts.mtt.plugin.business.MTTAppHandlerImpl;

public class MTTAppPlugin  implements Plugin{

	public MTTAppPlugin(){
		
	}
	@Override
	public void exit() {
		
	}

	@Override
	public void init() {
		Handler handler = new MTTAppHandlerImpl(this);
		PluginManager.getInstance().getHc().registerHandler("MTTAppPlugin-Handler", handler);
	}


	@Override
	public void start() {

	}
	
}
