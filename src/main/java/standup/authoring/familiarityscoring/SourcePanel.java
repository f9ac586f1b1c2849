/*
 * Shows one familiarity source for editing and writes each change back into it as soon as it is
 * made. setData loads a source, chooses between the score and set layouts and copies the label,
 * priority and bounds into the widgets. From then on, stateChanged copies each spinner edit
 * straight into the source object. A set source is held by the table model, whose add and remove
 * buttons change its wordlists level by level; a score source is held in familiaritySource, and
 * isSetSource records which of the two stateChanged must write to.
 */
package standup.authoring.familiarityscoring;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import standup.authoring.AuthoringTools;
import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.xml.XMLFileChooser;

/**
 * <p>The panel used to edit sources in a familiarity configuration.</p>
 * 
 */
public class SourcePanel extends JPanel implements ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	boolean isSetSource;
	
	JSpinner jSpinnerPriority;
	JSpinner jSpinnerLowerBound;
	JSpinner jSpinnerUpperBound;

	JTextField jTextFieldLabel;
	JTextField jTextFieldSourceType;
	
	JTable jTableFamiliaritySourceSet;
	TableModelFamiliaritySourceSet tableModelFamiliaritySourceSet;
	JPanel jPanelSetButtons;
	JButton jButtonAddWordlist;
	JButton jButtonRemoveWordlist;

	/**
	 * Assigned only for score sources; while a set is shown this still holds the score source
	 * shown earlier, and isSetSource keeps writes away from it.
	 */
	FamiliaritySource familiaritySource;


	SourcePanel () {

		// ======= source info ========
		JPanel jPanelInfo = new JPanel();
		jPanelInfo.setLayout(new BoxLayout(jPanelInfo, BoxLayout.Y_AXIS));

		// source type
		jPanelInfo.add(new JLabel("Type:"));
		jTextFieldSourceType = new JTextField(10);
		jTextFieldSourceType.setEditable(false);
		jPanelInfo.add(jTextFieldSourceType);

		// source label
		jPanelInfo.add(new JLabel("Name:"));
		jTextFieldLabel = new JTextField(20);
		jTextFieldLabel.setEditable(false);
		jPanelInfo.add(jTextFieldLabel);

		// priority
		jPanelInfo.add(new JLabel("Priority:"));
		jSpinnerPriority = new JSpinner();
		// The listener is attached before any source is loaded, so stateChanged relies on setData
		// having been called before the spinners are touched.
		jSpinnerPriority.addChangeListener(this);
		jPanelInfo.add(jSpinnerPriority);

		// lower bound
		jPanelInfo.add(new JLabel("Lower bound:"));
		jSpinnerLowerBound = new JSpinner(new SpinnerNumberModel (
			0.0d,	/* value */
			0.0,	/* min */
			1.0,	/* max */
			0.01d	/* step */
		));
		jSpinnerLowerBound.addChangeListener(this);
		jPanelInfo.add(jSpinnerLowerBound);

		// upper bound
		jPanelInfo.add(new JLabel("Upper bound:"));
		jSpinnerUpperBound = new JSpinner(new SpinnerNumberModel (
			0.0d,	/* value */
			0.0,	/* min */
			1.0,	/* max */
			0.01d	/* step */
		));
		jSpinnerUpperBound.addChangeListener(this);
		jPanelInfo.add(jSpinnerUpperBound);

		// ======= wordlists for FamiliaritySourceSet ========
		tableModelFamiliaritySourceSet = new TableModelFamiliaritySourceSet();
		jTableFamiliaritySourceSet = new JTable(tableModelFamiliaritySourceSet);
		jPanelSetButtons = new JPanel();
		jButtonAddWordlist = AuthoringTools.addButton(jPanelSetButtons, "Add wordlist", "ADD", this);
		jButtonRemoveWordlist = AuthoringTools.addButton(jPanelSetButtons, "Remove wordlist", "DEL", this);

		// stuff info panel and table together
		setLayout(new BorderLayout());
		add(jPanelInfo, BorderLayout.NORTH);
		add(jTableFamiliaritySourceSet, BorderLayout.CENTER);
		add(jPanelSetButtons, BorderLayout.SOUTH);
	}

	void setIsSetSource(boolean isSet) {
		if (isSet) {
			jTextFieldSourceType.setText("SET");
			this.isSetSource = true;
			jTableFamiliaritySourceSet.setVisible(true);
			jPanelSetButtons.setVisible(true);
		} else {
			jTextFieldSourceType.setText("SCORE");
			this.isSetSource = false;
			jTableFamiliaritySourceSet.setVisible(false);
			jPanelSetButtons.setVisible(false);
		}
	}

	void setData(FamiliaritySource fs) {
		// The source is stored before the spinners are set below, because each setValue that
		// changes a spinner fires stateChanged, which writes into the current source; storing it
		// later would copy the new values into the source shown before.
		if (fs instanceof FamiliaritySourceSet) {
			setIsSetSource(true);
			tableModelFamiliaritySourceSet.setData((FamiliaritySourceSet) fs);
		} else {
			setIsSetSource(false);
			this.familiaritySource = fs;
		}
		jTextFieldLabel.setText(fs.getLabel());
		jSpinnerPriority.setValue(fs.getPriority());
		jSpinnerLowerBound.setValue(fs.getLowerBound());
		jSpinnerUpperBound.setValue(fs.getUpperBound());
	}

	public void stateChanged(ChangeEvent event) {
		FamiliaritySource fs;
		if (isSetSource) {
			fs = tableModelFamiliaritySourceSet.getData();
		} else {
			fs = familiaritySource;
		}
		if (event.getSource() == jSpinnerPriority) {
			// Priority comes from a default integer spinner and the bounds come from double
			// models, so these casts match the values the spinners hold.
			fs.setPriority((Integer) jSpinnerPriority.getValue());
		} else if (event.getSource() == jSpinnerLowerBound) {
			fs.setLowerBound((Double) jSpinnerLowerBound.getValue());
		} else if (event.getSource() == jSpinnerUpperBound) {
			fs.setUpperBound((Double) jSpinnerUpperBound.getValue());
		}
	}

	/**
	 * <p>Handles button events.</p>
	 *
	 * @param e The {@link ActionEvent} attached to this invocation.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if ("ADD".equals(command)) {
			// A null file means no file was chosen, and nothing is added.
			File file = XMLFileChooser.chooseFileForLoading(this, XMLFileChooser.filterLexicon);
			if (file != null) {
				ProtoCustomLexicon wordList = ProtoCustomLexicon.load(file);
				// The lexicon is loaded before the level is asked for, so cancelling this prompt
				// discards the loaded lexicon.
				String input = JOptionPane.showInputDialog("Enter priority (1-" + tableModelFamiliaritySourceSet.getData().getLevelCount() + "):");
				if (input != null) {
					// Text that is not a whole number is reported, and numbers out of range are
					// ignored.
					int priority;
					try {
						priority = Integer.parseInt(input);
					} catch (NumberFormatException exc) {
						JOptionPane.showMessageDialog(this, "'" + input + "' is not a whole number.");
						return;
					}
					// The entry is 1-based: with three levels, an entry of 2 is stored at
					// zero-based level 1.
					if (priority > 0 && priority <= tableModelFamiliaritySourceSet.getData().getLevelCount()) {
						tableModelFamiliaritySourceSet.addWordlist(wordList, priority-1);
					}
				}
			}
		} else if ("DEL".equals(command)) {
			// The selected row is mapped back to its wordlist through the table model's
			// level-by-level row order, and the wordlist is then removed from the first level that
			// holds it.
			int selectedRow = jTableFamiliaritySourceSet.getSelectedRow();
			if (selectedRow >= 0) {
				tableModelFamiliaritySourceSet.removeWordlist(tableModelFamiliaritySourceSet.getWordListAtRow(selectedRow));
			} else {
				JOptionPane.showMessageDialog(this, "Please select a wordlist to remove first.");
			}
		}
	}
}
