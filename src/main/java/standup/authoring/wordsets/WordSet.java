/*
 * Holds a set of words keyed by orthography, each with its candidate lexemes and a sense status,
 * and moves it between an XML file, bulk sense-marking passes and a custom lexicon. readWordSet
 * parses the file and hands each sensifiedword element to processSensifiedWord, which may query
 * the SQL lexicon for words stored as RAW; save writes the same element and attribute layout back
 * out. The mark methods change senses in place for words whose status is in a given list, and
 * extractCustomLexicon then turns every matched lexeme into a ProtoLexeme. The hashtable is the
 * only store of words, and currentIndex travels in the file as curridx.
 */
package standup.authoring.wordsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.authoring.wordsets.SensifiedWord.SenseStatus;
import standup.lexicon.WordSequence;
import standup.sql.SQLUtils;
import standup.xml.XMLUtils;

/**
 * <p>Title: WordSet</p>
 * <p>Description: A wordset representation in which every word is held as a SensifiedWord
 * listing its possible lexemes.</p>
 */

public class WordSet {
	/**
	 * Position of the current word; WordSetTableModel reads it as an index into its sorted list of
	 * all words, and save and readWordSet carry it as the curridx attribute.
	 */
	int currentIndex;
	
	/*
	 * Maps orthography => SensifiedWord.
	 */
	Hashtable<String, SensifiedWord> sensifiedWords;

	WordSet() {
		super();
		sensifiedWords = new Hashtable<String, SensifiedWord>();
		currentIndex = 0;
	}

	
	int getCurrentIndex(){
		return currentIndex;
	}
	
	void setCurrentIndex(int ci){
		currentIndex = ci;
	}
	
	boolean containsWord(String word){
		return sensifiedWords.containsKey(word);
	}
	
	void addSensifiedWord(SensifiedWord lex){
		// A null word is ignored; a word whose orthography is already present replaces the earlier
		// entry.
		if(lex != null)
			sensifiedWords.put(lex.getOrtho(), lex);
	}

	SensifiedWord getSensifiedWord(String word){
		return sensifiedWords.get(word);
	}

	/**
	 * @return set of orthographies
	 */
	Set<String> getWords() {
		// The key set here and the values below are live views of the hashtable, so later
		// additions show through them.
		return sensifiedWords.keySet();
	}
	
	Collection<SensifiedWord> getSensifiedWords(){
		return sensifiedWords.values();
	}
	
	int getSize() {
		return sensifiedWords.size();
	}

