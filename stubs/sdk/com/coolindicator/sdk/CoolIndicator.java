// Stand-in for CoolIndicator (com.coolindicator.sdk, not on Maven Central): a thin horizontal page-load bar; start() shows it and eases towards 90, complete() fills it and hides it.
package com.coolindicator.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/** Horizontal progress bar for page loads. */
public class CoolIndicator extends ProgressBar {
    private ObjectAnimator animator;

    public CoolIndicator(Context context) {
        this(context, null);
    }

    public CoolIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CoolIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }

    /** Shows the bar from 0 and moves it towards 90% of max while the page loads. */
    public void start() {
        cancelAnimation();
        setVisibility(View.VISIBLE);
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, getMax() * 9 / 10);
        animator.setDuration(3000L);
        animator.start();
    }

    /** Fills the bar and hides it. */
    public void complete() {
        cancelAnimation();
        setProgress(getMax());
        setVisibility(View.GONE);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
