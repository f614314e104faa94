/*
 * Callback that PluginManager runs with a plugin after its init, start or exit.
 */
package sse.ngts.common.core.plugin;

public interface PluginActionListener  {
	public void actionPerformed(Plugin p);
}
