/*
 * Runs a Swing tool for reviewing a word set one word at a time. The left table lists the words,
 * filtered by sense-status checkboxes, and the right table shows the possible lexemes of the
 * selected word. Buttons and checkboxes all go through actionPerformed, which sets the word set's
 * current real index and then calls reselectCurrentIndex. Selecting that row triggers
 * valueChanged, which fills the lexeme table and updates the counter and the Prev/Next buttons.
 * The shared modified flag is set by lexeme edits, batch marking and Accept, cleared by Load and
 * Save, and checked before Load, Extract and Exit.
 */
package standup.authoring.wordsets;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import standup.authoring.AuthoringTools;
import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.sql.SQLUtils;
import standup.sql.STANDUPSQLException;
import standup.utils.SpringUtilities;
import standup.xml.XMLFileChooser;

/**
 * The panel is its own listener for row selection in the word table, for edits in the lexeme
 * table, and for every button and checkbox, so all control flow meets in its three listener
 * methods.
 */
public class WordSetTool extends JPanel
	implements ActionListener, ListSelectionListener, TableModelListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Static, and assigned in createAndShowGUI before the constructor runs; the constructor
	 * dereferences it, so building the panel without setting it first throws a
	 * NullPointerException.
	 */
	private static JFrame frame;
	private JPanel jPanelWordlist;
	private JLabel jLabelCounter;
	private JTable jTableWordSet;
	private JScrollPane jScrollPaneWordlist;
	private JPanel jPanelControls;
	private JButton jButtonPrev;
	private JButton jButtonNext;
	JButton jButtonJump;
	JButton jButtonLoad;
	JButton jButtonSave;
	JButton jButtonExtract;
	JButton jButtonExit;
	JButton jButtonBatchMark;
	JButton jButtonAccept;
	private JPanel jPanelLexemes;
	private JTable jTableLexemes;
	private JScrollPane jScrollPaneLexemes;
	JCheckBox jCheckBoxShowSenseAll;
	JCheckBox jCheckBoxShowSenseUnsensed;
	JCheckBox jCheckBoxShowSenseDefault;
	JCheckBox jCheckBoxShowSenseHand;
	JCheckBox jCheckBoxShowSenseAuto;
	JCheckBox jCheckBoxShowSenseWithNoPoss;
	JSplitPane jSplitPane;
	/**
	 * The file most recently loaded, or null before any load; Save and Extract treat null as
	 * nothing loaded, and valueChanged prints its name in the counter.
	 */
	File wordsetFile;
	WordSetTableModel wordSetTableModel;
	SensifiedWordTableModel tableModel;
	/**
	 * True once the word set differs from what was last loaded or saved; it only drives the
	 * warnings shown by Load, Extract and Exit.
	 */
	boolean modified;

	BatchMarkDialog batchMarkDialog;

	/**
	 * actionPerformed dispatches on the command string, so each command given here must match one
	 * of the strings tested there.
	 */
	private JButton addButton(JPanel panel, String buttonText, String command, ActionListener actionListener)
	{
		JButton jButton = new JButton(buttonText);
		panel.add(jButton);
		jButton.setActionCommand(command);
		jButton.addActionListener(actionListener);
		return jButton;
	}

	/**
	 * Passed to WordSet.readWordSet on every load so that reading can proceed without the
	 * database.
	 */
	boolean isSQLConnected;

	public WordSetTool()
	{
		// The frame uses DO_NOTHING_ON_CLOSE, so closing the window only exits through this
		// confirmation.
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent arg0) {
				confirmedExit();
			}
		});

		jPanelWordlist = new JPanel(new BorderLayout());
		jLabelCounter = new JLabel();
		wordSetTableModel = new WordSetTableModel();
		jTableWordSet = new JTable(wordSetTableModel);
		// Every change of the selected row reloads the lexeme table through valueChanged; single
		// selection keeps exactly one current word.
		jTableWordSet.getSelectionModel().addListSelectionListener(this);
		jTableWordSet.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Columns 0 and 2 are pinned at 40 and 100 pixels, so the remaining column or columns take
		// all the spare width.
		jTableWordSet.getColumnModel().getColumn(0).setMinWidth(40);
		jTableWordSet.getColumnModel().getColumn(0).setPreferredWidth(40);
		jTableWordSet.getColumnModel().getColumn(0).setMaxWidth(40);
		jTableWordSet.getColumnModel().getColumn(0).setResizable(false);
		jTableWordSet.getColumnModel().getColumn(2).setMinWidth(100);
		jTableWordSet.getColumnModel().getColumn(2).setPreferredWidth(100);
		jTableWordSet.getColumnModel().getColumn(2).setMaxWidth(100);
		jTableWordSet.getColumnModel().getColumn(2).setResizable(false);
		jScrollPaneWordlist = new JScrollPane(jTableWordSet);
		jPanelWordlist.add(jLabelCounter, BorderLayout.NORTH);
		jPanelWordlist.add(jScrollPaneWordlist, BorderLayout.CENTER);

		JPanel jPanelCheckBoxes = new JPanel();
		jPanelCheckBoxes.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "Show words:"));
		jCheckBoxShowSenseAll =
			AuthoringTools.addCheckBox(jPanelCheckBoxes, "with SenseStatus ALL", this);
		jCheckBoxShowSenseUnsensed =
			AuthoringTools.addCheckBox(jPanelCheckBoxes, "with SenseStatus UNSENSED", this);
		jCheckBoxShowSenseDefault =
			AuthoringTools.addCheckBox(jPanelCheckBoxes, "with SenseStatus DEFAULT", this);
		jCheckBoxShowSenseHand = AuthoringTools.addCheckBox(jPanelCheckBoxes,
				"with SenseStatus HAND", this);
		jCheckBoxShowSenseAuto = AuthoringTools.addCheckBox(jPanelCheckBoxes,
				"with SenseStatus AUTO", this);
		jCheckBoxShowSenseWithNoPoss =
			AuthoringTools.addCheckBox(jPanelCheckBoxes, "with no possible lexeme matches", this);
		jPanelCheckBoxes.setLayout(new SpringLayout());
		// Six rows by one column, one row per checkbox above; the SpringLayout must be set first
		// because the grid helper places the components through it.
		SpringUtilities.makeCompactGrid(jPanelCheckBoxes, 6, 1, 5, 5, 2, 2);
		jPanelWordlist.add(jPanelCheckBoxes, BorderLayout.SOUTH);

		// The boxes start out matching the model's filter defaults, so the first click toggles the
		// filter the box shows.
		jCheckBoxShowSenseAll.setSelected(wordSetTableModel.isShowSenseAll());
		jCheckBoxShowSenseUnsensed.setSelected(wordSetTableModel.isShowSenseUnsensed());
		jCheckBoxShowSenseDefault.setSelected(wordSetTableModel.isShowSenseDefault());
		jCheckBoxShowSenseHand.setSelected(wordSetTableModel.isShowSenseHand());
		jCheckBoxShowSenseAuto.setSelected(wordSetTableModel.isShowSenseAuto());
		jCheckBoxShowSenseWithNoPoss.setSelected(wordSetTableModel.isShowSenseWithNoPoss());

		jPanelControls = new JPanel();
		jButtonPrev = addButton(jPanelControls, "Prev", "PREV", this);
		jButtonNext = addButton(jPanelControls, "Next", "NEXT", this);
		jButtonJump = addButton(jPanelControls, "Jump", "JUMP", this);
		jButtonLoad = addButton(jPanelControls, "Load", "LOAD", this);
		jButtonSave = addButton(jPanelControls, "Save", "SAVE", this);
		jButtonExtract = addButton(jPanelControls, "Extract", "EXTRACT", this);
		jButtonExit = addButton(jPanelControls, "Exit", "EXIT", this);
		jButtonBatchMark = addButton(jPanelControls, "Batch mark...", "BATCHMARK", this);

		jPanelLexemes = new JPanel(new BorderLayout());
		tableModel = new SensifiedWordTableModel();
		jTableLexemes = new JTable(tableModel);
		// Edits made in the lexeme table reach tableChanged, which decides whether they count as a
		// modification.
		tableModel.addTableModelListener(this);
		// Columns 0, 2 and 3 are pinned at 40 pixels and column 1 at 100, which leaves any extra
		// width to the remaining columns.
		jTableLexemes.getColumnModel().getColumn(0).setMinWidth(40);
		jTableLexemes.getColumnModel().getColumn(0).setPreferredWidth(40);
		jTableLexemes.getColumnModel().getColumn(0).setMaxWidth(40);
		jTableLexemes.getColumnModel().getColumn(0).setResizable(false);
		jTableLexemes.getColumnModel().getColumn(1).setMinWidth(100);
		jTableLexemes.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTableLexemes.getColumnModel().getColumn(1).setMaxWidth(100);
		jTableLexemes.getColumnModel().getColumn(1).setResizable(false);
		jTableLexemes.getColumnModel().getColumn(2).setMinWidth(40);
		jTableLexemes.getColumnModel().getColumn(2).setPreferredWidth(40);
		jTableLexemes.getColumnModel().getColumn(2).setMaxWidth(40);
		jTableLexemes.getColumnModel().getColumn(2).setResizable(false);
		jTableLexemes.getColumnModel().getColumn(3).setMinWidth(40);
		jTableLexemes.getColumnModel().getColumn(3).setPreferredWidth(40);
		jTableLexemes.getColumnModel().getColumn(3).setMaxWidth(40);
		jTableLexemes.getColumnModel().getColumn(3).setResizable(false);
		jScrollPaneLexemes = new JScrollPane(jTableLexemes);
		jPanelLexemes.add(jScrollPaneLexemes, BorderLayout.CENTER);

		JPanel jPanelLexemeButtons = new JPanel();
		jButtonAccept = addButton(jPanelLexemeButtons, "Accept", "ACCEPT", this);
		jPanelLexemes.add(jPanelLexemeButtons, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(jPanelControls, BorderLayout.NORTH);

		jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jPanelWordlist, jPanelLexemes);
		add(jSplitPane, BorderLayout.CENTER);

		wordsetFile = null;
		modified = false;
		batchMarkDialog = new BatchMarkDialog(frame);

		// A failed connection is not fatal; the tool still opens and loads files with the flag set
		// to false.
		try
		{
			SQLUtils.initialize();
			isSQLConnected = true;
		}
		catch (STANDUPSQLException exc)
		{
			System.out.println(
					"I was unable to connect to the SQL database, so I won't be able to process 'raw' wordsets");
			isSQLConnected = false;
		}
	}

	/**
	 * Ignores intermediate events while a selection is still changing. A visible row maps back to
	 * a real index through its word, and that index becomes the word set's current index. For
	 * example, if the filters hide the first four of twenty words, visible row 0 is real index 4
	 * and the counter reads "name: 5/20". Prev and Next are enabled by the visible row bounds, not
	 * the real ones.
	 */
	public void valueChanged(ListSelectionEvent arg0) {
		if (!arg0.getValueIsAdjusting()) {
			int selectedRowIndex = jTableWordSet.getSelectedRow();
			// No row selected empties the lexeme table.
			if (selectedRowIndex == -1) {
				tableModel.setData(null);
			} else {
				SensifiedWord selectedSensifiedWord =
					wordSetTableModel.getVisibleWordAtIndex(selectedRowIndex);
				int realIndex = wordSetTableModel.getRealIndexOf(selectedSensifiedWord);
				wordSetTableModel.getWordSet().setCurrentIndex(realIndex);
				tableModel.setData(selectedSensifiedWord.getPossibleLexemes());
				jLabelCounter.setText("   " + wordsetFile.getName() + ": "
						+ (wordSetTableModel.getWordSet().getCurrentIndex() + 1) + "/"
						+ wordSetTableModel.getWordSet().getSize() + "   ");
				jButtonPrev.setEnabled(selectedRowIndex > 0);
				jButtonNext.setEnabled(selectedRowIndex < wordSetTableModel.getRowCount() - 1);
				jTableWordSet.scrollRectToVisible(jTableWordSet.getCellRect(selectedRowIndex, 0, false));
			}
		}
	}

	/**
	 * Only events that name a single column count as an edit; events covering all columns, which
	 * whole-table and row refreshes send, leave the flag alone.
	 */
	public void tableChanged(TableModelEvent arg0) {
		if (arg0.getColumn() != TableModelEvent.ALL_COLUMNS) {
			modified = true;
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Each checkbox toggles one filter and then reselects the current word, so the selection
		// follows that word into the recomputed visible rows.
		if (e.getSource() == jCheckBoxShowSenseAll) {
			wordSetTableModel.setShowSenseAll(jCheckBoxShowSenseAll.isSelected());
			reselectCurrentIndex();
		} else if (e.getSource() == jCheckBoxShowSenseUnsensed) {
			wordSetTableModel.setShowSenseUnsensed(jCheckBoxShowSenseUnsensed.isSelected());
			reselectCurrentIndex();
		} else if (e.getSource() == jCheckBoxShowSenseAuto) {
			wordSetTableModel.setShowSenseAuto(jCheckBoxShowSenseAuto.isSelected());
			reselectCurrentIndex();
		} else if (e.getSource() == jCheckBoxShowSenseDefault) {
			wordSetTableModel.setShowSenseDefault(jCheckBoxShowSenseDefault.isSelected());
			reselectCurrentIndex();
		} else if (e.getSource() == jCheckBoxShowSenseHand) {
			wordSetTableModel.setShowSenseHand(jCheckBoxShowSenseHand.isSelected());
			reselectCurrentIndex();
		} else if (e.getSource() == jCheckBoxShowSenseWithNoPoss) {
			wordSetTableModel.setShowSenseWithNoPoss(jCheckBoxShowSenseWithNoPoss.isSelected());
			reselectCurrentIndex();
		} else {
			String command = e.getActionCommand();
			// Steps one visible row from the current word and stores the real index of the word
			// there; Prev and Next are enabled only when such a row exists.
			if ("NEXT".equals(command)) {
				int currentVisibleIndex =
					wordSetTableModel.getVisibleIndexOf(wordSetTableModel.getCurrentlySelectedWord());
				wordSetTableModel.getWordSet().setCurrentIndex(wordSetTableModel.getRealIndexOf(
						wordSetTableModel.getVisibleWordAtIndex(currentVisibleIndex + 1)));
				reselectCurrentIndex();
			} else if ("PREV".equals(command)) {
				int currentVisibleIndex =
					wordSetTableModel.getVisibleIndexOf(wordSetTableModel.getCurrentlySelectedWord());
				wordSetTableModel.getWordSet().setCurrentIndex(wordSetTableModel.getRealIndexOf(
						wordSetTableModel.getVisibleWordAtIndex(currentVisibleIndex - 1)));
				reselectCurrentIndex();
			} else if (command.equals("JUMP")) {
				if (wordSetTableModel.getWordSet() == null) {
					JOptionPane.showMessageDialog(
							this, "You don't have a wordlist loaded, so there is nothing to jump to.");
					return;
				}
				String input = JOptionPane.showInputDialog(
						"Enter No. (1-" +
						wordSetTableModel.getWordSet().getSize() + "):");
				if (input != null) {
					int newIndex;
					try {
						newIndex = Integer.parseInt(input) - 1;
					} catch (NumberFormatException exc) {
						JOptionPane.showMessageDialog(this, "'" + input + "' is not a whole number.");
						return;
					}
					if (newIndex >= 0 && newIndex < wordSetTableModel.getWordSet().getSize()) {
						wordSetTableModel.getWordSet().setCurrentIndex(wordSetTableModel.getRealIndexOf(
								wordSetTableModel.getVisibleWordAtIndex(
										wordSetTableModel.getPreviousVisibleIndexGivenRealIndex(newIndex))));
						reselectCurrentIndex();
					}
				}
			} else if (command.equals("LOAD")) {
				// Only an explicit No aborts; closing the confirmation dialog returns a different
				// option and the load goes ahead.
				if (wordSetTableModel.getWordSet() != null) {
					String msg = "You already have a wordlist loaded";
					if (modified) {
						msg = msg + " and it hasn't been saved since you modified it";
					}
					int choice = JOptionPane.showConfirmDialog(this,
							msg +
							". Are you sure you want to load another one?",
							"Load confirmation", JOptionPane.YES_NO_OPTION);
					if (choice == JOptionPane.NO_OPTION) {
						return;
					}
				}
				// Before the first load the chooser starts in the working directory; later loads
				// keep the chooser's own default.
				if (wordsetFile == null) {
					XMLFileChooser.setDefaultFile(new File("."));
				}
				File file = XMLFileChooser.chooseFileForLoading(this,
						XMLFileChooser.filterWordSet);
				if (file != null) {
					wordsetFile = file;
					// A fresh load clears the modified flag and selects the word set's current
					// index.
					wordSetTableModel.setData(WordSet.readWordSet(wordsetFile, isSQLConnected));
					modified = false;
					reselectCurrentIndex();
					JOptionPane.showMessageDialog(
							this, "Read " + wordSetTableModel.getWordSet().getSize() + " matches from " + wordsetFile);
				}
			} else if (command.equals("SAVE")) {
				// Save always asks for a target file and leaves wordsetFile unchanged, so the
				// counter keeps showing the loaded file's name. If saving throws, modified stays
				// true.
				if (wordsetFile == null) {
					JOptionPane.showMessageDialog(
							this, "You don't have a wordlist loaded, so there is nothing to save.");
				} else {
					try {
						File file = XMLFileChooser.chooseFileForSaving(this,
								XMLFileChooser.filterWordSet);
						if (file != null) {
							wordSetTableModel.getWordSet().save(file);
							modified = false;
							JOptionPane.showMessageDialog(this, "Saved current wordset to "
									+ file + ".");
						}
					} catch (Exception exc) {
						JOptionPane.showMessageDialog(this, "Error trying to save wordlist to file.");
					}
				}
			} else if (command.equals("EXTRACT")) {
				if (wordsetFile == null) {
					JOptionPane.showMessageDialog(
							this, "You don't have a wordlist loaded, so there is nothing to extract!");
				} else {
					// Warns about unsaved edits because the lexicon is built from the word set in
					// memory. Cancelling the file chooser or the label prompt ends the command
					// without extracting.
					if (modified) {
						int choice = JOptionPane.showConfirmDialog(this,
								"You haven't saved the current wordlist yet. " +
								"Are you sure you want to extract the custom lexicon as it is?",
								"Extract confirmation", JOptionPane.YES_NO_OPTION);
						if (choice == JOptionPane.NO_OPTION) {
							return;
						}
					}
					try {
						File file = XMLFileChooser.chooseFileForSaving(this,
								XMLFileChooser.filterLexicon);
						if (file != null) {
							String label = JOptionPane.showInputDialog("Enter a label for" +
									" the extracted custom lexicon:");
							if (label != null) {
								// The wait cursor is restored in the finally block, so a failed
								// extraction does not leave it showing.
								Cursor hourGlassCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
								Cursor normalCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
								setCursor(hourGlassCursor);
								ProtoCustomLexicon cl;
								try {
									cl = wordSetTableModel.getWordSet().extractCustomLexicon(label);
								} finally {
									setCursor(normalCursor);
								}
								// Sums the possible lexemes over every word in the set, ignoring
								// the filters, as the denominator of the summary.
								int possibleLexemeCount = 0;
								Set<String> words = wordSetTableModel.getWordSet().getWords();
								Iterator<String> wordsIterator = words.iterator();
								while (wordsIterator.hasNext()) {
									possibleLexemeCount += wordSetTableModel.getWordSet().
											getSensifiedWord(wordsIterator.next()).getPossibleLexemes().size();
								}
								JOptionPane.showMessageDialog(this,
										"Processed " + wordSetTableModel.getWordSet().getSize() +
										" ambiguous words. Out of " + possibleLexemeCount + " possible lexemes, "
										+ cl.getLexemeCount() + " are matched.");
								// The summary appears before the lexicon is written, so a failed
								// save shows the error message after it.
								cl.save(file);
							}
						}
					} catch (Exception exc) {
						JOptionPane.showMessageDialog(this, "Error trying to extract custom lexicon");
					}
				}
			} else if (command.equals("BATCHMARK")) {
				batchMarkDialog.doAutoMark(wordSetTableModel.getWordSet());
				// The marks change the words in place: they count as an edit, and the visible rows
				// are recomputed under the filters before the current word is reselected.
				modified = true;
				wordSetTableModel.setData(wordSetTableModel.getWordSet());
				reselectCurrentIndex();
			} else if (command.equals("EXIT")) {
				confirmedExit();
			} else if (command.equals("ACCEPT")) {
				// Marking the word as hand-sensed counts as an edit, then the selection moves on
				// to the next visible word like NEXT, or stays on the last one.
				wordSetTableModel.getCurrentlySelectedWord().senseHand();
				modified = true;
				int currentVisibleIndex =
					wordSetTableModel.getVisibleIndexOf(wordSetTableModel.getCurrentlySelectedWord());
				// Redraws the accepted row so its new status shows before the selection moves.
				wordSetTableModel.fireTableRowsUpdated(currentVisibleIndex, currentVisibleIndex);
				if (currentVisibleIndex + 1 < wordSetTableModel.getRowCount()) {
					wordSetTableModel.getWordSet().setCurrentIndex(wordSetTableModel.getRealIndexOf(
							wordSetTableModel.getVisibleWordAtIndex(currentVisibleIndex + 1)));
				}
				reselectCurrentIndex();
			}
		}
	}

	/**
	 * Maps the current real index to a visible row and selects it, which triggers valueChanged. A
	 * negative index leaves the selection, and so the lexeme table, as it was.
	 */
	private void reselectCurrentIndex() {
		int index =
			wordSetTableModel.getPreviousVisibleIndexGivenRealIndex(
					wordSetTableModel.getWordSet().getCurrentIndex());
		if (index >= 0) {
			jTableWordSet.setRowSelectionInterval(index, index);
		}
	}

	/**
	 * The warning prefix is empty when nothing is loaded. As with Load, only an explicit No
	 * cancels, so closing the dialog also exits.
	 */
	private void confirmedExit() {
		String msg = "";
		if (wordSetTableModel.getWordSet() != null) {
			msg = "You already have a wordlist loaded";
			if (modified) {
				msg = msg + " and it has been modified since you last saved it";
			}
			msg = msg + ". ";
		}
		int choice = JOptionPane.showConfirmDialog(this,
				msg +
				"Are you sure you want to exit?",
				"Exit confirmation", JOptionPane.YES_NO_OPTION);
		if (choice == JOptionPane.NO_OPTION) {
			return;
		}
		System.exit(0);
	}

	/**
	 * Creates the frame before the panel, because the constructor adds its window listener to the
	 * static frame.
	 */
	private static void createAndShowGUI() {
		JFrame.setDefaultLookAndFeelDecorated(true);

		frame = new JFrame("WordSetTool");
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		WordSetTool newContentPane = new WordSetTool();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);

		frame.pack();
		frame.setVisible(true);
		// A proportional divider location needs the split pane's real size, so it is set after
		// pack and setVisible; 0.3 gives the word list 30% of the width.
		newContentPane.jSplitPane.setDividerLocation(0.3);
	}

	public static void main(String[] args) {
		// Builds the GUI on the Swing event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
