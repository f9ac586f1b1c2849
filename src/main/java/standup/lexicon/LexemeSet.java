/*
 * Holds lexemes in a HashSet, so membership and duplicates follow Lexeme.equals, which compares
 * only IDs. Sets can be built from a collection or from an XML element of "lx" children, and can
 * be merged with and subtracted from other sets. getSpelledClusters groups members by spelling
 * text, and each getSpelledLexemes takes the Dictionary's lexemes for a spelling and keeps only
 * those in this set.
 */
package standup.lexicon;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.w3c.dom.Element;

import standup.utils.Utils;
import standup.xml.XMLException;
import standup.xml.XMLUtils;
import standup.xml.XMLizable;

public class LexemeSet
  implements XMLizable
{
  protected HashSet<Lexeme> set = new HashSet<Lexeme>();

  public LexemeSet()
  {
  }

  public LexemeSet(Collection<Lexeme> words)
  {
    this();
    this.set.addAll(words);
  }

  public LexemeSet(Element e)
  {
    this();
    addLexemesFromXML(e);
  }

  public int hashCode()
  {
    int result = 23;
    result = Utils.hash(result, this.set);
    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // Comparing classes rather than using instanceof means a subclass instance never equals a
    // plain LexemeSet, even when both hold the same lexemes.
    if ((obj == null) || (obj.getClass() != getClass())) {
      return false;
    }
    return this.set.equals(((LexemeSet)obj).set);
  }

  public String toString()
  {
    return this.set.toString();
  }

  /**
   * The new set gets its own HashSet holding the same Lexeme objects, so later adds or removes on
   * either set do not affect the other.
   */
  public LexemeSet duplicate()
  {
    return new LexemeSet(this.set);
  }

  public boolean add(Lexeme l)
  {
    return this.set.add(l);
  }

  public boolean add(LexemeSet ls)
  {
    return this.set.addAll(ls.set);
  }

  public boolean remove(Lexeme l)
  {
    return this.set.remove(l);
  }

  public boolean remove(LexemeSet ls)
  {
    return this.set.removeAll(ls.set);
  }

  public Lexeme getRandom()
  {
    return (Lexeme)Utils.getRandom(this.set);
  }

  public Lexeme removeRandom()
  {
    return (Lexeme)Utils.removeRandom(this.set);
  }

  public boolean contains(Lexeme lx)
  {
    return this.set.contains(lx);
  }

  public boolean isEmpty()
  {
    return this.set.isEmpty();
  }

  public Iterator<Lexeme> getLexemesIterator()
  {
    return this.set.iterator();
  }

  /**
   * Returns the backing set itself, so changes made through it change this LexemeSet.
   */
  public HashSet<Lexeme> getLexemes()
  {
    return this.set;
  }

  public int getLexemeCount()
  {
    return this.set.size();
  }

  /**
   * Keys are the spelling's toString text, so lexemes sharing a spelling, such as two senses of
   * one word, land in the same cluster.
   */
  public Hashtable<String, LexemeSet> getSpelledClusters()
  {
    Hashtable<String, LexemeSet> spelledClusters = new Hashtable<String, LexemeSet>();
    Iterator<Lexeme> lexIt = getLexemesIterator();
    while (lexIt.hasNext())
    {
      Lexeme lexeme = lexIt.next();
      String spelling = lexeme.getSpelling().toString();
      LexemeSet differentSenses = spelledClusters.get(spelling);
      if (differentSenses == null)
      {
        differentSenses = new LexemeSet();
        spelledClusters.put(spelling, differentSenses);
      }
      differentSenses.add(lexeme);
    }
    return spelledClusters;
  }

  public LexemeSet getSpelledLexemes(WordForm w)
  {
    if (w == null) {
      return null;
    }
    // retainAll keeps only lexemes also in this set, giving the intersection; a null argument
    // gives null rather than an empty set.
    LexemeSet lxs = Dictionary.getSpelledLexemes(w);
    lxs.set.retainAll(this.set);
    return lxs;
  }

  public LexemeSet getSpelledLexemes(WordSequence ws)
  {
    if (ws == null) {
      return null;
    }
    LexemeSet lxs = Dictionary.getSpelledLexemes(ws);
    lxs.set.retainAll(this.set);
    return lxs;
  }

  public void writeXML(Writer out, String indent)
    throws IOException, XMLException
  {
    XMLUtils.writeCollection(out, indent, "lxset", this.set);
  }

  void addLexemesFromXML(Element element)
  {
    Iterator<Element> lexemeElements = XMLUtils.getDirectElementKids(element, "lx").iterator();
    while (lexemeElements.hasNext()) {
      Lexeme lx = Lexeme.readXML(lexemeElements.next());
      // IDs for which the lookup returns null are skipped rather than added.
      if (lx != null) {
        add(lx);
      }
    }
  }
}
