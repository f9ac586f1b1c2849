package standup.authoring.familiarityscoring;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import standup.authoring.AuthoringTools;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;
import standup.sql.STANDUPSQLException;
import standup.xml.XMLFileChooser;

/**
 * <p>The familiarity editor: lists the familiarity sources, edits the selected one in a
 * {@link SourcePanel}, and scores every lexeme of the <code>lexicon</code> table with them.</p>
 * 
 */
public class FamiliarityEditorApp extends JPanel implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by createAndShowGUI. If the panel is built any other way, NewSourceDialog gets a
	 * null owner.
	 */
	private static JFrame frame;
	JPanel jPanelControls;
	JButton jButtonAdd;
	JButton jButtonDelete;
	JButton jButtonScore;
	JTable jTableSources;
	SourcesTableModel sourcesTableModel;
	SourcePanel sourcePanel;
	JSplitPane jSplitPane;

	/**
	 * Made on the first Add, so the app can be built without a screen.
	 */
	NewSourceDialog newSourceDialog;

	FamiliarityEditorApp() {
		jPanelControls = new JPanel();
		jButtonAdd = AuthoringTools.addButton(jPanelControls, "Add", "ADD", this);
		jButtonDelete = AuthoringTools.addButton(jPanelControls, "Delete", "DELETE", this);
		jButtonScore = AuthoringTools.addButton(jPanelControls, "Score", "SCORE", this);

		sourcesTableModel = new SourcesTableModel();
		jTableSources = new JTable(sourcesTableModel);
		// Single selection, since the source panel edits one source at a time.
		jTableSources.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTableSources.getSelectionModel().addListSelectionListener(this);

		// The panel only shows while a source is selected, as its spinners write into that source.
		sourcePanel = new SourcePanel();
		sourcePanel.setVisible(false);
		// The priority column reads the sources directly, so a repaint shows a changed priority.
		sourcePanel.jSpinnerPriority.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTableSources.repaint();
			}
		});

		setLayout(new BorderLayout());
		add(jPanelControls, BorderLayout.NORTH);
		jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jTableSources), sourcePanel);
		add(jSplitPane, BorderLayout.CENTER);
	}

	public void valueChanged(ListSelectionEvent event) {
		// Events sent while a selection is still changing are skipped, so the panel is filled once
		// per change.
		if (!event.getValueIsAdjusting()) {
			int selectedRow = jTableSources.getSelectedRow();
			// -1 means no row is selected.
			if (selectedRow == -1) {
				sourcePanel.setVisible(false);
			} else {
				sourcePanel.setData(sourcesTableModel.getSourceAtIndex(selectedRow));
				sourcePanel.setVisible(true);
				// Once hidden, the panel has lost its room in the split pane, which lays out anew.
				jSplitPane.resetToPreferredSizes();
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("ADD".equals(command)) {
			if (newSourceDialog == null) {
				newSourceDialog = new NewSourceDialog(frame);
			}
			FamiliaritySource source = newSourceDialog.getNewSource();
			if (source != null) {
				// addSource returns the source's row. Selecting it fires valueChanged, which shows
				// the new source in the panel.
				int index = sourcesTableModel.addSource(source);
				jTableSources.setRowSelectionInterval(index, index);
			}
		} else if ("DELETE".equals(command)) {
			int selectedRow = jTableSources.getSelectedRow();
			if (selectedRow >= 0) {
				sourcesTableModel.deleteSourceAtIndex(selectedRow);
			} else {
				JOptionPane.showMessageDialog(this, "Please select a source to delete first.");
			}
		} else if ("SCORE".equals(command)) {
			File file = XMLFileChooser.chooseFileForSaving(this, XMLFileChooser.filterlog);
			if (file != null) {
				try {
					// Only an IOException from opening or closing the log is reported here; the
					// sources print their own write failures and go on.
					Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
					// Scoring runs on the event thread, so the window does not repaint until it
					// ends; the wait cursor covers that time.
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					int scored = scoreLexemes(out);
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					out.close();
					JOptionPane.showMessageDialog(this, "Scored " + scored + " lexemes; the log is in " + file + ".");
				} catch (IOException exc) {
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					JOptionPane.showMessageDialog(this, "Error trying to write the log to " + file + ".");
				}
			}
		}
	}

	/**
	 * <p>Gives every lexeme of the <code>lexicon</code> table the score of the first source, in
	 * priority order, that scores it, and writes it to its <code>fscore</code>. Lexemes no source
	 * scores keep their fscore.</p>
	 * 
	 * @param out The log the sources write their lines to.
	 * @return The number of lexemes scored.
	 */
	int scoreLexemes(Writer out) {
		// Priorities may have changed in the panel since the sources were added, so the table is
		// put back in priority order first.
		Collections.sort(sourcesTableModel.sources);
		sourcesTableModel.fireTableDataChanged();

		// One prepared update is reused for every lexeme.
		PreparedStatement psUpdate = SQLUtils.getPreparedStatement("UPDATE lexicon SET fscore = ? WHERE id = ?");
		// All ids are read before scoring starts.
		List<String> lexemeIDs = SQLUtils.getStringListFromQuery("SELECT id FROM lexicon");
		int scored = 0;
		Iterator<String> iterator = lexemeIDs.iterator();
		while (iterator.hasNext()) {
			// One ProtoLexeme per id, so every source asking about it shares its cached values.
			ProtoLexeme lexeme = new ProtoLexeme(iterator.next());
			for (int ii=0; ii<sourcesTableModel.getRowCount(); ii++) {
				double score = sourcesTableModel.getSourceAtIndex(ii).getScore(lexeme, out);
				// -1 means the source passes. The first other value wins, and later sources are
				// not asked.
				if (score != -1.0) {
					try {
						psUpdate.setDouble(1, score);
						psUpdate.setString(2, lexeme.getID());
						psUpdate.executeUpdate();
						// Only successful updates are counted. A failed update is printed, and the
						// lexeme is not offered to the next source.
						scored++;
					} catch (SQLException exc) {
						exc.printStackTrace();
					}
					break;
				}
			}
		}
		return scored;
	}

	private static void createAndShowGUI() {
		// This must come before the frame is created, as it only affects frames made afterwards.
		JFrame.setDefaultLookAndFeelDecorated(true);

		frame = new JFrame("FamiliarityEditorApp");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		try {
			SQLUtils.initialize();
		} catch (STANDUPSQLException exc) {
			// Every score source and the scoring itself read the database.
			JOptionPane.showMessageDialog(frame, "I was unable to connect to the SQL database, so I can't score lexemes.");
			System.exit(1);
		}

		FamiliarityEditorApp newContentPane = new FamiliarityEditorApp();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);

		frame.pack();
		frame.setVisible(true);
		// Done after pack and show, since a proportional divider location only takes effect once
		// the split pane has a size.
		newContentPane.jSplitPane.setDividerLocation(0.4);
	}

	public static void main(String[] args) {
		// The GUI is built on the event thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
