/*
 * Drives the word-set editing tool through its buttons and table models on a three-word set
 * written to a temporary file. It filters the list by sense status, ticks a lexeme, accepts the
 * word, saves, reads the file back, then runs two batch marks through the dialog. The dialog is
 * answered by a polling Swing timer that finds it and clicks its private buttons by reflection.
 * For that reason each batch mark needs the clicker started before the button press and stopped
 * afterwards.
 */
package standup.authoring.wordsets;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.authoring.wordsets.SensifiedWord.SenseStatus;

public class WordSetToolTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	static String word(String ortho, String status, String lexes) {
		return "<sensifiedword word=\"" + ortho + "\" status=\"" + status + "\">" + lexes + "</sensifiedword>";
	}

	static String lex(String match, String id, int freq) {
		return "<lex match=\"" + match + "\" id=\"" + id + "\" pos=\"n\" freq=\"" + freq + "\">g</lex>";
	}

	/** Once the batch mark dialog shows, clicks its named buttons in order. */
	static Timer clickInBatchMarkDialog(String... buttons) {
		// Polls every 50 ms on the Swing event thread; the first tick that finds a showing dialog
		// stops the timer, so the buttons are clicked only once.
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof BatchMarkDialog && w.isShowing()) {
					timer.stop();
					try {
						for (String name : buttons) {
							// Buttons are found by declared field name, so a missing name ends in
							// a NoSuchFieldException wrapped in an AssertionError.
							Field button = BatchMarkDialog.class.getDeclaredField(name);
							button.setAccessible(true);
							((AbstractButton) button.get(w)).doClick();
						}
					} catch (ReflectiveOperationException exc) {
						throw new AssertionError(exc);
					}
				}
		});
		timer.start();
		return timer;
	}

	@Test(timeout = 30000) public void filterTickAcceptThenSaveAndReadBack() throws Exception {
		File in = tmp.newFile("in.words");
		// bank has two unmatched lexemes and bed is already HAND, so hiding HAND words leaves two
		// rows, bank and pair, with bank current.
		Files.write(in.toPath(), ("<?xml version=\"1.0\"?><!DOCTYPE wordset SYSTEM \"wordset.dtd\"><wordset curridx=\"0\">"
				+ word("bank", "UNSENSED", lex("n", "lx0001", 20) + lex("n", "lx0002", 25))
				+ word("bed", "HAND", lex("y", "lx0019", 30))
				+ word("pair", "UNSENSED", lex("n", "lx0005", 12)) + "</wordset>").getBytes("UTF-8"));
		// frame is a static field; it is set before the tool is built and disposed in the finally
		// block.
		Field frameField = WordSetTool.class.getDeclaredField("frame");
		frameField.setAccessible(true);
		JFrame frame = new JFrame();
		frameField.set(null, frame);
		try {
			WordSetTool tool = new WordSetTool();
			tool.wordsetFile = in;
			tool.wordSetTableModel.setData(WordSet.readWordSet(in, tool.isSQLConnected));
			// The checkbox toggles, and this first click hides HAND words.
			tool.jCheckBoxShowSenseHand.doClick();
			assertEquals(2, tool.wordSetTableModel.getRowCount());
			// Row 1 of the lexeme table is bank's second lexeme; putting TRUE in column 0 ticks it
			// as matched.
			assertEquals("lx0002", tool.tableModel.getValueAt(1, 1));
			tool.tableModel.setValueAt(Boolean.TRUE, 1, 0);
			assertTrue(tool.modified);
			tool.jButtonAccept.doClick();
			SensifiedWord bank = tool.wordSetTableModel.getRealWordAtIndex(0);
			assertEquals(SenseStatus.HAND, bank.getSenseStatus());
			// Index 2 is pair's position in the full set, not its visible row; after accept the
			// tool has moved on to the next visible word.
			assertEquals(2, tool.wordSetTableModel.getWordSet().getCurrentIndex());
			assertEquals("lx0005", tool.tableModel.getValueAt(0, 1));
			File out = tmp.newFile("out.words");
			tool.wordSetTableModel.getWordSet().save(out);
			// Reading the saved file back checks that the tick, the HAND status and the current
			// index all survive a save.
			WordSet back = WordSet.readWordSet(out, false);
			assertEquals(bank, back.getSensifiedWord("bank"));
			assertTrue(back.getSensifiedWord("bank").getPossibleLexemes().get(1).isMatched());
			assertEquals(2, back.getCurrentIndex());
			// A batch mark is an edit, and the words it marks leave the list when their new
			// status is filtered out: pair becomes DEFAULT, bed is reselected.
			tool.modified = false;
			// Clicking the HAND box again shows HAND words, and the DEFAULT box click filters
			// DEFAULT words out, so once pair is marked DEFAULT only bank and bed stay visible.
			tool.jCheckBoxShowSenseHand.doClick();
			tool.jCheckBoxShowSenseDefault.doClick();
			// The clicker must be running before jButtonBatchMark is pressed, because the
			// assertions after that call expect the dialog to have been answered; stopping it in
			// finally keeps it from polling on if no dialog shows.
			Timer dialogClicker = clickInBatchMarkDialog("jRadioButtonSenseDefault", "jCheckBoxSenseHand", "jButtonOK");
			try {
				tool.jButtonBatchMark.doClick();
			} finally {
				dialogClicker.stop();
			}
			assertTrue(tool.modified);
			assertEquals(SenseStatus.DEFAULT, tool.wordSetTableModel.getRealWordAtIndex(2).getSenseStatus());
			assertEquals(2, tool.wordSetTableModel.getRowCount());
			// Real index 1 is bed, whose lexeme lx0019 now fills row 0 of the lexeme table.
			assertEquals(1, tool.wordSetTableModel.getWordSet().getCurrentIndex());
			assertEquals("lx0019", tool.tableModel.getValueAt(0, 1));
			// Accept on the last visible word marks it, redraws its row and stays on it.
			List<Integer> updatedRows = new ArrayList<Integer>();
			// Records the first row of each table event that the accept fires.
			tool.wordSetTableModel.addTableModelListener(e -> updatedRows.add(e.getFirstRow()));
			tool.jButtonAccept.doClick();
			assertEquals(1, tool.wordSetTableModel.getWordSet().getCurrentIndex());
			assertEquals(Arrays.asList(1), updatedRows);
			// The next batch mark starts with no target, so OK alone changes nothing.
			dialogClicker = clickInBatchMarkDialog("jButtonOK");
			try {
				tool.jButtonBatchMark.doClick();
			} finally {
				dialogClicker.stop();
			}
			// bank is still HAND, so nothing was remarked.
			assertEquals(SenseStatus.HAND, tool.wordSetTableModel.getRealWordAtIndex(0).getSenseStatus());
		} finally {
			frame.dispose();
		}
	}
}
