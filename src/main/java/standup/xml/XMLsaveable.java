/*
 * Adds saving to a file on top of XML writing.
 */
package standup.xml;

import java.io.File;

public interface XMLsaveable extends XMLizable {
    public void save(File file) throws XMLException;
}
