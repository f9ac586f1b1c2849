package standup.unify;

/**
 * Implemented by constants, variables, compounds and lists; duplicate gives a copy of the term.
 */
public interface Unifiable {
  public Unifiable duplicate();
}// end interface Unifiable
