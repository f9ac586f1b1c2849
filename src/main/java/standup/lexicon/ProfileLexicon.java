/*
 * Builds the lexical profile from its options: the constructor reads every custom lexicon,
 * blacklist and topic file the options name and files each under its label in one of three sorted
 * maps, which the label iterators and getters then read. Loading from a file parses the options
 * and hands them to that constructor. Saving writes only the options, so the lexicons and topics
 * are read again from their filenames whenever a saved profile is loaded.
 */
package standup.lexicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import standup.profiling.Profile;
import standup.profiling.ProfileException;
import standup.xml.XMLException;
import standup.xml.XMLUtils;

/**
 * The lexical profile: the OptionsLexicon naming the custom lexicon, blacklist and topic files,
 * together with those files loaded and keyed by their labels.
 */
public class ProfileLexicon
  extends Profile
{
  private OptionsLexicon options;
  /**
   * Tree maps keep the labels sorted, so each label iterator returns them in alphabetical order.
   */
  private Map<String, CustomLexicon> customLexicons = new TreeMap<String, CustomLexicon>();
  private Map<String, CustomLexicon> blacklists = new TreeMap<String, CustomLexicon>();
  private Map<String, Topic> rootTopics = new TreeMap<String, Topic>();

  /**
   * Loads every file the options name; of two files of one kind with the same label, only one is
   * kept.
   */
  public ProfileLexicon(OptionsLexicon options)
  {
    this.options = options;
    Iterator<String> iter = options.getCustomLexiconFilenames().iterator();
    while (iter.hasNext())
    {
      CustomLexicon customLexicon = new CustomLexicon(new File(iter.next()));
      // Map.put replaces any entry with the same label, so the file read last wins.
      this.customLexicons.put(customLexicon.getLabel(), customLexicon);
    }
    Iterator<String> iter1 = options.getBlacklistFilenames().iterator();
    while (iter1.hasNext())
    {
      CustomLexicon blacklist = new CustomLexicon(new File(iter1.next()));
      this.blacklists.put(blacklist.getLabel(), blacklist);
    }
    Iterator<String> iter2 = options.getTopicFilenames().iterator();
    while (iter2.hasNext())
    {
      Topic topic = new Topic(new File(iter2.next()));
      this.rootTopics.put(topic.getLabel(), topic);
    }
  }

  /**
   * Reads a saved profile, a profilelexicon element holding its optionslexicon.
   */
  public ProfileLexicon(File file)
  {
    this(new OptionsLexicon(XMLUtils.parseXML(file).getDocumentElement()));
  }

  public void save(File file)
    throws ProfileException, XMLException
  {
    try
    {
      Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
      out.write("<?xml version=\"1.0\"?>\r\n");
      out.write("<!DOCTYPE profilelexicon SYSTEM \"profilelexicon.dtd\">\r\n");
      out.write("<profilelexicon>\r\n");
      // Only the options are written; the loaded lexicons and topics are not saved here.
      this.options.writeXML(out, XMLUtils.xmlIndent);
      out.write("</profilelexicon>\r\n");
      out.close();
    }
    catch (IOException exc)
    {
      // Write errors surface as a ProfileException that carries the file name and the cause's
      // message.
      throw new ProfileException("ProfileLexicon.save(File): unable to write " + file + ": " + exc.getMessage());
    }
  }

  public Iterator<String> getCustomLexiconLabels()
  {
    return this.customLexicons.keySet().iterator();
  }

  public CustomLexicon getCustomLexicon(String label)
  {
    // Returns null when no lexicon has this label, as Map.get does.
    return this.customLexicons.get(label);
  }

  public Iterator<String> getRootTopicLabels()
  {
    return this.rootTopics.keySet().iterator();
  }

  public Topic getRootTopic(String label)
  {
    return this.rootTopics.get(label);
  }

  public Iterator<String> getBlacklistLabels()
  {
    return this.blacklists.keySet().iterator();
  }

  public CustomLexicon getBlacklist(String label)
  {
    return this.blacklists.get(label);
  }
}
