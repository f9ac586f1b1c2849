/*
 * Collects the settings for one new familiarity source in a modal dialog and builds that source.
 * getNewSource resets every field, sets cancelled and shows the dialog; because the dialog is
 * modal, that call blocks until actionPerformed hides it. The radio buttons switch between a Score
 * panel, whose list names the scoring source to build, and a Set panel, which takes a name and a
 * level count. Once the dialog closes, the cancelled flag and the selected radio button decide
 * which source, if any, is returned.
 */
package standup.authoring.familiarityscoring;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SpringLayout;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.utils.SpringUtilities;
import standup.xml.XMLFileChooser;

/**
 * <p>A JDialog to allow setup of a new {@link FamiliaritySource}.</p>
 * 
 */

public class NewSourceDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JPanel mainPanel;

	private JRadioButton jRadioButtonScore;
	private JRadioButton jRadioButtonSet;
	
	private JPanel jPanelSetSpecificStuff;

	private JButton jButtonOK;
	private JButton jButtonCancel;

	private JSpinner jSpinnerPriority;
	private JSpinner jSpinnerLowerBound;
	private JSpinner jSpinnerUpperBound;

	private JTextField jTextFieldLabel;
	private JSpinner jSpinnerLevels;

	private JPanel jPanelScoreSpecificStuff;

	private JList jListScoreType;
	/**
	 * getNewSource sets this to true before showing the dialog, and only the OK button clears it,
	 * so it tells whether the last showing ended with OK.
	 */
	private boolean cancelled;

	NewSourceDialog(Frame frame) {
		// The dialog is modal, so the setVisible(true) call in getNewSource does not return until
		// the dialog is hidden again.
		super(frame, true);
		setSize(300, 300);
		setVisible(false);
		
		// main panel
		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		// type
		JPanel jPanelTypes = new JPanel();
		jRadioButtonScore = new JRadioButton("Score");
		jRadioButtonScore.addActionListener(this);
		jRadioButtonSet = new JRadioButton("Set");
		jRadioButtonSet.addActionListener(this);
		ButtonGroup buttonGroupSource = new ButtonGroup();
		buttonGroupSource.add(jRadioButtonScore);
		buttonGroupSource.add(jRadioButtonSet);
		jPanelTypes.add(new JLabel("Type:"));
		jPanelTypes.add(jRadioButtonScore);
		jPanelTypes.add(jRadioButtonSet);
		mainPanel.add(jPanelTypes);

		// info
		JPanel jPanelSourceDetails = new JPanel();
		jPanelSourceDetails.setLayout(new SpringLayout());
		
		jPanelSourceDetails.add(new JLabel("Priority:"));
		// A plain JSpinner uses an integer number model, so its value is an Integer, which matches
		// the cast in getNewSource.
		jSpinnerPriority = new JSpinner();
		jPanelSourceDetails.add(jSpinnerPriority);

		jPanelSourceDetails.add(new JLabel("Lower bound:"));
		// The double model is limited to 0.0 through 1.0 in steps of 0.01, and its value is a
		// Double, which getNewSource casts directly.
		jSpinnerLowerBound = new JSpinner(new SpinnerNumberModel (
			0.0d,	/* value */
			0.0,	/* min */
			1.0,	/* max */
			0.01d	/* step */
		));
		jPanelSourceDetails.add(jSpinnerLowerBound);
		
		jPanelSourceDetails.add(new JLabel("Upper bound:"));
		jSpinnerUpperBound = new JSpinner(new SpinnerNumberModel (
			0.0d,	/* value */
			0.0,	/* min */
			1.0,	/* max */
			0.01d	/* step */
		));
		jPanelSourceDetails.add(jSpinnerUpperBound);
		
		// Three rows of two columns must match the six components added above, which are three
		// label and spinner pairs.
		SpringUtilities.makeCompactGrid(jPanelSourceDetails,
			3, 2,		// rows, cols
			5, 5,	// initX, initY
			5, 5	// xPad, yPad
		);

		mainPanel.add(jPanelSourceDetails);

		// stuff specific to "Score" type
		jPanelScoreSpecificStuff = new JPanel();
		// type
		jPanelScoreSpecificStuff.add(new JLabel("Type:"));
		// getNewSource compares these strings literally, so renaming an entry here needs the same
		// change there, or that choice builds nothing.
		DefaultListModel listModel = new DefaultListModel();
		listModel.addElement("Semcor");
		listModel.addElement("MRC_AOA");
		listModel.addElement("MRC_PSYCHO");
		listModel.addElement("BNC_Compounds");
		jListScoreType = new JList(listModel);
		jPanelScoreSpecificStuff.add(jListScoreType);
		mainPanel.add(jPanelScoreSpecificStuff);

		// stuff specific to "Set" type
		jPanelSetSpecificStuff = new JPanel();
		jPanelSetSpecificStuff.setLayout(new SpringLayout());
		
		// label
		jPanelSetSpecificStuff.add(new JLabel("Name:"));
		jTextFieldLabel = new JTextField(20);
		jPanelSetSpecificStuff.add(jTextFieldLabel);
		
		// levels
		jPanelSetSpecificStuff.add(new JLabel("Number of levels:"));
		jSpinnerLevels = new JSpinner();
		jPanelSetSpecificStuff.add(jSpinnerLevels);
		
		// Two rows of two columns, matching the name pair and the level-count pair added above.
		SpringUtilities.makeCompactGrid(jPanelSetSpecificStuff,
			2, 2,	// rows, cols
			2, 2,	// initX, initY
			2, 2	// xPad, yPad
		);

		mainPanel.add(jPanelSetSpecificStuff);

		// buttons
		JPanel jPanelButtons = new JPanel();

		jButtonOK = new JButton("OK");
		jButtonOK.addActionListener(this);
		jPanelButtons.add(jButtonOK);

		jButtonCancel = new JButton("Cancel");
		jButtonCancel.addActionListener(this);
		jPanelButtons.add(jButtonCancel);

		mainPanel.add(jPanelButtons);

		setContentPane(mainPanel);
	}	

	public void actionPerformed(ActionEvent event) {
		// Both radio buttons share this branch; whichever one is selected after the click decides
		// which of the two type-specific panels is shown.
		if (event.getSource() == jRadioButtonScore || event.getSource() == jRadioButtonSet) {
			if (jRadioButtonScore.isSelected()) {
				jPanelScoreSpecificStuff.setVisible(true);
				jPanelSetSpecificStuff.setVisible(false);
			} else {
				jPanelScoreSpecificStuff.setVisible(false);
				jPanelSetSpecificStuff.setVisible(true);
			}
		} else if (event.getSource() == jButtonOK) {
			// Only OK clears cancelled; Cancel or closing the window leaves it set, and
			// getNewSource then builds no source.
			cancelled = false;
			setVisible(false);
		} else if (event.getSource() == jButtonCancel) {
			setVisible(false);
		}

	}

	/**
	 * Shows the dialog and returns the source it describes, or null when the user cancels, closes
	 * the window, selects no score type or chooses no file.
	 */
	FamiliaritySource getNewSource() {
		// reset everything
		jRadioButtonScore.setSelected(true);
		jPanelScoreSpecificStuff.setVisible(true);
		jPanelSetSpecificStuff.setVisible(false);
		// Resetting with 0 and 0.0d keeps the models holding Integer and Double values, which the
		// casts below rely on.
		jSpinnerPriority.setValue(0);
		jSpinnerLowerBound.setValue(0.0d);
		jSpinnerUpperBound.setValue(0.0d);
		jTextFieldLabel.setText(null);
		jSpinnerLevels.setValue(0);
		validate();
	
		// show dialog
		cancelled = true;
		// Blocks here, since the dialog is modal, until OK, Cancel or closing the window hides it.
		setVisible(true);
		if (cancelled) {
			return null;
		}
		// this point is only reached when the modal dialog is hidden
		if (jRadioButtonScore.isSelected()) {
			// getSelectedValue returns null when no list entry is chosen; then no branch matches
			// and the method falls through to return null.
			if ("MRC_AOA".equals(jListScoreType.getSelectedValue())) {
				File file = XMLFileChooser.chooseFileForLoading(null, XMLFileChooser.filterLexicon);
				// A null file means no file was chosen, so no source is returned even though OK
				// was pressed.
				if (file != null) {
					ProtoCustomLexicon mrcCustomLexicon = ProtoCustomLexicon.load(file);
					return new FamiliaritySourceMRCAgeOfAcquisition(
						(Integer) jSpinnerPriority.getValue(),
						(Double) jSpinnerLowerBound.getValue(),
						(Double) jSpinnerUpperBound.getValue(),
						mrcCustomLexicon
					);
				} else {
					return null;
				}
			} else if ("MRC_PSYCHO".equals(jListScoreType.getSelectedValue())) {
				File file = XMLFileChooser.chooseFileForLoading(null, XMLFileChooser.filterLexicon);
				if (file != null) {
					ProtoCustomLexicon mrcCustomLexicon = ProtoCustomLexicon.load(file);
					return new FamiliaritySourceMRCPsycho(
						(Integer) jSpinnerPriority.getValue(),
						(Double) jSpinnerLowerBound.getValue(),
						(Double) jSpinnerUpperBound.getValue(),
						mrcCustomLexicon
					);
				} else {
					return null;
				}
			} else if ("Semcor".equals(jListScoreType.getSelectedValue())) {
				return new FamiliaritySourceSemcor(
					(Integer) jSpinnerPriority.getValue(),
					(Double) jSpinnerLowerBound.getValue(),
					(Double) jSpinnerUpperBound.getValue()
				);
			} else if ("BNC_Compounds".equals(jListScoreType.getSelectedValue())) {
				return new FamiliaritySourceBNCCompounds(
					(Integer) jSpinnerPriority.getValue(),
					(Double) jSpinnerLowerBound.getValue(),
					(Double) jSpinnerUpperBound.getValue()
				);
			}
			return null;
		} else {
			// The set starts with the spinner's level count as its number of empty levels;
			// wordlists are added later, for example through the Add wordlist button of
			// SourcePanel.
			return new FamiliaritySourceSet(
				jTextFieldLabel.getText(),
				(Integer) jSpinnerPriority.getValue(),
				(Double) jSpinnerLowerBound.getValue(),
				(Double) jSpinnerUpperBound.getValue(),
				(Integer) jSpinnerLevels.getValue()
			);
		}
	}
}
