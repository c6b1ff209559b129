package app.drill2;

import androidx.navigation.GeneralUtils;
import app.databinding.AbstractButtonTextGridBinding;
import app.privoria.LiveDrillActivity;

import android.view.View;

import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.unity.UnityHybridBaseActivity;

import java.util.List;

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
		// The target's runtime type must match kind, or the cast throws ClassCastException. Any
		// kind other than the named constants goes to the Unity activity handler.
		switch (kind)
		{
		case UPDATE_INDICATOR:
		{
			final ThresholdBar bar = (ThresholdBar)target;
			final int value = bar.value;
			final AbstractButtonTextGridBinding binding = bar.binding;
			final float trackWidth = binding.track.getWidth();
			final List<Integer> thresholds = bar.thresholds();
			final View indicator = binding.indicator;
			final float indicatorWidth = indicator.getWidth();
			float fraction;
			// Needs at least five thresholds. Each of the four gaps maps to a quarter of the
			// track. With thresholds 0,10,20,30,40, value 25 falls in segment 2, giving 5/10*0.25
			// + 0.5 = 0.625.
			if (value <= thresholds.get(0))
			{
				fraction = 0.0F;
			}
			else if (value < thresholds.get(4))
			{
				// each threshold segment takes a quarter of the track
				int segment = 0;
				final int last = thresholds.size() - 1;
				for (int i = 0; i < last; i++)
				{
					if (value <= thresholds.get(i + 1) && thresholds.get(i) <= value)
					{
						segment = i;
						break;
					}
				}
				final int segmentStart = thresholds.get(segment);
				fraction = (float)(value - segmentStart) / (thresholds.get(segment + 1) - segmentStart) * 0.25F
						+ segment * 0.25F;
			}
			else
			{
				// At or past the fifth threshold, this places the indicator's right edge at the
				// end of the track.
				fraction = (trackWidth - indicatorWidth) / trackWidth;
			}
			indicator.setTranslationX(GeneralUtils.coerceInFloat(fraction * trackWidth, 0.0F, trackWidth - indicatorWidth));
			break;
		}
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
		default:
			UnityHybridBaseActivity.handlePostedTask((UnityHybridBaseActivity)target);
			break;
		}
	}
	
	
	
	private static final int
		UPDATE_INDICATOR = 0,
		REFRESH_DRILL_SCORE = 1,
		OPEN_FIRST_DRILL_DIRECTLY = 2;
}
