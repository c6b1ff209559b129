/*
 * A foot target for the leg drill. The constructor posts work to the UI thread that creates the
 * icon hidden, adds it to the parent, posts a follow-up task and sizes the icon. The icon is
 * scaled with ViewScaler from 85×81 on a 667×375 base to the parent's size. isInZone tests a foot
 * point against position and hitRange. position starts at (0,0) and hitRange at 0, and neither is
 * changed in this class.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.ViewScaler;

/**
 * A target icon added to the drill layout, with a check for whether a point
 * falls inside its hit zone.
 */
public final class TargetIndicator {

    public boolean isRunning = false;
    public boolean isPaused = false;
    public long lastTimeMs;
    public int lastOffset;
    public ImageView indicatorView;
    public boolean isFinished;
    public int hitRange;
    public boolean isHit;
    public final PointF position;

    public TargetIndicator(Context context, ConstraintLayout parent, LegTargetDrill drill, Point start) {
        position = new PointF();
        // If the constructor is not called on the UI thread, indicatorView stays null until this
        // task runs.
        drill.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                indicatorView = new ImageView(context);
                indicatorView.setImageResource(2131690248);
                indicatorView.setVisibility(View.INVISIBLE);
                parent.addView(indicatorView);
                // Posting rather than running inline makes the follow-up run after this task, once
                // the scale spec below has been applied.
                parent.postDelayed(new androidx.fragment.app.ScoreAndIndicatorTask(TargetIndicator.this, 14, start, drill), 0L);
                // size the icon relative to the parent layout
                ViewScaler.ScaleSpec spec = new ViewScaler.ScaleSpec();
                spec.baseX = 667.0f;
                spec.baseY = 375.0f;
                spec.targetWidth = 85.0f;
                spec.targetHeight = 81.0f;
                // The parent's sizes are zero if it has not been laid out yet.
                spec.refWidth = parent.getWidth();
                spec.refHeight = parent.getHeight();
                spec.applyToImage(indicatorView);
            }
        });
    }

    /** Returns true if the foot position falls within the indicator's hit zone. */
    public final boolean isInZone(PointF foot, PointF ankle) {
        // A hit needs the foot's y greater than the ankle's and its x strictly within 0.6 ×
        // hitRange of position.x. For example, hitRange 100 at x 500 accepts 440 < x < 560, while
        // hitRange 0 accepts nothing.
        if (foot.y > ankle.y) {
            float target = foot.x;
            float center = position.x;
            float tolerance = hitRange * 0.6F;
            if (target > center - tolerance && target < center + tolerance) {
                return true;
            }
        }
        return false;
    }
}
