package standup.authoring.dbbuild;

/** Represents an edit step in a partial homophone alignment */ 
class AlignmentUnit
{
	/**
	 * x comes from the first sequence and y from the second. A null side marks a deletion or an
	 * insertion.
	 */
	String x;
	String y;
	AlignmentUnit(String x,String y) { this.x = x; this.y = y; }
}
