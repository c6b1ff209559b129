package app.drill2;

import app.privoria.LiveDrillActivity;

import com.bravevik.app.ui.play.CoursePlayActivity;

public final class UiTask implements Runnable
{
	public final int kind;
	public final Object target;
	
	public UiTask(final Object target, final int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run()
	{
		// The target's runtime type must match kind, or the cast throws ClassCastException.
		// Kind UPDATE_INDICATOR (0) and the default branch (Unity) were taken out because nothing creates them.
		switch (kind)
		{
		case REFRESH_DRILL_SCORE:
			((LiveDrillActivity.DrillListener)target).activity.refreshDrillScore();
			break;
		case OPEN_FIRST_DRILL_DIRECTLY:
		{
			// Throws if drills is empty, because get(0) needs at least one entry.
			final CoursePlayActivity activity = (CoursePlayActivity)target;
			activity.startDrillOnClick(activity.drills.get(0));
			break;
		}
		}
	}
	
	
	
	private static final int
		UPDATE_INDICATOR = 0,
		REFRESH_DRILL_SCORE = 1,
		OPEN_FIRST_DRILL_DIRECTLY = 2;
}
