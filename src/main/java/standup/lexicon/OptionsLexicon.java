/*
 * Keeps three sets of filenames for custom lexicons, blacklists and topics, and reads and writes
 * them as XML. The Element constructor looks up the "optionslexicon" element under the root, then
 * each of the three list elements, and collects their "file" entries; writeXML emits the same
 * layout, so written options can be read back. The no-argument constructor loads the default
 * options package this way. getDiffString reports which filenames were added or removed relative
 * to another OptionsLexicon.
 */
package standup.lexicon;

import java.awt.Dimension;
import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

import standup.profiling.Options;
import standup.profiling.OptionsGUI;
import standup.profiling.ProfileException;
import standup.profiling.ProfileManager;
import standup.xml.XMLException;
import standup.xml.XMLUtils;

public class OptionsLexicon
  extends Options
{
  public static final String TAG_ROOT = "optionslexicon";
  private static final String TAG_CUSTOMLEXICONS = "customlexiconfilenames";
  private static final String TAG_BLACKLISTS = "blacklistfilenames";
  private static final String TAG_TOPICS = "topicfilenames";
  private Set<String> customLexiconFilenames;
  private Set<String> blacklistFilenames;
  private Set<String> topicFilenames;

  /**
   * The given sets are stored as they are, not copied, so the caller's sets and these options stay
   * linked.
   */
  public OptionsLexicon(Set<String> customLexiconFilenames, Set<String> blacklistFilenames, Set<String> topicFilenames)
  {
    this.customLexiconFilenames = customLexiconFilenames;
    this.blacklistFilenames = blacklistFilenames;
    this.topicFilenames = topicFilenames;
  }

  public OptionsLexicon(Element rootElement)
  {
    // The "optionslexicon" element is looked up once per list, three times in all, before each
    // list element is parsed.
    this(parseFilenames(XMLUtils.getElement(XMLUtils.getElement(rootElement, TAG_ROOT), TAG_CUSTOMLEXICONS)), parseFilenames(XMLUtils.getElement(XMLUtils.getElement(rootElement, TAG_ROOT), TAG_BLACKLISTS)), parseFilenames(XMLUtils.getElement(XMLUtils.getElement(rootElement, TAG_ROOT), TAG_TOPICS)));
  }

  public OptionsLexicon()
    throws ProfileException
  {
    this(XMLUtils.parseXML(ProfileManager.getDefaultOptionsPackage()).getDocumentElement());
  }

  /**
   * No GUI is offered for these options; callers get null.
   */
  public OptionsGUI getGUI(Dimension size)
  {
    return null;
  }

  /**
   * The getters return the stored sets themselves, so changes made through them change these
   * options.
   */
  public Set<String> getCustomLexiconFilenames()
  {
    return this.customLexiconFilenames;
  }

  public Set<String> getBlacklistFilenames()
  {
    return this.blacklistFilenames;
  }

  public Set<String> getTopicFilenames()
  {
    return this.topicFilenames;
  }

  /**
   * Each add and remove returns the Set result: false when the filename was already present or,
   * for removal, absent.
   */
  public boolean addCustomLexiconFilename(String filename)
  {
    return this.customLexiconFilenames.add(filename);
  }

  public boolean addBlacklistFilename(String filename)
  {
    return this.blacklistFilenames.add(filename);
  }

  public boolean addTopicFilename(String filename)
  {
    return this.topicFilenames.add(filename);
  }

  public boolean removeCustomLexiconFilename(String filename)
  {
    return this.customLexiconFilenames.remove(filename);
  }

  public boolean removeBlacklistFilename(String filename)
  {
    return this.blacklistFilenames.remove(filename);
  }

  public boolean removeTopicFilename(String filename)
  {
    return this.topicFilenames.remove(filename);
  }

  /**
   * Every "file" entry is read by index up to the count, and repeated filenames collapse into one
   * set entry.
   */
  private static Set<String> parseFilenames(Element filenamesElement)
  {
    Set<String> filenames = new HashSet<String>();
    int size = XMLUtils.getSize(filenamesElement, "file");
    for (int ii = 0; ii < size; ii++) {
      filenames.add(XMLUtils.getTextValue(filenamesElement, "file", ii));
    }
    return filenames;
  }

  public String getXMLTag()
  {
    return TAG_ROOT;
  }

  public void writeXML(Writer out, String indent)
    throws IOException, XMLException
  {
    // Lines end with CRLF, and each list is written one indent level deeper than the root tag.
    out.write(indent + "<" + TAG_ROOT + ">\r\n");

    XMLUtils.writeCollection(out, indent + XMLUtils.xmlIndent, TAG_CUSTOMLEXICONS, this.customLexiconFilenames, "file");

    XMLUtils.writeCollection(out, indent + XMLUtils.xmlIndent, TAG_BLACKLISTS, this.blacklistFilenames, "file");

    XMLUtils.writeCollection(out, indent + XMLUtils.xmlIndent, TAG_TOPICS, this.topicFilenames, "file");

    out.write(indent + "</" + TAG_ROOT + ">\r\n");
  }

  /**
   * Treats this object as the new options and the argument as the old ones. For example, old
   * custom lexicons {a, b} and new {b, c} give "Changed 'custom lexicon filenames' as follows:",
   * then "Added c" and "Removed a". Sections for unchanged sets are left out, so identical options
   * give an empty string. Added and removed lines follow HashSet iteration order, which is not
   * sorted.
   */
  public String getDiffString(Options options)
  {
    if (!(options instanceof OptionsLexicon)) {
      return "OptionsLexicon.getDiffString(Options) -- unable to compare given options";
    }
    OptionsLexicon oldOptions = (OptionsLexicon)options;
    String diff = "";
    if (!this.customLexiconFilenames.equals(oldOptions.customLexiconFilenames))
    {
      diff += "Changed 'custom lexicon filenames' as follows:\n";
      for (Iterator<String> iter = this.customLexiconFilenames.iterator(); iter.hasNext(); ) {
        String filename = iter.next();
        if (!oldOptions.customLexiconFilenames.contains(filename)) {
          diff += "Added " + filename + "\n";
        }
      }
      for (Iterator<String> iter1 = oldOptions.customLexiconFilenames.iterator(); iter1.hasNext(); ) {
        String filename = iter1.next();
        if (!this.customLexiconFilenames.contains(filename)) {
          diff += "Removed " + filename + "\n";
        }
      }
    }
    if (!this.blacklistFilenames.equals(oldOptions.blacklistFilenames))
    {
      diff += "Changed 'blacklist filenames' as follows:\n";
      for (Iterator<String> iter = this.blacklistFilenames.iterator(); iter.hasNext(); ) {
        String filename = iter.next();
        if (!oldOptions.blacklistFilenames.contains(filename)) {
          diff += "Added " + filename + "\n";
        }
      }
      for (Iterator<String> iter1 = oldOptions.blacklistFilenames.iterator(); iter1.hasNext(); ) {
        String filename = iter1.next();
        if (!this.blacklistFilenames.contains(filename)) {
          diff += "Removed " + filename + "\n";
        }
      }
    }
    if (!this.topicFilenames.equals(oldOptions.topicFilenames))
    {
      diff += "Changed 'topic filenames' as follows:\n";
      for (Iterator<String> iter = this.topicFilenames.iterator(); iter.hasNext(); ) {
        String filename = iter.next();
        if (!oldOptions.topicFilenames.contains(filename)) {
          diff += "Added " + filename + "\n";
        }
      }
      for (Iterator<String> iter1 = oldOptions.topicFilenames.iterator(); iter1.hasNext(); ) {
        String filename = iter1.next();
        if (!this.topicFilenames.contains(filename)) {
          diff += "Removed " + filename + "\n";
        }
      }
    }
    return diff;
  }
}
