package standup.profiling;

/**
 * The abstract base of a user profile for one component (such as ProfileLexicon).
 */
public abstract class Profile
{
}
