package standup.authoring.familiarityscoring;

import java.io.IOException;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import standup.authoring.dbbuild.ProtoCustomLexicon;
import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;

/**
 * <p>A {@link FamiliaritySource} scoring the lexemes of a {@link ProtoCustomLexicon}, the senses
 * the MRC words were disambiguated to, by the MRC age of acquisition of their spelling
 * ({@link MRCEntryAOA}).</p>
 * 
 */
public class FamiliaritySourceMRCAgeOfAcquisition extends FamiliaritySource {

	/**
	 * <p>Only lexemes in this lexicon are scored.</p>
	 */
	private ProtoCustomLexicon mrcLexicon;

	private PreparedStatement psSelectMRC;

	FamiliaritySourceMRCAgeOfAcquisition(int priority, double lowerBound, double upperBound, ProtoCustomLexicon mrcLexicon) {
		super("MRC_AOA", priority, lowerBound, upperBound);
		this.mrcLexicon = mrcLexicon;
		// Prepared once per source and reused for every lexeme.
		psSelectMRC = prepareSelectMRC();
	}

	/**
	 * <p>Prepares the query for the <code>mrc</code> row of a spelling. Also used by
	 * {@link FamiliaritySourceMRCPsycho}.</p>
	 */
	static PreparedStatement prepareSelectMRC() {
		// Column order matters: getMRCRow copies the six columns by position, and the MRCEntry
		// constructors take them in this order.
		return SQLUtils.getPreparedStatement(
			"SELECT fam, conc, imag, meanc, meanp, aoa FROM mrc WHERE word = ?");
	}

	/**
	 * <p>Returns fam, conc, imag, meanc, meanp and aoa of the first <code>mrc</code> row of the
	 * lexeme&rsquo;s spelling, or null if the word isn&rsquo;t in <code>mrc</code>.</p>
	 */
	static int[] getMRCRow(PreparedStatement ps, ProtoLexeme lexeme) {
		try {
			ps.setString(1, lexeme.getSpelling());
			ResultSet rs = ps.executeQuery();
			int[] row = null;
			// Only the first row for a word is used; any later rows are ignored.
			if (rs.next()) {
				row = new int[6];
				for (int ii=0; ii<6; ii++) {
					row[ii] = rs.getInt(ii+1);
				}
			}
			rs.close();
			return row;
		} catch (SQLException exc) {
			exc.printStackTrace();
			return null;
		}
	}

	@Override
	double getScore(ProtoLexeme lexeme, Writer out) {
		// The lexicon check comes first, so lexemes outside it cost no query.
		if (!mrcLexicon.contains(lexeme)) {
			return -1.0;
		}
		int[] row = getMRCRow(psSelectMRC, lexeme);
		if (row == null) {
			return -1.0;
		}
		String word = lexeme.getSpelling();
		double mrcScore = new MRCEntryAOA(word, row[0], row[1], row[2], row[3], row[4], row[5]).getScore();
		// Both -1 and NaN count as no score, leaving the lexeme to the next source.
		if (mrcScore == -1.0 || Double.isNaN(mrcScore)) {
			return -1.0;
		}
		// The result stays within the bounds only when mrcScore is between 0 and 1. For example,
		// 0.5 with bounds 0.2 to 0.6 gives 0.4.
		double score = lowerBound + (upperBound - lowerBound) * mrcScore;
		try {
			out.write(this.getLabel() + ".getScore('" + word + "') -- aoa " + row[5] + " score=" + score + "\r\n");
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		return score;
	}
}
