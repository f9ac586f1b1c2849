/*
 * Loads five serialized Hashtables from classpath resources under one directory and serves lookups
 * from them as static state shared by the whole process. Each table is filled lazily: every
 * accessor checks its field for null and calls the matching load method first, so callers need not
 * load anything in advance. Lexemes, wordforms and concepts fall back to a resource of the same
 * name prefixed with "jokeonly_" when the full one is absent; the two indexes have no such
 * fallback. A failed load prints a stack trace and leaves its field null. Spelling lookups chain
 * the two indexes, WordSequence to wordform ids to lexeme ids, and resolve the ids through the
 * single-id getters.
 */
package standup.lexicon;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Class Dictionary acts as a gateway to the compiled lexicon data.
 */
public class Dictionary
{
    // private static fields
    private static Hashtable<String, WordForm> wordforms = null;
    /**
     * Keyed by concept id; Concept.getLexemes resolves each stored lexeme id back through
     * getLexeme, so concepts and lexemes must come from matching data.
     */
    private static Hashtable<String, Concept> concepts = null;
    private static Hashtable<String, Lexeme> lexemes = null;

    // indexes: spelling -> wordform ids, and wordform id -> lexeme ids
    private static Hashtable<WordSequence, Set<String>> indexSpellingToWordFormIDs = null;
    /**
     * Filled only by loadIndexWordFormIDsToLexemeIDs and read by both getSpelledLexemes overloads;
     * keys are the values WordForm.getID returns.
     */
    private static Hashtable<String, Set<String>> indexWordFormIDstoLexemeIDs = null;

    // private static constants for looking up various resources from the JAR
    private static final String serializedDir = "/standup/resources/serialized/";
    /**
     * Each name is appended to serializedDir; for the first three, the fallback path inserts
     * "jokeonly_" between the directory and the name.
     */
    private static final String serializedWordFormsFile = "compiledwordforms.dat";
    private static final String serializedLexemesFile = "compiledlexemes.dat";
    private static final String serializedConceptsFile = "compiledconcepts.dat";
    private static final String serializedIndexSpellingToWordFormIDsFile = "spellingtowfid.dat";
    private static final String serializedIndexWordFormIDToLexemeIDsFile = "wfidtolxid.dat";

    // Lexeme loading; falls back to the joke-only data if the full set is missing

    public static void loadLexemes()
    {
        try
        {
            long milestone2 = System.currentTimeMillis();
            boolean jokeVariant = false;
            // getResourceAsStream returns null when the resource is not on the classpath, which is
            // what selects the fallback; if the fallback is also absent, the ObjectInputStream
            // constructor throws on the null stream, the catch below reports it, and lexemes stays
            // null.
            InputStream stream = Dictionary.class
                .getResourceAsStream(serializedDir + serializedLexemesFile);
            if (stream == null)
            {
                stream = Dictionary.class.getResourceAsStream(
                    serializedDir + "jokeonly_" + serializedLexemesFile);
                jokeVariant = true;
            }
            ObjectInputStream lexemeStream = new ObjectInputStream(stream);
            // Only the raw Hashtable type is checked at run time; the key and value types inside
            // are not checked, so a resource holding other types fails later, at the point of use.
            lexemes = (Hashtable<String, Lexeme>)lexemeStream.readObject();
            lexemeStream.close();
            
            long milestone3 = System.currentTimeMillis();
            // Timing covers opening, deserializing and closing the stream, measured from
            // milestone2 to milestone3.
            System.out.print("Loaded " + lexemes.size() + " ");
            if (jokeVariant) System.out.print("(joke-only) ");
            System.out.println("lexemes: " + (milestone3 - milestone2)
                + " milliseconds");
        }
        catch (Exception exc)
        {
            // The message names the lexeme file even when the jokeonly_ fallback was the one being
            // read.
            System.err.println("Dictionary.loadCompiledLexemes() "
                + "unable to load "
                + serializedLexemesFile);
            exc.printStackTrace();
        }
    }

    // WordForm loading; falls back to the joke-only data if the full set is missing

