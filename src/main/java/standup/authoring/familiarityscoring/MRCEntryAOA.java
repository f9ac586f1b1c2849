/*
 * Scores a word linearly by its aoa rating alone: 125 gives 1.0, 697 gives 0.0 and 411 gives 0.5,
 * while zero or less gives -1.
 */
package standup.authoring.familiarityscoring;

class MRCEntryAOA extends MRCEntry {

	public MRCEntryAOA(String word, int fam, int conc, int imag, int meanc, int meanp, int aoa) {
		super(word, fam, conc, imag, meanc, meanp, aoa);
	}

	/**
	 * <p>Assign a score for age of acquisition.</p>
	 * 
	 */
	@Override
	double getScore() {
		if (aoa > 0) {
			return (697.0 - (double) aoa) / (697.0 - 125.0);
		} else {
			return -1.0;
		}
	}
}
