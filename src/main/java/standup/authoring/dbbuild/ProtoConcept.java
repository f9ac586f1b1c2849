/*
 * Wraps a concept id, with equality, hashing and ordering all by id alone, and fetches the
 * concept's gloss and lexemes from the database on demand. buildSerializedCache walks every
 * concept id, gathers each one's gloss and lexeme ids into a Concept, and serializes the id-keyed
 * Hashtable to the file named as the first command-line argument.
 */
package standup.authoring.dbbuild;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import standup.lexicon.Concept;
import standup.sql.SQLAccessors;
import standup.sql.SQLUtils;
import standup.utils.Utils;

public class ProtoConcept implements Comparable {
    private final String id;
    private String cachedGloss;
    private String cachedBriefGloss;
    
	@Override
	public int hashCode() {
		int result = 23;
		// Uses only id, matching equals, so instances with the same id hash alike whatever their
		// cached glosses hold.
		result = Utils.hash(result,id);
		return result;
	}
    
	@Override
	public boolean equals( Object obj ) {
		if ( this == obj ) {
			return true;
		}
		if ( (obj == null) || !(obj instanceof ProtoConcept) ) {
			return false;
		}
		
		return id.equals(((ProtoConcept)obj).id);
	}

    public int compareTo(Object other) {
        // Orders by id string; an argument that is not a ProtoConcept throws ClassCastException.
        return id.compareTo(((ProtoConcept)other).id);
    }
    
    
    
    
    public ProtoConcept(String _id) {
        id = _id;
    }

        
    public String getGloss() {
        // Cached after the first non-null answer; a null gloss is queried again on every call.
        if(cachedGloss == null) cachedGloss = SQLAccessors.getGlossByConcept(id);
        return cachedGloss;
    }

    public String getBriefGloss() {
        // Text before the first semicolon, e.g. a; b gives a; a gloss without one is returned
        // whole, and a null gloss leaves this null.
        if(cachedBriefGloss == null && getGloss() != null) cachedBriefGloss = getGloss().split(";")[0];
        return cachedBriefGloss;
    }
    
    public String getID() { return id; }

    public String toString() { return id; }
    
    
    
    public Set<ProtoLexeme> getLexemes() {
        Set<ProtoLexeme> lexemes = new HashSet<ProtoLexeme>();
        // id is placed inside the quoted SQL call; each returned row is one lexeme id.
        List<String> lexemeIDs = SQLUtils.getStringListFromQuery("SELECT getLexemesByConcept('" + id + "')");
        for(Iterator<String> it = lexemeIDs.iterator(); it.hasNext(); ) lexemes.add(new ProtoLexeme(it.next()));
        return lexemes;
    }
    
    /**
     * Builds a Concept for every row of the concepts table and writes the whole id-to-Concept
     * table as one serialized Hashtable to outfile. Any failure is passed on, leaving the file
     * partial or absent.
     */
    public static void buildSerializedCache(String outfile) throws Exception {
        try {
            SQLUtils.initialize();
        
            //read all the concepts
            Collection<String> conceptIDs = SQLUtils.getStringListFromQuery("SELECT id FROM concepts");
            System.out.println("Read " + conceptIDs.size() + " Concepts");
            Iterator<String> cIt = conceptIDs.iterator();
            Hashtable<String,Concept> ccHash = new Hashtable<String,Concept>();
            while(cIt.hasNext()) {
                ProtoConcept concept = new ProtoConcept(cIt.next());
                String id = concept.getID();
                String gloss = concept.getGloss();
                ProtoLexeme[] protoLexemes = concept.getLexemes().toArray(new ProtoLexeme[concept.getLexemes().size()]);
                String[] lexemeIDs = new String[protoLexemes.length];
                // Order follows the HashSet's iteration, so lexeme ids come in no fixed order.
                for(int ii=0; ii<lexemeIDs.length; ii++) lexemeIDs[ii] = protoLexemes[ii].getID();
                Concept cc = new Concept(id,gloss,lexemeIDs);
                ccHash.put(id, cc);
            }
            
            //serialize to file
            FileOutputStream out = new FileOutputStream(outfile);
            ObjectOutputStream s = new ObjectOutputStream(out);
            s.writeObject(ccHash);
            s.flush();            
            s.close();
        } catch (Exception exc) { throw new Exception("Unable to build the concept cache " + outfile, exc); }
    }
    
	public static void main(String[] args) throws Exception {
        // args[0] is the output file; running with no arguments throws before any database work.
        buildSerializedCache(args[0]);
	}
}
