package standup.lexicon;

import standup.utils.Utils;

/**
 * An FClass is a familiarity class: a label together with a minimum
 * familiarity score.  Lexemes whose score reaches the threshold belong
 * to the class.
 */


public class FClass
{
  /* static instances used for working with all lexemes */
  public final static FClass fc1 = new FClass("FC1",(float) 0.61);
  /**
   * Thresholds must stay in descending order: getFClass tests fc1 first and returns the first
   * match. A score of 0.5 fails fc1 (0.61) and lands in fc2 (0.45).
   */
  public final static FClass fc2 = new FClass("FC2",(float) 0.45);
  public final static FClass fc3 = new FClass("FC3",(float) 0.26);
  public final static FClass fc4 = new FClass("FC4",(float) 0.13);
  public final static FClass fc5 = new FClass("FC5",(float) 0.00);

  final String label;
  final float fScoreThreshold;

  /* constructors */
  public FClass(String l, float f)
  {
    label = l;
    fScoreThreshold = f;
  }

  /* accessors */
  public float getThreshold()
  {
    return fScoreThreshold;
  }
  String getLabel()
  {
    return label;
  }
  public String toString()
  {
    return label + ":" + fScoreThreshold;
  }

  /**
   * Determines whether a given score is sufficiently large such that the
   * lexemes would be in the given fclass.
   */
  public boolean validScore(float score)
  {
    // Inclusive: a score of exactly 0.45 is in fc2. Classes nest, so a score valid for fc1 is
    // valid for every class below it.
    if (fScoreThreshold <= score)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Determines whether a given lexeme is in the fclass.  (Which is determined
   * by a fScore comparison.)
   */
  public boolean validLexeme(Lexeme lexeme)
  {
    // A null lexeme throws NullPointerException.
    return (this.validScore(lexeme.getFamiliarityScore()));
  }

  /*
   * Determines the easiest FC that a score is able to be in.
   */
  public static FClass getFClass(float fScore)
  {
    if (fc1.validScore(fScore)) return fc1;
    if (fc2.validScore(fScore)) return fc2;
    if (fc3.validScore(fScore)) return fc3;
    if (fc4.validScore(fScore)) return fc4;
    // Reached for any score below 0.13, including negative scores and NaN, which fails every
    // comparison.
    return fc5;
  }

  /**
   * Determines the easiest FC that a lexeme is able to be in.
   */
  public static FClass getFClass(Lexeme lex)
  {
    return FClass.getFClass(lex.getFamiliarityScore());
  }

  /*
   * hashCode() and equals(Object obj) compare the label and threshold.
   */

  public int hashCode()
  {
    int result = 23;

    result = Utils.hash(result,label);
    result = Utils.hash(result,fScoreThreshold);

    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }

    if ((obj == null) || (obj.getClass() != this.getClass()))
    {
      return false;
    }

    // object must be an FClass at this point
    FClass fcObj = (FClass)obj;
    if ((!label.equals(fcObj.label))||
    (fScoreThreshold != fcObj.fScoreThreshold))
    {
      return false;
    }

    return true;

  }

}
