/*
 * When a rotation-hint animation set ends, calls RotationHintActivity.updateRotationHint again.
 * This keeps the hint replaying until the phone is turned or the hint is dismissed.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RotationAnimListener extends AnimatorListenerAdapter {

    public final RotationHintActivity owner;

    public RotationAnimListener(RotationHintActivity rotationHintActivity) {
        this.owner = rotationHintActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        RotationHintActivity rotationHintActivity = this.owner;
        // Skipping a finishing activity ends the replay loop; otherwise new animations would start
        // on views that are being torn down.
        if (rotationHintActivity.isFinishing()) {
            return;
        }
        rotationHintActivity.updateRotationHint();
    }
}
