/*
 * Wraps a list of terms for unification, which walks it with first and rest; equality and hashing
 * follow the wrapped list.
 */
package standup.unify;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import standup.utils.Utils;

public class UnifiableList implements Unifiable {

  /**
   * Shared with the caller rather than copied; rest returns views over this same list.
   */
  protected List<? extends Unifiable> elements;

  public UnifiableList(List<? extends Unifiable> els) {
    // instantiates a new UnifiableList object which refers to the
    // `List' object els:
    elements = els;
  }

  UnifiableList(UnifiableList els) {
    // instantiates a new UnifiableList object which shares the
    // element list of els:
    elements = els.elements;
  }

  @Override
  public int hashCode() {
    int result = 23;
    result = Utils.hash(result, elements);
    return result;
  }

   	public boolean equals (Object obj) {
   	  if (this==obj) return true;
   	  if (obj==null) return false;
   	  if (obj instanceof UnifiableList) {
   	    UnifiableList ulObj = (UnifiableList) obj;
   	    return elements.equals(ulObj.elements);
   	  }
   	  return false;
   	}

  public String toString() { return elements.toString(); }

  public int size() { return elements.size(); }
  public Iterator<? extends Unifiable> getIterator() { return elements.iterator(); }

  public Unifiable get(int idx) { return elements.get(idx); }
  /**
   * Returns null when the list is empty.
   */
  Unifiable first() { if (elements.size() > 0) return elements.get(0); else return null; }

  /**
   * For [a,b,c], returns a subList view over [b,c] that is backed by the same list; returns null
   * when the list is empty.
   */
  UnifiableList rest() {
    if (elements.size() > 0) return new UnifiableList(elements.subList(1, elements.size()));
    else return null;
  }

  /**
   * Unlike rest, builds a new LinkedList with every element duplicated.
   */
  public UnifiableList duplicate() {
    List<Unifiable> elementsDupe = new LinkedList<Unifiable>();
    for (int ii=0; ii < elements.size(); ii ++) elementsDupe.add(elements.get(ii).duplicate());

    return new UnifiableList(elementsDupe);
  }

}// end class UnifiableList
