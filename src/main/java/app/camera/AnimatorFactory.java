package app.camera;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

/**
 * Small shared helpers used by the drill animations and layout maths.
 */
public final class AnimatorFactory {

    private AnimatorFactory() {
    }

    /** Sets the duration on {@code animator} and returns a new, empty set for the caller to fill. */
    public static AnimatorSet createSet(Animator animator, long duration) {
        animator.setDuration(duration);
        return new AnimatorSet();
    }

    public static AnimatorSet create(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet createAnimatorSet(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet newSet(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet newSetWithDuration(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet withDuration(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet withDelay(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    public static AnimatorSet f(Animator animator, long duration) {
        return createSet(animator, duration);
    }

    /** Pop-in of a freshly shown target: scales up past full size and settles at 1. */
    public static AnimatorSet hit(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300L);
        set.playTogether(scaleX, scaleY);
        return set;
    }

    /** (total - size * count) / parts: the space left after {@code count} items, split into {@code parts}. */
    public static float compute(float size, float count, float total, float parts) {
        return (total - size * count) / parts;
    }

    public static float computeGap(float size, float count, float total, float parts) {
        return compute(size, count, total, parts);
    }

    public static float computeOffset(float count, float size, float total, float parts) {
        return compute(size, count, total, parts);
    }

    public static float computeStepHeight(float size, float count, float total, float parts) {
        return compute(size, count, total, parts);
    }

    /** Adds {@code prefix + value + suffix} to {@code info}. */
    public static void appendInfo(String prefix, long value, String suffix, List<String> info) {
        info.add(prefix + value + suffix);
    }
}
