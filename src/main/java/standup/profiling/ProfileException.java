package standup.profiling;

/**
 * The exception thrown when options or a profile can't be found, read, written or used; it
 * carries a message saying what went wrong.
 */
public class ProfileException
  extends Exception
{
  private static final long serialVersionUID = 1L;

  /**
   * Only a message is kept; no underlying cause is attached.
   */
  public ProfileException(String message)
  {
    super(message);
  }
}
