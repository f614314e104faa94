package sse.ngts.common.core.plugin;

/**
 * A require element of plugin.xml: the id of another plugin and its version.
 */
public class PluginRequire {

	private String id;

	/**
	 * Kept as the text written in plugin.xml; nothing here compares versions.
	 */
	private String version;

	public PluginRequire(String id, String version) {
		this.id = id;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public String getVersion() {
		return version;
	}
}
