/*
 * Exception carrying an integer code and a message; the one-argument constructor uses code 0, and
 * toString renders them as "LexiconException #0: message".
 */
package standup.lexicon;

public class LexiconException
  extends Exception
{
  private static final long serialVersionUID = 1L;
  int errCode;
  String errMsg;

  protected String getErrorMessage()
  {
    return this.errMsg;
  }

  public LexiconException(String _err)
  {
    this.errCode = 0;
    this.errMsg = _err;
  }

  public LexiconException(int _errCode, String _errMsg)
  {
    this.errCode = _errCode;
    this.errMsg = _errMsg;
  }

  public String toString()
  {
    return "LexiconException #" + this.errCode + ": " + this.errMsg;
  }
}
