package standup.authoring.wordsets;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import standup.authoring.dbbuild.ProtoLexeme;
import standup.lexicon.WordSequence;
import standup.sql.SQLUtils;
import standup.sql.STANDUPSQLException;

/**
 * Builds a word set from the word-to-concept mapping table. A lexeme is flagged as matched when
 * its concept is mapped for that word.
 */
public class WidgitWordSetBuilder {
	/**
	 * Prepared in main before any word is processed. getConceptIDs depends on it being set.
	 */
	static PreparedStatement pstmt;  // sql query for Widgit conceptids

	public static void main (String[] args) throws IOException {
     // args[0] = output file path

		// Initialize STANDUP connection
		try {
			SQLUtils.initialize();
		} catch (STANDUPSQLException exc) {
			System.out.println("I was unable to connect to the SQL database!");
			System.exit(-1);
		}

		// Get statements to extract data from STANDUP

		pstmt = SQLUtils.getPreparedStatement ("SELECT conceptid FROM widgitwordtostandupconcept WHERE ortho = ?");

		// Get list of word strings
		List<String> orthos = SQLUtils.getStringListFromQuery("SELECT DISTINCT ortho FROM widgitwordtostandupconcept");
		System.out.println("Processing "+orthos.size()+" orthographies...");

		// Process each orthography
		WordSet widgitWordSet = processWordSet(orthos);
		System.out.println("Found "+widgitWordSet.getSize()+" entries with matching lexemes...");

		// args[0] must be the output file path.
		String widgitWordSetFileName = args[0];

		widgitWordSet.save(new File(widgitWordSetFileName));
	} // end main

	private static WordSet processWordSet(List<String> orthos) {
		WordSet wl = new WordSet();
		int size = orthos.size();
		for(int ii=0; ii<size; ii++) {
			processWord(wl,orthos.get(ii));
		}
		return wl;
	}

	private static List<String> getConceptIDs(String word) {
		List<String> conceptIDs = new LinkedList<>();

		try {
			pstmt.setString(1,word);
			ResultSet rs = pstmt.executeQuery();

			while (rs.next()) {
				// One word can map to several concepts.
				conceptIDs.add(rs.getString(1)); // more than one
			} // end rs for word

			rs.close();

		} // end try
		catch (SQLException exc) {
			// On a SQL error, the IDs read so far are returned (possibly none), so that word's
			// lexemes come out unmatched instead of stopping the run.
			exc.printStackTrace();
		} // end catch

		return conceptIDs;
	} // end getConceptIDs

	private static void processWord(WordSet wordSet, String word) {
		// If a word is already present, the first entry is kept.
		if (wordSet.containsWord(word)) {
			System.out.println("Calling doWordLex when hashtable already contains '"+word+"'");
			return;
		}

		// Prepare result holding structure
		List<PossibleLexeme> lexemes = new LinkedList<>();

		// manually pick out stuf that belongs to concept

		List<String> conceptIDs;

		// getting word-/concept-specific lexemes
		conceptIDs = getConceptIDs(word);

		// Lexemes are looked up by the lower-cased spelling, while the concept query and the
		// stored word use the original case.
		WordSequence wordSequence = new WordSequence(word.toLowerCase());
		Iterator<ProtoLexeme> lxIt = SQLUtils.getSpelledProtoLexemes(wordSequence).iterator();
		while (lxIt.hasNext()) {
			ProtoLexeme lexeme = lxIt.next();

			if (conceptIDs.contains(lexeme.getConcept().getID())) {
				lexemes.add(new PossibleLexeme (true,lexeme.getID(),lexeme.getPartOfSpeech().toString(),lexeme.getFrequency(),lexeme.getConcept().getBriefGloss()));
			} // end if add as TRUE

			else {
				lexemes.add(new PossibleLexeme (false,lexeme.getID(),lexeme.getPartOfSpeech().toString(),lexeme.getFrequency(),lexeme.getConcept().getBriefGloss()));
			} // end else add as FALSE

		} // end lx

		// Sort lexeme list so most frequent lexemes are at top
    Collections.sort(lexemes);

		// Words without lexemes are dropped, so the count printed in main can be less than the
		// number of words processed.
		if (!lexemes.isEmpty())  // only add words that have at least one lexeme
			wordSet.addSensifiedWord(new SensifiedWord(word,lexemes,SensifiedWord.SenseStatus.AUTO));

	} // end processWord
} // end WidgitWordSetBuilder
