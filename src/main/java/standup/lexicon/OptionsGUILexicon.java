/*
 * Options panel for the lexicon settings, shown under the tab caption "Lexicon". It holds the
 * OptionsLexicon given through setOptions and returns that same object from getEditedOptions,
 * which is null until setOptions succeeds.
 */
package standup.lexicon;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import standup.profiling.Options;
import standup.profiling.OptionsGUI;
import standup.profiling.ProfileException;

public class OptionsGUILexicon
  extends OptionsGUI
{
  private static final long serialVersionUID = 1L;
  private OptionsLexicon optionsLexicon;
  List<String> availableTopicFilenames;
  List<String> availableCustomLexiconFilenames;
  List<String> availableBlacklistFilenames;

  /**
   * The tabbed pane gets three empty panels; a null size leaves its preferred size unset.
   */
  OptionsGUILexicon(Dimension size)
  {
    JTabbedPane frontendTabbedPane = new JTabbedPane();
    if (size != null) {
      frontendTabbedPane.setPreferredSize(size);
    }
    frontendTabbedPane.addTab("Custom lexicons", new JPanel());
    frontendTabbedPane.addTab("Blacklists", new JPanel());
    frontendTabbedPane.addTab("Topics", new JPanel());
    add(frontendTabbedPane);
  }

  public Options getEditedOptions()
  {
    return this.optionsLexicon;
  }

  public String getTabCaption()
  {
    return "Lexicon";
  }

  public void setOptions(Options options)
    throws ProfileException
  {
    if ((options instanceof OptionsLexicon))
    {
      this.optionsLexicon = ((OptionsLexicon)options);
    }
    else
    {
      // Anything other than an OptionsLexicon is rejected with an exception, and the stored
      // options stay as they were.
      throw new ProfileException("OptionsGUILexicon.setOptions(Options): incompatible type given");
    }
  }
}
