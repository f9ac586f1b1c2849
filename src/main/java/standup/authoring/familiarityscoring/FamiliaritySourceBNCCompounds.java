package standup.authoring.familiarityscoring;

import java.io.IOException;
import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;

/**
 * <p>A {@link FamiliaritySource} scoring each lexeme whose spelling is listed in
 * <code>bnccompounds</code> by its BNC frequency over the largest frequency there.</p>
 * 
 */
public class FamiliaritySourceBNCCompounds extends FamiliaritySource {

	/**
	 * <p>The largest frequency in <code>bnccompounds</code>, read once when the source is made.</p>
	 */
	private int maxFrequency;

	/**
	 * <p>Finds the BNC frequency of a spelling; compounds are spelled with <code>_</code>, as
	 * {@link ProtoLexeme#getSpelling()} gives them.</p>
	 */
	private PreparedStatement psSelectFreq;

	FamiliaritySourceBNCCompounds(int priority, double lowerBound, double upperBound) {
		super("BNC_Compounds", priority, lowerBound, upperBound);
		// Read once, so later changes to bnccompounds do not alter the scale until a new source is
		// made.
		maxFrequency = Integer.parseInt(
			SQLUtils.getStringListFromQuery("SELECT MAX(freq) FROM bnccompounds").get(0));
		psSelectFreq = SQLUtils.getPreparedStatement(
			"SELECT freq FROM bnccompounds WHERE ortho = ?");
	}

	/**
	 * <p>Returns the BNC frequency of the lexeme&rsquo;s spelling, or &minus;1 if it isn&rsquo;t
	 * listed.</p>
	 */
	private int getBNCFrequency(ProtoLexeme lexeme) {
		try {
			psSelectFreq.setString(1, lexeme.getSpelling());
			ResultSet rs = psSelectFreq.executeQuery();
			// Stays -1 when no row matches; only the first matching row is used.
			int frequency = -1;
			if (rs.next()) {
				frequency = rs.getInt(1);
			}
			rs.close();
			return frequency;
		} catch (SQLException exc) {
			// A query failure is printed and treated as not listed, so the next source gets the
			// lexeme.
			exc.printStackTrace();
			return -1;
		}
	}

	@Override
	double getScore(ProtoLexeme lexeme, Writer out) {
		int frequency = getBNCFrequency(lexeme);
		if (frequency != -1) {
			// With a maximum of 1000 and bounds 0.3 to 0.9, frequency 250 gives 0.3 + 0.6 * 0.25 =
			// 0.45. Frequency 0 scores lowerBound, not -1.
			double score = lowerBound + (upperBound - lowerBound) * ((double) frequency / (double) maxFrequency);
			try {
				// A failed log write is printed, but the score still stands.
				out.write(this.getLabel() + ".getScore('" + lexeme.getSpelling() + "') -- bnc " + frequency + " score=" + score + "\r\n");
			} catch (IOException exc) {
				exc.printStackTrace();
			}
			return score;
		} else {
			return -1.0;
		}
	}
}
