/*
 * Single shared registry that finds, orders, loads and drives plugins. init scans the plugins
 * directory under the working directory for legal images. sortPlugins then places each plugin's
 * requirements before it and marks plugins with unmet requirements as unable to load. loadPlugins
 * builds a PluginClassLoader per image, instantiates the class named by the plugin id, calls init
 * and notifies listeners; startPlugins and stopPlugins later walk the same sorted list.
 * pluginImages holds every legal image by id, sortedImages the load order, and pluginMap the
 * instantiated plugins.
 */
package sse.ngts.common.core.plugin;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import sse.ngts.common.core.IHdlCoordinator;

public class PluginManager {
	private static PluginManager instance;
	public static final String LIBS = "libs";
	private static Logger log = Logger.getLogger("PluginManager");
	public static final String PLUGINPATH = "plugins";
	public static final String REQ = "requires";
	public static PluginManager getInstance(){
		if(instance==null){
			instance=new PluginManager();
		}
		return instance;
	}
	IHdlCoordinator hc;
	protected List<PluginActionListener> initListenerList ;
	protected List<PluginImageActionListener> loadListenerList ;
	private Hashtable<String, PluginImage> pluginImages;
	private Hashtable<String, Plugin> pluginMap = new Hashtable<String, Plugin>();

	private List<PluginImage> sortedImages;
	protected List<PluginActionListener> startListenerList ;
	protected List<PluginActionListener> stopListenerList ;
	
	private PluginManager() {
		pluginImages = new Hashtable<String, PluginImage>();
		initListenerList = new LinkedList<PluginActionListener>();
		startListenerList = new LinkedList<PluginActionListener>();
		stopListenerList = new LinkedList<PluginActionListener>();
		loadListenerList = new LinkedList<PluginImageActionListener>();
		sortedImages=new LinkedList<PluginImage>();
	}
	
	public void addPluginImageLoadListener(PluginImageActionListener l){
		loadListenerList.add(l);
	}
	
	public void addPluginInitListener(PluginActionListener l){
		initListenerList.add(l);
	}
	public void addPluginStartListener(PluginActionListener l){
		startListenerList.add(l);
	}
	public void addPluginStopListener(PluginActionListener l){
		stopListenerList.add(l);
	}
	
	/**
	 * Depth-first walk that appends requirements before the plugin itself. Example: A requires B
	 * and A is visited first. B is walked and appended, and B is in the map with canload true, so
	 * A keeps canload and the list becomes [B, A]. Requirements are matched by id alone.
	 */
	private void checkRequire(PluginImage plugin,HashMap<String, PluginImage> workmap,LinkedList<PluginImage> sortedList){
		if(plugin==null)return;
		String id = plugin.getPluginId();
		// A plugin missing from the work map cannot load; required ids that are not installed pass
		// null and return early, and the plugin that requires them cannot load.
		if (workmap.containsKey(id)) {
			if (plugin.getRequires() != null) {
				// Out of the work map while its requirements are walked, so a require cycle ends
				// here as a requirement that cannot be met.
				workmap.remove(id);
				for (PluginRequire r : plugin.getRequires()) {
					String rid = r.getId();
					checkRequire(workmap.get(rid),workmap,sortedList);
					if (!workmap.containsKey(rid) || !workmap.get(rid).canload)
						plugin.canload = false;
				}
				workmap.put(id, plugin);
			}
			// sortPlugins' own loop visits each plugin again after any recursive visit, so this
			// check keeps it from being listed twice.
			if (!sortedList.contains(plugin))
				sortedList.add(plugin);
		} else {
			plugin.canload = false;
		}
	}
	
	public void firePluginImageLoaded(PluginImage pi){
		for(PluginImageActionListener l:loadListenerList){
			l.actionPerformed(pi);
		}
	}
	
	public void firePluginInited(Plugin p){
		for(PluginActionListener l:initListenerList){
			l.actionPerformed(p);
		}
	}
	
	public void firePluginStarted(Plugin p){
		for(PluginActionListener l:startListenerList){
			l.actionPerformed(p);
		}
	}
	
	public void firePluginStoped(Plugin p){
		for(PluginActionListener l:stopListenerList){
			l.actionPerformed(p);
		}
	}
	
	public IHdlCoordinator getHc() {
		return hc;
	}
	
	public Plugin getPlugin(String id){
		return pluginMap.get(id);
	}

