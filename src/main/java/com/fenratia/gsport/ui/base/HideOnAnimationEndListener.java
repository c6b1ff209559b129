/*
 * Sets the owner's hintContainerLayout to GONE when the animation ends, which includes a cancelled
 * animation, since Android still calls onAnimationEnd after a cancel.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画播放结束时隐藏提示文本控件
 */
public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final DrillHintActivity owner;

    public HideOnAnimationEndListener(DrillHintActivity _owner) {
        owner = _owner;
    }

    @Override
    public void onAnimationEnd(Animator _a) {
        owner.hintContainerLayout.setVisibility(View.GONE);
    }
}
