package standup.profiling;

import java.net.URL;

import standup.xml.XMLUtils;

/**
 * Finds the profile resources shipped with the program.
 */
public class ProfileManager
{
  /**
   * Looked up on the classpath under XMLUtils.xmlDir.
   */
  private static final String DEFAULT_OPTIONS_PACKAGE = "default.options";

  /**
   * The default options package, an optionspackage document on the classpath, as the URL that
   * XMLUtils.parseXML takes.
   */
  public static URL getDefaultOptionsPackage()
    throws ProfileException
  {
    URL url = ProfileManager.class.getResource(XMLUtils.xmlDir + DEFAULT_OPTIONS_PACKAGE);
    // Class.getResource gives null for an absent resource, and that is reported as a
    // ProfileException.
    if (url == null) {
      throw new ProfileException("ProfileManager.getDefaultOptionsPackage(): resource " + XMLUtils.xmlDir + DEFAULT_OPTIONS_PACKAGE + " not found");
    }
    return url;
  }
}
