/*
 * Fixed set of view modes, each a code with visible and editable flags; only code 1 is both
 * visible and editable, and hidden is the only invisible one.
 */
package app.rank;

public final class ViewMode
{
	public static final ViewMode none = new ViewMode(0,  true, false);
	public static final ViewMode hidden, readOnly, locked;
	
	public static final ViewMode[] values =
		{
			none,
			           new ViewMode(1,  true, true),
			hidden =   new ViewMode(2, false, false),
			readOnly = new ViewMode(3,  true, false),
			locked =   new ViewMode(4,  true, false)
		};
	
	public final int code;
	public final boolean visible, editable;
	
	public ViewMode(final int code, final boolean visible, final boolean editable)
	{
		this.code = code;
		this.visible = visible;
		this.editable = editable;
	}
}
