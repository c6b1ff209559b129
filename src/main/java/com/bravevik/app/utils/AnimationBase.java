/*
 * Base class that runs a 0-to-1 ValueAnimator and hands each frame to the subclass's applyFrame
 * for every registered target view. A built-in listener forwards start, cancel and repeat to an
 * optional userListener. On an end that was not cancelled it calls finishAnimation, which applies
 * progress 1 once more, reports the end and clears userListener. The cancelled flag matters
 * because Android calls onAnimationEnd after onAnimationCancel. Access to targetStates is
 * synchronized on the map, so views can be added while frames are being applied.
 */
package com.bravevik.app.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnimationBase {
    /**
     * Maps each target view to a state value passed to applyFrame; addTargetView always stores 1,
     * and adding a view again only overwrites that value.
     */
    public final HashMap<View, Integer> targetStates = new HashMap();
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
    public Animator.AnimatorListener userListener = null;
    /**
     * totalFrames and currentFrame are passed through to applyFrame but never changed here, so
     * they stay 0 unless a subclass sets them.
     */
    public int totalFrames = 0;
    public int currentFrame = 0;
    public float progress = 0;

    public AnimationBase() {
        // 设置默认的 AnimatorListener 来处理动画结束时的清理工作
        // Each frame stores the animated 0-to-1 value and applies it to every target view.
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            applyProgress(progress, totalFrames, currentFrame);
        });

        animator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled run skips finishAnimation, so the views keep their last partial
                // frame and userListener is not cleared.
                if (!cancelled.get()) {
                    finishAnimation(userListener);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled.set(true);

                // 调用用户监听器（如果存在）
                if (userListener != null) {
                    userListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Reset on every start so a reused animator finishes normally after an earlier
                // cancel.
                cancelled.set(false);

                // 调用用户监听器（如果存在）
                if (userListener != null) {
                    userListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (userListener != null) {
                    userListener.onAnimationRepeat(animation);
                }
            }
        });

    }

    /**
     * Called once per target on each update and once more with fraction 1 at the finish; it runs
     * while the targetStates lock is held.
     */
    public abstract void applyFrame(View view, int state, int currentFrame, float progressFraction);

    public final synchronized void addTargetView(View view) {
        synchronized (targetStates) {
            targetStates.put(view, 1);
        }
    }

    public final void finishAnimation(Animator.AnimatorListener listener) {
        progress = 1.0F;
        applyProgress(progress, totalFrames, currentFrame);

        // 调用用户设置的监听器
        if (listener != null) {
            listener.onAnimationEnd(animator);
        }

        // Cleared after each normal end, so a listener has to be set again before the next run.
        userListener = null;
    }

    public final void applyProgress(float fraction, int totalFrames, int currentFrame) {
        synchronized (targetStates) {
            for (Map.Entry view : this.targetStates.entrySet()) {
                applyFrame((View) view.getKey(), (Integer) view.getValue(), currentFrame, fraction);
            }
        }
    }
}
