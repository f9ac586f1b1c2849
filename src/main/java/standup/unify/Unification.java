package standup.unify;

public class Unification {

  static final int FAIL = -1;

  // ********************  Unification.  ********************

  public static Bindings unify(Unifiable x, Unifiable y) {
    // Unifies x and y in a fresh Bindings environment. The result may
    // contain chains of variable bindings; Bindings.dereference(Unifiable)
    // resolves them.

    return unify(x,y,new Bindings());
  }

  /**
   * b is changed in place and returned, so the caller's Bindings keeps bindings added before a
   * later step fails.
   */
  public static Bindings unify (Unifiable x, Unifiable y, Bindings b) {

    // ************ Unification level 1: local quitting conditions ************

    // Bottom level of unification: test for failure condition:
    if (b.isFailure()) return b;

    // Equal terms unify without adding bindings:
    if (x.equals(y)) return b;

    // ************ Unification level 2: variable instantiation ************

    if (x instanceof UnifiableVariable) return unifyVar((UnifiableVariable)x,y,b);
    // Either way the variable is passed first to unifyVar.
    if (y instanceof UnifiableVariable) return unifyVar((UnifiableVariable)y,x,b);

    // ************ Unification level 3: recursion ************

    if (x instanceof UnifiableCompound && y instanceof UnifiableCompound) {
      // The functor is unified first; its result, which may be a failure, is passed into argument
      // unification, and a failure passes through unchanged.
      return unify(((UnifiableCompound)x).getArguments(), ((UnifiableCompound)y).getArguments(),
            unify(((UnifiableCompound)x).getFunctor(),((UnifiableCompound)y).getFunctor(),b));
    }

    // ************ Unification level 4: list unification ************

    if (x instanceof UnifiableList && y instanceof UnifiableList) {
      // ************ Unification level 4a: hit size mismatch ************

      UnifiableList xl = (UnifiableList)x;
      UnifiableList yl = (UnifiableList)y;
      // A mismatch returns a new failure object, and b keeps whatever bindings earlier steps put
      // into it.
      if (xl.size()!=yl.size()) return new Bindings(Bindings.FAIL);

      // ************ Unification level 4b: check for empty ************

      // check if there is anything left before taking the rest:
      if (xl.size()==0) return b;

      // recur on the rest list:
      return unify(xl.rest(),yl.rest(),unify(xl.first(),yl.first(),b));
    }

    // Anything else fails to unify.
    return new Bindings(Bindings.FAIL);
  }

  /**
   * Existing bindings on both sides are consulted before binding. For example, with X bound to a,
   * unifying X with Y binds Y to a rather than X to Y.
   */
  private static Bindings unifyVar (UnifiableVariable v, Unifiable x, Bindings b) {
    Unifiable val = b.get(v);
    Unifiable xval = null;
    if (x instanceof UnifiableVariable) xval = b.get((UnifiableVariable)x);

    if (val != null) return unify(val,x,b);
    else if (xval != null) return unify(v,xval,b);
    else if (occurCheck(v,x)) return new Bindings(Bindings.FAIL);
    else { b.put(v,x); return b; }
  }

  /**
   * Always returns false, so a variable can be bound to a term that contains it.
   */
  private static boolean occurCheck(UnifiableVariable v, Unifiable x) { return false; } // no occurs check is performed

  public static boolean isVariableString (String obj) {
    // A variable label starts with an upper-case letter; null and empty strings are not variables.
    // For example, Noun is a variable and noun is not.
    if (obj==null || obj.length() <= 0 || !Character.isUpperCase(obj.charAt(0))) return false; else return true;
  }

}// end class Unification
