package standup.lexicon;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import standup.xml.XMLUtils;

/**
 * A literal word, taken as plain text rather than looked up in the
 * Lexicon. Two WordStrings are equal when their texts are.
 */
public class WordString extends Keyword implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String text;

    public WordString(String text)
    {
        this.text = text;
    }

    /**
     * The spelling is the text as one word; it is not split at spaces.
     */
    public WordSequence getSpelling()
    {
        // A new sequence on every call, so changing it leaves this word unchanged.
        return new WordSequence(text);
    }

    /**
     * Wraps the text in single quotes; the text is not escaped.
     */
    public String getSQLSelectString()
    {
        return "'" + text + "'";
    }

    /**
     * Writes <string>text</string>, the form Keyword.readXML reads.
     */
    public void writeXML(Writer out, String indent) throws IOException
    {
        XMLUtils.writeParameter(out, indent, "string", text);
    }

    public String toString()
    {
        // The raw text; WordSequence.toString joins these with spaces.
        return text;
    }

    public int hashCode()
    {
        // The text's own hash, matching equals.
        return text.hashCode();
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        // Only WordStrings compare, so a WordForm with the same spelling is never equal.
        if ((obj == null) || !(obj instanceof WordString))
            return false;

        return text.equals(((WordString) obj).text);
    }
}
