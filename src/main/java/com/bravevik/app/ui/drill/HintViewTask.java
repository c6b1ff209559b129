/*
 * Hides or shows a hint layout with pulsing foot marks on a FancyRopeActivity. Mode 0 hides the
 * layout and cancels the animator if it is running. Any other mode builds the layout and animator
 * on first use, stores them in owner fields and starts the pulse. Later calls in that mode make
 * the layout visible and restart the same animator. Both modes share legacyLayout and
 * hintAnimator, so hide skips its steps until a show has created them.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

/**
 * 按照任务编号显示或隐藏提示布局
 */
public final class HintViewTask implements Runnable {

    /**
     * 任务编号
     */
    public final int mode;
    public final FancyRopeActivity owner;

    public HintViewTask(FancyRopeActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The null checks let mode 0 run before the layout or animator exists, and cancel
                // is sent only to an animator that is running.
                if (this.owner.legacyLayout != null) {
                    this.owner.legacyLayout.setVisibility(View.GONE);
                }
                if (this.owner.hintAnimator != null && this.owner.hintAnimator.isRunning()) {
                    this.owner.hintAnimator.cancel();
                }
                break;
            default:
                // First show: the layout is inflated without a parent, sized to full width by 100
                // dp, pinned to the parent's start, end and bottom, and added to sceneLayout.
                if (this.owner.legacyLayout == null) {
                    this.owner.legacyLayout = (ConstraintLayout) LayoutInflater.from(this.owner.getContext())
                            .inflate(R.layout.hint_double_mark, null, false);
                    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(this.owner.getContext(), 100f));
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    this.owner.legacyLayout.setLayoutParams(lp);
                    this.owner.sceneLayout.addView(this.owner.legacyLayout);
                    // The four mark views are looked up once and kept on the owner. Only the foot
                    // marks are animated here.
                    this.owner.leftFootMark = (ImageView) this.owner.legacyLayout.findViewById(R.id.leftFootMark);
                    this.owner.rightFootMark = (ImageView) this.owner.legacyLayout.findViewById(R.id.rightFootMark);
                    this.owner.leftHandMark = (ImageView) this.owner.legacyLayout.findViewById(R.id.leftHandMark);
                    this.owner.rightHandMark = (ImageView) this.owner.legacyLayout.findViewById(R.id.rightHandMark);

                    // Each foot mark pulses between scale 1.0 and 1.2 on both axes, 500 ms per
                    // leg, reversing without end.
                    ObjectAnimator leftFooterAnimator1 = ObjectAnimator.ofFloat(this.owner.leftFootMark,
                            "scaleX", 1.0f, 1.2f);
                    leftFooterAnimator1.setDuration(500);
                    leftFooterAnimator1.setRepeatMode(ObjectAnimator.REVERSE);
                    leftFooterAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
                    ObjectAnimator leftFooterAnimator2 = ObjectAnimator.ofFloat(this.owner.leftFootMark,
                            "scaleY", 1.0f, 1.2f);
                    leftFooterAnimator2.setDuration(500);
                    leftFooterAnimator2.setRepeatMode(ObjectAnimator.REVERSE);
                    leftFooterAnimator2.setRepeatCount(ObjectAnimator.INFINITE);

                    ObjectAnimator rightFooterAnimator1 = ObjectAnimator.ofFloat(this.owner.rightFootMark,
                            "scaleX", 1.0f, 1.2f);
                    rightFooterAnimator1.setDuration(500);
                    rightFooterAnimator1.setRepeatMode(ObjectAnimator.REVERSE);
                    rightFooterAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
                    ObjectAnimator rightFooterAnimator2 = ObjectAnimator.ofFloat(this.owner.rightFootMark,
                            "scaleY", 1.0f, 1.2f);
                    rightFooterAnimator2.setDuration(500);
                    rightFooterAnimator2.setRepeatMode(ObjectAnimator.REVERSE);
                    rightFooterAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
                    this.owner.hintAnimator = new AnimatorSet();
                    // Each play(...).after(0) starts its animator when the set starts, so all four
                    // pulses run together.
                    this.owner.hintAnimator.play(leftFooterAnimator1).after(0);
                    this.owner.hintAnimator.play(leftFooterAnimator2).after(0);
                    this.owner.hintAnimator.play(rightFooterAnimator1).after(0);
                    this.owner.hintAnimator.play(rightFooterAnimator2).after(0);
                    this.owner.hintAnimator.start();
                } else {
                    this.owner.legacyLayout.setVisibility(View.VISIBLE);
                    // This branch relies on hintAnimator being non-null whenever legacyLayout is,
                    // which the first-show branch ensures by setting both.
                    this.owner.hintAnimator.start();
                }
                break;
        }
    }
}
