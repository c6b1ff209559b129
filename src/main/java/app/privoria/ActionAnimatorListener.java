package app.privoria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fenratia.gkid.network.live.LiveCmdMsg;

/**
 * After the intro animation, hides the hints and fades in the progress area for the current
 * command.
 */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final ActionCountdownView activity;

    public ActionAnimatorListener(ActionCountdownView activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ActionCountdownView actionCountdownView = this.activity;
        // Skips view updates once the activity is finishing.
        if (actionCountdownView.isFinishing()) {
            return;
        }
        actionCountdownView.hintView2.setVisibility(View.GONE);
        actionCountdownView.statusText.setVisibility(View.GONE);
        actionCountdownView.statusText.setVisibility(View.GONE);
        LiveCmdMsg currentCmd = actionCountdownView.currentCmd;
        if (currentCmd != null) {
            // Rest commands use a different bar color from actions; progress restarts at 0.
            actionCountdownView.progressView.setReachBarColor(ActionCountdownView.isRestCmd(currentCmd) ? -4135875 : -540117);
            actionCountdownView.progressView.setProgress((int) 0.0f);
            actionCountdownView.experienceContainer.setVisibility(View.VISIBLE);
            // The container is made visible before its 300 ms fade from alpha 0 to 1.
            ObjectAnimator.ofFloat(actionCountdownView.experienceContainer, "alpha", 0.0f, 1.0f).setDuration(300L).start();
        }
    }
}
