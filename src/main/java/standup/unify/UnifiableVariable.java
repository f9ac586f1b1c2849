package standup.unify;

import standup.utils.Utils;

/**
 * A unification variable, named by a label starting with an upper-case letter (e.g. X, Noun);
 * two variables with the same label are the same variable.
 */
public class UnifiableVariable implements Unifiable {
  /**
   * Set once in the constructor and never changed.
   */
  private String label;

  public UnifiableVariable(String l) {
    // a label that does not look like a variable is rejected and the program exits
    if (!Unification.isVariableString(l)) {
			// This ends the whole JVM instead of throwing, so no caller can catch it.
			System.err.println("UnifiableVariable constructor called with illegal label: "+l); System.exit(-1);
    } else label = l;
  }

  @Override
  public int hashCode() {
    int result = 23;
    // Only the label is hashed, matching equals.
    result = Utils.hash(result, label);
    return result;
  }

   	public boolean equals (Object obj) {
   	  if (this==obj) return true;
   	  if (obj==null) return false;
   	  if (obj instanceof UnifiableVariable) {
        UnifiableVariable uvObj = (UnifiableVariable) obj;
        return label.equals(uvObj.label);
      }
      return false;
   	}

  public String toString() { return label; }

 	/**
 	 * Builds a new variable with the same label, which equals this one.
 	 */
 	public UnifiableVariable duplicate() { return new UnifiableVariable(label); }

}// end class UnifiableVariable
