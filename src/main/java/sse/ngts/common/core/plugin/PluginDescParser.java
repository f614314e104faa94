/*
 * Turns one plugin.xml file into a PluginDesc using a non-validating DOM parser. The root element
 * supplies id, name, version and author, and its direct runtime and require children become
 * PluginRuntime and PluginRequire entries. Any configuration, missing-file, parse or read failure
 * is logged as a warning and makes parse return null, which PluginImage treats as an illegal
 * plugin.
 */
package sse.ngts.common.core.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;


public class PluginDescParser {
	public static final String A_PLUGIN_AUTHOR="author";
	public static final String A_PLUGIN_ID="id";
	public static final String A_PLUGIN_NAME="name";
	public static final String A_PLUGIN_VERSION="version";
	public static final String A_REQUIRE_ID="id";
	public static final String A_REQUIRE_VERSION="version";
	public static final String A_RUNTIMR_PATH="path";
    private static final String DTD_FILE="plugin_dtd.xml";
	public static final String E_PLUGIN="plugin";
	public static final String E_REQUIRE="require";
	public static final String E_RUNTIME="runtime";
	/**
	 * Registered under the name PluginImage, so this class's messages appear under that logger.
	 */
	private static Logger log = Logger.getLogger("PluginImage");
    private File xmlFile;
    
	public PluginDescParser(File xmlFile) {
		this.xmlFile=xmlFile;
	}

	public boolean checkDTD(){
		return true;
	}
	
	public File getXmlFile() {
		return xmlFile;
	}
	
	public PluginDesc parse() {
		PluginDesc desc=new PluginDesc();
		DocumentBuilderFactory domfac=DocumentBuilderFactory.newInstance(); 
        domfac.setValidating(false); 
        try{ 
                DocumentBuilder dombuilder=domfac.newDocumentBuilder(); 
                // Every external entity the parser asks for, such as the DTD named in a DOCTYPE,
                // is read from plugin_dtd.xml instead of the declared location.
                dombuilder.setEntityResolver(new EntityResolver(){
					@Override
					public InputSource resolveEntity(String publicId,
							String systemId) throws SAXException, IOException {
						return new InputSource(DTD_FILE);
					}});
        		Document doc;
        		// Try-with-resources closes the file stream once parsing ends, whether it succeeds
        		// or throws.
        		try (InputStream is=new FileInputStream(xmlFile)) {
        			doc=dombuilder.parse(is); 
        		}

                // Attributes are read from the root element whatever its tag. DOM returns an empty
                // string for a missing attribute, so an absent id becomes an empty id rather than
                // null.
                Element plugin=doc.getDocumentElement();
                desc.setId(plugin.getAttribute(A_PLUGIN_ID).trim());
                desc.setName(plugin.getAttribute(A_PLUGIN_NAME).trim());
                desc.setVersion(plugin.getAttribute(A_PLUGIN_VERSION).trim());
                desc.setAuthor(plugin.getAttribute(A_PLUGIN_AUTHOR).trim());
                NodeList nodes=plugin.getChildNodes();
                if(nodes!=null){
                for(int i=0;i<nodes.getLength();i++)
                {
                       Node n=nodes.item(i); 
                       if(n.getNodeType()==Node.ELEMENT_NODE){
                    	   // Only direct children are visited, and names are matched by
                    	   // getNodeName, so a prefixed name such as x:runtime matches neither
                    	   // branch; other elements and text nodes are ignored.
                    	   if(n.getNodeName().equals(E_RUNTIME)){
    	                       // A missing attribute yields an empty string, as for the plugin element.
    	                       String path=((Element)n).getAttribute(A_RUNTIMR_PATH);
    	                       desc.addPluginRuntime(new PluginRuntime(path.trim()));	
                    	   }else if(n.getNodeName().equals(E_REQUIRE)){
    	                       String id=((Element)n).getAttribute(A_REQUIRE_ID);
    	                       String version=((Element)n).getAttribute(A_REQUIRE_VERSION);
    	                       // A require is dropped unless both id and version are non-blank;
    	                       // e.g. id "core" with version " " adds nothing.
    	                       if(id.trim().length()!=0&&version.trim().length()!=0){
    	                    	   desc.addPluginRequire(new PluginRequire(id.trim(),version.trim()));	
    	                       }
                    	   }
                       }

                 }
                }else{
                	desc=null;
                	log.error("plugin null");
                }
            }catch(ParserConfigurationException e){ 
        		log.warn("",e);
        		desc=null;
            } catch (FileNotFoundException e) {
        		log.warn("",e);
        		desc=null;
			} catch (SAXException e) {
	    		log.warn("",e);
	    		desc=null;
			} catch (IOException e) {
	    		log.warn("",e);
				desc=null;
			}
		return desc;
	}

	public void setXmlFile(File xmlFile) {
		this.xmlFile = xmlFile;
	}
}
