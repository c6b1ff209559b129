package app.detect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

/**
 * One scale pulse on a view: scaleX and scaleY run together through start, peak and end over
 * durationMs. DrillPulseView passes (1, target, 1), so the view grows or shrinks to the target
 * and comes back to its normal size.
 */
public final class PulseAnimator {

    private PulseAnimator() {
    }

    public static AnimatorSet animate(ImageView view, float start, float peak, float end, int durationMs) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, peak, end);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, peak, end);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(durationMs);
        set.start();
        return set;
    }
}
