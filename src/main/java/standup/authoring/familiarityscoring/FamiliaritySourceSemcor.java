package standup.authoring.familiarityscoring;

import java.io.IOException;
import java.io.Writer;

import standup.authoring.dbbuild.ProtoLexeme;
import standup.sql.SQLUtils;

/**
 * <p>A {@link FamiliaritySource} scoring each lexeme by its SemCor frequency over the largest
 * SemCor frequency in the lexicon. Lexemes with frequency 0 aren&rsquo;t scored.</p>
 * 
 */
public class FamiliaritySourceSemcor extends FamiliaritySource {

	/**
	 * <p>The largest SemCor frequency in the <code>lexicon</code> table, read once when the
	 * source is made.</p>
	 */
	private int maxFrequency;

	FamiliaritySourceSemcor(int priority, double lowerBound, double upperBound) {
		super("Semcor", priority, lowerBound, upperBound);
		// Read once when the source is made; the query yields a single value.
		maxFrequency = Integer.parseInt(
			SQLUtils.getStringListFromQuery("SELECT MAX(semcorfreq) FROM lexicon").get(0));
	}

	@Override
	double getScore(ProtoLexeme lexeme, Writer out) {
		int frequency = lexeme.getFrequency();
		// Frequency 0 returns -1 rather than lowerBound, so those lexemes fall through to
		// lower-priority sources.
		if (frequency > 0) {
			// With frequencies up to 200 and bounds 0.2 to 0.6, frequency 50 gives
			// 0.2 + 0.4 * 0.25 = 0.3.
			double score = lowerBound + (upperBound - lowerBound) * ((double) frequency / (double) maxFrequency);
			try {
				out.write(this.getLabel() + ".getScore('" + lexeme.getSpelling() + "') -- semcor " + frequency + " score=" + score + "\r\n");
			} catch (IOException exc) {
				exc.printStackTrace();
			}
			return score;
		} else {
			return -1.0;
		}
	}
}
