/*
 * Holds an atomic term named by a string, and is compared and hashed by that string alone.
 */
package standup.unify;

import standup.utils.Utils;

public class UnifiableConstant implements Unifiable {
  private String value;

  public UnifiableConstant(String v) {
    // a label that looks like a variable is rejected and the program exits
    if (Unification.isVariableString(v)) {
			System.err.println("UnifiableVariable constructor called with illegal label: "+v); System.exit(-1);
    } else value = v;
  }

  public String getValue() { return value; }

  @Override
  public int hashCode() {
    int result = 23;
    result = Utils.hash(result, value);
    return result;
  }

   	public boolean equals (Object obj) {
   	  if (this==obj) return true;
   	  if (obj==null) return false;
   	  // Subclass instances with an equal string also match, unlike UnifiableCompound, which
   	  // requires the same class.
   	  if (obj instanceof UnifiableConstant) {
        UnifiableConstant uvObj = (UnifiableConstant) obj;
        return value.equals(uvObj.value);
      }
      return false;
   	}

  public String toString() { return value; }

 	public UnifiableConstant duplicate() { return new UnifiableConstant(value); }

}// end class UnifiableConstant
