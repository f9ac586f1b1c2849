package standup.lexicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Element;

import standup.utils.Utils;
import standup.xml.XMLException;
import standup.xml.XMLUtils;
import standup.xml.XMLsaveable;

/**
 * The CustomLexicon is a labelled collection of Lexemes that keeps
 * track of whether it has been modified since it was last saved, and
 * can be read from and written to XML.
 */
public class CustomLexicon extends LexemeSet implements XMLsaveable
{
    private boolean modified; // have changes been made since last save?
    protected String label;
    boolean active; // see isActive() and setActive()

    public CustomLexicon(String l)
    {
        label = l;
        // A lexicon that has never been saved counts as modified.
        setModified(true);
        active = true;
    }

    /**
     * Create a new customlexicon with a different pile of lexemes,
     * but which is marked as modified (with respect to the original source).
     */
    public CustomLexicon(String l, Collection<Lexeme> lexemes)
    {
        super(lexemes);
        label = l;
        setModified(true);
        setActive(true);
    }

    public CustomLexicon(URL url)
    {
        this(XMLUtils.parseXML(url).getDocumentElement());
    }

    public CustomLexicon(File file)
    {
        this(XMLUtils.parseXML(file).getDocumentElement());
    }

    /**
     * Build the lexicon from a parsed customlex element.
     */
    public CustomLexicon(Element doc)
    {
        this(XMLUtils.getAttribute(doc, "label"));
        this.addLexemesFromXML(doc);
        // This must come after addLexemesFromXML, so a lexicon just read from XML starts out
        // unmodified.
        setModified(false);
    }

    public int hashCode()
    {
        int result = super.hashCode();

        result = Utils.hash(result, label);

        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CustomLexicon.
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;

        if (!super.equals(obj) || !label.equals(((CustomLexicon) obj).label))
            return false;

        return true;
    }

    public String toString()
    {
        return label + ": " + super.toString();
    }

    public CustomLexicon duplicate()
    {
        // The copy keeps the label but is always marked modified and active, whatever this
        // lexicon's state.
        return new CustomLexicon(label, set);
    }

    // overrides to mention when something's being changed

    public boolean add(Lexeme l)
    {
        boolean changed = super.add(l);

        // The flag is set only on a real change. Adding a lexeme already present leaves it
        // untouched.
        if (changed)
        {
            setModified(true);
        }

        return changed;
    }

    public boolean add(LexemeSet ls)
    {
        boolean changed = super.add(ls);

        if (changed)
        {
            setModified(true);
        }

        return changed;
    }

    public boolean remove(Lexeme l)
    {
        boolean changed = super.remove(l);

        if (changed)
        {
            setModified(true);
        }

        return changed;
    }

    public boolean remove(LexemeSet ls)
    {
        boolean changed = super.remove(ls);

        if (changed)
        {
            setModified(true);
        }

        return changed;
    }

    public Lexeme removeRandom()
    {
        Lexeme lex = super.removeRandom();

        if (lex != null)
        {
            setModified(true);
        }

        return lex;
    }

    // accessors

    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean mod)
    {
        modified = mod;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Renaming does not mark the lexicon modified.
     */
    public void rename(String newLabel)
    {
        label = newLabel;
    }

    /**
     * Returns whether this CustomLexicon is active.
     */
    public boolean isActive()
    {
        return active;
    }

    /**
     * Changes the active status of the CustomLexicon and returns the
     * previous status.
     */
    public boolean setActive(boolean newValue)
    {
        // Returns the previous value so a caller can restore it.
        boolean oldActive = active;
        active = newValue;
        return oldActive;
    }

    public void writeXML(Writer out, String indent) throws IOException,
            XMLException
    {
        // <customlex label="foo">
        out.write(indent + "<customlex label=\"" + escapeAttribute(label) + "\">\r\n");

        Iterator<Lexeme> iter = this.getLexemesIterator();
        while (iter.hasNext())
        {
            Lexeme lex = iter.next();
            lex.writeXML(out, indent + XMLUtils.xmlIndent);
        }

        // </customlex>
        out.write(indent + "</customlex>\r\n");
    }

    /**
     * Escapes the characters that would break a double-quoted XML attribute.
     */
    public static String escapeAttribute(String value)
    {
        // The "&" replace must run first, or the "&" in the entities added by the later replaces
        // would be escaped again. For example, a"b becomes a&quot;b, not a&amp;quot;b.
        // String.valueOf writes a null label as "null".
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The root element, and the name of the DTD, that save declares. */
    protected String getDocType()
    {
        return "customlex";
    }

    public void save(File file)
    {
        try (OutputStream fout = new FileOutputStream(file))
        {
            // The header declares no encoding, and XML then defaults to UTF-8, which matches this
            // writer.
            Writer out = new OutputStreamWriter(fout, "UTF-8");

            // xml header
            out.write("<?xml version=\"1.0\"?>\r\n");
            out.write("<!DOCTYPE " + getDocType() + " SYSTEM \"" + getDocType() + ".dtd\">\r\n");

            this.writeXML(out, "");
            out.close();
            // Cleared only after close succeeds. Any exception is only printed, so a failed save
            // leaves the lexicon marked modified.
            setModified(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
