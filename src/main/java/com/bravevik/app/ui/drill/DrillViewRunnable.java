/*
 * Applies one of two UI updates to the host, chosen by mode. Mode 0 casts the host to
 * BodyTouchDrillActivity and places its ball and hint views at yPosition. Any other mode casts it
 * to DrillCourseActivity and sets its seek bar progress to yPosition. A host of the other type
 * makes the cast throw ClassCastException.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import com.bravevik.app.ui.play.drill.DrillCourseActivity;

import app.drill3.DrillBaseActivity;

/**
 * Updates views of a drill activity; the mode selects the activity type
 * and the views to change.
 */
public final class DrillViewRunnable implements Runnable {
    public final int mode;
    public final DrillBaseActivity host;
    public final float yPosition;

    public DrillViewRunnable(DrillBaseActivity runner, float pos, int mode) {
        this.mode = mode;
        host = runner;
        yPosition = pos;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BodyTouchDrillActivity bodyTouchDrillActivity = (BodyTouchDrillActivity) host;
                bodyTouchDrillActivity.ballView.setImageResource(2131690825);
                bodyTouchDrillActivity.ballView.setScaleX(2.0F);
                bodyTouchDrillActivity.ballView.setScaleY(2.0F);
                // The ball is doubled in scale and placed two widths to the left of x = 0, so it
                // starts outside the left edge, at the same y as the hint.
                bodyTouchDrillActivity.ballView.setX(-bodyTouchDrillActivity.ballView.getWidth() * 2);
                bodyTouchDrillActivity.hintView.setVisibility(View.VISIBLE);
                bodyTouchDrillActivity.hintView.setImageResource(2131690783);
                // The hint sits 10 px in from the left edge at the given y.
                bodyTouchDrillActivity.hintView.setX(10.0F);
                bodyTouchDrillActivity.hintView.setY(yPosition);
                bodyTouchDrillActivity.ballView.setY(yPosition);
                break;
            default:
                DrillCourseActivity drillCourseActivity = (DrillCourseActivity) host;
                drillCourseActivity.seekBar.setProgress(yPosition);
                break;
        }
    }
}
