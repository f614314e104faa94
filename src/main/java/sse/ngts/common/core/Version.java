package sse.ngts.common.core;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.log4j.Logger;

/**
 * Get version information from the Jar's manifest file
 */

public class Version {

	private static Logger log = Logger.getLogger("Version");
	private static Version instance = null;
	private static String jarKeyword;
	
	/**
	 * Get singleton instance of the class.
	 *
	 * @return Version Manager
	 */
	public static Version getInstance() {
		// Lazy creation without locking, so two threads calling this first at the same time could
		// each build an instance.
		if (instance == null) {
			instance = new Version();
		}

		return instance;
	}

	private String versionAttr = "";
	private String startAttr = "";
	private String feVersionAttr = "";

	private Version() {
		// singleton
	}
	
	/**
	 * Set the keyword used to identify the jar file on the class path
	 *
	 * @param jarKeyword
	 */
	public void setJarKeyword(String jarKeyword) {
		// Stored statically, so the keyword is shared by every caller, not only this instance.
		Version.jarKeyword = jarKeyword;
	}
	
	/**
	 * fetch attribute value from the manifest file of the jar file
	 *
	 */
	public void fetchJarVersionInfo() {
		// Only jars on the launch class path are scanned; the first path element whose lowercased
		// name contains the keyword and ends in ".jar" is used.
		String cp = System.getProperty("java.class.path");
	    StringTokenizer tok = new StringTokenizer(cp, File.pathSeparator);
	    String fileName = null;
	    String tmpVersionAttr = null;
	    String tmpStartAttr = null;
	    String tmpFEVersionAttr = null;
	    
	    try {
	        while (tok.hasMoreTokens()) {
	            fileName = tok.nextToken();
	            // The path is lowercased before matching, so the keyword needs to be lowercase to
	            // match anything; a null keyword matches no jar.
	            if (jarKeyword != null && fileName.toLowerCase().contains(jarKeyword) && fileName.endsWith(".jar")) {
	                try (JarFile jar = new JarFile(fileName)) {
		        		Manifest manifest = jar.getManifest();
		        		// A jar without a manifest has no attributes, so the defaults stay.
		        		Attributes attrs = manifest == null ? new Attributes() : manifest.getMainAttributes();
		        		tmpVersionAttr = attrs.getValue("VERSION");
		        		tmpStartAttr = attrs.getValue("START");
		        		tmpFEVersionAttr = attrs.getValue("FEVERSION");
	        		
		        		// A missing attribute leaves the previous value, an empty string by default,
		        		// in place.
		        		if (tmpVersionAttr != null) {
		    				this.versionAttr = tmpVersionAttr;
		    			}
	        		
		        		if (tmpStartAttr != null) {
		        			this.startAttr = tmpStartAttr;
		        		}
	        		
		        		if (tmpFEVersionAttr != null) {
		        			this.feVersionAttr = tmpFEVersionAttr;
		        		}
	                }
	        		
	        		// Only the first matching jar is read, even if later class path entries also
	        		// match.
	        		break;
	            }
	        }
	    }
	    catch (IOException e) {
	    	// An unreadable jar is logged and the defaults stay, so startup continues.
	    	log.warn("Can't read file " + fileName +"!", e);
	    }
	    
	    log.info("VERSION: " + this.getVersionAttr());
        log.info("START USING: " + this.getStartAttr());
        log.info("FEVersion: " + this.getFEVersion());
	}

	/**
	 * Get start attribute from the manifest file of the jar file
	 *
	 * @return the start attribute
	 */
	public String getStartAttr() {
		return this.startAttr;
	}
	
	/**
     * Get version attribute from the manifest file of the jar file
     *
     * @return the version
     */
	public String getVersionAttr() {
        return this.versionAttr;
    }
	
	/**
	 * Get the version attribute of the FE component
	 *
	 * @return the version
	 */
	public String getFEVersion() {
		return this.feVersionAttr;
	}
}
