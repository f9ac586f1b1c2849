package standup.authoring.familiarityscoring;

import java.io.IOException;
import java.io.Writer;
import java.sql.PreparedStatement;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;

/**
 * <p>A {@link FamiliaritySource} scoring the lexemes of a {@link ProtoCustomLexicon}, the senses
 * the MRC words were disambiguated to, by the average of the MRC psycholinguistic measures of
 * their spelling ({@link MRCEntryPsycho}).</p>
 * 
 */
public class FamiliaritySourceMRCPsycho extends FamiliaritySource {

	/**
	 * <p>Only lexemes in this lexicon are scored.</p>
	 */
	private ProtoCustomLexicon mrcLexicon;

	private PreparedStatement psSelectMRC;

	FamiliaritySourceMRCPsycho(int priority, double lowerBound, double upperBound, ProtoCustomLexicon mrcLexicon) {
		super("MRC_PSYCHO", priority, lowerBound, upperBound);
		this.mrcLexicon = mrcLexicon;
		// This shares the query text with the age-of-acquisition source, so both read the same six
		// columns in the same order. Each source still has its own statement.
		psSelectMRC = FamiliaritySourceMRCAgeOfAcquisition.prepareSelectMRC();
	}

	@Override
	double getScore(ProtoLexeme lexeme, Writer out) {
		// The checks run in the same order as in FamiliaritySourceMRCAgeOfAcquisition.getScore;
		// only the entry type and log line differ.
		if (!mrcLexicon.contains(lexeme)) {
			return -1.0;
		}
		int[] row = FamiliaritySourceMRCAgeOfAcquisition.getMRCRow(psSelectMRC, lexeme);
		if (row == null) {
			return -1.0;
		}
		String word = lexeme.getSpelling();
		// MRCEntryPsycho gives NaN when no measure is present.
		double mrcScore = new MRCEntryPsycho(word, row[0], row[1], row[2], row[3], row[4], row[5]).getScore();
		if (mrcScore == -1.0 || Double.isNaN(mrcScore)) {
			return -1.0;
		}
		// For example, mrcScore 0.75 with bounds 0 to 0.8 gives 0.6.
		double score = lowerBound + (upperBound - lowerBound) * mrcScore;
		try {
			out.write(this.getLabel() + ".getScore('" + word + "') -- psycho score=" + score + "\r\n");
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		return score;
	}
}
