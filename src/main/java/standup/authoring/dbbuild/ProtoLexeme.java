package standup.authoring.dbbuild;

import standup.lexicon.POS;
import standup.sql.SQLAccessors;
import standup.utils.Utils;

/**
 * A lexeme read from the database by id, as ProtoConcept is for concepts. Identity, equality,
 * hashing and ordering all rest on the id alone; the other values are read on first use and kept.
 */
public class ProtoLexeme implements Comparable {
    private final String id;
    private ProtoConcept cachedConcept;
    private POS cachedPartOfSpeech;
    private Integer cachedFrequency;
    private String cachedSpelling;

	/**
	 * Hashes the id only, matching equals, so two ProtoLexemes with one id are the same set member
	 * or map key.
	 */
	@Override
	public int hashCode() {
		int result = 23;
		result = Utils.hash(result,id);
		return result;
	}

	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( (obj == null) || !(obj instanceof ProtoLexeme) ) {
			return false;
		}
		
		return id.equals(((ProtoLexeme)obj).id);
	}

    /**
     * Orders by id string, consistent with equals, which the TreeSet in ProtoCustomLexicon relies
     * on. A non-ProtoLexeme argument throws ClassCastException.
     */
    public int compareTo(Object other) {
        return id.compareTo(((ProtoLexeme)other).id);
    }
    
    
    
    
    public ProtoLexeme(String _id) {
        id = _id;
    }

    public String getID() { return id; }

    public ProtoConcept getConcept() {
        // Each value is queried at most once per object; a new ProtoLexeme for the same id queries
        // again.
        if(cachedConcept == null) cachedConcept = new ProtoConcept(SQLAccessors.getConceptByLexeme(id));
        return cachedConcept;
    }

    public POS getPartOfSpeech() {
        if(cachedPartOfSpeech == null) cachedPartOfSpeech = new POS(SQLAccessors.getPOSByLexeme(id));
        return cachedPartOfSpeech;
    }

    /**
     * The SemCor frequency.
     */
    public int getFrequency() {
        // Boxed, so null means not yet read and a frequency of 0 is still cached.
        if(cachedFrequency == null) cachedFrequency = SQLAccessors.getFrequencyByLexeme(id);
        return cachedFrequency;
    }

    /**
     * The spelling (ortho) of the lexeme's wordform, with a compound's words joined by '_'.
     */
    public String getSpelling() {
        // Two lookups: lexeme to wordform, then wordform to spelling.
        if(cachedSpelling == null) cachedSpelling = SQLAccessors.getOrthoByWordForm(SQLAccessors.getWordFormByLexeme(id));
        return cachedSpelling;
    }
}
