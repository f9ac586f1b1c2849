/*
 * Lets an object write itself as XML at a given indent.
 */
package standup.xml;

public interface XMLizable {
    public void writeXML(java.io.Writer out, String indent) throws java.io.IOException, XMLException;
}
