/*
 * Configures log4j from a properties file, using a default relative path when no name is given.
 */
package sse.ngts.common.core;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

public class LogManager {
	
	private static final String defaultSetting = "cfg/log4j.properties";
    
    public static void init(String fileName) {
        if (defaultSetting != null) {
            URL log4jUrl = null;
            String configPath = 
					fileName == null ? defaultSetting : fileName;
			File file = new File(configPath);
			if (file.exists()) {
				try {
					log4jUrl = file.toURI().toURL();
				} catch (MalformedURLException ex) {
					// do nothing here
				}
			}
			
			// When the file does not exist locally or its URL fails, the same path is searched on
			// the system class path.
			if (log4jUrl == null) {
				log4jUrl = ClassLoader.getSystemResource(configPath);
			}
			
			// If neither lookup finds it, log4j stays unconfigured and nothing is printed.
			if (log4jUrl != null) {
			    System.out.println("Loading log4j configuration: " + log4jUrl.getPath());
				PropertyConfigurator.configure(log4jUrl);
			}
		}
    }
}
