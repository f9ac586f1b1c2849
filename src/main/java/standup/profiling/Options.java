package standup.profiling;

import java.awt.Dimension;

import standup.xml.XMLizable;

/**
 * The abstract base of a set of user options (such as OptionsLexicon), written as XML under its
 * own tag.
 */
public abstract class Options
  implements XMLizable
{
  /**
   * A panel for editing these options, of the given size when it is not null.
   */
  public abstract OptionsGUI getGUI(Dimension size);

  /**
   * The name of the XML element these options are written under.
   */
  public abstract String getXMLTag();

  /**
   * Describes how these options differ from the given older ones; an empty string means no
   * difference.
   */
  public abstract String getDiffString(Options options);
}
