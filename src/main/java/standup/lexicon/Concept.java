package standup.lexicon;

import java.io.Serializable;

import standup.utils.Utils;

/**
 * Class Concept groups a set of Lexemes under a single id and gloss.
 * The component Lexemes are stored by id and fetched from the
 * Dictionary on demand.
 */
public class Concept implements Comparable, Serializable
{
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String gloss;
    private final String[] lexemeIDs;

    /* set on demand */
    private transient String cachedBriefGloss;
    /**
     * Both caches are transient, so they are null after deserialization and are rebuilt on the
     * next call.
     */
    private transient LexemeSet cachedLexemes;

    /* constructor */
    public Concept(String id, String gloss, String[] lexemeIDs)
    {
        this.id = id;
        this.gloss = gloss;
        this.lexemeIDs = lexemeIDs;
    }

    /* methods */

    public String getID()
    {
        return id;
    }

    public String getGloss()
    {
        return gloss;
    }


    /**
     * The full gloss may list several senses separated by semicolons.
     * This convenience method returns a "brief" gloss, which is just
     * the first of them.
     */
    public String getBriefGloss()
    {
        // split(";")[0] yields the whole gloss when it has no semicolon, and "" when the gloss
        // starts with one (";x" gives ""). A null gloss throws NullPointerException here.
        if (cachedBriefGloss == null)
        {
            // note: the briefGloss is everything up to the 1st semicolon
            cachedBriefGloss = this.getGloss().split(";")[0];
        }
        return cachedBriefGloss;
    }

    /**
     * Get the component lexemes of this concept.
     */
    public LexemeSet getLexemes()
    {
        if (cachedLexemes == null)
        {
            cachedLexemes = new LexemeSet();

            for (int ii = 0; ii < lexemeIDs.length; ii++)
            {
                // The first call may load the whole lexeme table. An id the Dictionary cannot find
                // comes back as null and is passed to add as is.
                cachedLexemes.add(Dictionary.getLexeme(lexemeIDs[ii]));
            }
        }

        return cachedLexemes;
    }

    // Comparable, equals(Object) and hashCode() only look at the id.

    /**
     * Concepts are always compared with other Concepts, which are
     * always compared by id.
     */
    public int hashCode()
    {
        int result = 23;

        // Only the id is hashed, which keeps hashCode consistent with equals.
        result = Utils.hash(result, id);

        return result;
    }

    public int compareTo(Object other)
    {
        // Throws ClassCastException for a non-Concept. Ordering by id alone matches equals.
        return id.compareTo(((Concept) other).id);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if ((obj == null) || !(obj instanceof Concept))
        {
            return false;
        }

        return (id.equals(((Concept) obj).id));
    }

}