	/**
	 * Escapes the XML special characters of the given value's text.
	 */
	private static String escapeXML(Object value){
		String s = String.valueOf(value);
		// Ampersands are replaced first so the entities added by the later replacements are not
		// escaped again; for example a&<b becomes a&amp;&lt;b.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Save the WordSet to the given XML file.
	 * @param file
	 */
	public void save(File file) throws IOException {
		FileOutputStream fout;
		Writer out;
		
		try {
			fout = new FileOutputStream(file);
			out = new OutputStreamWriter(fout, "UTF-8");
			out.write("<?xml version=\"1.0\"?>\r\n");
			out.write("<!DOCTYPE wordset SYSTEM \"wordset.dtd\">\r\n");
			out.write("<wordset curridx=\""+currentIndex+"\">\r\n");
			
			SensifiedWord sensifiedWord;
			PossibleLexeme lexeme;
			String word;
			
			// Words are written in the hashtable's iteration order, which is not sorted; the table
			// model sorts its own copy for display.
			Iterator<String> wordsIt = sensifiedWords.keySet().iterator();
			while(wordsIt.hasNext()){
				word = wordsIt.next();
				sensifiedWord = sensifiedWords.get(word);
				// The status is written in its string form, which processSensifiedWord matches
				// against the six status names when reading back.
				out.write("  <sensifiedword word=\""+escapeXML(word)+"\" status=\""+sensifiedWord.getSenseStatus()+"\">\r\n");

				for(int ii=0; ii < sensifiedWord.getPossibleLexemes().size(); ii++){
					lexeme = sensifiedWord.getPossibleLexemes().get(ii);
					// Each candidate becomes one lex element with match y or n, id, part of
					// speech, frequency and the escaped gloss as text, the same attributes
					// processSensifiedWord reads.
					out.write("    <lex match=\"");
					if(lexeme.isMatched())
						out.write("y");
					else
						out.write("n");
					out.write("\" id=\""+escapeXML(lexeme.getLexemeID()));
					out.write("\" pos=\""+escapeXML(lexeme.getPOS()));
					out.write("\" freq=\""+lexeme.getFreq());
					out.write("\">"+escapeXML(lexeme.getGloss())+"</lex>\r\n");
				}
				out.write("  </sensifiedword>\r\n");
			}
			
			out.write("</wordset>\r\n");
			// The writer is closed only on the success path; if any write throws, the exception is
			// printed and passed on, and the file is left open and partly written.
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing the caught Exception compiles because the try block can throw only
			// IOException or unchecked exceptions.
			throw e;
		} 
	}


	/**
	 * Factory method.
	 * @param file
	 * @return wordset
	 */
	public static WordSet readWordSet(File file, boolean isSQLConnected){
		WordSet wl;
		Document doc;
		Element elem;
		int size;
		
		wl = new WordSet();
		doc = XMLUtils.parseXML(file);
		elem = doc.getDocumentElement();
		size = XMLUtils.getSize(elem, "sensifiedword");

		for(int ii = 0; ii < size; ii++){
			processSensifiedWord(wl, XMLUtils.getElement(elem, "sensifiedword", ii), isSQLConnected);
		}
		// The index is read after the words are loaded; a missing or non-numeric curridx makes
		// parseInt throw NumberFormatException, so no word set is returned.
		wl.setCurrentIndex(Integer.parseInt(elem.getAttribute("curridx")));
		return wl;
	}


	/**
	 * Adds the sensifiedword element to the wordset. Raw words get their possible lexemes
	 * from the SQL database when connected.
	 */
	private static void processSensifiedWord(WordSet wordSet, Element element, boolean isSQLConnected){
		String word = element.getAttribute("word");
		// The first element for an orthography wins; later duplicates are reported on standard
		// output and dropped.
		if(wordSet.containsWord(word)){
			System.out.println("Calling WordSet.processSensifiedWord when hashtable already contains '"+word+"'");
			return;
		}
		String senseStatusString = element.getAttribute("status");
		SenseStatus senseStatus;
		if(senseStatusString.equals("UNSENSED"))
			senseStatus = SenseStatus.UNSENSED;
		else if(senseStatusString.equals("AUTO"))
			senseStatus = SenseStatus.AUTO;
		else if(senseStatusString.equals("HAND"))
			senseStatus = SenseStatus.HAND;
		else if(senseStatusString.equals("DEFAULT"))
			senseStatus = SenseStatus.DEFAULT;
		else if(senseStatusString.equals("ALL"))
			senseStatus = SenseStatus.ALL;
		else if(senseStatusString.equals("RAW"))
			senseStatus = SenseStatus.RAW;
		else {
			// An unknown status leaves senseStatus null; since RAW.equals(null) is false, the lex
			// elements are still read and the word is stored with a null status.
			System.err.println("WordSet.processSensifiedWord encountered unknown SenseStatus value:"+senseStatusString);
			senseStatus = null;
		}
		int size = XMLUtils.getSize(element, "lex");
		
		boolean match;
		String id;
		String pos;
		int freq;
		String gloss;
		Element lexElement;
		List<PossibleLexeme> lexemes = new LinkedList<PossibleLexeme>();
		
		// Words not marked RAW keep the lexemes stored in the file; for RAW words any lex elements
		// are ignored and the candidates are rebuilt.
		if(!SenseStatus.RAW.equals(senseStatus)){
			for(int ii = 0; ii < size; ii++){
				lexElement = XMLUtils.getElement(element, "lex", ii);
				match = lexElement.getAttribute("match").equals("y");
				id = lexElement.getAttribute("id");
				pos = lexElement.getAttribute("pos");
				freq = Integer.parseInt(lexElement.getAttribute("freq"));
				gloss = XMLUtils.getTextValue(lexElement);
				lexemes.add(new PossibleLexeme(match,id,pos,freq,gloss));
			}
		}
		else {
			// A RAW word becomes UNSENSED whether or not lexemes can be looked up, so a later save
			// writes it as UNSENSED.
			senseStatus = SenseStatus.UNSENSED;
			if(isSQLConnected){
				System.out.println("Calling SQLUtils.getSpelledProtoLexemes("+word+").");
				WordSequence wordSequence = new WordSequence();
				// The lookup uses the lowercased orthography as a one-word sequence, while the
				// word keeps its original case as the key.
				wordSequence.add(word.toLowerCase());
				Iterator<ProtoLexeme> lxIt = SQLUtils.getSpelledProtoLexemes(wordSequence).iterator();
				ProtoLexeme lexeme;
				while(lxIt.hasNext()){
					lexeme = lxIt.next();
					// Looked-up candidates start unmatched, so the word adds nothing to
					// extractCustomLexicon until a sense is marked.
					lexemes.add( new PossibleLexeme(false, lexeme.getID(), lexeme.getPartOfSpeech().toString(), lexeme.getFrequency(), lexeme.getConcept().getBriefGloss()));
				}
				Collections.sort(lexemes);
			}
			else {
				System.out.println("Warning: encountered 'raw' word '"+word+"', but since there's no SQL connection I can't find possible matching lexemes.");
			}
		}
		
		wordSet.addSensifiedWord(new SensifiedWord(word, lexemes, senseStatus));
	}
	
	
	/**
	 * Each mark method changes only words whose current status appears in the given list; an empty
	 * list changes nothing.
	 */
	public void markUnsensed(List<SenseStatus> applicableSenseStatus) {
		Iterator<SensifiedWord> sensifiedWordsIterator = sensifiedWords.values().iterator();
		SensifiedWord sensifiedWord;
		while (sensifiedWordsIterator.hasNext()) {
			sensifiedWord = sensifiedWordsIterator.next();
			if(applicableSenseStatus.contains(sensifiedWord.getSenseStatus()))
				sensifiedWord.senseNone();
		}
	}

	public void markAll(List<SenseStatus> applicableSenseStatus) {
		Iterator<SensifiedWord> sensifiedWordsIterator = sensifiedWords.values().iterator();
		SensifiedWord sensifiedWord;
		while (sensifiedWordsIterator.hasNext()) {
			sensifiedWord = sensifiedWordsIterator.next();
			if(applicableSenseStatus.contains(sensifiedWord.getSenseStatus()))
				sensifiedWord.senseAll();
		}
	}

	public void markHand(List<SenseStatus> applicableSenseStatus) {
		Iterator<SensifiedWord> sensifiedWordsIterator = sensifiedWords.values().iterator();
		SensifiedWord sensifiedWord;
		while (sensifiedWordsIterator.hasNext()) {
			sensifiedWord = sensifiedWordsIterator.next();
			if(applicableSenseStatus.contains(sensifiedWord.getSenseStatus()))
				sensifiedWord.senseHand();
		}
	}

	public void markDefault(List<SenseStatus> applicableSenseStatus, int minimumThreshold) {
		Iterator<SensifiedWord> sensifiedWordsIterator = sensifiedWords.values().iterator();
		SensifiedWord sensifiedWord;
		while (sensifiedWordsIterator.hasNext()) {
			sensifiedWord = sensifiedWordsIterator.next();
			if(applicableSenseStatus.contains(sensifiedWord.getSenseStatus()))
				sensifiedWord.senseDefault(minimumThreshold);
		}
	}

	
	public void markAuto(List<SenseStatus> applicableSenseStatus, WordSet disambiguationSource, boolean overwrite){
		String ambiguousOrtho;
		SensifiedWord sensifiedWord;
		// Only words present in both sets and having an applicable status change, each taking the
		// source word with the same orthography; overwrite is passed through to senseAuto.
		Iterator<String> ambiguousWordsIterator= this.getWords().iterator();

		while(ambiguousWordsIterator.hasNext()){
			ambiguousOrtho = ambiguousWordsIterator.next();

			sensifiedWord = this.getSensifiedWord(ambiguousOrtho);
			if(disambiguationSource.containsWord(ambiguousOrtho) &&
					applicableSenseStatus.contains(sensifiedWord.getSenseStatus())){
				sensifiedWord.senseAuto(disambiguationSource.getSensifiedWord(ambiguousOrtho), overwrite);
			}
		}
	}

	
	/**
	 * Create a proto-lexicon whose contents are all ProtoLexemes matching the disambiguations in this
	 * wordset.
	 * @param label
	 * @param reqdStatus only words with this status are used; null means all words
	 * @return the proto-lexicon
	 */
	public ProtoCustomLexicon extractCustomLexicon(String label, SenseStatus reqdStatus){

		ProtoCustomLexicon disambiguatedWordlist = new ProtoCustomLexicon(label);

		Iterator<SensifiedWord> ambiguousWordsListIterator = sensifiedWords.values().iterator();
		SensifiedWord sensifiedWord;
		List<PossibleLexeme> possibleLexemes ;
		PossibleLexeme ambiguousWord;

		while (ambiguousWordsListIterator.hasNext()){
			sensifiedWord = ambiguousWordsListIterator.next();
			
			// With reqdStatus null every word is scanned; otherwise only words with exactly that
			// status.
			if (reqdStatus != null && sensifiedWord.getSenseStatus() != reqdStatus)
				continue;

			possibleLexemes = sensifiedWord.getPossibleLexemes();

			for(int ii = 0; ii < possibleLexemes.size(); ii++){
				ambiguousWord = possibleLexemes.get(ii);
				// A word with several matched lexemes adds one ProtoLexeme per match, and
				// unmatched candidates add none.
				if(ambiguousWord.isMatched()){
					disambiguatedWordlist.add(new ProtoLexeme(ambiguousWord.getLexemeID()));
				}
			}
		}
		return disambiguatedWordlist;
	}


	public ProtoCustomLexicon extractCustomLexicon(String label){
		return extractCustomLexicon(label, null);
	}

}