	public PluginImage getPluginImage(String id){
		return pluginImages.get(id);
	}
	public List<PluginImage> getPluginImages() {
		return sortedImages;
	}

	public void init(){
		searchPlugins();
		loadPlugins();
	}
	
	public Iterator<Plugin> iterator() {
		return pluginMap.values().iterator();
	}
	
	/**
	 * The class named by the plugin id must be found through the image's URLs or a required
	 * plugin's loader, and must have a no-argument constructor. A missing class also shows a modal
	 * Swing error dialog. A class that is not a Plugin is neither registered nor returned.
	 */
	protected Plugin load(PluginImage image) {
		Plugin plugin = null;
		PluginClassLoader pcl = new PluginClassLoader(image, this.getClass()
				.getClassLoader());
		Class<?> c = null;
		try {
			c = pcl.loadClass(image.getPluginId());
		} catch (ClassNotFoundException e) {
			log.warn("", e);
			JOptionPane.showMessageDialog(null, "plugin [" +image.getPluginName()+ "] not installed correctly","error",JOptionPane.ERROR_MESSAGE);
			log.error("plugin id not found in classpath:"+image.getPluginId());
		}
		if (c == null) {
			return null;
		} else {
			try {
				Object o = c.newInstance();
				if (o instanceof Plugin) {
					plugin = (Plugin) o;
					pluginMap.put(image.getPluginId(), plugin);
				}
			} catch (InstantiationException e) {
				log.warn("", e);
			} catch (IllegalAccessException e) {
				log.warn("", e);
			}
		}
		return plugin;
	}

	public void loadPlugins() {
		for(PluginImage pi:sortedImages){
			// isLoaded lets loadPlugins run again without loading a plugin twice. A null result
			// leaves the image unloaded, so start and stop skip it. canload was fixed during
			// sorting, so this failure does not stop plugins that require this one.
			if(!pi.isLoaded&&pi.canload){
				Plugin p=load(pi);
				if(p==null){
					continue;
				}
				// Load listeners see the image before its plugin's init runs.
				firePluginImageLoaded(pi);
				pi.isLoaded=true;
				p.init();
				firePluginInited(p);
			}
		}
	}
	
	public void searchPlugins() {
		File dir = new File(System.getProperty("user.dir") + File.separator
				+ PLUGINPATH);
		log.info("searching plugins in dir:" + dir.getPath());
		if (dir.exists()) {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					log.info("check plugin dir:" + files[i].getPath());
					PluginImage pi = new PluginImage(files[i]);
					if (pi.isLegal()) {
						log.debug("put image:" + pi.getPluginId());
						// Images are keyed by plugin id, so a later directory with the same id
						// replaces the earlier one.
						pluginImages.put(pi.getPluginId(), pi);
					} else {
						log.info("illegal plugin image:" + pi.getPluginDir());
					}
				} else {
					log.error("not dir:"+files[i]);
				}
			}
		} else {
			log.error("plugin dir not exsit:"+dir);
		}
		// Sorting rebuilds the whole list from pluginImages, so it also covers images from earlier
		// searches.
		sortedImages=sortPlugins();
	}

	public void setHc(IHdlCoordinator hc) {
		this.hc = hc;
	}

	protected List<PluginImage> sortPlugins() {
		HashMap<String, PluginImage> workmap = new HashMap<String, PluginImage>();
		for (PluginImage p : pluginImages.values()) {
			workmap.put(p.getPluginId(), p);
		}
		LinkedList<PluginImage> sortedList = new LinkedList<PluginImage>();
		for (PluginImage p : pluginImages.values()) {
			checkRequire(p, workmap,sortedList);
		}
		return sortedList;
	}
	
	public void startPlugins(){
		for(PluginImage pi:sortedImages){
			// isLoaded is set only after load has registered the plugin in pluginMap, so this
			// lookup finds it.
			if(pi.isLoaded){
				Plugin p=pluginMap.get(pi.getPluginId());
				p.start();
				firePluginStarted(p);
			}
		}
	}
	
	public void stopPlugins(){
		// Uses the same order as startPlugins, so a required plugin exits before the plugins that
		// require it.
		for(PluginImage pi:sortedImages){
			if(pi.isLoaded){
				Plugin p=pluginMap.get(pi.getPluginId());
				p.exit();
				firePluginStoped(p);
			}
		}
	}

}
