/*
 * Edits one CustomLexicon in a window: the constructor builds the controls and list, shows the
 * frame and then connects to the database, and setCustomLexicon must be called before any button
 * is used, since every action reads customLexicon, which starts null. Each change (adding a chosen
 * wordform's lexemes, removing the selected rows, loading a file) goes to the lexicon first and is
 * then copied into the list by refreshList, so the list model only ever mirrors the lexicon.
 * Saving checks the lexicon's modified flag afterwards to tell the user whether the write
 * succeeded.
 */
package standup.authoring;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import standup.lexicon.CustomLexicon;
import standup.lexicon.Lexeme;
import standup.lexicon.WordForm;
import standup.sql.SQLUtils;
import standup.sql.STANDUPSQLException;
import standup.xml.XMLFileChooser;

/**
 * An editor for a custom lexicon: lists its lexemes, adds every lexeme of a wordform chosen with
 * WordFormChooser, removes the selected ones, and loads and saves .lexicon files.
 */
public class CustomLexiconBuilder extends JPanel implements ActionListener
{
    private static final long serialVersionUID = 1L;
    private JFrame frame;
    private JPanel jPanelControls;
    JButton jButtonAddWord;
    JButton jButtonRemove;
    JButton jButtonLoad;
    JButton jButtonSave;
    /**
     * Holds a sorted copy of the lexicon's lexemes for display; edits go to customLexicon, never
     * to this model.
     */
    private DefaultListModel<Lexeme> lexemeListModel;
    private JList<Lexeme> jListLexemes;
    /**
     * Null until setCustomLexicon is first called.
     */
    CustomLexicon customLexicon;

    /**
     * Connects to the database and opens the window; without a connection the user is told, and
     * words cannot be added.
     */
    public CustomLexiconBuilder()
    {
        jPanelControls = new JPanel();
        jButtonAddWord = AuthoringTools.addButton(jPanelControls, "Add word", "ADD", this);
        jButtonRemove = AuthoringTools.addButton(jPanelControls, "Remove", "REMOVE", this);
        jButtonLoad = AuthoringTools.addButton(jPanelControls, "Load", "LOAD", this);
        jButtonSave = AuthoringTools.addButton(jPanelControls, "Save", "SAVE", this);

        lexemeListModel = new DefaultListModel<Lexeme>();
        jListLexemes = new JList<Lexeme>(lexemeListModel);
        JScrollPane jScrollPaneLexemes = new JScrollPane(jListLexemes);
        jScrollPaneLexemes.setPreferredSize(new Dimension(400, 300));

        setLayout(new BorderLayout());
        add(jPanelControls, BorderLayout.NORTH);
        add(jScrollPaneLexemes, BorderLayout.CENTER);

        // The frame is shown before connecting, so a failed connection's message appears over a
        // visible window.
        frame = new JFrame("CustomLexiconBuilder");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setOpaque(true);
        frame.setContentPane(this);
        frame.pack();
        frame.setVisible(true);

        try
        {
            SQLUtils.initialize();
        }
        catch (STANDUPSQLException exc)
        {
            JOptionPane.showMessageDialog(this,
                    "I was unable to connect to the SQL database, so I won't be able to add words.");
        }
    }

    /**
     * Shows the given lexicon for editing; null starts a new, empty one.
     */
    public void setCustomLexicon(CustomLexicon cl)
    {
        if (cl == null)
        {
            // A new lexicon is labelled "untitled", which also becomes the window title.
            cl = new CustomLexicon("untitled");
        }
        customLexicon = cl;
        frame.setTitle("CustomLexiconBuilder: " + customLexicon.getLabel());
        refreshList();
    }

    /**
     * Every lexeme of the wordform joins the lexicon; lexemes already in it stay once.
     */
    void addWordForm(WordForm wordForm)
    {
        customLexicon.add(SQLUtils.getSpelledCompiledLexemes(wordForm));
        refreshList();
    }

    /**
     * Refills the list from the lexicon, in Lexeme order (by spelling, then id).
     */
    private void refreshList()
    {
        // The lexemes are copied into a new list so that sorting does not reorder the lexicon's
        // own collection.
        List<Lexeme> lexemes = new ArrayList<Lexeme>(customLexicon.getLexemes());
        Collections.sort(lexemes);
        // The model is cleared and refilled in full, so removed lexemes disappear and duplicates
        // cannot pile up.
        lexemeListModel.clear();
        Iterator<Lexeme> iter = lexemes.iterator();
        while (iter.hasNext())
        {
            lexemeListModel.addElement(iter.next());
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if ("ADD".equals(command))
        {
            // A null wordform means the chooser was closed without a choice, and nothing changes.
            WordForm wordForm = WordFormChooser.chooseWordForm(this, this);
            if (wordForm != null)
            {
                addWordForm(wordForm);
            }
        }
        else if ("REMOVE".equals(command))
        {
            // The selection is read before refreshList clears the model; with nothing selected the
            // loop removes nothing and the list is just rebuilt.
            Iterator<Lexeme> iter = jListLexemes.getSelectedValuesList().iterator();
            while (iter.hasNext())
            {
                customLexicon.remove(iter.next());
            }
            refreshList();
        }
        else if ("LOAD".equals(command))
        {
            File file = XMLFileChooser.chooseFileForLoading(this, XMLFileChooser.filterLexicon);
            if (file != null)
            {
                // The loaded lexicon replaces the current one outright and retitles the window
                // with its label.
                setCustomLexicon(new CustomLexicon(file));
            }
        }
        else if ("SAVE".equals(command))
        {
            File file = XMLFileChooser.chooseFileForSaving(this, XMLFileChooser.filterLexicon);
            if (file != null)
            {
                customLexicon.save(file);
                // save clears the modified flag only when it succeeds.
                if (customLexicon.isModified())
                {
                    JOptionPane.showMessageDialog(this, "Error trying to save the lexicon to " + file + ".");
                }
                else
                {
                    // The count is read after saving, so it is the number of lexemes written.
                    JOptionPane.showMessageDialog(this, "Saved " + customLexicon.getLexemeCount()
                            + " lexemes to " + file + ".");
                }
            }
        }
    }
}
