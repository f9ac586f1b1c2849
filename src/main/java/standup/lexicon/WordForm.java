package standup.lexicon;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import org.w3c.dom.Element;

import standup.utils.Utils;
import standup.xml.XMLUtils;

/**
 * A compiled wordform as stored in the Dictionary: an id and the
 * spelling it stands for. Like Lexeme, it is identified by its id alone.
 */
public class WordForm extends Keyword implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final WordSequence spelling;

    public WordForm(String id, WordSequence spelling)
    {
        this.id = id;
        this.spelling = spelling;
    }

    /**
     * Looks the wordform up in Dictionary by the element's text, so the
     * result is null when the id is unknown.
     */
    public static WordForm readXML(Element e)
    {
        return Dictionary.getWordForm(XMLUtils.getTextValue(e));
    }

    public String getID()
    {
        return id;
    }

    public WordSequence getSpelling()
    {
        return spelling;
    }

    /**
     * Wraps the id in single quotes, as Lexeme does.
     */
    public String getSQLSelectString()
    {
        return "'" + id + "'";
    }

    /**
     * Only the id is written, matching readXML.
     */
    public void writeXML(Writer out, String indent) throws IOException
    {
        XMLUtils.writeParameter(out, indent, "wf", id);
    }

    /**
     * Id and spelling, e.g. wf123(ice cream).
     */
    public String toString()
    {
        return id + "(" + spelling + ")";
    }

    public int hashCode()
    {
        int result = 23;
        // Only the id is hashed, matching equals, which ignores the spelling.
        result = Utils.hash(result, id);
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // Only WordForms compare, so a WordString with the same text is never equal.
        if ((obj == null) || !(obj instanceof WordForm))
            return false;

        // Two wordforms with equal ids are equal even when their spellings differ.
        return id.equals(((WordForm) obj).id);
    }
}
