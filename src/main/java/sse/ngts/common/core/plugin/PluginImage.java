/*
 * Describes one plugin directory. The constructor validates it at once: the directory must exist
 * and hold a plugin.xml that PluginDescParser can read. Only then is isLegal set and the libs
 * subdirectory scanned for .jar and .so files. getUrls turns the description and jars into the
 * class path for PluginClassLoader. canload, isLoaded and pluginClassLoader are package-private so
 * PluginManager and PluginClassLoader can write them.
 */
package sse.ngts.common.core.plugin;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.log4j.Logger;

public class PluginImage {
	private static Logger log = Logger.getLogger("PluginImage");
	private static final String PLUGIN_FILE="plugin.xml";
	/**
	 * Cleared by PluginManager when a requirement is missing or cannot load; no shown code sets it
	 * back to true.
	 */
	boolean canload=true;
	private boolean isLegal=false;
	boolean isLoaded=false;
	private File[] libJars;
	private Hashtable<String, String> librarys;
	private PluginDescParser parser;
	PluginClassLoader pluginClassLoader;
	private PluginDesc pluginDesc;
	private File pluginDir;

	public PluginImage(File pluginDir) {
		this.pluginDir = pluginDir;
		this.librarys = new Hashtable<String, String>();
		// An empty array keeps getUrls working when there is no libs directory.
		this.libJars = new File[0];
		check();
	}
	
	private void check(){
		log.info("check plugin :"+pluginDir.getAbsolutePath());
		if (!pluginDir.exists()) {
			isLegal = false;
			return;
		}
		File f = new File(pluginDir.getPath() + File.separator + PLUGIN_FILE);
		if (!f.exists()) {
			isLegal = false;
			return;
		}
		parser = new PluginDescParser(f);
		pluginDesc = parser.parse();
		if (pluginDesc == null) {
			isLegal = false;
			return;
		}
		File libs = new File(pluginDir.getPath() + File.separator + "libs"
				+ File.separator);
		log.info("check libs:"+libs.getPath());
		if(libs.exists()&&libs.isDirectory()){
			File[] ff=libs.listFiles(new FilenameFilter(){
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".jar");
				}});
			libJars=ff;
			ff=libs.listFiles(new FilenameFilter(){
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".so");
				}});
			// Native libraries are keyed by file name, with the file's path as the value.
			for(File fs:ff){
				librarys.put(fs.getName(), fs.getPath());
			}
		}
		isLegal = true;
		
	}
	public File[] getLibJars() {
		return libJars;
	}
	public Hashtable<String, String> getLibrarys() {
		return librarys;
	}
	/**
	 * These getters read pluginDesc, which stays null unless check got as far as a successful
	 * parse, so call them only on a legal image.
	 */
	public String getPluginAuthor() {
		return pluginDesc.getAuthor();
	}

	public PluginClassLoader getPluginClassLoader() {
		return pluginClassLoader;
	}

	public File getPluginDir() {
		return pluginDir;
	}

	public String getPluginId() {
		return pluginDesc.getId();
	}

	public String getPluginName() {
		return pluginDesc.getName();
	}

	public List<PluginRuntime> getPluginRuntimes() {
		return pluginDesc.getRuntimes();
	}

	public String getPluginVersion() {
		return pluginDesc.getVersion();
	}

	public List<PluginRequire> getRequires() {
		return pluginDesc.getRequires();
	}

	/**
	 * URLClassLoader searches in array order: required entries first, then runtimes, each resolved
	 * as pluginDir plus the entry's string form, then the jars. A MalformedURLException is logged,
	 * and the URLs gathered before it are still returned.
	 */
	public URL[] getUrls() {
		ArrayList<URL> urls = new ArrayList<URL>();
		File f;
		try {
			for (int i = 0; i < pluginDesc.getRequires().size(); i++) {
				f = new File(pluginDir.getPath() + File.separator
						+ pluginDesc.getRequires().get(i));
				urls.add(new URL(f.toURI().toString()));
			}
			for (int i = 0; i < pluginDesc.getRuntimes().size(); i++) {
				f = new File(pluginDir.getPath() + File.separator
						+ pluginDesc.getRuntimes().get(i));
				urls.add(new URL(f.toURI().toString()));
			}
			for (File ff : getLibJars()) {
				urls.add(new URL(ff.toURI().toString()));
			}

		} catch (MalformedURLException e) {
			log.warn("", e);
		}
		URL[] u = new URL[urls.size()];
		for (int i = 0; i < urls.size(); i++) {
			u[i] = urls.get(i);
		}

		return u;
	}

	public boolean isLegal() {
		return isLegal;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public void setLegal(boolean isLegal) {
		this.isLegal = isLegal;
	}

}
