package standup.lexicon;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import standup.symbol.SymbolException;
import standup.symbol.SymbolManager;
import standup.symbol.SymbolType;
import standup.utils.Utils;
import standup.xml.XMLUtils;

/**
 * Identity, equality and hashing rest on the id alone; every other field is payload, and the
 * WordForm and Concept links are held as ids and resolved lazily through Dictionary.
 */
public class Lexeme
  extends Keyword
  implements Comparable, Serializable
{
  private static final long serialVersionUID = 1L;
  
  private final String           id;
  private final int              ambiguityCount;
  private final String           wordFormID;
  private final String           conceptID;
  private final int              semcorFreq;
  private final float            fScore;
  private final String[]         realConceptCodes;
  private final POS              pos;
  private final boolean          isNounCompound;
  private final String           headWordFormID;
  private final String           modifierWordFormID;
  /**
   * These caches are transient, so a deserialized lexeme starts with them null and looks its links
   * up again on first use.
   */
  private transient WordForm     cachedWordForm;
  private transient Concept      cachedConcept;
  private transient WordForm     cachedHeadWordForm;
  private transient WordForm     cachedModifierWordForm;
  private transient List<String> cachedImageFiles = null;
  private transient SymbolType[] cachedSymbolSet = null;

  public Lexeme(String _id, int _ambiguityCount, String _wordFormID,
      String _conceptID, int _semcorFreq, float _fScore,
      String[] _realConceptCodes, POS _pos, boolean _isNounCompound,
      String _headWordFormID, String _modifierWordFormID) {
    this.id = _id;
    this.ambiguityCount = _ambiguityCount;
    this.wordFormID = _wordFormID;
    this.conceptID = _conceptID;
    this.semcorFreq = _semcorFreq;
    this.fScore = _fScore;
    this.realConceptCodes = _realConceptCodes;
    this.pos = _pos;
    this.isNounCompound = _isNounCompound;
    this.headWordFormID = _headWordFormID;
    this.modifierWordFormID = _modifierWordFormID;
  }

  /**
   * Looks the lexeme up in Dictionary by the element's text instead of building a new object, so
   * the result may be null when the id is unknown.
   */
  public static Lexeme readXML(Element e) {
    return Dictionary.getLexeme(XMLUtils.getTextValue(e));
  }
  
  /**
   * The unique ID of this lexeme.
   * 
   * @return Unique identifier of this lexeme.
   */
  public String getID() {
    return this.id;
  }

  /**
   * Ambiguity count/reverse polysemy count (rPoly) of this lexeme.
   * 
   * @return Ambiguity count of lexeme.
   */
  public int getAmbiguityCount() {
    return this.ambiguityCount;
  }

  /**
   * The word-form to which this lexeme is attached.
   * 
   * @return Attached word form.
   */
  public WordForm getWordForm() {
    // A null lookup result is not cached, so an unknown id is looked up again on every call.
    if (this.cachedWordForm == null) {
      this.cachedWordForm = Dictionary.getWordForm(this.wordFormID);
    }
    return this.cachedWordForm;
  }

  /**
   * The concept to which this lexeme is attached.
   * 
   * @return Attached concept.
   */
  public Concept getConcept() {
    if (this.cachedConcept == null) {
      this.cachedConcept = Dictionary.getConcept(this.conceptID);
    }
    return this.cachedConcept;
  }

  /**
   * Familiarity score (fScore) value of the lexeme.
   * 
   * @return Familiarity score of the lexeme.
   */
  public float getFamiliarityScore() {
    return this.fScore;
  }

  /**
   * Frequency value of the lexeme given in SemCor.
   * 
   * @return Frequency of the lexeme given in SemCor.
   */
  public int getFrequency() {
    return this.semcorFreq;
  }

  /**
   * The head word-form for noun-compound lexemes.
   * 
   * @return The headword; returns null if the lexeme is not a noun-compound.
   */
  public WordForm getHead() {
    if (this.headWordFormID == null) {
      // Lexeme is not a noun-compound
      return null;
    } else if (this.cachedHeadWordForm == null) {
      this.cachedHeadWordForm = Dictionary.getWordForm(this.headWordFormID);
    }
    return this.cachedHeadWordForm;
  }

  /**
   * Collects the symbol image filenames for every real concept code, in code order, and caches
   * them for the last symbol set given.
   */
  public List<String> getImageFile(SymbolType[] symbolSet)
    throws SymbolException
  {
    // The array equals here is identity, so only the very same array instance reuses the cache; an
    // equal but distinct array rebuilds the list.
    if ((this.cachedSymbolSet == null) || (!this.cachedSymbolSet.equals(symbolSet))) {
      this.cachedSymbolSet = null;
      this.cachedImageFiles = new ArrayList<String>();
      // A lexeme with no real concept codes yields an empty list rather than null.
      for (int ii = 0; ii < this.realConceptCodes.length; ii++)
      {
        List<String> conceptCodeSymbolFilenames = SymbolManager.getSymbolFilenames(this.realConceptCodes[ii], symbolSet);
        this.cachedImageFiles.addAll(conceptCodeSymbolFilenames);
      }
      // The key is stored only once the list is complete, so a call that threw is built again.
      this.cachedSymbolSet = symbolSet;
    }
    // The cached list itself is returned, so a caller that alters it changes what later calls with
    // the same array see.
    return this.cachedImageFiles;
  }

  /**
   * The modifier word-form for noun-compound lexemes.
   * 
   * @return The modifier word-form; returns null if the lexeme is not a noun-compound.
   */
  public WordForm getModifier() {
    if (this.modifierWordFormID == null) {
      // Lexeme is not a noun-compound
      return null;
    } else if (this.cachedModifierWordForm == null) {
      this.cachedModifierWordForm = Dictionary.getWordForm(this.modifierWordFormID);
    }
    return this.cachedModifierWordForm;
  }

  /**
   * Part-of-speech (POS) tag information for this lexeme.
   * 
   * @return POS tag of the lexeme.
   */
  public POS getPartOfSpeech() {
    return this.pos;
  }

  /**
   * The word-sequence which spells this lexeme.
   * 
   * @return Spelling of this lexeme.
   */
  @Override
  public WordSequence getSpelling() {
    return getWordForm().getSpelling();
  }
  
  /**
   * Wraps the id in single quotes, e.g. id abc gives 'abc'; the id is not escaped.
   */
  public String getSQLSelectString() {
    StringBuilder sqlSelectString = new StringBuilder("'");
    sqlSelectString.append(getID());
    sqlSelectString.append("'");
    return sqlSelectString.toString();
  }

  /**
   * Returns true if this lexeme (wordform) is a noun compound and false otherwise.
   * 
   * @return True if this is a noun compound, false otherwise.
   */
  public boolean isCompoundNoun() {
    return this.isNounCompound;
  }

  /**
   * Calls getSpelling, so printing a lexeme whose word form is not in Dictionary throws.
   */
  public String toString() {
    return shortString();
  }

  /**
   * The short string representation of a lexeme. This representation is only restricted to the lexeme ID, spelling and
   * POS. e.g. <i>bang.hptr(bang,n)</i> <br>
   * To get a description (gloss), use the additional method <b>verboseString()</b>.
   * 
   * @return A short string representing the lexeme.
   */
  public String shortString() {
    StringBuilder shortLexemeString = new StringBuilder(String.valueOf(this.id));
    shortLexemeString.append("(");
    shortLexemeString.append(getSpelling());
    shortLexemeString.append(",");
    shortLexemeString.append(getPartOfSpeech());
    shortLexemeString.append(")");
    return shortLexemeString.toString();
  }

  /**
   * The verbose string representation of a lexeme. This representation is more verbose than the short string and
   * contains, along with the lexeme ID, spelling and POS, the concept description (gloss) for the lexeme.
   * 
   * @return A verbose string representing the lexeme.
   */
  public String verboseString() {
    StringBuilder verboseLexemeString = new StringBuilder(String.valueOf(this.id));
    verboseLexemeString.append("(");
    verboseLexemeString.append(getSpelling());
    verboseLexemeString.append(",");
    verboseLexemeString.append(getPartOfSpeech());
    verboseLexemeString.append("):");
    // Needs the concept to resolve; an unknown concept id throws here.
    verboseLexemeString.append(getConcept().getGloss());
    return verboseLexemeString.toString();
  }

  /**
   * Only the id is written, matching readXML, which restores a lexeme by Dictionary lookup.
   */
  public void writeXML(Writer out, String indent)
    throws IOException
  {
    XMLUtils.writeParameter(out, indent, "lx", this.id);
  }

  /**
   * Hashes the id only, in step with equals.
   */
  public int hashCode() {
    int result = 23;
    result = Utils.hash(result, this.id);
    return result;
  }

  /**
   * Uses instanceof, so subclasses compare equal to a Lexeme with the same id.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (!(obj instanceof Lexeme))) {
      return false;
    }
    return ((Lexeme)obj).id.equals(this.id);
  }

  /**
   * Compares two objects implementing {@link java.lang.Comparable}. <br>
   * For a lexeme, the object comparison is performed at two levels: <br>
   * (1) first between spelling (word-sequence level), <br>
   * (2) then between the lexeme ID (alpha numeric string comparison).
   * 
   * @param other The lexeme to compare with.
   */
  public int compareTo(Object other) {
    // Spelling is compared first, so lexemes sort alphabetically and senses sharing a spelling are
    // ordered by id; the order is zero exactly when equals is true only if equal ids imply equal
    // spellings.
    int spellingCompare = this.getSpelling().compareTo(((Lexeme)other).getSpelling());
    if (spellingCompare == 0) {
      return this.id.compareTo(((Lexeme)other).id);
    }
    return spellingCompare;
  }
}
