/*
 * Builds small word sets by hand and checks the status-filtered marking operations, custom lexicon
 * extraction, the save and read round trip, and the table model's filters and index mapping.
 */
package standup.authoring.wordsets;

import static org.junit.Assert.*;
import static standup.authoring.wordsets.SensifiedWord.SenseStatus.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.authoring.wordsets.SensifiedWord.SenseStatus;

public class WordSetTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every test lexeme gets part of speech "n" and the gloss "gloss " plus its id.
	 */
	static PossibleLexeme lx(String id, int freq, boolean matched) {
		return new PossibleLexeme(matched, id, "n", freq, "gloss " + id);
	}

	static SensifiedWord word(WordSet ws, String ortho, SenseStatus s, PossibleLexeme... p) {
		// The lexemes go into a fresh ArrayList, so the word's list is not the fixed-size one
		// Arrays.asList returns.
		SensifiedWord w = new SensifiedWord(ortho, new ArrayList<PossibleLexeme>(Arrays.asList(p)), s);
		ws.addSensifiedWord(w);
		return w;
	}

	/** The match flags as y/n, in lexeme order. */
	static String flags(SensifiedWord w) {
		String s = "";
		for (PossibleLexeme p : w.getPossibleLexemes())
			s += p.isMatched() ? "y" : "n";
		return s;
	}

	@Test public void markMethodsChangeOnlyWordsOfListedStatus() {
		WordSet ws = new WordSet();
		SensifiedWord bank = word(ws, "bank", UNSENSED, lx("lx0001", 20, false), lx("lx0002", 25, true));
		SensifiedWord pair = word(ws, "pair", HAND, lx("lx0005", 12, true), lx("lx0006", 1, false));
		// markAll only touches UNSENSED words: bank becomes ALL with every flag set, while pair,
		// being HAND, keeps its flags.
		ws.markAll(Arrays.asList(UNSENSED));
		assertEquals(ALL + "yy", bank.getSenseStatus() + flags(bank));
		assertEquals(HAND + "yn", pair.getSenseStatus() + flags(pair));
		// markUnsensed sets the status to UNSENSED and clears every flag.
		ws.markUnsensed(Arrays.asList(ALL, HAND));
		assertEquals(UNSENSED + "nn", bank.getSenseStatus() + flags(bank));
		assertEquals(UNSENSED + "nn", pair.getSenseStatus() + flags(pair));
		bank.getPossibleLexemes().get(1).setMatched(true);
		// markHand keeps the flags as set by hand and only changes the status.
		ws.markHand(Arrays.asList(UNSENSED));
		assertEquals(HAND + "ny", bank.getSenseStatus() + flags(bank));
	}

	@Test public void defaultMatchesTheHighestFrequenciesFromTheThresholdUp() {
		WordSet ws = new WordSet();
		SensifiedWord tie = word(ws, "a", UNSENSED, lx("1", 5, false), lx("2", 5, false), lx("3", 1, true));
		SensifiedWord low = word(ws, "b", UNSENSED, lx("4", 1, true), lx("5", 0, false));
		SensifiedWord atThreshold = word(ws, "c", UNSENSED, lx("6", 2, false), lx("7", 1, false));
		SensifiedWord empty = word(ws, "d", UNSENSED);
		SensifiedWord hand = word(ws, "e", HAND, lx("8", 9, false));
		// The threshold is 2. Word a ties at 5, so both 5s are matched and the 1 is not. Word b's
		// highest is 1, below 2, so nothing is matched though it still becomes DEFAULT. Word c's 2
		// is matched. Word d, with no lexemes, stays UNSENSED. Word e, being HAND, is skipped.
		ws.markDefault(Arrays.asList(UNSENSED), 2);
		assertEquals(DEFAULT + "yyn", tie.getSenseStatus() + flags(tie));
		assertEquals(DEFAULT + "nn", low.getSenseStatus() + flags(low));
		assertEquals("yn", flags(atThreshold));
		assertEquals(UNSENSED, empty.getSenseStatus());
		assertEquals(HAND + "n", hand.getSenseStatus() + flags(hand));
	}

	@Test public void autoTakesTheSourcesMatchesOverwritingNoOnlyWhenAsked() {
		WordSet source = new WordSet();
		word(source, "bank", HAND, lx("lx0001", 20, true), lx("lx0002", 25, false));
		word(source, "pair", HAND, lx("lx0005", 12, true));
		word(source, "dice", HAND, lx("lx0016", 2, true));
		WordSet ws = new WordSet();
		SensifiedWord bank = word(ws, "bank", UNSENSED, lx("lx0001", 20, false), lx("lx0002", 25, true), lx("lx0003", 2, true));
		SensifiedWord pair = word(ws, "pair", HAND, lx("lx0005", 12, false));
		// Without overwrite, the source's matches are added to bank's own flags, giving yyy. pair
		// is HAND and is skipped, and dice, which is only in the source, is not added.
		ws.markAuto(Arrays.asList(UNSENSED), source, false);
		assertEquals(AUTO + "yyy", bank.getSenseStatus() + flags(bank));
		assertEquals(HAND + "n", pair.getSenseStatus() + flags(pair));
		assertFalse(ws.containsWord("dice"));
		// With overwrite, lx0002 takes the source's n. lx0003, absent from the source, keeps its
		// y.
		ws.markAuto(Arrays.asList(AUTO), source, true);
		assertEquals(AUTO + "yny", bank.getSenseStatus() + flags(bank));
	}

	@Test public void extractTakesTheMatchedLexemesOfWordsWithTheStatus() {
		WordSet ws = new WordSet();
		word(ws, "bank", HAND, lx("lx0001", 20, true), lx("lx0002", 25, true), lx("lx0003", 2, false));
		word(ws, "pair", AUTO, lx("lx0005", 12, true));
		word(ws, "dice", HAND, lx("lx0016", 2, false));
		// Only the matched lexemes of HAND words are taken: lx0001 and lx0002, not lx0003 or
		// dice's lexeme.
		ProtoCustomLexicon hand = ws.extractCustomLexicon("hand", HAND);
		assertEquals(2, hand.getLexemeCount());
		assertTrue(hand.contains(new ProtoLexeme("lx0001")) && hand.contains(new ProtoLexeme("lx0002")));
		// With no status given, every status counts, adding pair's lx0005 for three.
		ProtoCustomLexicon all = ws.extractCustomLexicon("all");
		assertEquals(3, all.getLexemeCount());
		assertTrue(all.contains(new ProtoLexeme("lx0005")));
	}

	@Test public void saveAndReadBackKeepWordsGlossesAndCurrentIndex() throws Exception {
		WordSet ws = new WordSet();
		// Quotes, ampersands and angle brackets in a word and a gloss must survive the written
		// XML.
		String odd = "say \"hi\" & <go>", gloss = "rock & \"roll\" <b>";
		word(ws, odd, HAND, new PossibleLexeme(true, "lx0001", "n", 20, gloss), lx("lx0002", 25, false));
		word(ws, "bank", AUTO, lx("lx0003", 2, true));
		ws.setCurrentIndex(1);
		File file = tmp.newFile("a.words");
		ws.save(file);
		WordSet back = WordSet.readWordSet(file, false);
		assertEquals(1, back.getCurrentIndex());
		assertEquals(2, back.getSize());
		assertEquals(ws.getSensifiedWord(odd), back.getSensifiedWord(odd));
		assertEquals(ws.getSensifiedWord("bank"), back.getSensifiedWord("bank"));
		PossibleLexeme first = back.getSensifiedWord(odd).getPossibleLexemes().get(0);
		// The gloss and the frequency of 20 are compared in a single string.
		assertEquals(gloss + 20, first.getGloss() + first.getFreq());
		try {
			// Saving into a folder that does not exist must throw an IOException.
			ws.save(new File(tmp.getRoot(), "no such folder/b.words"));
			fail("a save that wrote no file reported success");
		} catch (java.io.IOException expected) { }
	}

	@Test public void filtersHideStatusesAndIndexesMapBetweenVisibleAndReal() {
		WordSet ws = new WordSet();
		word(ws, "bank", UNSENSED, lx("lx0001", 20, false));
		word(ws, "bed", HAND, lx("lx0019", 30, true));
		word(ws, "dice", AUTO, lx("lx0016", 2, true));
		word(ws, "pair", DEFAULT, lx("lx0005", 12, true));
		word(ws, "sail", ALL, lx("lx0024", 3, true));
		word(ws, "unicorn", UNSENSED);
		WordSetTableModel m = new WordSetTableModel();
		m.setData(ws);
		// By default, words without possible lexemes are hidden, so unicorn is left out: 5 rows.
		assertEquals(5, m.getRowCount());
		m.setShowSenseWithNoPoss(true);
		assertEquals(6, m.getRowCount());
		m.setShowSenseWithNoPoss(false);
		m.setShowSenseHand(false);
		m.setShowSenseDefault(false);
		// With HAND and DEFAULT hidden too, bank, dice and sail remain.
		assertEquals(3, m.getRowCount());
		// Column 1 holds the word. Visible row 1 is dice, which sits at real index 2.
		assertEquals("dice", m.getValueAt(1, 1));
		// The No. column is the 1-based number that Jump takes.
		assertEquals(3, m.getValueAt(1, 0));
		ws.setCurrentIndex(2);
		// Current index 2 is dice, visible at row 1.
		assertEquals(1, m.getVisibleIndexOf(m.getCurrentlySelectedWord()));
		// Real index 1 is bed, now hidden. The next visible word is dice at row 1, and the
		// previous is bank at row 0.
		assertEquals(1, m.getNextVisibleIndexGivenRealIndex(1));
		assertEquals(0, m.getPreviousVisibleIndexGivenRealIndex(1));
		// From unicorn, the last word, there is no next visible row, so -1.
		assertEquals(-1, m.getNextVisibleIndexGivenRealIndex(5));
		m.setShowSenseUnsensed(false);
		// With bank hidden too, nothing visible comes before bed: -1.
		assertEquals(-1, m.getPreviousVisibleIndexGivenRealIndex(1));
		m.setShowSenseAuto(false);
		m.setShowSenseAll(false);
		assertEquals(0, m.getRowCount());
	}
}
