/*
 * Fixed table of score thresholds, each a level plus an inclusive flag; named constants point into
 * the table and covers compares two thresholds.
 */
package app.rank;

public final class ScoreLevel
{
	public static final ScoreLevel off, low, mid, high, max;
	
	public static final ScoreLevel[] values =
		{
			off =  new ScoreLevel(0, false),
			    new ScoreLevel(1,  true),
			low =  new ScoreLevel(2, false),
			    new ScoreLevel(3,  true),
			mid =  new ScoreLevel(4, false),
			    new ScoreLevel(5,  true),
			high = new ScoreLevel(6, false),
			    new ScoreLevel(7,  true),
			    new ScoreLevel(8, false),
			max =  new ScoreLevel(9,  true),
			    new ScoreLevel(10, false),
			    new ScoreLevel(10, true)
		};
	
	public final int level;
	public final boolean inclusive;
	
	public ScoreLevel(final int level, final boolean inclusive)
	{
		this.level = level;
		this.inclusive = inclusive;
	}
	
	/**
	 * True when this level is lower, or equal while this is not inclusive or is max; e.g. low (2,
	 * false) covers level 2, but (3, true) does not cover level 3.
	 */
	public final boolean covers(final ScoreLevel other)
	{
		return (this.level < other.level)
			|| ((!this.inclusive || (max == this)) && (this.level == other.level));
	}
}
