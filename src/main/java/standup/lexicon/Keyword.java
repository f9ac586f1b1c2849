package standup.lexicon;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

import standup.sql.SQLSelectElement;
import standup.unify.Unifiable;
import standup.xml.XMLException;
import standup.xml.XMLUtils;

/**
 * A Keyword is a term that may or may not be found in the Lexicon.
 * It elaborates on the class StructElement; a keyword is either a
 * literal WordString, a WordForm or a Lexeme.
 *
 * When reading an SQL result, a string with the prefix "wf" is taken
 * as a wordform id, one with the prefix "lx" as a lexeme id, and
 * anything else as a bare WordString.
 */
public abstract class Keyword extends StructElement
implements Unifiable, SQLSelectElement
{
    /* prefixes for recognising ids in SQL results */

    private static String WORDFORM_SQL_PREFIX = "wf";

    private static String LEXEME_SQL_PREFIX = "lx";

    /* convenience methods */

    private static boolean isSQLWordFormID(String id)
    {
        // The prefix tests are case-sensitive, and any string starting with "wf" or "lx" counts as
        // an id. A plain string such as "wfoo" is therefore looked up as a wordform.
        return id.startsWith(WORDFORM_SQL_PREFIX);
    }

    private static boolean isSQLLexemeID(String id)
    {
        return id.startsWith(LEXEME_SQL_PREFIX);
    }

    /*
    Ids are looked up in the Dictionary to get the shared WordForm
    or Lexeme objects; other results become a WordString with
    underscores turned into spaces.
    */
    public static Keyword createKeyword(String sqlResult)
    {
        if (isSQLWordFormID(sqlResult))
        {
            // Dictionary returns null for an unknown id, so createKeyword can return null for a
            // prefixed string.
            return Dictionary.getWordForm(sqlResult);
        }
        else if (isSQLLexemeID(sqlResult))
        {
            return Dictionary.getLexeme(sqlResult);
        }
        else
        {
            // Only plain strings get underscores turned into spaces: "baking_soda" becomes "baking
            // soda".
            return new WordString(sqlResult.replace('_',' '));
        }
    }

    public Unifiable duplicate()
    {
        // Returns this rather than a copy, so every holder shares the one instance.
        return this;
    }

    // Keyword XML handling methods
    
    /**
     * Type-safe method for parsing a keyword.  Use this if you
     * are reading this form:
     *
     * <keyword>
     * <string>baking soda</string>
     * </keyword>
     *
     * into new WordString("baking soda")
     */
    public static Keyword readXML(Element keywordParentElement)
    throws XMLException
    {
        /* since we will not know until we see the first element
        what type of keyword to read, I use a List to store
        the acceptable input types */
        List<String> tags = new LinkedList<String>();         
        tags.add("string");
        tags.add("lx");
        tags.add("wf");
        
        List<Element> elements = XMLUtils.getNamedChildren(keywordParentElement,
        tags);
        
        // Exactly one keyword child is required. Zero or more than one throws XMLException.
        if (elements.size() == 0)
        {
            throw new XMLException("Keyword.readXML(Element): no valid Keyword child found.");
        }
        
        if (elements.size() > 1)
        {
            throw new XMLException("Keyword.readXML(Element): more than 1 valid Keyword child found -- exactly 1 was expected.");
        }
        
        Element el = elements.get(0);

        if (el.getNodeName().equals("string"))
        {
            // The text is taken as is. Unlike createKeyword, underscores are not turned into
            // spaces.
            return new WordString(XMLUtils.getTextValue(el));
        }
        if (el.getNodeName().equals("lx"))
        {
            return Lexeme.readXML(el);
        }
        if (el.getNodeName().equals("wf"))
        {
            return WordForm.readXML(el);
        }
        
        // if we have come this far we have not been able to return
        
        throw new XMLException("Keyword.readXML(Element): unknown tag:" +
        el.getNodeName());
    }

    /**
     * Reads every keyword child of the given element into a list.
     */
    public static List<Keyword> readXMLList(Element keywordListElement)
    throws XMLException
    {
        /* since we will not know until we see each element
        what type of keyword to read, I use a List to store
        the acceptable input types */
        List<String> tags = new LinkedList<String>();         
        tags.add("string");
        tags.add("lx");
        tags.add("wf");
        
        List<Keyword> keywords = new LinkedList<Keyword>();

        List<Element> elements = XMLUtils.getNamedChildren(keywordListElement,
        tags);

        Iterator<Element> iter = elements.iterator();
              
        // Keywords keep the order of the child elements. No matching children gives an empty list,
        // not an exception as in readXML.
        while(iter.hasNext())
        {
            Element el = iter.next();
            
            if (el.getNodeName().equals("string"))
            {
                keywords.add(new WordString(XMLUtils.getTextValue(el)));
            }
            else if (el.getNodeName().equals("lx"))
            {
                keywords.add(Lexeme.readXML(el));
            }
            else if (el.getNodeName().equals("wf"))
            {
                keywords.add(WordForm.readXML(el));
            }
            else
            {
                throw new XMLException("Keyword.readXMLList(Element): unknown tag:" +
                el.getNodeName());
            }
        }
        
        return keywords;
    }

}
