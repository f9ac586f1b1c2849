/*
 * Represents a term made of a functor and an argument list; Unification unifies two such terms
 * functor first, then arguments. Terms can be built directly or read from XML, where the functor
 * attribute and the text of each arg child become variables or constants according to
 * Unification.isVariableString, and compound children are read recursively.
 */
package standup.unify;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

import standup.utils.Utils;
import standup.xml.XMLUtils;

public class UnifiableCompound implements Unifiable {

  protected Unifiable functor;
  protected UnifiableList arguments;

  public UnifiableCompound (Unifiable P, UnifiableList A) {
    functor = P;
    arguments = A;
  }

  /**
   * The given list is wrapped, not copied, so later changes to A show in this term.
   */
  public UnifiableCompound (Unifiable P, List<? extends Unifiable> A) {
    functor = P;
    arguments = new UnifiableList(A);
  }

  /**
   * Combines the functor and arguments, the same fields equals compares, so equal terms hash
   * alike.
   */
  @Override
  public int hashCode() {
    int result = 23;
    result = Utils.hash(result, functor);
    result = Utils.hash(result, arguments);
    return result;
  }

 	public boolean equals (Object obj) {
 	  if (this==obj) return true;
 	  if (obj==null) return false;
 	  // A subclass instance never equals a plain UnifiableCompound.
 	  if (obj.getClass()!=getClass()) return false;
 	  UnifiableCompound cobj = (UnifiableCompound) obj;
 	  if (functor.equals(cobj.functor) && arguments.equals(cobj.arguments)) return true; else return false;
 	}

  public Unifiable getFunctor() { return functor; }

  public int getArity() { return arguments.size();  }
  public UnifiableList getArguments() { return arguments; }

  /**
   * Produces text such as f(a,B); a null argument list prints as f().
   */
  public String toString() {
  	String S = functor + "(";
  	if (arguments!=null) {
      int size = getArity();
  	  for (int ii=0; ii < size; ii ++) {
  	    S = S + arguments.get(ii);
        if (ii < size-1) S = S + ",";
      }
    }
  	S = S + ")";
  	return S;
 	}

 	/**
 	 * Deep copy: the functor and every argument are duplicated.
 	 */
 	public UnifiableCompound duplicate() { return new UnifiableCompound(functor.duplicate(), arguments.duplicate()); }

 	public static UnifiableCompound readXML(Element element) {
 	  String functorString = XMLUtils.getAttribute(element, "functor");
 	  // A functor starting with an uppercase letter, such as "X", becomes a variable.
 	  if (Unification.isVariableString(functorString)) return new UnifiableCompound(new UnifiableVariable(functorString), doArguments(element));
 	  else return new UnifiableCompound(new UnifiableConstant(functorString), doArguments(element));
 	}

 	public static UnifiableList doArguments(Element element) {
    int size = XMLUtils.getSize(element, "arg");
    List<Unifiable> arguments = new LinkedList<Unifiable>();

    for (int ii=0; ii < size; ii ++) {
      // An arg that holds a compound child is parsed recursively; otherwise its text becomes a
      // variable or a constant.
      if (XMLUtils.getSize(XMLUtils.getElement(element, "arg", ii), "compound") > 0)
        arguments.add(readXML(XMLUtils.getElement(XMLUtils.getElement(element, "arg", ii), "compound")));
      else {
        String argTextVal = XMLUtils.getTextValue(element, "arg", ii);
        if (Unification.isVariableString(argTextVal)) arguments.add(new UnifiableVariable(argTextVal));
        else arguments.add(new UnifiableConstant(argTextVal));
      }
    }

    return new UnifiableList(arguments);
  }

}// end class UnifiableCompound
