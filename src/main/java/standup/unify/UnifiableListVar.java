/*
 * Narrows UnifiableList to variables, so get, duplicate and getVariableList hand back
 * UnifiableVariable values through casts.
 */
package standup.unify;

import java.util.LinkedList;
import java.util.List;

public class UnifiableListVar extends UnifiableList { // a UnifiableList whose elements are all variables

  /**
   * The given list is kept, not copied.
   */
  public UnifiableListVar(List<UnifiableVariable> els) { super(els); }

  public UnifiableVariable get(int idx) { return (UnifiableVariable)(super.get(idx)); }

  public UnifiableListVar duplicate() {
    List<UnifiableVariable> elementsDupe = new LinkedList<UnifiableVariable>();
    for (int ii=0; ii < elements.size(); ii ++) elementsDupe.add((UnifiableVariable)(elements.get(ii).duplicate()));

    return new UnifiableListVar(elementsDupe);
  }

  /**
   * Copies the elements into a new list, so changing the result leaves this term untouched.
   */
  public List<UnifiableVariable> getVariableList() {
    List<UnifiableVariable> vars = new LinkedList<UnifiableVariable>();

    for (int ii=0; ii < elements.size(); ii ++) vars.add((UnifiableVariable)(elements.get(ii)));
    return vars;
  }

}// end class UnifiableListVar
