/*
 * Loads an XML resource from a jar inside the plugin and turns it into a list of code pages, each
 * holding its collations. parse stores the DOM in a static field, and createDataObject reads that
 * field right after calling parse, so the two methods share state and parse must run first. Every
 * element named codepage becomes one CodePageMetaData, and its child elements become
 * CollationMetaData entries.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import net.sourceforge.obdafen.ext.progress.editschema.model.CodePageMetaData;
import net.sourceforge.obdafen.ext.progress.editschema.model.CollationMetaData;
import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class CollationParser {
	/**
	 * Holds the document from the most recent parse call; null means parsing failed.
	 */
	private static Document doc=null;
	
	/**
	 * Parses the given file from the plugin jar and keeps the resulting DOM document.
	 * @param file -File to be parsed
	 */
	
	public static void parse(String file)  { 
		DocumentBuilderFactory factory = null;
		DocumentBuilder builder = null;
		InputStream streamXml=null;
		// Reset first so a failed parse leaves null instead of an earlier document, which
		// createDataObject relies on.
		doc=null;
		try {
			
			factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			// createFileFromJarEntry returns null when the lookup fails; parsing that null source
			// then throws, which is caught below and leaves doc null.
			streamXml = FileUtil.createFileFromJarEntry(
					ObdaFenPlugin.PLUGIN_ID,"plugins/openedge_ext.jar",
					file);			
			builder = factory.newDocumentBuilder();
			
			InputSource source = new InputSource(streamXml);
			doc = builder.parse(source);
		} catch (ParserConfigurationException e) {
			System.out
					.println("The underlying parser does not support the requested features.");
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			System.out
					.println("Error occurred obtaining document builder factory.");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(streamXml!=null) {
					streamXml.close();
				}
			} catch (IOException e) {			
				e.printStackTrace();
			}
		}
		
    }
	
	
	 /**
	  * Returns a raw list of CodePageMetaData; null if parsing failed, or an empty list when the
	  * document has no codepage elements.
	  */
	 public static List createDataObject(String file)
	    {
		 parse(file);
		 if(doc==null) {
			 return null;
		 }
		 
		 CodePageMetaData codePageData =null;
		 CollationMetaData collationData = null;
		 List codePageList=new ArrayList();
		 List collationList=null;
		 Element element = doc.getDocumentElement();
		 
		 NodeList nodeList = element.getElementsByTagName("codepage");
		 
		 String codePageName=null;
		 Node node=null;
		 Node childNode=null; 
		 Node leafNode=null;
		 
		 for (int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			
			// Each codepage element needs a name attribute, since a missing one makes getNamedItem
			// return null and this line throws NullPointerException.
			codePageName=(node.getAttributes().getNamedItem("name")).getNodeValue();
			codePageData =new CodePageMetaData();
			codePageData.setCodePageName(codePageName);
			
			NodeList collationNodes=node.getChildNodes();
			collationList=new ArrayList();
			// Reads only odd-indexed children, expecting whitespace text nodes between elements:
			// for [text, collation, text, collation, text] it visits items 1 and 3.
			for (int j = 1; j < collationNodes.getLength(); j+=2) {
				childNode=collationNodes.item(j);
				NodeList childCollationNodes=childNode.getChildNodes();
				collationData =new CollationMetaData();
				// Uses the same stride; only collation-name and description children are read, and
				// their first child must be a Text node or the cast fails.
				for (int k = 1; k < childCollationNodes.getLength(); k+=2) {
					leafNode=childCollationNodes.item(k);
					
					if(leafNode.getNodeName().equals("collation-name")) {
						collationData.setCollationName((((Text)(leafNode.getFirstChild())).getData()));
					}
					if(leafNode.getNodeName().equals("description")) {					
						collationData.setDescription(((Text)(leafNode.getFirstChild())).getData());
					}					
				}
				// Added even when neither field was found, leaving that entry's values unset.
				collationList.add(collationData);
			}
			codePageData.setCollationList(collationList);
			codePageList.add(codePageData);
		}
		return codePageList;
	    }
}
