package standup.xml;

import java.io.File;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves the DTDs referenced by the documents being parsed. When the DTD
 * named by the system id exists on disk, null is returned so the parser uses
 * its default resolution; otherwise the DTD with the same file name is loaded
 * from the bundled resources. Any other external entity resolves to empty
 * content.
 */
class MyResolver implements org.xml.sax.EntityResolver {
    /**
     * The system id is expected to start with a "file:" prefix, which is
     * stripped to get the local path of the DTD.
     */
    public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) {
        // Case-insensitive test, so ".DTD" also counts as a DTD.
        if (systemId.toLowerCase().endsWith(".dtd")) {
            try {
                // Drops the first five characters, the "file:" prefix, to get a local path.
                File file = new File(systemId.substring(5));
                if (file.exists()) {
                    return null;
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            String[] systemIdSplit = systemId.split("/");
            String filename = systemIdSplit[systemIdSplit.length-1]; // use last part of split
            // The bundled DTD is looked up by file name alone under XMLUtils.dtdDir, so any
            // directory in the system id is ignored.
            return new InputSource(getClass().getResourceAsStream(XMLUtils.dtdDir+filename));
        }
        // Non-DTD external entities are replaced by empty content rather than fetched.
        return new InputSource(new StringReader(""));
    }
}
