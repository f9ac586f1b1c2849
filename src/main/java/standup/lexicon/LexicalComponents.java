/*
 * Builds the working lexicon from the lexical profile: active custom lexicons and the keywords of
 * active root topics are merged, then every active blacklist is removed. setProfile must be called
 * first, since the lexicon methods read the lexicalProfile field. createProfile writes a default
 * profile file, and loadProfile reads one from the same filename but does not install it.
 */
package standup.lexicon;

import java.io.File;
import java.util.Iterator;

import standup.profiling.Profile;
import standup.profiling.ProfileException;
import standup.profiling.Profileable;
import standup.utils.Utils;
import standup.xml.XMLException;

public class LexicalComponents
  implements Profileable
{
  private ProfileLexicon lexicalProfile;

  public LexemeSet getWorkingLexicon()
  {
    long time0 = System.currentTimeMillis();

    LexemeSet workingLexicon = new LexemeSet();
    Iterator<String> iter = this.lexicalProfile.getCustomLexiconLabels();
    while (iter.hasNext())
    {
      CustomLexicon customLexicon = this.lexicalProfile.getCustomLexicon(iter.next());
      if (customLexicon.isActive()) {
        workingLexicon.add(customLexicon);
      }
    }
    Iterator<String> iter1 = this.lexicalProfile.getRootTopicLabels();
    while (iter1.hasNext())
    {
      Topic topic = this.lexicalProfile.getRootTopic(iter1.next());
      if (topic.isActive()) {
        workingLexicon.add(topic.getAllKeywords());
      }
    }
    // Blacklists are removed after all additions, so a blacklisted lexeme stays out even if a
    // topic or custom lexicon also supplies it.
    Iterator<String> iter2 = this.lexicalProfile.getBlacklistLabels();
    while (iter2.hasNext())
    {
      CustomLexicon blacklist = this.lexicalProfile.getBlacklist(iter2.next());
      if (blacklist.isActive()) {
        workingLexicon.remove(blacklist);
      }
    }
    // The elapsed time is printed to standard output on every call.
    long time1 = System.currentTimeMillis();
    System.out.println("Computing working lexicon took " + Utils.getTimeString(time1 - time0));

    return workingLexicon;
  }

  public LexemeSet getBlacklist()
  {
    LexemeSet completeBlacklist = new LexemeSet();
    Iterator<String> iter = this.lexicalProfile.getBlacklistLabels();
    while (iter.hasNext())
    {
      CustomLexicon blacklist = this.lexicalProfile.getBlacklist(iter.next());
      if (blacklist.isActive()) {
        completeBlacklist.add(blacklist);
      }
    }
    return completeBlacklist;
  }

  /**
   * Writes a profile built from the default lexicon options to "lexical.profile" in the directory;
   * any of the caught exceptions is printed and reported as false.
   */
  public boolean createProfile(File directory)
  {
    try
    {
      ProfileLexicon newProfile = new ProfileLexicon(new OptionsLexicon());
      newProfile.save(new File(directory, getProfileFilename()));
    }
    catch (NullPointerException exc)
    {
      exc.printStackTrace();
      return false;
    }
    catch (ProfileException exc)
    {
      exc.printStackTrace();
      return false;
    }
    catch (XMLException exc)
    {
      exc.printStackTrace();
      return false;
    }
    return true;
  }

  public ProfileLexicon getProfile()
  {
    return this.lexicalProfile;
  }

  public String getProfileFilename()
  {
    return "lexical.profile";
  }

  public ProfileLexicon loadProfile(File directory)
  {
    return new ProfileLexicon(new File(directory, getProfileFilename()));
  }

  /**
   * Any other profile type is refused with false and leaves the current profile unchanged; the
   * repeat flag is not used.
   */
  public boolean setProfile(Profile profile, boolean repeat)
  {
    if (!(profile instanceof ProfileLexicon)) {
      return false;
    }
    this.lexicalProfile = ((ProfileLexicon)profile);
    return true;
  }
}
