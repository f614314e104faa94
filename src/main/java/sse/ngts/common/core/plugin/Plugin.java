/*
 * Lifecycle contract: PluginManager calls init after loading, start from startPlugins, and exit
 * from stopPlugins.
 */
package sse.ngts.common.core.plugin;

public interface Plugin {
	public void exit();

	public void init();
	
	public void start();
}
