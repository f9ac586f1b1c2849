package standup.authoring.familiarityscoring;

import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;

/**
 * <p>A {@link FamiliaritySource} based on a set of {@link ProtoCustomLexicon}s, each representing a <em>level</em>.
 * Any words or lemmas found in a level are linearly scored, such that the first is scored 1.0 and the last 0.0.</p>
 * 
 */
public class FamiliaritySourceSet extends FamiliaritySource {

	/**
	 * <p>The List of sets of {@link ProtoCustomLexicon} for each specified level.</p>
	 */
	private List<Set<ProtoCustomLexicon>> wordlists;

	/**
	 * <p>The number of levels that this {@link FamiliaritySourceSet} represents.</p>
	 */
	private int numberOfLevels;


	/**
	 * <p>Creates a new {@link FamiliaritySourceSet} with the given parameters.</p>
	 * 
	 * @param label			The internal label to use to refer to this {@link FamiliaritySourceSet}.
	 * @param priority		The priority of this {@link FamiliaritySourceSet}.
	 * @param lowerBound	The lowerBound of this {@link FamiliaritySourceSet}.
	 * @param upperBound	The upperBound of this {@link FamiliaritySourceSet}.
	 * 
	 * @param levelsCount	The number of levels that this {@link FamiliaritySourceSet} should contain.
	 */
	FamiliaritySourceSet(String label, int priority, double lowerBound, double upperBound, int levelsCount) {
		// The bounds passed here are the range that level scores are mapped into by getScore.
		super(label, priority, lowerBound, upperBound);

		this.numberOfLevels = levelsCount;
		// One empty set per level, so a levelsCount of zero or less leaves no levels and every
		// lexeme scores -1.
		this.wordlists = new LinkedList<Set<ProtoCustomLexicon>>();
		
		for (int ii=0; ii<numberOfLevels; ii++) {
			this.wordlists.add(new HashSet<ProtoCustomLexicon>());
		}
	}

	/**
	 * <p>Adds a {@link ProtoCustomLexicon} to this {@link FamiliaritySourceSet}, on the specified level.</p>
	 * 
	 * @param cl The wordlist to use.
	 * @param levelN The level (zero-based).
	 * @return true if successful, false otherwise.
	 */
	boolean addWordlist(ProtoCustomLexicon cl, int levelN) {
		// levelN must be within 0 to numberOfLevels-1 or get throws; adding a wordlist already at
		// that level returns false.
		return wordlists.get(levelN).add(cl);
	}

	/**
	 * <p>Removes the given {@link ProtoCustomLexicon} from this
	 * {@link FamiliaritySourceSet}, if it&rsquo;s present.</p>
	 * 
	 * @param cl The {@link ProtoCustomLexicon} to remove.
	 * @return true if successful, false otherwise.
	 */
	boolean removeWordlist(ProtoCustomLexicon cl) {
		// Stops at the first level holding the wordlist, so a copy added to a further level stays
		// there.
		for (int ii=0; ii<getLevelCount(); ii++) {
			Set<ProtoCustomLexicon> wordlistsAtLevelII = wordlists.get(ii);
			if (wordlistsAtLevelII.remove(cl)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>Returns the List of sets of {@link ProtoCustomLexicon}s.</p>
	 * 
	 * @return The List of sets of {@link ProtoCustomLexicon}s.
	 */
	List<Set<ProtoCustomLexicon>> getWordlists() {
		// Returns the live list, so callers such as the table model see and can change this
		// source's levels directly.
		return this.wordlists;
	}

	/**
	 * <p>Returns the number of wordlists at all levels.</p>
	 * 
	 * @return the number of wordlists at all levels.
	 */
	int getWordlistCount() {
		int count = 0;
		// Sums across levels, so one wordlist added at two levels is counted twice and appears as
		// two table rows.
		for (int ii=0; ii<wordlists.size(); ii++) {
			count += wordlists.get(ii).size();
		}
		return count;
	}

	/**
	 * <p>Returns the number of levels.</p>
	 * 
	 * @return The number of levels.
	 */
	int getLevelCount() {
		return wordlists.size();
	}

	/**
	 * <p>Returns the level (zero-based) where the given {@link ProtoLexeme} occurs.
	 * If it occurs at multiple levels, the lower level is returned.
	 * Returns -1 if the {@link ProtoLexeme} doesn't occur anywhere.</p>
	 * 
	 * @param lexeme The {@link ProtoLexeme}.
	 * @return the (zero-based) level where the {@link ProtoLexeme} occurs.
	 */
	private int getLevelValue(ProtoLexeme lexeme) {

		// loop through levels
		for (int ii=0; ii<wordlists.size(); ii++) {
			// loop through wordlists
			Iterator<ProtoCustomLexicon> prefWLIt = wordlists.get(ii).iterator();			
			// Levels are searched in order, so a lexeme listed at several levels takes the lowest
			// level and so the highest score.
			while (prefWLIt.hasNext()) {
				if (prefWLIt.next().contains(lexeme)) {
					return ii;
				}
			}
		}

		// not found
		return -1;
	}

	/**
	 * <p>Returns the score corresponding to the given level.</p>
	 * 
	 * @param level The (zero-based) level for which the score is required.
	 * @return The score for the given level value.
	 */
	private double getLevelScore(int level) {
		if (numberOfLevels > 1) {
			// Level 0 scores 1.0 and the last level 0.0; with 5 levels, level 1 scores 3/4 = 0.75.
			return (double) (numberOfLevels-1 - level) / (double) (numberOfLevels-1);
		} else if (numberOfLevels == 1 && level == 0) {
			// A single level cannot be spread linearly, so its only level is given the full score.
			return 1.0;
		} else {
			// Reached only when there are no levels, which getLevelValue never lets through to
			// here.
			System.err.println(this.getLabel() + " error at getLevelScore(" + level + ")!");
			return 0.0;
		}
	}

	/**
	 * <p>Returns the score that this {@link FamiliaritySourceSet}
	 * gives to the specified {@link ProtoLexeme}.
	 * Returns &minus;1 if the {@link ProtoLexeme} isn&rsquo;t listed.</p>
	 * 
	 * @param lexeme The {@link ProtoLexeme} to be scored.

	 * @return A score corresponding to the {@link ProtoLexeme}&rsquo;s
	 * familiarity level.
	 */
	@Override
	double getScore(ProtoLexeme lexeme, Writer out) {

		int lexLevel = getLevelValue(lexeme);

		if (lexLevel != -1) {
			// Maps the level score into the source's bounds; with bounds 0.2 to 0.6, level score
			// 0.75 gives 0.2 + 0.4 * 0.75 = 0.5.
			double score = lowerBound + (upperBound - lowerBound) * getLevelScore(lexLevel);
			try {
				// A failed log write is printed and ignored, so the score is still returned.
				out.write(this.getLabel() + ".getScore('" + lexeme.getSpelling() + "') -- level " + lexLevel + " score=" + score + "\r\n");
			} catch (IOException exc) {
				exc.printStackTrace();
			}
			return score;
		} else  {
			// Unlisted lexemes get -1, outside any bounds the spinners allow, marking them as
			// unscored.
			return -1.0;
		}
	}


}
