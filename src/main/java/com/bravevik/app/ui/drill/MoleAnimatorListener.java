/*
 * Watches one run of a FadeOutAnimation's animator and reports removal to the owner's callback
 * once per run, whether the run ends or is cancelled. The first of the two sets the owner's
 * pending to 3 and calls onRemove with the owner's kind. onAnimationStart re-arms the guard.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;

public final class MoleAnimatorListener implements Animator.AnimatorListener {
    public final FadeOutAnimation owner;
    /**
     * Keeps a cancelled run from reporting twice, because Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    private boolean reported;

    public MoleAnimatorListener(FadeOutAnimation owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.reported = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        if (!this.reported && this.owner.spinConfig != null) {
            this.reported = true;
            this.owner.pending = 3;
            DrillCallback spinConfig = this.owner.spinConfig;
            int kind = this.owner.kind;
            ((SpriteCallback) spinConfig).onRemove(kind, this.owner);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (!this.reported && this.owner.spinConfig != null) {
            this.reported = true;
            this.owner.pending = 3;
            DrillCallback spinConfig = this.owner.spinConfig;
            int kind = this.owner.kind;
            ((SpriteCallback) spinConfig).onRemove(kind, this.owner);
        }
    }
}
