/*
 * Tests loading plugins from plugin.xml descriptors written into the install's plugins folder: a
 * plugin's required plugin is inited before it, a folder without a descriptor is skipped, and the
 * plugin configuration page shows the selected plugin's folder, runtimes, requires and libs.
 */
package sse.ngts.common.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import org.jdesktop.swingx.JXTable;
import org.junit.Test;

import sse.ngts.Install;
import sse.ngts.common.plugin.config.ui.SysConfigPluginPanel;

public class PluginManagerTest {

	/**
	 * Names of the inited plugins in init order; First and Second each add their own name.
	 */
	static final List<String> inited = new ArrayList<String>();

	public static class First implements Plugin {
		public void init() {
			inited.add("First");
		}

		public void start() {
		}

		public void exit() {
		}
	}

	public static class Second extends First {
		@Override
		public void init() {
			inited.add("Second");
		}
	}

	/**
	 * Writes plugins/<dir>/plugin.xml with the given class name as id, the folder as name, version
	 * 1.0, an optional require of another id at version 1.0, and one runtime path, classes.
	 */
	static void plugin(String dir, String id, String require) throws Exception {
		File d = new File(Install.DIR, "plugins/" + dir);
		d.mkdirs();
		Install.write(new File(d, "plugin.xml"), "<plugin id=\"" + id + "\" name=\"" + dir + "\" version=\"1.0\" author=\"t\">"
				+ (require == null ? "" : "<require id=\"" + require + "\" version=\"1.0\"/>") + "<runtime path=\"classes\"/></plugin>");
	}

	@Test
	public void requiredPluginsLoadFirstAndFoldersWithoutDescriptorAreSkipped() throws Exception {
		Install.delete(new File(Install.DIR, "plugins"));
		// Folder a holds Second, which requires First from folder b, so First must be inited
		// before Second.
		plugin("a", Second.class.getName(), First.class.getName());
		plugin("b", First.class.getName(), null);
		new File(Install.DIR, "plugins/c").mkdirs();
		PluginManager.getInstance().init();
		assertEquals("[First, Second]", inited.toString());
		// Only two images: folder c has no plugin.xml.
		assertEquals(2, PluginManager.getInstance().getPluginImages().size());
	}

	@Test
	public void pluginPageShowsTheSelectedPluginsDetails() throws Exception {
		Install.delete(new File(Install.DIR, "plugins"));
		plugin("a", Second.class.getName(), First.class.getName());
		PluginManager.getInstance().searchPlugins();
		SysConfigPluginPanel page = new SysConfigPluginPanel();
		JXTable table = Install.find(page, JXTable.class);
		int row = 0;
		while (!Second.class.getName().equals(table.getValueAt(row, 0))) row++;
		table.setRowSelectionInterval(row, row);
		String info = Install.find(page, JTextArea.class).getText();
		// The details list the plugin's folder path, then runtimes, requires as id and version
		// separated by a tab, and libs, each under its own heading.
		assertTrue(info, info.contains("plugins" + File.separator + "a\nplugin runtimes:\nclasses\nplugin requires:\nid:"
				+ First.class.getName() + "\tversion:1.0\nplugin libs:\n"));
	}
}
