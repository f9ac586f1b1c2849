/*
 * Couples a word spelling with its candidate lexemes and a sense status. The list passed to the
 * constructor is stored as given, so the sense methods set the status and rewrite the matched
 * flags of those same PossibleLexeme objects. Equality and hashing cover spelling, status and the
 * list. Ordering compares spelling ignoring case, then with case, then status, list size, and
 * finally the lexemes pairwise.
 */
package standup.authoring.wordsets;

import java.util.List;

import standup.utils.Utils;

/**
 * SensifiedWord represents an orthography together with its associated PossibleLexemes.
 */
public class SensifiedWord implements Comparable<SensifiedWord> {
	private final String ortho;
	private final List<PossibleLexeme> possibleLexemes;
	private SenseStatus senseStatus;

	/**
	 * Declaration order is the order compareTo uses for statuses, from RAW first to ALL last.
	 */
	public enum SenseStatus {RAW, UNSENSED, AUTO, HAND, DEFAULT, ALL};

	public SensifiedWord(String o, List<PossibleLexeme> pl,
							   SenseStatus s) {
		ortho = o;
		possibleLexemes = pl;
		senseStatus = s;
	}

	public int hashCode() {
		int result = 23;
		result = Utils.hash(result,ortho);
		result = Utils.hash(result,senseStatus);
		result = Utils.hash(result,possibleLexemes);
		return result;
	}

	public boolean equals(Object obj) {
		if (this==obj)
			return true;
		if (obj == null || !(obj instanceof SensifiedWord))
			return false;
		SensifiedWord swObj = (SensifiedWord) obj;
		if (ortho.equals(swObj.ortho) &&
				senseStatus.equals(swObj.senseStatus) &&
				possibleLexemes.equals(swObj.possibleLexemes)) {
			return true;
		}
		return false;
	}

	public int compareTo(SensifiedWord that) {
		// Comparing case-insensitively first keeps spellings that differ only in case together;
		// for "Apple" and "apple" the second comparison then puts 'A' (65) before 'a' (97).
		int caselessOrthoCompare = ortho.compareToIgnoreCase(that.ortho);
		if (caselessOrthoCompare == 0) {
			int orthoCompare = ortho.compareTo(that.ortho);
			if (orthoCompare == 0) {
				int senseStatusCompare = senseStatus.compareTo(that.senseStatus);
				if (senseStatusCompare == 0) {
					// A word with fewer lexemes sorts first; only equal sizes reach the
					// element-wise loop.
					int possibleLexemesSizeCompare = possibleLexemes.size() - that.possibleLexemes.size();
					if (possibleLexemesSizeCompare == 0) {
						for (int ii=0; ii<(possibleLexemes.size()); ii++) {
						  int possibleLexemeCompare = possibleLexemes.get(ii).compareTo(that.possibleLexemes.get(ii));
						  if (possibleLexemeCompare != 0) {
						  	return possibleLexemeCompare;
						  }
						}
						return 0;
					} else {
						return possibleLexemesSizeCompare;
					}
				} else {
					return senseStatusCompare;
				}
			} else {
				return orthoCompare;
			}
		} else {
			return caselessOrthoCompare;
		}
	}

	public String getOrtho() {
		return ortho;
	}

	public List<PossibleLexeme> getPossibleLexemes() {
		return possibleLexemes;
	}

	public SenseStatus getSenseStatus() {
		return senseStatus;
	}

	/**
	 * Marks the word UNSENSED and clears every lexeme's flag.
	 */
	void senseNone() {
		senseStatus = SenseStatus.UNSENSED;
		for (int ii=0; ii<(possibleLexemes.size()); ii++) {
			PossibleLexeme possibleLexeme = possibleLexemes.get(ii);
			possibleLexeme.setMatched(false);
		}
	}

	/**
	 * Sets all possible lexemes to match or not according to a trustedSource SensifiedWord.
	 */
	void senseAuto(SensifiedWord trustedSource, boolean overwrite) {
		senseStatus = SenseStatus.AUTO;
		final List<PossibleLexeme> trustedAnnotations = trustedSource.possibleLexemes;
		// Each of this word's lexemes is looked up by ID in the source, and lexemes with no source
		// entry keep their flag. For example, if L1 is matched here and unmatched in the source,
		// overwrite clears L1, while without overwrite L1 stays matched.
		for (int ii=0; ii<(possibleLexemes.size()); ii++) {
			PossibleLexeme possibleLexeme = possibleLexemes.get(ii);
			String lexemeID = possibleLexeme.getLexemeID();
			for (int jj=0; jj<(trustedAnnotations.size()); jj++) {
				if (trustedAnnotations.get(jj).getLexemeID().equals(lexemeID)) {
					final boolean trustedJudgment = trustedAnnotations.get(jj).isMatched();
					if (overwrite || trustedJudgment) {
						// Always change judgment when overwriting, otherwise only change judgments
						// that are YES's
						possibleLexeme.setMatched(trustedJudgment);
					}
				}
		  }
		}
	}

	/**
	 * Only the status changes; the flags are left as they are.
	 */
	void senseHand() {
		senseStatus = SenseStatus.HAND;
	}

	void senseAll() {
		senseStatus = SenseStatus.ALL;
		for (int ii=0; ii<(possibleLexemes.size()); ii++) {
			PossibleLexeme possibleLexeme = possibleLexemes.get(ii);
			possibleLexeme.setMatched(true);
		}
	}

	/**
	 * Matches only the lexemes with the highest SEMCOR frequency, where the threshold
	 * acts as the lowest frequency considered. Does nothing if there are no lexemes.
	 */
	void senseDefault(int threshold) {
		if (possibleLexemes.size()>0) {
			senseStatus = SenseStatus.DEFAULT;
			// Starting from the threshold means only higher frequencies raise the target; if none
			// exceed it, only lexemes whose frequency equals it are matched. With frequencies 5,
			// 9, 9, 2 and threshold 3, both 9s are matched; with threshold 12, none is.
			int highestSemcorFreq = threshold;
			for (int ii=0; ii<(possibleLexemes.size()); ii++) {
				PossibleLexeme possibleLexeme = possibleLexemes.get(ii);
				// The first pass clears every flag so earlier matches do not survive.
				possibleLexeme.setMatched(false);
				if (possibleLexeme.getFreq() > highestSemcorFreq) {
					highestSemcorFreq = possibleLexeme.getFreq();
				}
			}
			for (int ii=0; ii<(possibleLexemes.size()); ii++) {
				PossibleLexeme possibleLexeme = possibleLexemes.get(ii);

				if (possibleLexeme.getFreq() == highestSemcorFreq) {
					possibleLexeme.setMatched(true);
				}
			}
		}
	}
}
