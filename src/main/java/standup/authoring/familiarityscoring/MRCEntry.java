/*
 * Holds one word's six integer ratings, fixed at construction; each subclass turns them into a
 * single score through getScore.
 */
package standup.authoring.familiarityscoring;

abstract class MRCEntry {
	
	final String word;
	
	final int fam;
	final int conc;
	final int imag;
	final int meanc;
	final int meanp;
	final int aoa;
	
	MRCEntry(String word, int fam, int conc, int imag, int meanc, int meanp, int aoa) {
		this.word = word;
		this.fam = fam;
		this.conc = conc;
		this.imag = imag;
		this.meanc = meanc;
		this.meanp = meanp;
		this.aoa = aoa;
	}

	abstract double getScore();

}
