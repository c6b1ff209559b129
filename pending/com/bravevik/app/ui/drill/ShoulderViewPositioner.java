/*
 * Moves the pointer view and the shoulder view so both sit vertically centred on a touch point.
 * When run, it reads the activity's measured view sizes, its stroke width and its two side flags.
 * When leftSide equals mirrored, both views extend to the left of the point; otherwise they extend
 * to the right. In both cases the shoulder view sits a further gap beyond the pointer.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Places the pointer view and the shoulder view next to the given point,
 * on the side chosen by the activity's side flags.
 */
public final class ShoulderViewPositioner implements Runnable {

    public final StretchShoulderActivity activity;
    public final float touchX;
    public final float touchY;

    public ShoulderViewPositioner(StretchShoulderActivity activity, float touchX, float touchY) {
        this.activity = activity;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public final void run() {
        StretchShoulderActivity context = activity;
        // gap is the pointer width minus half its height plus the stroke width. For example, width
        // 60, height 40 and stroke 4 give 60 - 20 + 4 = 44 px; the integer halving truncates odd
        // heights.
        int gap = context.getPointerView().getMeasuredWidth()
                - context.getPointerView().getMeasuredHeight() / 2
                + context.strokeWidth;
        boolean sameAsMirror = context.leftSide == context.mirrored;
        float targetX = touchX;
        float targetY = touchY;
        View pointer = context.getPointerView();
        View shoulder = context.getShoulderView();
        if (sameAsMirror) {
            // Left placement: the pointer's right edge lands on the touch x, and the shoulder
            // view's right edge sits gap pixels further left.
            pointer.setTranslationX(targetX - context.getPointerView().getMeasuredWidth());
            pointer.setTranslationY(targetY - context.getPointerView().getMeasuredHeight() / 2);
            shoulder.setTranslationX(targetX - context.getShoulderView().getMeasuredWidth() - gap);
            shoulder.setTranslationY(targetY - context.getShoulderView().getMeasuredHeight() / 2);
            return;
        }
        // Right placement mirrors this: the pointer starts at the touch x and the shoulder view
        // starts gap pixels to its right.
        pointer.setTranslationX(targetX);
        pointer.setTranslationY(targetY - context.getPointerView().getMeasuredHeight() / 2);
        shoulder.setTranslationX(targetX + gap);
        shoulder.setTranslationY(targetY - context.getShoulderView().getMeasuredHeight() / 2);
    }
}
