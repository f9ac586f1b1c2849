/*
 * One candidate lexeme for a word, holding its ID, part of speech, frequency and gloss as fixed
 * values, plus a matched flag that the sensing code and the table editor change. Equality and
 * hashing use only the flag and the ID, so calling setMatched changes the hash. Ordering puts
 * higher frequencies first, then compares IDs, then the flag.
 */
package standup.authoring.wordsets;

import standup.utils.Utils;

public class PossibleLexeme implements Comparable<PossibleLexeme> {
	private boolean matched; // Whether or not this is a good guess as to what this sensified word maps to
	private final String lexemeID;
	private final String pos;
	private final int freq;
	private final String gloss;

	PossibleLexeme(boolean _matched, String _lexemeID, String _pos, int _freq, String _gloss) {
		matched = _matched;
		lexemeID = _lexemeID;
		pos = _pos;
		freq = _freq;
		gloss = _gloss;
	}

	void setMatched(boolean val) {
		matched = val;
	}

	boolean isMatched() {
		return matched;
	}

	String getLexemeID() {
		return lexemeID;
	}

	String getPOS() {
		return pos;
	}

	int getFreq() {
		return freq;
	}

	String getGloss() {
		return gloss;
	}

	public int hashCode() {
		int result = 23;
		result = Utils.hash(result,matched);
		result = Utils.hash(result,lexemeID);
		return result;
	}

	public boolean equals(Object obj) {
		if (this==obj)
			return true;
		if (obj == null || obj.getClass() != getClass())
			return false;
		PossibleLexeme flObj = (PossibleLexeme) obj;
		if (flObj.matched == matched &&
				flObj.lexemeID.equals(lexemeID)) {
			return true;
		}
		return false;
	}

	public int compareTo(PossibleLexeme that) {
		// Subtracting this frequency from the other's sorts in descending order: with frequencies
		// 4 here and 10 there, the result is 6, so this one sorts after.
		int freqCompare = that.freq - freq;
		if (freqCompare == 0) {
			int idCompare = lexemeID.compareTo(that.lexemeID);
			if (idCompare == 0) {
				// Shouldn't be possible, but sort on matched as well
				System.out.println("PossibleLexeme.compareTo() is resorting to matched!");
				// With equal frequency and ID, an unmatched lexeme sorts before a matched one.
				return Boolean.valueOf(matched).compareTo(that.matched);
			} else {
				return idCompare;
			}
		} else {
			return freqCompare;
		}
	}
}
