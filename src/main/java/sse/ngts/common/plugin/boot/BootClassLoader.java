/*
 * Class loader that, on construction, appends each entry of ./libs to any URLs passed in, logging
 * each one; the relative path resolves against the working directory.
 */
package sse.ngts.common.plugin.boot;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.log4j.Logger;

public class BootClassLoader extends URLClassLoader {

    private final static String LIB_PATH="./libs";
    private static Logger log=Logger.getLogger("BootClassLoader");

    public BootClassLoader(URL[] urls) {
        super(urls);
        setup();
    }

    // Adds every file found in the libs directory to the class path
    private void setup(){
        File libsdir=new File(LIB_PATH);
        // When the directory is absent, nothing is added and only the given URLs are searched.
        if(libsdir.exists()){
            File[] libs=libsdir.listFiles();
            for(File f:libs){
                try {
                    // Every entry is added, jar or not.
                    URL url=f.toURI().toURL();
                    addURL(url);
                    log.info(f);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
