package standup.authoring.familiarityscoring;

class MRCEntryPsycho extends MRCEntry {

	public MRCEntryPsycho(String word, int fam, int conc, int imag, int meanc, int meanp, int aoa) {
		super(word, fam, conc, imag, meanc, meanp, aoa);
	}
	
	/**
	 * <p>Assign an average score for all available psycholinguistic measures.</p>
	 * 
	 * @return The average score for all available psycholinguistic measures. 
	 */
	@Override
	double getScore() {
		// Each measure above zero is scaled by its own range and averaged; absent measures are
		// left out of both sum and count.
		int count = 0;
		double score = 0.0;
		if (fam > 0) {
			// (MRC_FAM - 43) / (657 - 43)
			score += ((double) fam - 43.0) / (657.0 - 43.0);
			count++;
		}
		if (conc > 0) {
			// (MRC_CONC - 158) / (670 - 158)
			score += ((double) conc - 158.0) / (670.0 - 158.0);
			count++;
		}
		if (imag > 0) {
			// (MRC_IMAG - 129) / (667 - 129)
			score += ((double) imag - 129.0) / (667.0 - 129.0);
			count++;
		}
		if (meanc > 0) {
			// (MRC_MEANC - 127) / (617 - 127)
			score += ((double) meanc - 127.0) / (617.0 - 127.0);
			count++;
		}
		if (meanp > 0) {
			// (MRC_MEANP - 192) / (922 - 192)
			score += ((double) meanp - 192.0) / (922.0 - 192.0);
			count++;
		}

		// When no measure is above zero, count is 0 and this returns NaN rather than -1.
		return (score / (double) count);
	}
}
