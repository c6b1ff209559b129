/*
 * Forwards each frame of a float ValueAnimator to ClassGradeFragment.updateGroupHeight, together
 * with the position fixed at construction, so one instance drives the height of one group.
 */
package app.user.profile;

import android.animation.ValueAnimator;

import com.bravevik.app.ui.user.ClassGradeFragment;

public final class AnimValueListener implements ValueAnimator.AnimatorUpdateListener {

    public final ClassGradeFragment owner;
    public final int position;

    public AnimValueListener(ClassGradeFragment classGradeFragment, int i) {
        this.owner = classGradeFragment;
        this.position = i;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator built from float values, because an int or object animator
        // would throw ClassCastException here.
        ClassGradeFragment.updateGroupHeight(this.owner, this.position, ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
