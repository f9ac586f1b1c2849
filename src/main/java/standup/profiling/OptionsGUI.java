package standup.profiling;

import javax.swing.JPanel;

/**
 * The abstract panel that edits one kind of Options, shown as a tab under its caption.
 */
public abstract class OptionsGUI
  extends JPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * The options as they are currently set in the panel.
   */
  public abstract Options getEditedOptions();

  /**
   * The caption of the tab that shows this panel.
   */
  public abstract String getTabCaption();

  /**
   * Throws ProfileException when the options are not of the kind this panel edits.
   */
  public abstract void setOptions(Options options)
    throws ProfileException;
}
