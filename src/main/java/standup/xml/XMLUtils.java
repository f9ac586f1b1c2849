package standup.xml;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLUtils {

    /**
     * Classpath resource paths, so they start and end with '/' and a file name is appended
     * directly.
     */
    public static final String xmlDir = "/standup/resources/xml/";
    public static final String dtdDir = "/standup/resources/dtd/";

    /**
     * Loads and validates the xml document at the given file and returns it;
     * exits the program if there was a problem
     */
    public static Document parseXML(File file) {
        DocumentBuilderFactory dbf =
            DocumentBuilderFactory.newInstance();
        // Validation against the DTD is on, so each document needs a DOCTYPE that MyResolver can
        // resolve.
        dbf.setValidating(true);
        dbf.setIgnoringComments(true);
        DocumentBuilder db = null;
        try {
            // Turns off expansion of external general entities; DTDs still go through MyResolver.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            db = dbf.newDocumentBuilder();
            db.setEntityResolver(new MyResolver());
        } catch (ParserConfigurationException pce) {
            System.err.println(pce);
            System.out.println("ERROR1!");
            System.exit(1);
        }

        //This is to show validation errors on System.err, wrapped in a
        //PrintWriter using an OutputStreamWriter
        OutputStreamWriter errorWriter = new OutputStreamWriter(System.err);
        // The handler throws on errors and fatal errors, so any validation error reaches the
        // SAXException catch below and exits; warnings are only printed.
        db.setErrorHandler(new MyErrorHandler(new PrintWriter(errorWriter, true)));

        Document doc = null;
        try {
            doc = db.parse(file);
        } catch (SAXException se) {
			se.printStackTrace();
            System.err.println(se.getMessage());
            System.out.println("ERROR2!");
            System.exit(1);
        } catch (java.io.IOException ioe) {
			ioe.printStackTrace();
            System.out.println("ERROR3! -- file="+file);
            // The exit code here is -1, unlike the other failures, which use 1.
            System.exit(-1);
        }
        return doc;
    }

	/**
	 * Loads and validates the xml document at the given url and returns it;
	 * exits the program if there was a problem
	 */
	public static Document parseXML(URL url) {
		DocumentBuilderFactory dbf =
			DocumentBuilderFactory.newInstance();
		dbf.setValidating(true);
		dbf.setIgnoringComments(true);
		DocumentBuilder db = null;
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			db = dbf.newDocumentBuilder();
			db.setEntityResolver(new MyResolver());
		} catch (ParserConfigurationException pce) {
			System.err.println(pce);
			System.exit(1);
		}

        //This is to show validation errors on System.err, wrapped in a
        //PrintWriter using an OutputStreamWriter
        OutputStreamWriter errorWriter = new OutputStreamWriter(System.err);
        db.setErrorHandler(new MyErrorHandler(new PrintWriter(errorWriter, true)));
        
        Document doc = null;
        try {
            // The stream is passed without a system id, so relative DTD references resolve only
            // through MyResolver's bundled copies.
            doc = db.parse(url.openStream());
        } catch (SAXException se) {
            System.out.println("OK, SAXException in parsing...");
            System.err.println(se.getMessage());
            System.exit(1);
        } catch (java.io.IOException ioe) {
            System.out.println("OK, IOException in parsing...");
            System.err.println(ioe);
            System.exit(1);
        }
        return doc;
    }

    // helpers for getting parameters out of DOM elements

    public static boolean existsElement (Element E, String TagName) {
        if (getSize(E, TagName) > 0) {
            return (true);
        }
        return (false);
    }

    public static String getAttribute(Element E, String AttrName) {
        NamedNodeMap NNM = E.getAttributes();
        // Throws NullPointerException when the attribute is missing, because getNamedItem returns
        // null.
        return ((Attr)NNM.getNamedItem(AttrName)).getValue();
    }

    public static Element getElement(Element E, String TagName) {
        return (getElement(E, TagName, 0));
    }

    public static Element getElement(Element E, String TagName, int Index) {
        // Only direct children with exactly this tag name count; deeper descendants with the same
        // name are ignored.
        List<Element> DirectElements = getDirectElementKids(E, TagName);
        if ((Index >= 0) && (Index < DirectElements.size())) {
            return (DirectElements.get(Index));
        } else {
            // an index out of range gives null rather than an exception
            return (null);
        }
    }

    public static int getSize(Element E, String TagName) {
        return (getDirectElementKids(E, TagName).size());
    }

    public static List<Element> getDirectElementKids(Element E, String TagName) {
        NodeList Kids = E.getChildNodes();
        int KidsLength = Kids.getLength();
        List<Element> FaveKids = new ArrayList<Element>();
        for (int ii=0; ii<KidsLength; ii++) {
            Node Current = Kids.item(ii);
            if (Current instanceof Element) {
                // getChildNodes returns only children, so this check always holds; it is a guard
                // only.
                if (Current.getParentNode().equals(E)) {
                    if (Current.getNodeName().equals(TagName)) {
                        FaveKids.add((Element) Current);
                    }
                }
            }
        }
        return (FaveKids);
    }

    public static List<Element> getDirectElementKids(Element E) {
        NodeList kids = E.getChildNodes();
        int kidsLength = kids.getLength();
        List<Element> directElementKids = new ArrayList<Element>();
        for (int ii=0; ii<kidsLength; ii++) {
           Node currentNode = kids.item(ii);
           if (currentNode instanceof Element) {
               if (currentNode.getParentNode().equals(E)) {
                   directElementKids.add((Element)currentNode);
               }
           }
        }
        return directElementKids;
    }
    public static int getSize(Element E, java.util.List TagNames) {
        return (getNamedChildren(E, TagNames).size());
    }

    /**
     * Like getDirectElementKids, but matches any name in tags and keeps document order across
     * names.
     */
    public static List<Element> getNamedChildren(Element e, java.util.List tags) {
        NodeList kids = e.getChildNodes();
        int kidsLength = kids.getLength();
        List<Element> faveKids = new ArrayList<Element>();
        for (int ii=0; ii<kidsLength; ii++) {
            Node current = kids.item(ii);
            if (current instanceof Element) {
                if (current.getParentNode().equals(e)) {
                    if (tags.contains(current.getNodeName())) {
                        faveKids.add((Element)current);
                    }
                } else {
                    System.err.println("Aha, getChildNodes doesn't just add immediate children, but ALL descendants!");
                }
            }
        }
        return (faveKids);
    }

    // gives back the text of the first direct child with the given tag
    public static String getTextValue(Element E, String TagName) {
        return (getTextValue(E, TagName, 0));
    }

    // gives back the text of the indexed direct child with the given tag,
    // the empty string if there is no such child, or null on an error
    public static String getTextValue(Element E, String TagName, int Index) {
        try {
            List<Element> Elements = getDirectElementKids(E, TagName);
            // A missing child gives "", not null, so callers cannot tell it apart from an element
            // with empty text.
            if (Elements.size() == 0) return "";
            // An Index past the end throws here and is caught, giving null.
            return (produceTextString(Elements.get(Index).getChildNodes()));
        } catch (Exception E2) {
            System.err.println(E2);
			E2.printStackTrace();
            return (null);
        }
    }

  public static String getTextValue(Element E) {
    try {
      return (produceTextString(E.getChildNodes()));
    } catch (Exception e) {
      System.err.println(e);
			e.printStackTrace();
      return (null);
    }
  }

    /**
     * This method gives back a String made of the trimmed text of all the text
     * nodes in the given NodeList, which is presumably obtained by getChildNodes().
     * Text nodes that are empty after trimming are skipped.
     */
    public static String produceTextString (NodeList Nodes) {
        // Repeated string concatenation, so each piece costs a copy of everything before it; fine
        // for short text values.
        String S = "";
        for (int ii=0; ii<Nodes.getLength(); ii++) {
			if (Nodes.item(ii).getNodeType() == Node.TEXT_NODE) {
				// Each node is trimmed before joining, so "a " and " b" give "ab" with the inner
				// space lost. CDATA sections are not TEXT_NODE and are skipped.
				String toAdd = Nodes.item(ii).getNodeValue().trim();
				if (!toAdd.equals("")) {
					// Trimming has already removed any lone "\r", so this test never changes the
					// result.
					if (!toAdd.equals("\r")) {
						S = S + toAdd;
					}
				}
			}
		}
        return(S);
    }

    /**
     * Warnings are written out; errors and fatal errors are thrown so that parsing stops.
     */
    private static class MyErrorHandler implements ErrorHandler {
        /** Where warnings are reported */
        private PrintWriter out;

        MyErrorHandler(PrintWriter out) {
            this.out = out;
        }

        /** Describes the location and message of a parse exception */
        private String getParseExceptionInfo(SAXParseException spe) {
            String systemId = spe.getSystemId();
            if (systemId == null) {
                systemId = "null";
            }
            String info = "URI=" + systemId +
                " Line=" + spe.getLineNumber() +
                ": " + spe.getMessage();
            return info;
        }

        // The following methods are standard SAX ErrorHandler methods.
        // See SAX documentation for more info.
        public void warning(SAXParseException spe) throws SAXException {
            out.println("Warning: " + getParseExceptionInfo(spe));
        }

        public void error(SAXParseException spe) throws SAXException {
            String message = "Error: " + getParseExceptionInfo(spe);
            throw new SAXException(message);
        }

        public void fatalError(SAXParseException spe) throws SAXException {
            String message = "Fatal Error: " + getParseExceptionInfo(spe);
            throw new SAXException(message);
        }
    }

    /**
     * The value is written escaped, so a '<' or '&' in it reads back unchanged.
     */
    public static void writeParameter(java.io.Writer out, String indent, String tag, String value) throws java.io.IOException {
        out.write(indent+"<"+tag+">"+standup.lexicon.CustomLexicon.escapeAttribute(value)+"</"+tag+">\r\n");
    }
    public static void writeCollection(java.io.Writer out, String indent, String bigTag, java.util.Collection<String> elements, String smallTag) throws java.io.IOException {
        out.write(indent+"<"+bigTag+">\r\n");
        java.util.Iterator<String> iter = elements.iterator();
        while (iter.hasNext()) {
            // Each element is indented one xmlIndent deeper than the enclosing tag and also
            // escaped.
            out.write(indent+xmlIndent+"<"+smallTag+">"+standup.lexicon.CustomLexicon.escapeAttribute(iter.next())+"</"+smallTag+">\r\n");
        }
        out.write(indent+"</"+bigTag+">\r\n");
    }
    /**
     * Each item writes itself one level deeper; an XMLException from an item stops partway,
     * leaving the enclosing tag unclosed.
     */
    public static void writeCollection(java.io.Writer out, String indent, String tag, java.util.Collection<? extends XMLizable> elements) throws java.io.IOException, XMLException {
        out.write(indent+"<"+tag+">\r\n");
        java.util.Iterator<? extends XMLizable> iter = elements.iterator();
        while (iter.hasNext()) {
            XMLizable next = iter.next();
            next.writeXML(out, indent+xmlIndent);
        }
        out.write(indent+"</"+tag+">\r\n");
    }
    /**
     * Two spaces per nesting level; public and not final, so changing it affects all later output.
     */
    public static String xmlIndent = "  ";
}