    public static void loadWordForms()
    {
        try
        {
            long milestone0 = System.currentTimeMillis();
            boolean jokeVariant = false;
            InputStream stream = Dictionary.class
                .getResourceAsStream(serializedDir + serializedWordFormsFile);
            if (stream == null)
            {
                stream = Dictionary.class.getResourceAsStream(
                    serializedDir + "jokeonly_" + serializedWordFormsFile);
                jokeVariant = true;
            }
            ObjectInputStream wordformStream = new ObjectInputStream(stream);
            wordforms = (Hashtable<String, WordForm>)wordformStream.readObject();
            wordformStream.close();
            long milestone1 = System.currentTimeMillis();
            System.out.print("Loaded " + wordforms.size() + " ");
            if (jokeVariant) System.out.print("(joke-only) ");
            System.out.println("wordforms: "
                + (milestone1 - milestone0) + " milliseconds");
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Loads the concepts; falls back to the joke-only data if the full set
     * is missing.
     */
    public static void loadConcepts()
    {
        try
        {
            long milestone1 = System.currentTimeMillis();
            boolean jokeVariant = false;
            InputStream stream = Dictionary.class
                .getResourceAsStream(serializedDir + serializedConceptsFile);
            if (stream == null)
            {
                stream = Dictionary.class.getResourceAsStream(
                    serializedDir + "jokeonly_" + serializedConceptsFile);
                jokeVariant = true;
            }
            ObjectInputStream conceptStream = new ObjectInputStream(stream);
            concepts = (Hashtable<String, Concept>)conceptStream.readObject();
            conceptStream.close();
            long milestone2 = System.currentTimeMillis();
            System.out.print("Loaded " + concepts.size() + " ");
            if (jokeVariant) System.out.print("(joke-only) ");
            System.out.println("concepts: " + (milestone2 - milestone1)
                + " milliseconds");
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Index to map strings -> wordform ids
     */
    public static void loadIndexSpellingToWordFormIDs()
    {
        try
        {
            long milestone0 = System.currentTimeMillis();
            // With no fallback, a missing index resource yields a null stream, the constructor
            // throws, and the index field stays null.
            ObjectInputStream indexStream = new ObjectInputStream(Dictionary.class
                .getResourceAsStream(
                    serializedDir + serializedIndexSpellingToWordFormIDsFile));
            indexSpellingToWordFormIDs = (Hashtable<WordSequence, Set<String>>)
                indexStream.readObject();
            indexStream.close();
            long milestone1 = System.currentTimeMillis();
            System.out.println("Loading spelling to wordform ID index: "
                + (milestone1 - milestone0) + " milliseconds");
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * Index to map wordform ids -> lexeme ids.
     */
    public static void loadIndexWordFormIDsToLexemeIDs()
    {
        try
        {
            long milestone0 = System.currentTimeMillis();
            ObjectInputStream indexStream = new ObjectInputStream(Dictionary.class
                .getResourceAsStream(
                    serializedDir + serializedIndexWordFormIDToLexemeIDsFile));
            indexWordFormIDstoLexemeIDs = (Hashtable<String, Set<String>>) 
                indexStream.readObject();
            indexStream.close();
            long milestone1 = System.currentTimeMillis();
            System.out.println("Loading wordform ID to lexeme ID index: "
                + (milestone1 - milestone0) + " milliseconds");
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    // Lexeme accessor
    public static Lexeme getLexeme(String id)
    {        
        // Because a failed load leaves the field null, the load is attempted again on every later
        // call until one succeeds.
        if (lexemes == null) loadLexemes();

        // This second check is what separates a failed load from a successful one; both this case
        // and an unknown id return null, told apart only by the message printed.
        if (lexemes == null)
        {
            System.err.println("Dictionary.getCompiledLexeme('" + id 
                    + "') failed to load CompiledLexeme file!");
            return null;
        }

        Lexeme cl = lexemes.get(id);
        
        if (cl == null)
        {
            System.err.println("Dictionary.getCompiledLexeme('" + id 
                    + "') failed to obtain valid CompiledLexeme.");
            return null;
        }
       
        return cl;
    }

    // WordForm accessor
    public static WordForm getWordForm(String id)
    {
        if (wordforms == null) loadWordForms();

        if (wordforms == null)
        {
            System.err.println("Dictionary.getCompiledWordForm('" + id
                + "') failed to load CompiledWordForm file!");
            return null;
        }

        WordForm cwf = wordforms.get(id);
        
        if (cwf == null)
        {
            System.err.println("Dictionary.getCompiledWordForm('" + id
                + "') failed to obtain valid CompiledWordForm.");
            return null;
        }
       
        return cwf;
    }

    public static Concept getConcept(String id)
    {
        if (concepts == null) loadConcepts();

        if (concepts == null)
        {
            System.err.println("Dictionary.getCompiledConcept('" + id 
                    + "') failed to load CompiledConcept file!");
            return null;
        }

        Concept cc = concepts.get(id);
        
        if (cc == null)
        {
            System.err.println("Dictionary.getCompiledConcept('" + id 
                    + "') failed to obtain valid CompiledConcept.");
            return null;
        }
       
        return cc;
    }

    // gets the entire dictionary as one big Collection
    public static LexemeSet getAllLexemes()
    {
        if (lexemes == null) loadLexemes();
        // The values are copied into a new LexemeSet, so adding to or removing from the result
        // leaves the dictionary unchanged.
        return new LexemeSet(lexemes.values());                 
    }

    public static Collection<WordForm> getAllWordForms()
    {
        if (wordforms == null) loadWordForms();
        // Hashtable.values() is a live view backed by the table, so removing through the returned
        // collection removes entries from the dictionary itself.
        return wordforms.values();
    }

    public static Collection<Concept> getAllConcepts()
    {
        if (concepts == null) loadConcepts();
        return concepts.values();
    }

    /* helper functions */
    public static Set<WordForm> convertWordFormIDSetToWordFormSet(Set<String> wordFormIDs)
    {
        // A null input gives null rather than an empty set, so callers can tell "no index entry"
        // apart from "entry whose ids all failed to resolve".
        if (wordFormIDs == null)
        {
            return null;
        }
        else
        {
            Set<WordForm> set = new HashSet<WordForm>();
            Iterator<String> iteratorWordFormIDs = wordFormIDs.iterator();
            while (iteratorWordFormIDs.hasNext())
            {
                WordForm wordForm = Dictionary.getWordForm(iteratorWordFormIDs
                    .next());
                // Ids that getWordForm cannot resolve are dropped, so the result can be smaller
                // than the input set, down to empty.
                if (wordForm != null) set.add(wordForm);
            }
            return set;
        }
    }

    public static LexemeSet convertLexemeIDSetToLexemeSet(Set<String> lexemeIDs)
    {
        if (lexemeIDs == null)
        {
            return null;
        }
        else
        {
            LexemeSet set = new LexemeSet();
            Iterator<String> iteratorLexemeIDs = lexemeIDs.iterator();
            while (iteratorLexemeIDs.hasNext())
            {
                Lexeme lexeme = Dictionary.getLexeme(iteratorLexemeIDs.next());
                if (lexeme != null) set.add(lexeme);
            }
            return set;
        }
    }

    /**
     * Gets WordForms that "match" a WordSequence.  This is meant to be a
     * string-match where there is no linguistic processing performed.
     */
    public static Set<WordForm> getSpelledWordForms(WordSequence ws)
    {
        if (ws == null) 
        {
            return null;
        }

        if (indexSpellingToWordFormIDs == null)
        {
            loadIndexSpellingToWordFormIDs();
        }
        // The WordSequence itself is the Hashtable key, so the match depends on WordSequence's
        // equals and hashCode; a spelling absent from the index gives null through the helper.
        return convertWordFormIDSetToWordFormSet(indexSpellingToWordFormIDs.get(ws));
    }

    public static LexemeSet getSpelledLexemes(WordForm wf)
    {
        if (wf == null) 
        {
            return null;
        }

        if (indexWordFormIDstoLexemeIDs == null)
        {
            loadIndexWordFormIDsToLexemeIDs();
        }
        // The lookup goes by the wordform's id rather than by the object, so any WordForm with the
        // same id finds the same lexeme ids.
        return convertLexemeIDSetToLexemeSet(indexWordFormIDstoLexemeIDs.get(wf.getID()));
    }

    /**
     * Looks up the lexemes for a spelling by going through both indexes:
     * spelling -> wordform ids -> lexeme ids.
     */
    public static LexemeSet getSpelledLexemes(WordSequence ws)
    {
        if (ws == null) 
        {
            return null;
        }

        if (indexSpellingToWordFormIDs == null)
        {
            loadIndexSpellingToWordFormIDs();
        }

        if (indexWordFormIDstoLexemeIDs == null)
        {
            loadIndexWordFormIDsToLexemeIDs();
        }

        // An unknown spelling returns null here, while a known spelling whose wordforms map to no
        // lexemes reaches the end and returns an empty LexemeSet.
        Set<String> wfids = indexSpellingToWordFormIDs.get(ws);
        if (wfids == null)
        {
            return null;
        }
        // Ids are merged in a set so that a lexeme reached through several wordforms appears once:
        // if the spelling maps to wf1 and wf2, with wf1 giving {lx1, lx2} and wf2 giving {lx2},
        // lxids ends as {lx1, lx2}.
        Set<String> lxids = new HashSet<String>();
        Iterator<String> iter = wfids.iterator();
        while (iter.hasNext())
        {
            Set<String> ids = indexWordFormIDstoLexemeIDs.get(iter.next());
            // Wordform ids that have no entry in the second index are skipped rather than ending
            // the lookup.
            if (ids != null) lxids.addAll(ids);
        }

        return convertLexemeIDSetToLexemeSet(lxids);
    }

}
