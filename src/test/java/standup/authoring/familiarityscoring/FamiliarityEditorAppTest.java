/*
 * Checks that scoring applies the sources in priority order, giving each lexeme the first score it
 * gets, and that cancelling the new source dialog yields no source.
 */
package standup.authoring.familiarityscoring;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.junit.Test;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;

public class FamiliarityEditorAppTest {

	/**
	 * Returns the first row's fscore as text, or null for a NULL column; the id is pasted into the
	 * SQL as is.
	 */
	static String fscore(String id) {
		return SQLUtils.getStringListFromQuery("SELECT fscore FROM lexicon WHERE id = '" + id + "'").get(0);
	}

	@Test public void scoreGivesEachLexemeTheFirstScoringSourceInPriorityOrder() throws Exception {
		SQLUtils.initialize();
		// Clearing every fscore makes a null below mean no source scored that lexeme in this run.
		SQLUtils.executeArbitraryStatement("UPDATE lexicon SET fscore = NULL");
		FamiliarityEditorApp app = new FamiliarityEditorApp();
		// A one-level wordlist set with bounds 0.8 to 1.0; a single level scores at its upper
		// bound, so lx0014 gets 1.0.
		FamiliaritySourceSet set = new FamiliaritySourceSet("desserts", 5, 0.8, 1.0, 1);
		ProtoCustomLexicon desserts = new ProtoCustomLexicon("desserts");
		desserts.add(new ProtoLexeme("lx0014"));
		set.addWordlist(desserts, 0);
		FamiliaritySource semcor = new FamiliaritySourceSemcor(9, 0.0, 0.1);
		// Each call returns the row the table gives the new source.
		assertEquals(0, app.sourcesTableModel.addSource(semcor));
		assertEquals(1, app.sourcesTableModel.addSource(new FamiliaritySourceBNCCompounds(3, 0.2, 0.6)));
		assertEquals(1, app.sourcesTableModel.addSource(set));
		semcor.setPriority(1);
		StringWriter log = new StringWriter();
		// Twenty-four lexemes get a score.
		assertEquals(24, app.scoreLexemes(log));
		assertEquals(1.0, Double.parseDouble(fscore("lx0014")), 1e-6);
		// From BNC compounds: the 0.2 lower bound plus the 0.4 range times 35 over the largest
		// frequency, 410, about 0.2341.
		assertEquals(0.2 + 0.4 * 35 / 410, Double.parseDouble(fscore("lx0018")), 1e-6);
		// Semcor's upper bound, 0.1.
		assertEquals(0.1, Double.parseDouble(fscore("lx0019")), 1e-6);
		// No source scores lx0015, so its fscore stays null.
		assertNull(fscore("lx0015"));
		assertTrue(log.toString().contains("desserts.getScore('ice_cream') -- level 0"));
	}

	@Test(timeout = 30000) public void cancelledNewSourceDialogBuildsNoSource() throws Exception {
		JFrame frame = new JFrame();
		NewSourceDialog dialog = new NewSourceDialog(frame);
		Field set = NewSourceDialog.class.getDeclaredField("jRadioButtonSet");
		Field cancel = NewSourceDialog.class.getDeclaredField("jButtonCancel");
		set.setAccessible(true);
		cancel.setAccessible(true);
		// getNewSource blocks while the modal dialog shows. This timer picks the set option and
		// then presses Cancel, reaching both private fields by reflection.
		Timer canceller = new Timer(50, e -> {
			if (dialog.isShowing()) {
				((Timer) e.getSource()).stop();
				try {
					((AbstractButton) set.get(dialog)).doClick();
					((AbstractButton) cancel.get(dialog)).doClick();
				} catch (IllegalAccessException exc) {
					throw new AssertionError(exc);
				}
			}
		});
		canceller.start();
		try {
			assertNull(dialog.getNewSource());
		} finally {
			canceller.stop();
			// The dialog's owner frame is disposed even when the assertion fails.
			frame.dispose();
		}
	}
}
