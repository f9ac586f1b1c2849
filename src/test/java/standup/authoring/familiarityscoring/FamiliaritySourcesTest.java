/*
 * Checks how each familiarity source turns a lexeme into a score between its lower and upper
 * bounds, or into -1 when it has nothing to go on.
 */
package standup.authoring.familiarityscoring;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;

public class FamiliaritySourcesTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts with an empty log.
	 */
	StringWriter log = new StringWriter();

	@BeforeClass public static void connect() throws Exception {
		SQLUtils.initialize();
	}

	double score(FamiliaritySource source, String id) {
		// A score of -1 means the source gives this lexeme no score.
		return source.getScore(new ProtoLexeme(id), log);
	}

	static ProtoCustomLexicon lexicon(String... ids) {
		// The lexicon is named after its first id, and every id, the first included, goes into it.
		ProtoCustomLexicon cl = new ProtoCustomLexicon(ids[0]);
		for (String id : ids)
			cl.add(new ProtoLexeme(id));
		return cl;
	}

	@Test public void semcorScalesByTheLargestFrequencyAndSkipsZero() {
		FamiliaritySource s = new FamiliaritySourceSemcor(1, 0.2, 0.6);
		// lx0019 has the largest frequency, so it gets the upper bound, 0.6.
		assertEquals(0.6, score(s, "lx0019"), 1e-9);
		// 0.2 + 0.4 × 25 / 30 ≈ 0.5333.
		assertEquals(0.2 + 0.4 * 25 / 30, score(s, "lx0002"), 1e-9);
		assertEquals(-1, score(s, "lx0015"), 0);
		// Three lookups leave two lines in the log.
		assertEquals(2, log.toString().split("\n").length);
	}

	@Test public void bncScalesByTheLargestFrequencyAndSkipsUnlisted() {
		FamiliaritySource s = new FamiliaritySourceBNCCompounds(1, 0.2, 0.6);
		assertEquals(0.6, score(s, "lx0014"), 1e-9);
		assertEquals(0.2 + 0.4 * 35 / 410, score(s, "lx0018"), 1e-9);
		assertEquals(-1, score(s, "lx0019"), 0);
	}

	@Test public void ageOfAcquisitionScoresOnlyLexiconLexemesWithAnAge() {
		FamiliaritySource s = new FamiliaritySourceMRCAgeOfAcquisition(1, 0.2, 0.6, lexicon("lx0019", "lx0012", "lx0004"));
		// Worked value for lx0019: 0.2 + 0.4 × (697 − 180) / 572 ≈ 0.5615.
		assertEquals(0.2 + 0.4 * (697 - 180) / 572.0, score(s, "lx0019"), 1e-9);
		// lx0020 is outside the lexicon. lx0012 and lx0004 are in it but have no age, so all three
		// score -1.
		assertEquals(-1, score(s, "lx0020"), 0);
		assertEquals(-1, score(s, "lx0012"), 0);
		assertEquals(-1, score(s, "lx0004"), 0);
	}

	@Test public void psychoScoresOnlyLexiconLexemesWithSomeMeasure() {
		// Adds an mrc row with every measure zero; finally deletes it so the shared table is left
		// as it was.
		SQLUtils.executeArbitraryStatement("INSERT INTO mrc (word, fam, conc, imag, meanc, meanp, aoa) VALUES ('bunk', 0, 0, 0, 0, 0, 0)");
		try {
			FamiliaritySource s = new FamiliaritySourceMRCPsycho(1, 0.2, 0.6, lexicon("lx0024", "lx0004", "lx0026"));
			// The mean of two normalised measures: (422/512 + 461/538) / 2 ≈ 0.8406, so the score
			// is about 0.5362.
			double sail = ((580 - 158) / 512.0 + (590 - 129) / 538.0) / 2;
			assertEquals(0.2 + 0.4 * sail, score(s, "lx0024"), 1e-9);
			assertEquals(-1, score(s, "lx0025"), 0);
			assertEquals(-1, score(s, "lx0004"), 0);
			assertEquals(-1, score(s, "lx0026"), 0);
		} finally {
			SQLUtils.executeArbitraryStatement("DELETE FROM mrc WHERE word = 'bunk'");
		}
	}

	@Test public void setScoresByTheLowestLevelWithinTheBounds() {
		// With three levels from 0.2 to 0.6 the step is (0.6 − 0.2) / 2 = 0.2, so levels 0, 1 and
		// 2 score 0.6, 0.4 and 0.2.
		FamiliaritySourceSet s = new FamiliaritySourceSet("set", 1, 0.2, 0.6, 3);
		ProtoCustomLexicon top = lexicon("lx0001");
		s.addWordlist(top, 0);
		s.addWordlist(lexicon("lx0002", "lx0001"), 1);
		s.addWordlist(lexicon("lx0003"), 2);
		// lx0001 is listed at levels 0 and 1, and the lower level wins.
		assertEquals(0.6, score(s, "lx0001"), 1e-9);
		assertEquals(0.4, score(s, "lx0002"), 1e-9);
		assertEquals(0.2, score(s, "lx0003"), 1e-9);
		assertEquals(-1, score(s, "lx0004"), 0);
		s.setLowerBound(0.0);
		s.setUpperBound(1.0);
		assertTrue(s.removeWordlist(top));
		// With level 0 removed and bounds 0 to 1, lx0001 is only at level 1: 1.0 − 1 × 0.5 = 0.5.
		assertEquals(0.5, score(s, "lx0001"), 1e-9);
		FamiliaritySourceSet single = new FamiliaritySourceSet("single", 1, 0.2, 0.6, 1);
		single.addWordlist(top, 0);
		// A one-level set has no step, so it scores at the upper bound.
		assertEquals(0.6, score(single, "lx0001"), 1e-9);
	}
}
