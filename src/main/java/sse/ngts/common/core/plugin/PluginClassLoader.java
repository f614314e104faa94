/*
 * Loads one plugin's classes. The standard parent-first delegation runs first, then the image's
 * own URLs, then the loaders of plugins the image requires. The first constructor registers itself
 * on its image so that later plugins requiring this one find it through PluginManager. A required
 * plugin's loader must therefore exist before its dependents are built.
 */
package sse.ngts.common.core.plugin;

import java.net.URL;
import java.net.URLClassLoader;

import org.apache.log4j.Logger;

public class PluginClassLoader extends URLClassLoader {
	private static Logger log = Logger.getLogger("PluginClassLoader");
	private PluginImage image;
	private ClassLoader[] requireClassLoader;

	public PluginClassLoader(PluginImage image,ClassLoader parent) {
		super(image.getUrls(),parent);
		this.image=image;
		image.pluginClassLoader=this;
		if(image.getRequires()==null){
			requireClassLoader=null;
		}else{
			requireClassLoader=new ClassLoader[image.getRequires().size()];
			for(int i=0;i<image.getRequires().size();i++){
				PluginImage required=PluginManager.getInstance().getPluginImage(image.getRequires().get(i).getId());
				// a required plugin that is not installed leaves a null loader, skipped in findClass
				requireClassLoader[i]=required==null?null:required.getPluginClassLoader();
				log.info(image.getRequires().get(i).getId()+"----------------");
				
			}
		}
	}
	
	/**
	 * Without an image, the requirement loaders stay null, so only these URLs are searched and
	 * getImage returns null.
	 */
	public PluginClassLoader(URL[] urls){
		super(urls);
	}
	
	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		Class<?> c=null;
		try{
			c=super.findClass(name);
		}catch(ClassNotFoundException e){
			if(requireClassLoader==null){
				throw new ClassNotFoundException();
			}
			// The loaders are tried in declared order; the first match is used.
			for(ClassLoader l:requireClassLoader){
				try{
					if(l!=null){
						c=l.loadClass(name);	
						break;
					}
				}catch(ClassNotFoundException ee){
					
				}
			}
			if(c==null){
				throw new ClassNotFoundException();
			}
		}
		return c;
	}
	
	public PluginImage getImage(){
		return image;
	}
}
