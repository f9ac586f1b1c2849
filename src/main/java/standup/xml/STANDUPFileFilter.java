package standup.xml;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows directories and the files of one extension.
 */
public class STANDUPFileFilter extends FileFilter {

    /**
     * The extension without its dot, such as "lexicon"; XMLFileChooser appends it to chosen files
     * that lack it.
     */
    String myExtension;
    String myDescription;

    public STANDUPFileFilter(String extension, String description) {
        myExtension = extension;
        myDescription = description;
    }

    /**
     * Returns the lower-case text after the last dot of the file's name, or null when the name has
     * no dot or ends with one.
     */
    public String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        // A name that starts with its only dot, such as ".lexicon", gives null just like one
        // ending in a dot. So a bare extension never counts as a match.
        if (i > 0 && i < name.length() - 1) {
            return name.substring(i + 1).toLowerCase();
        }
        return null;
    }

    public boolean accept(File f) {
        // Directories are always accepted so the chooser can still move through folders.
        if (f.isDirectory()) {
            return true;
        }
        // getExtension lower-cases the file's extension, so only a lower-case myExtension can
        // match. A name with no extension gives null and is rejected.
        return myExtension.equals(getExtension(f));
    }

    public String getDescription() {
        return myDescription;
    }
}
