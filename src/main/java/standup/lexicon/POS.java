/*
 * Stores a part of speech as one of four small integer codes, parsed from and printed as
 * single-letter tags.
 */
package standup.lexicon;

import java.io.Serializable;

import standup.utils.Utils;

public class POS
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int pos;
  private static final int NOUN = 1;
  private static final int VERB = 2;
  private static final int ADJ = 3;
  private static final int ADV = 4;

  public int hashCode()
  {
    int result = 23;
    result = Utils.hash(result, this.pos);
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (obj.getClass() != getClass())) {
      return false;
    }
    if (this.pos == ((POS)obj).pos) {
      return true;
    }
    return false;
  }

  /**
   * Only the first character is read, so "noun" gives a noun, and 's' is folded into adjective, so
   * new POS("s").toString() gives "a". Any other first letter leaves the code at 0, which prints
   * as "<unknown POS>" and makes every is-check false. An empty string makes charAt(0) throw.
   */
  public POS(String _pos)
  {
    switch (_pos.charAt(0))
    {
    case 'n':
      this.pos = NOUN;
      break;
    case 'v':
      this.pos = VERB;
      break;
    case 'a':
    case 's':
      this.pos = ADJ;
      break;
    case 'r':
      this.pos = ADV;
    }
  }

  public String toString()
  {
    switch (this.pos)
    {
    case NOUN:
      return "n";
    case VERB:
      return "v";
    case ADJ:
      return "a";
    case ADV:
      return "r";
    }
    return "<unknown POS>";
  }

  public boolean isNoun()
  {
    if (this.pos == NOUN) {
      return true;
    }
    return false;
  }

  public boolean isVerb()
  {
    if (this.pos == VERB) {
      return true;
    }
    return false;
  }

  public boolean isAdjective()
  {
    if (this.pos == ADJ) {
      return true;
    }
    return false;
  }

  public boolean isAdverb()
  {
    if (this.pos == ADV) {
      return true;
    }
    return false;
  }
}
