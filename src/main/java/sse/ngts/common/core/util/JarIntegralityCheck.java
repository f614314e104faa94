/*
 * Checks that the required jar names appear on the JVM class path as existing regular files. The
 * shared instance is configured with setJars, then executeCheck runs the class-path check and
 * checkFile and returns the first non-null message, or null.
 */
package sse.ngts.common.core.util;

import java.io.File;
import java.util.Arrays;
import java.util.StringTokenizer;

public class JarIntegralityCheck {
    private static JarIntegralityCheck instance;
    
    private String[] jars = null;
    
    
    public static JarIntegralityCheck getInstance() {
		if(instance==null){
			instance = new JarIntegralityCheck();
		}
		return instance;
	}
    
    /**
     * Entries match by name suffix. The message names the first required jar, in array order, that
     * no entry matched, and an empty array returns null.
     */
    public String checkClasspath(String[] jars) {
           String cp = System.getProperty("java.class.path");
           
           StringTokenizer tok = new StringTokenizer(cp, File.pathSeparator);
    
           boolean[] res = new boolean[jars.length];
           Arrays.fill(res, false);
           
           String fileName = null;
           while(tok.hasMoreTokens()) {
                 fileName = tok.nextToken();
                 
                 for (int i = 0; i < jars.length; i++) {
                         if (fileName.endsWith(jars[i])) {
                                 File file = new File(fileName);
                                 if (file.exists() && file.isFile()) {
                                         res[i] = true;
                                         
                                         // One class-path entry marks at most one slot.
                                         break;
                                 }
                         }
                 }
           }
           for (int i = 0; i < res.length; i++) {
                 if (res[i] == false) {
                        return "component [" + jars[i] + "]  not exist";
                 }
           }
           
           return null;
    }
    
    public String checkFile(){
    	
    	return null;
    }
    
    
    
    
	public String[] getJars() {
		return jars;
	}

	public void setJars(String[] jars) {
		this.jars = jars;
	}

	/**
	 * setJars must come first, because with jars still null checkClasspath throws
	 * NullPointerException on jars.length.
	 */
	public String executeCheck(){
		String result = null;
		
		result = this.checkClasspath(jars);
		if(result != null){
			return result;
		}
		
		result = this.checkFile();
		if(result != null){
			return result;
		}
		
		return null;
	}
}
