/*
 * Shows the top hint of a DrillHintActivity. It inflates the hint views, sets the text, and shows
 * the left and centre icons only when each has a resource id above zero. Finally it fades the hint
 * layout in over 300 ms.
 */
package com.fenratia.gsport.ui.base;

import android.animation.ObjectAnimator;
import android.view.View;

public final class TextRevealRunnable implements Runnable {

    public final DrillHintActivity holder;
    public final String text;
    public final int leftIconRes;
    public final int centerIconRes;

    public TextRevealRunnable(final DrillHintActivity holder, final String text, final int leftIconRes, final int centerIconRes) {
        this.holder = holder;
        this.text = text;
        this.leftIconRes = leftIconRes;
        this.centerIconRes = centerIconRes;
    }

    @Override
    public void run() {
        final DrillHintActivity holder = this.holder;
        holder.inflateHintViews();
        // The text is set unconditionally. Unlike the centre hint in ContentUpdateRunnable, empty
        // text does not hide the text view.
        holder.hintText.setText(this.text);
        if (this.leftIconRes > 0) {
            holder.drillLeftHintImage.setVisibility(View.VISIBLE);
            holder.drillLeftHintImage.setImageResource(this.leftIconRes);
        } else {
            holder.drillLeftHintImage.setVisibility(View.GONE);
        }
        if (this.centerIconRes > 0) {
            holder.hintImage.setVisibility(View.VISIBLE);
            holder.hintImage.setImageResource(this.centerIconRes);
        } else {
            holder.hintImage.setVisibility(View.GONE);
        }
        holder.hintLayout.setVisibility(View.VISIBLE);
        // The fade starts from the current alpha, so showing the hint again while it is visible
        // does not drop it back to transparent. An already opaque layout simply animates from 1 to
        // 1.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(holder.hintLayout, "alpha", holder.hintLayout.getAlpha(), 1f);
        animator.setDuration(300L);
        animator.start();
    }
}
