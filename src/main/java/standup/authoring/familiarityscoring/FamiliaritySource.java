package standup.authoring.familiarityscoring;

import java.io.Writer;

import standup.authoring.dbbuild.ProtoLexeme;

/**
 * <p>The base of every source of familiarity scores: a labelled scorer with a priority and the
 * bounds its scores are mapped into. Sources sort with the highest priority first.</p>
 * 
 */
public abstract class FamiliaritySource implements Comparable<FamiliaritySource> {

	private String label;

	private int priority;

	/**
	 * <p>The score given to the least familiar lexemes this source scores.</p>
	 */
	protected double lowerBound;

	/**
	 * <p>The score given to the most familiar lexemes this source scores.</p>
	 */
	protected double upperBound;


	FamiliaritySource(String label, int priority, double lowerBound, double upperBound) {
		this.label = label;
		this.priority = priority;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}

	public String getLabel() {
		return label;
	}

	public int getPriority() {
		return priority;
	}

	public double getLowerBound() {
		return lowerBound;
	}

	public double getUpperBound() {
		return upperBound;
	}

	/**
	 * Changing the priority reorders nothing by itself; scoreLexemes sorts the sources before each
	 * run.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}

	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}

	/**
	 * <p>Returns the score this source gives the {@link ProtoLexeme}, between the bounds, and
	 * writes a line about it to out; returns &minus;1 if this source doesn&rsquo;t score it.</p>
	 * 
	 * @param lexeme The {@link ProtoLexeme} to be scored.
	 * @param out The log.
	 * @return The score, or &minus;1.
	 */
	abstract double getScore(ProtoLexeme lexeme, Writer out);

	/**
	 * <p>Higher priority sorts first, so a list sorted by this ordering is in the order sources are
	 * asked for scores.</p>
	 */
	public int compareTo(FamiliaritySource other) {
		// Other comes before this, so higher priorities sort first. Integer.compare avoids the
		// overflow a subtraction would hit at extreme priorities.
		return Integer.compare(other.priority, this.priority);
	}
}
