package standup.unify;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

//  Bindings: basic functionality for storing and manipulating Unification
//  bindings.
//  The bindings table is mutable. The constructor with an integer argument
//  yields a failure state (failure is true, bindings is null) when given
//  Bindings.FAIL, and an empty table otherwise.
//  destructivelyUpdate, put and replace modify the table in place and are
//  not thread-safe.

public class Bindings {  // mutable structure!

  // ************ instance variables ************

  Hashtable<UnifiableVariable, Unifiable> bindings;
  public static final int FAIL = -1;
  private boolean failure;

  /**
   * Shares newB's table rather than copying it, so later puts through either object show in both;
   * the failure flag is not taken over.
   */
  public void destructivelyUpdate (Bindings newB) { bindings = newB.bindings; }
  public boolean replace(UnifiableVariable variable, Unifiable oldValue, Unifiable newValue) {
    Unifiable value = get(variable);
    if (value==null) {
      System.err.println("Bindings.replace: variable '"+variable+"' doesn't appear to be bound to anything.");
      return false;
    } else if (value instanceof UnifiableVariable) {
      System.out.println("Bindings.replace: re-referencing variable '"+variable+"' to '"+value+"'");
      return replace((UnifiableVariable)value,oldValue,newValue);
    } else if (value.equals(oldValue)) {
      put(variable,newValue);
      return true;
    } else {
      System.err.println("Binding.replace: unhandled value for variable '"+variable+"': "+value);
      return false;
    }
  }

  // ************ constructors ************

  public Bindings() {
    failure = false;
    bindings = new Hashtable<UnifiableVariable, Unifiable>();
  }

  public Bindings(int x)
       {
         // here, we arrange to return a Bindings object in a failure state:
         if (x==Bindings.FAIL) {
           failure=true;
           bindings=null;
         }
         else {
           failure=false;
           bindings = new Hashtable<UnifiableVariable, Unifiable>();
         }
       }

  public boolean isFailure() { return failure; };

  // ************ standard accessor methods ************

  public Bindings(Hashtable<UnifiableVariable, Unifiable> BB) {
    // The Hashtable copy is shallow: copy() gives an independent table, but the terms in it are
    // shared.
    failure = false;
    bindings = new Hashtable<UnifiableVariable, Unifiable>(BB);
  }

  /**
   * get, put and copy throw NullPointerException on a failure state, whose table is null.
   */
  Unifiable get(UnifiableVariable key) { return bindings.get(key); }
  void put(UnifiableVariable Key, Unifiable Value) {  bindings.put(Key,Value); }
  public Bindings copy() { return new Bindings(bindings); }
  public String toString() { if (isFailure()) return("FAIL"); else return bindings.toString(); }

  // ************ basic entry-point method dereference(T) ************

  // Returns a copy of old with every bound variable replaced, recursively,
  // by its value; unbound variables are left as they are.

  public Unifiable dereference(Unifiable old) {
    // A failed unification has no bindings, so terms come back unchanged.
    if (this.isFailure()) return old;
    if (old instanceof UnifiableCompound) return dereference((UnifiableCompound)old);
    if (old instanceof UnifiableList) return dereference((UnifiableList)old);
    if (old instanceof UnifiableVariable) return dereference((UnifiableVariable)old);
    return old;
  }

  // ************ compound term dereference(Unifiable) ************

  private UnifiableCompound dereference (UnifiableCompound old) {
    return new UnifiableCompound(dereference(old.getFunctor()),dereference(old.getArguments()));
  }

  // ************ list dereference(Unifiable) ************

  private UnifiableList dereference (UnifiableList old) {
    List<Unifiable> nu = new LinkedList<Unifiable>();
    for (int ii=0; ii < old.size(); ii++) {
      nu.add(dereference(old.get(ii)));
    }
    return new UnifiableList(nu);
  }

  // ************ variable dereference(Unifiable) ************

  private Unifiable dereference (UnifiableVariable W) {
    // Chains are resolved fully: with X bound to Y and Y bound to a, dereferencing X gives a.
    Unifiable X = get(W);
    // if a variable is found to be unbound, treat it like a constant: don't instantiate this variable:
    if (X==null) return W; else return dereference(X);
  }

}// end class Bindings
