/*
 * Modal dialog that applies one batch sense-status change to a WordSet. A caller passes the
 * WordSet to doAutoMark, which resets every control and shows the dialog, blocking until OK or
 * Cancel hides it again. The check boxes pick which current statuses are affected, and the radio
 * group picks the new status. On OK, actionPerformed turns that choice into one call of the
 * matching mark method on the stored WordSet. Choosing Default or Auto reveals a panel of extra
 * inputs that are read only on OK: the spinner's minimum frequency, or the source word set file
 * and the overwrite flag.
 */
package standup.authoring.wordsets;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import standup.authoring.AuthoringTools;
import standup.utils.SpringUtilities;
import standup.xml.XMLFileChooser;

public class BatchMarkDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	private JPanel mainPanel;

	private JCheckBox jCheckBoxSenseAll;
	private JCheckBox jCheckBoxSenseUnsensed;
	private JCheckBox jCheckBoxSenseDefault;
	private JCheckBox jCheckBoxSenseHand;
	private JCheckBox jCheckBoxSenseAuto;

	private JRadioButton jRadioButtonSenseAll;
	private JRadioButton jRadioButtonSenseUnsensed;
	private JRadioButton jRadioButtonSenseDefault;
	private JRadioButton jRadioButtonSenseHand;
	private JRadioButton jRadioButtonSenseAuto;
	/**
	 * Groups the five target radio buttons so at most one can be selected; actionPerformed relies
	 * on this to pick a single mark method.
	 */
	private ButtonGroup buttonGroupStatusTo;

	private JButton jButtonOK;
	private JButton jButtonCancel;

	// DEFAULT specific components
	private JPanel jPanelDefaultSpecific;
	private JSpinner jSpinnerMinimumSemcor;

	// AUTO specific components
	private JPanel jPanelAutoSpecific;
	private JButton jButtonLoadAnnotationSourceWordSet;
	private JCheckBox jCheckBoxOverwrite;
	private JTextField jTextFieldSenseSourceFilename;
	/**
	 * Set only by the Load source button and read on OK when Auto is chosen; doAutoMark does not
	 * clear it, so a file loaded in one session is still used in the next.
	 */
	private File senseSourceFile;

	/**
	 * Target of every mark call; it is assigned by doAutoMark, so OK must not be reachable before
	 * that method has run.
	 */
	private WordSet wordset;

	/**
	 * Creates a radio button, adds it to both the panel and the group, and routes its clicks to
	 * the listener; the dialog passes itself so that selection changes reach actionPerformed.
	 */
	private JRadioButton addRadioButton(JPanel panel, String buttonText, ActionListener actionListener, ButtonGroup buttonGroup) {
		JRadioButton jButton = new JRadioButton(buttonText);
		panel.add(jButton);
		jButton.addActionListener(actionListener);
		buttonGroup.add(jButton);
		return jButton;
	}

	private JButton addButton(JPanel panel, String buttonText, ActionListener actionListener) {
		JButton jButton = new JButton(buttonText);
		panel.add(jButton);
		jButton.addActionListener(actionListener);
		return jButton;
	}

   BatchMarkDialog(Frame owner) {
		super(owner, true); // TRUE = modal dialog!
		setVisible(false);

		mainPanel = new JPanel();
		mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "Batch sense status operation options:"));
		mainPanel.setLayout(new SpringLayout());

		// GUI Components for selecting the status of words to be modified
		JPanel jPanelStatusFrom = new JPanel();
		jPanelStatusFrom.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "Apply to words with the following sense status:"));
		jPanelStatusFrom.setLayout(new SpringLayout());
		jCheckBoxSenseAll = AuthoringTools.addCheckBox(jPanelStatusFrom, "All");
		jCheckBoxSenseUnsensed = AuthoringTools.addCheckBox(jPanelStatusFrom, "Unsensed");
		jCheckBoxSenseDefault = AuthoringTools.addCheckBox(jPanelStatusFrom, "Default");
		jCheckBoxSenseHand = AuthoringTools.addCheckBox(jPanelStatusFrom, "Hand");
		jCheckBoxSenseAuto = AuthoringTools.addCheckBox(jPanelStatusFrom, "Auto");
		// The 5 by 1 grid matches the five check boxes added above;
		// SpringUtilities.makeCompactGrid takes rows, columns, initial x, initial y, x padding and
		// y padding, so adding a box means changing the row count.
		SpringUtilities.makeCompactGrid(jPanelStatusFrom, 5, 1, 5, 5, 2, 2);

		// GUI Components for selecting the status to change sense status to
		JPanel jPanelStatusTo = new JPanel();
		jPanelStatusTo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "Change to following sense status:"));
		jPanelStatusTo.setLayout(new SpringLayout());
		buttonGroupStatusTo = new ButtonGroup();
		jRadioButtonSenseAll = addRadioButton(jPanelStatusTo, "All", this, buttonGroupStatusTo);
		jRadioButtonSenseUnsensed = addRadioButton(jPanelStatusTo, "Unsensed", this, buttonGroupStatusTo);
		jRadioButtonSenseDefault = addRadioButton(jPanelStatusTo, "Default", this, buttonGroupStatusTo);
		jRadioButtonSenseHand = addRadioButton(jPanelStatusTo, "Hand", this, buttonGroupStatusTo);
		jRadioButtonSenseAuto = addRadioButton(jPanelStatusTo, "Auto", this, buttonGroupStatusTo);
		SpringUtilities.makeCompactGrid(jPanelStatusTo, 5, 1, 5, 5, 2, 2);

		// GUI Components for DEFAULT specific options
		jPanelDefaultSpecific = new JPanel();
		jPanelDefaultSpecific.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "DEFAULT specific options:"));
		jPanelDefaultSpecific.setLayout(new SpringLayout());
		// A default JSpinner holds Integer values, which the OK branch casts to Integer for
		// markDefault.
		jSpinnerMinimumSemcor = new JSpinner();
		jPanelDefaultSpecific.add(new JLabel("Minimum semcor to match:"));
		jPanelDefaultSpecific.add(jSpinnerMinimumSemcor);
		SpringUtilities.makeCompactGrid(jPanelDefaultSpecific, 1, 2, 5, 5, 2, 2);

		// GUI Components for AUTO specific options
		jPanelAutoSpecific = new JPanel();
		jPanelAutoSpecific.setBorder(BorderFactory.createTitledBorder(BorderFactory.createRaisedBevelBorder(), "AUTO specific options:"));
		jPanelAutoSpecific.setLayout(new SpringLayout());
		jButtonLoadAnnotationSourceWordSet = addButton(jPanelAutoSpecific, "Load source...", this);
		jTextFieldSenseSourceFilename = new JTextField(20);
		jTextFieldSenseSourceFilename.setEditable(false);
		jPanelAutoSpecific.add(jTextFieldSenseSourceFilename);
		jPanelAutoSpecific.add(new JLabel("Mode:"));
		jCheckBoxOverwrite = AuthoringTools.addCheckBox(jPanelAutoSpecific, "Overwrite");
		// Two by two grid for the four components added above: button, filename field, Mode label
		// and Overwrite box.
		SpringUtilities.makeCompactGrid(jPanelAutoSpecific, 2, 2, 5, 5, 2, 2);

		// GUI Components for OK/Cancel Buttons
		JPanel jPanelButtons = new JPanel();
		jButtonOK = addButton(jPanelButtons, "OK", this);
		jButtonCancel = addButton(jPanelButtons, "Cancel", this);

		mainPanel.add(jPanelStatusFrom);
		mainPanel.add(jPanelStatusTo);
		mainPanel.add(jPanelDefaultSpecific);
		mainPanel.add(jPanelAutoSpecific);
		mainPanel.add(jPanelButtons);

		// One column of five rows: status-from panel, status-to panel, the two option panels and
		// the buttons.
		SpringUtilities.makeCompactGrid(mainPanel, 5, 1, 5, 5, 2, 2);

		setContentPane(mainPanel);
		pack();
	}

	public void actionPerformed(ActionEvent event) {
		// Any radio click re-reads the whole group rather than just the clicked button, so the
		// option panels always follow the current selection.
		if (event.getSource()==jRadioButtonSenseAll || event.getSource()==jRadioButtonSenseAuto ||
				event.getSource()==jRadioButtonSenseDefault || event.getSource()==jRadioButtonSenseHand ||
				event.getSource()==jRadioButtonSenseUnsensed) {
			if (jRadioButtonSenseAuto.isSelected()) {
				jPanelAutoSpecific.setVisible(true);
				jPanelDefaultSpecific.setVisible(false);
			} else if (jRadioButtonSenseDefault.isSelected()) {
				jPanelAutoSpecific.setVisible(false);
				jPanelDefaultSpecific.setVisible(true);
			} else {
				jPanelAutoSpecific.setVisible(false);
				jPanelDefaultSpecific.setVisible(false);
			}
		} else if (event.getSource()==jButtonLoadAnnotationSourceWordSet) {
			// The chosen file is kept for the OK branch, and its path is shown in the read-only
			// field.
			senseSourceFile = XMLFileChooser.chooseFileForLoading(mainPanel, XMLFileChooser.filterWordSet);
			jTextFieldSenseSourceFilename.setText(senseSourceFile.toString());
		} else if (event.getSource()==jButtonOK) {
			// Collects the ticked current statuses in the fixed order All, Unsensed, Default,
			// Hand, Auto; the list is empty if no box is ticked. For example, ticking Unsensed and
			// Hand and choosing Default with the spinner at 3 calls markDefault with UNSENSED and
			// HAND and a minimum of 3.
			List<SensifiedWord.SenseStatus> applicableSenseStatus = new LinkedList<>();
			if (jCheckBoxSenseAll.isSelected())
				applicableSenseStatus.add(SensifiedWord.SenseStatus.ALL);
			if (jCheckBoxSenseUnsensed.isSelected())
				applicableSenseStatus.add(SensifiedWord.SenseStatus.UNSENSED);
			if (jCheckBoxSenseDefault.isSelected())
				applicableSenseStatus.add(SensifiedWord.SenseStatus.DEFAULT);
			if (jCheckBoxSenseHand.isSelected())
				applicableSenseStatus.add(SensifiedWord.SenseStatus.HAND);
			if (jCheckBoxSenseAuto.isSelected())
				applicableSenseStatus.add(SensifiedWord.SenseStatus.AUTO);

			// Only one branch runs because the group allows a single selection; with no radio
			// selected, none runs and OK just closes the dialog.
			if (jRadioButtonSenseAll.isSelected()) {
				wordset.markAll(applicableSenseStatus);
			} else if (jRadioButtonSenseUnsensed.isSelected()) {
				wordset.markUnsensed(applicableSenseStatus);
			} else if (jRadioButtonSenseDefault.isSelected()) {
				wordset.markDefault(applicableSenseStatus, (Integer)jSpinnerMinimumSemcor.getValue());
			} else if (jRadioButtonSenseHand.isSelected()) {
				wordset.markHand(applicableSenseStatus);
			} else if (jRadioButtonSenseAuto.isSelected()) {
				// Without a loaded source, the Auto choice only reports to standard error; the
				// dialog still closes below.
				if (senseSourceFile != null) {
					wordset.markAuto(applicableSenseStatus, WordSet.readWordSet(senseSourceFile, false), jCheckBoxOverwrite.isSelected());
				} else {
					System.err.println("No sense source file was specified!");
				}
			}
			// Hiding the modal dialog returns control to the setVisible(true) call in doAutoMark.
			setVisible(false);
		} else if (event.getSource()==jButtonCancel) {
			setVisible(false);
		}
	}

	/**
	 * Applies auto marking to the specified WordSet.
	 */
	void doAutoMark(WordSet ws) {
		// Stored for the OK handler, which runs while the setVisible(true) call below is blocking.
		wordset = ws;

		// Every session starts with all source statuses ticked, no target chosen and the spinner
		// at 0.
		jCheckBoxSenseAll.setSelected(true);
		jCheckBoxSenseUnsensed.setSelected(true);
		jCheckBoxSenseDefault.setSelected(true);
		jCheckBoxSenseHand.setSelected(true);
		jCheckBoxSenseAuto.setSelected(true);

		jRadioButtonSenseAll.setSelected(false);
		jRadioButtonSenseUnsensed.setSelected(false);
		jRadioButtonSenseDefault.setSelected(false);
		jRadioButtonSenseHand.setSelected(false);
		jRadioButtonSenseAuto.setSelected(false);
		// setSelected(false) leaves a grouped button selected; only the group can clear it.
		buttonGroupStatusTo.clearSelection();

		jSpinnerMinimumSemcor.setValue(0);

		// Hidden because no target is selected yet; they reappear once Default or Auto is clicked.
		jPanelAutoSpecific.setVisible(false);
		jPanelDefaultSpecific.setVisible(false);

		validate();
		// Blocks here, since the dialog is modal, until OK or Cancel hides it; any mark call has
		// run by the time this returns.
		setVisible(true);
	}
}
