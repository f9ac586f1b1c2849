package standup.lexicon;

import standup.xml.XMLizable;

/**
 * The common base of the lexical items (see Keyword): each has a spelling
 * and writes itself as XML.
 */
public abstract class StructElement implements XMLizable
{
    /**
     * The spelling as a sequence of words, e.g. "ice" "cream" for ice cream.
     */
    public abstract WordSequence getSpelling();
}
