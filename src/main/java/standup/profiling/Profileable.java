package standup.profiling;

import java.io.File;

/**
 * A component (such as LexicalComponents) whose behaviour is set by a Profile kept in a file of
 * its own name in a profile directory.
 */
public interface Profileable
{
  /**
   * Writes a default profile into the directory; false when that fails.
   */
  public boolean createProfile(File directory);

  public Profile getProfile();

  /**
   * The name of this component's profile file inside a profile directory.
   */
  public String getProfileFilename();

  /**
   * Reads this component's profile from its file in the directory.
   */
  public Profile loadProfile(File directory);

  /**
   * Takes the profile into use; false when it is not of this component's kind.
   */
  public boolean setProfile(Profile profile, boolean repeat);
}
