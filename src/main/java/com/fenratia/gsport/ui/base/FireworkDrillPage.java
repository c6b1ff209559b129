/*
 * A drill screen on top of DrillPlateNumberScreen that mostly passes events to its parent.
 * startDrill and the one-argument onHit only call super. The three-argument onHit runs the
 * parent's hit handling and then, unless the action is an InterruptAction, writes an error log
 * entry when a drill is present. animateFirework slides a firework image back to translationX 0
 * over 500 ms, plays its frame animation once with a sound, and removes the image from its parent
 * two seconds later.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.ObjectModel;

import android.view.ViewGroup;

public class FireworkDrillPage extends DrillPlateNumberScreen {

    @Override
    public void startDrill() {
        super.startDrill();
    }

    /**
     * Overridden with an empty body, so the parent's onForegroundReady behaviour does not run for
     * this screen.
     */
    @Override
    public void onForegroundReady() {
    }

    @Override
    public void onHit(boolean isReverse) {
        super.onHit(isReverse);
    }

    @Override
    public void onHit(Interaction interaction, Action currentAction, ObjectModel hitObjectList) {
        super.onHit(interaction, currentAction, hitObjectList);
        if (currentAction instanceof InterruptAction) {
            return;
        }
        // Any throwable from getDrill or logging is caught and logged, so errors here do not
        // propagate out of onHit.
        try {
            if (getDrill() != null) {
                Log.e("DrillFireworkActivity", "showFirework() called iv_fireworks = null");
            }
        } catch (Throwable th) {
            LogUtils.exception("DrillFireworkActivity", th);
        }
    }

    public final void animateFirework(final ImageView fireworks, final AnimationDrawable animation) {
        // A finishing screen starts nothing. The end listener checks again because the activity
        // can begin finishing during the 500 ms slide.
        if (isFinishing()) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(fireworks, "translationX", fireworks.getTranslationX(), 0);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation2) {
            }

            @Override
            public void onAnimationEnd(Animator animation2) {
                if (FireworkDrillPage.this.isFinishing()) {
                    return;
                }
                fireworks.setImageDrawable(animation);
                // One-shot mode plays the frames in a single pass instead of looping.
                animation.setOneShot(true);
                animation.start();
                playSoundPoolAsserts("sound/effect/fireworks.mp3");
                // The 2000 ms delay is counted from the start of the frame animation, not its end.
                // The instanceof check also skips an image whose parent is already null.
                fireworks.postDelayed(() -> {
                    // The finished image is taken off its container.
                    if (fireworks.getParent() instanceof ViewGroup) {
                        ((ViewGroup) fireworks.getParent()).removeView(fireworks);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation2) {
            }

            @Override
            public void onAnimationRepeat(Animator animation2) {
            }
        });
        animator.start();
    }
}
