/*
 * A modal dialog lets the user type space-separated words, look up the matching word forms through
 * SQLUtils and pick one from a list. The static chooseWordForm is the entry point: it builds a
 * fresh dialog, blocks while it is shown, then returns the static value. The instance's
 * actionPerformed sets that value and hides the dialog. Both dialog and value are static, so one
 * choice is in progress at a time.
 */
package standup.authoring;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import standup.lexicon.WordForm;
import standup.lexicon.WordSequence;
import standup.sql.SQLUtils;

/**
 * A dialog box for choosing a WordForm
 */

public class WordFormChooser extends JDialog implements ActionListener

{
    private static final long serialVersionUID = 1L;
    private static WordFormChooser dialog;
    /**
     * The Set choice of the current call; each chooseWordForm call clears it first, so Cancel or
     * closing the dialog returns null.
     */
    private static WordForm value = null;
    private JList<WordForm> wordFormList;

    public static WordForm chooseWordForm(Component frameComp,Component locationComp) 
    {
        Frame frame = JOptionPane.getFrameForComponent(frameComp);
        // Each call replaces the static dialog, and actionPerformed hides whatever that field
        // holds, which is the dialog just built.
        dialog = new WordFormChooser(frame, locationComp);
        value = null;
        // The dialog is modal, so this call blocks until actionPerformed hides it; only then is
        // value read.
        dialog.setVisible(true);
        return value;
    }

    private WordFormChooser(Frame frame, Component locationComp) 
    {
        // The true argument makes the dialog modal, owned by the frame found for frameComp.
        super(frame, "WordForm Chooser", true);

        //Create and initialize the buttons.
        final JButton cancelButton = new JButton("Cancel");
        // Cancel has no explicit action command, so its command is its text "Cancel". That is not
        // "Set", so actionPerformed only hides the dialog.
        cancelButton.addActionListener(this);
        final JButton setButton = new JButton("Set");
        setButton.setActionCommand("Set");
        setButton.addActionListener(this);
        getRootPane().setDefaultButton(setButton);

        JPanel wordEntry = new JPanel();
        final JTextField textField = new JTextField(50);
        final DefaultListModel<WordForm> wordforms = new DefaultListModel<WordForm>();
        ActionListener findWordForms = new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // Words are split on single spaces, so "big dog" gives two words, while two
                // adjacent spaces add an empty word to the sequence.
                String[] words = textField.getText().split(" ");
                WordSequence w = new WordSequence();
                for (int ii=0;ii<words.length;ii++)
                    w.add(words[ii]);
                Collection<WordForm> lexColl = SQLUtils.getSpelledCompiledWordForms(w);
                // Each lookup replaces the whole list rather than adding to it.
                wordforms.clear();
                Iterator<WordForm> iter = lexColl.iterator();
                while (iter.hasNext())
                {
                    wordforms.addElement(iter.next());
                }
                // Preselecting the first result lets Set return it without a click. When the
                // lookup finds nothing, the list has no selection, so Set returns null.
                if (wordforms.size()>0)
                    wordFormList.setSelectedIndex(0);
            }            
        };
        
        JButton getSpelledWordForms = new JButton("Get WordForms");

        //Listen for actions on getSpelledWordForms and the text field.
        textField.addActionListener(findWordForms);
        getSpelledWordForms.addActionListener(findWordForms);

        //Lay out the text controls and the labels.
        wordEntry.setLayout(new BoxLayout(wordEntry, BoxLayout.LINE_AXIS));
        wordEntry.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        wordEntry.add(Box.createHorizontalGlue());
        wordEntry.add(textField);
        wordEntry.add(Box.createRigidArea(new Dimension(10, 0)));
        wordEntry.add(getSpelledWordForms);
        
        
        //Lay out the list.
        JPanel listPane = new JPanel();
        wordFormList = new JList<WordForm>(wordforms);
        // A contiguous range may be selected, but getSelectedValue in actionPerformed returns only
        // the lowest selected index.
        wordFormList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        wordFormList.setLayoutOrientation(JList.VERTICAL);
        wordFormList.setVisibleRowCount(-1);
        JScrollPane lexemeListScroller = new JScrollPane(wordFormList);
        lexemeListScroller.setPreferredSize(new Dimension(250, 80));

        listPane.setLayout(new BoxLayout(listPane, BoxLayout.PAGE_AXIS));
        JLabel label = new JLabel("Spelled lexemes:");
        label.setLabelFor(wordFormList);
        listPane.add(label);
        listPane.add(Box.createRigidArea(new Dimension(0, 5)));
        listPane.add(lexemeListScroller);
        listPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        //Lay out the buttons from left to right.
        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(cancelButton);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(setButton);

        //Put everything together, using the content pane's BorderLayout.
        Container contentPane = getContentPane();
        contentPane.add(wordEntry, BorderLayout.NORTH);
        contentPane.add(listPane, BorderLayout.CENTER);
        contentPane.add(buttonPane, BorderLayout.PAGE_END);

        // The dialog is packed before positioning, so setLocationRelativeTo centres it using its
        // final size.
        pack();
        setLocationRelativeTo(locationComp);
    }

    public void actionPerformed(ActionEvent e) 
    {
        if ("Set".equals(e.getActionCommand()))
            value = wordFormList.getSelectedValue();
        dialog.setVisible(false);
    }

    public static void main(String argv[])
    {
        CustomLexiconBuilder builder = new CustomLexiconBuilder();
        // Builds a CustomLexiconBuilder and passes null to setCustomLexicon; the chooser itself is
        // not opened here.
        builder.setCustomLexicon(null);
    }}
