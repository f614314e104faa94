package sse.ngts.common.core.plugin;

/**
 * A runtime element of plugin.xml: a path relative to the plugin's directory.
 */
public class PluginRuntime {

	/**
	 * Relative to the plugin's directory and not resolved here.
	 */
	private String path;

	public PluginRuntime(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	/**
	 * The path, which PluginImage appends to the plugin's directory.
	 */
	@Override
	public String toString() {
		return path;
	}
}
