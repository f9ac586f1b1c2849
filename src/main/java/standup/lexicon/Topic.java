package standup.lexicon;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import standup.xml.XMLException;
import standup.xml.XMLUtils;

/**
 * A Topic is a labelled CustomLexicon that heads a tree of subtopics,
 * and is read from and written to a .topic file as a whole tree.
 * No label may stand twice under one topic.
 */
public class Topic extends CustomLexicon
{
    /**
     * Set by addSubtopic and cleared by removeSubtopic.
     */
    protected Topic parent; // null for a root topic
    /**
     * Order matters: addSubtopic appends, and writeXML writes subtopics in this order.
     */
    protected List<Topic> subtopics = new ArrayList<Topic>();
    private String code; // may be null

    /**
     * Records the parent, but does not add this topic to it: the caller
     * does that with addSubtopic.
     */
    public Topic(Topic parent, String label, String code)
    {
        super(label);
        this.parent = parent;
        this.code = code;
    }

    /**
     * Reads a whole topic tree from a .topic file.
     */
    public Topic(File file)
    {
        // The document element becomes the root topic, so it has no parent.
        this(null, XMLUtils.parseXML(file).getDocumentElement());
    }

    /**
     * Build the topic and its subtopics from a parsed topic element.
     */
    private Topic(Topic parent, Element element)
    {
        super(element);
        this.parent = parent;
        // an absent code attribute leaves the code null
        if (element.hasAttribute("code"))
        {
            code = element.getAttribute("code");
        }
        // Only direct topic children become subtopics here; each builds its own children in turn,
        // with this topic as parent.
        Iterator<Element> iter = XMLUtils.getDirectElementKids(element, "topic").iterator();
        while (iter.hasNext())
        {
            subtopics.add(new Topic(this, iter.next()));
        }
    }

    /**
     * Adds the topic as the last subtopic, unless a topic with its label
     * already stands anywhere under this one.
     */
    public void addSubtopic(Topic topic) throws LexiconException
    {
        // The check covers the whole subtree below this topic, not only direct children. It
        // ignores this topic's own label and the topics above it.
        if (hasNamedSubtopic(topic.getLabel()))
        {
            throw new LexiconException("Topic '" + label
                    + "' already has a subtopic labelled '" + topic.getLabel() + "'");
        }
        subtopics.add(topic);
        // A former parent's subtopic list is not changed here.
        topic.parent = this;
        setModified(true);
    }

    public void removeSubtopic(Topic topic) throws LexiconException
    {
        // Only a direct subtopic can be removed; a topic deeper in the tree makes this throw.
        if (!subtopics.remove(topic))
        {
            throw new LexiconException("Topic '" + topic.getLabel()
                    + "' is not a subtopic of '" + label + "'");
        }
        topic.parent = null;
        setModified(true);
    }

    public Iterator<Topic> getSubtopics()
    {
        // The iterator runs over the live list, so its remove alters the subtopics without marking
        // the topic modified.
        return subtopics.iterator();
    }

    public int getSubtopicCount()
    {
        return subtopics.size();
    }

    /**
     * Whether a topic with this label stands anywhere under this one
     * (this topic's own label does not count).
     */
    public boolean hasNamedSubtopic(String name)
    {
        Iterator<Topic> iter = subtopics.iterator();
        while (iter.hasNext())
        {
            Topic subtopic = iter.next();
            // Depth first, stopping at the first match.
            if (subtopic.getLabel().equals(name) || subtopic.hasNamedSubtopic(name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The lexemes of this topic and of every topic under it, in a new set.
     */
    public LexemeSet getAllKeywords()
    {
        LexemeSet keywords = new LexemeSet(getLexemes());
        Iterator<Topic> iter = subtopics.iterator();
        while (iter.hasNext())
        {
            // Each subtopic adds the keywords of its whole subtree.
            keywords.add(iter.next().getAllKeywords());
        }
        return keywords;
    }

    public void writeXML(Writer out, String indent) throws IOException,
            XMLException
    {
        // <topic label="foo" code="123">
        out.write(indent + "<topic label=\"" + escapeAttribute(label) + "\"");
        // The attribute is left out when the code is null, so reading the file back leaves the
        // code null.
        if (code != null)
        {
            out.write(" code=\"" + escapeAttribute(code) + "\"");
        }
        out.write(">\r\n");

        // Lexemes are written before subtopics, each one indent level deeper. Lines end in CRLF.
        Iterator<Lexeme> iter = this.getLexemesIterator();
        while (iter.hasNext())
        {
            iter.next().writeXML(out, indent + XMLUtils.xmlIndent);
        }

        Iterator<Topic> iter1 = subtopics.iterator();
        while (iter1.hasNext())
        {
            iter1.next().writeXML(out, indent + XMLUtils.xmlIndent);
        }

        // </topic>
        out.write(indent + "</topic>\r\n");
    }

    /** CustomLexicon.save writes this topic and its whole subtree under the topic DTD. */
    protected String getDocType()
    {
        return "topic";
    }
}
