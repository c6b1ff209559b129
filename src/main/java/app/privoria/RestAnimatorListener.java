/*
 * Hides the countdown screen's experience container once the animation it is attached to ends. A
 * cancelled animation also triggers onAnimationEnd, so the container is hidden then as well.
 */
package app.privoria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class RestAnimatorListener extends AnimatorListenerAdapter {

    public final BaseCountdownActivity activity;

    public RestAnimatorListener(BaseCountdownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.experienceContainer.setVisibility(View.GONE);
    }
}
