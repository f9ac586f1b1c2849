/*
 * Drives the custom lexicon builder through its lexicon setter, its wordform adder and its Add
 * word and Remove buttons, then checks the lexeme ids its list shows after each step. Wordforms
 * come from the SQL lookup of a spelling. A test either fetches them directly or has a timer work
 * the modal chooser that Add word opens. Each test gets a fresh builder, and its window is
 * disposed afterwards.
 */
package standup.authoring;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.lexicon.CustomLexicon;
import standup.lexicon.Dictionary;
import standup.lexicon.Lexeme;
import standup.lexicon.WordForm;
import standup.lexicon.WordSequence;
import standup.sql.SQLUtils;

public class CustomLexiconBuilderTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	CustomLexiconBuilder builder;

	@Before public void open() {
		builder = new CustomLexiconBuilder();
	}

	@After public void close() {
		// getWindowAncestor gives null for a component outside any window, so this dispose assumes
		// the builder already sits in one once it is built.
		SwingUtilities.getWindowAncestor(builder).dispose();
	}

	/** The wordform with this id among those spelled by the words, as the chooser offers them. */
	static WordForm wordForm(String id, String... words) {
		// The first word starts the sequence and the rest are appended, so ("ice", "cream")
		// becomes a two-word spelling; at least one word is needed or words[0] throws.
		WordSequence spelling = new WordSequence(words[0]);
		for (int ii = 1; ii < words.length; ii++)
			spelling.add(words[ii]);
		for (WordForm wf : SQLUtils.getSpelledCompiledWordForms(spelling))
			if (wf.getID().equals(id))
				return wf;
		// An AssertionError fails the test at the lookup itself instead of passing null on to
		// addWordForm.
		throw new AssertionError(id + " not offered");
	}

	@SuppressWarnings("unchecked")
	JList<Lexeme> list() {
		// Assumes the list is the builder's second child, wrapped in a scroll pane; if the layout
		// moves it, this cast throws.
		return (JList<Lexeme>) ((JScrollPane) builder.getComponent(1)).getViewport().getView();
	}

	/** The ids the window lists, in its order. */
	List<String> shown() {
		List<String> ids = new ArrayList<String>();
		ListModel<Lexeme> model = list().getModel();
		for (int ii = 0; ii < model.getSize(); ii++)
			ids.add(model.getElementAt(ii).getID());
		return ids;
	}

	/** The first component of the type within the container, with the text if one is given. */
	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			// The search is depth-first and returns the first hit. The text check casts to
			// AbstractButton, so a text may only be given for button types; a null text accepts
			// any instance.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks Add word; in the chooser it opens, gets the spelling's wordforms and presses the button. */
	void addWordThrough(String spelling, String button) {
		// The Add word click blocks inside the modal chooser, and the modal loop still delivers
		// Swing timer events. So this 50 ms timer is what finds the chooser, types the spelling,
		// fetches its wordforms and presses the named button.
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof WordFormChooser && w.isShowing()) {
					// Stopping first keeps a later tick from working the chooser a second time
					// while it is closing.
					timer.stop();
					find((Container) w, JTextField.class, null).setText(spelling);
					find((Container) w, JButton.class, "Get WordForms").doClick();
					find((Container) w, JButton.class, button).doClick();
				}
		});
		timer.start();
		try {
			builder.jButtonAddWord.doClick();
		} finally {
			// Stops the timer even when the click throws, so it cannot act on windows opened by
			// later tests.
			timer.stop();
		}
	}

	/**
	 * The timeout fails the test if the chooser never closes and the blocked click never returns.
	 */
	@Test(timeout = 30000) public void cancelInTheChooserAddsNothing() {
		builder.setCustomLexicon(null);
		addWordThrough("bank", "Set");
		assertEquals(Arrays.asList("lx0001", "lx0002", "lx0003"), shown());
		list().setSelectedIndex(1);
		builder.jButtonRemove.doClick();
		// Pressing Cancel must leave the list as the removal left it, without bed's lexemes.
		addWordThrough("bed", "Cancel");
		assertEquals(Arrays.asList("lx0001", "lx0003"), shown());
	}

	@Test public void addRemoveSaveAndLoadBack() throws Exception {
		builder.setCustomLexicon(null);
		builder.addWordForm(wordForm("wf0010", "ice", "cream"));
		builder.addWordForm(wordForm("wf0001", "bank"));
		// The list is in id order, not insertion order: lx0014 from ice cream was added first yet
		// shows last.
		assertEquals(Arrays.asList("lx0001", "lx0002", "lx0003", "lx0014"), shown());
		list().setSelectedIndex(1);
		builder.jButtonRemove.doClick();
		assertEquals(Arrays.asList("lx0001", "lx0003", "lx0014"), shown());
		File file = tmp.newFile("x.lexicon");
		builder.customLexicon.save(file);
		// A null lexicon empties the list, so the reload below is what brings the ids back.
		builder.setCustomLexicon(null);
		assertEquals(0, shown().size());
		builder.setCustomLexicon(new CustomLexicon(file));
		assertEquals(Arrays.asList("lx0001", "lx0003", "lx0014"), shown());
	}

	@Test public void addsEverySenseOfTheWordFormOnce() {
		// lx0002 is already present, and bank is added twice, yet each sense appears once: three
		// lexemes, not five or six.
		builder.setCustomLexicon(new CustomLexicon("c", Arrays.asList(Dictionary.getLexeme("lx0002"))));
		builder.addWordForm(wordForm("wf0001", "bank"));
		builder.addWordForm(wordForm("wf0001", "bank"));
		assertEquals(Arrays.asList("lx0001", "lx0002", "lx0003"), shown());
		assertEquals(3, builder.customLexicon.getLexemeCount());
	}
}
