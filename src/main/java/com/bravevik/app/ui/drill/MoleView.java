/*
 * Drives one of ten pop-up slots on a two-sided tap screen. All state lives in these fields and in
 * the activity's orangeLeftViews[index]. show() chooses the slot's start and end points, sets
 * timing, hit count and image from the type, then slides the view in. hitTest() reports a touch
 * that newly enters the view's enlarged bounds. onHit() counts a hit down and, on the last hit,
 * swaps the image and lowers that side's shared activity value. getCenter() and onHit() depend on
 * values that show() sets.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.detect.HitTestUtils;

public final class MoleView {
    public final WhackMole2pActivity activity;
    public final int index;
    public PointF endPoint;
    /**
     * Set to 2 for type 1 and 1 for every other type; onHit decrements it.
     */
    public int hitsLeft;
    public int moleType;
    /**
     * Slide-in time in ms: 150 for type 2, 250 otherwise. stayDuration is likewise 1000 or 2000.
     */
    public int moveDuration;
    public float progress;
    public PointF startPoint;
    public int stayDuration;
    /**
     * Holds -1 until the first show(). show() sets 0, as does a non-final hit on type 1; the final
     * hit sets 2.
     */
    public int state;

    public MoleView(WhackMole2pActivity activity, int index) {
        // The view starts hidden, and show() makes it visible.
        this.state = -1;
        this.activity = activity;
        this.index = index;
        activity.orangeLeftViews[index].setVisibility(View.INVISIBLE);
    }

    /**
     * Built from endPoint, the resting position, so it is the centre only once the slide-in has
     * finished. Integer division halves the size: a 101-px-wide view adds 50.
     */
    public final PointF getCenter() {
        return new PointF(this.endPoint.x + (this.activity.orangeLeftViews[this.index].getWidth() / 2), this.endPoint.y + (this.activity.orangeLeftViews[this.index].getHeight() / 2));
    }

    public final void onHit() {
        this.hitsLeft--;
        // Only type 1 reacts to a non-final hit (2 → 1): it goes back to state 0 with progress 0
        // and a new image. Other types with hits left are left unchanged.
        if (this.hitsLeft > 0) {
            if (this.moleType == 1) {
                this.state = 0;
                this.progress = 0.0f;
                this.activity.orangeLeftViews[this.index].setImageResource(2131690813);
                return;
            }
            return;
        }
        // On the final hit the state becomes 2 and the image is chosen by type. Progress starts at
        // 0, except type 3, which starts at 900.
        this.state = 2;
        this.progress = 0.0f;
        int i = this.moleType;
        if (i == 3) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690819);
            this.progress = 900.0f;
        } else if (i == 1) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690814);
        } else if (i == 2) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690817);
        } else {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690809);
        }
        // Type 3 leaves the side values alone. Slots 0–4 lower watermelonViews and slots 5–9 lower
        // watermelonRightViews, each clamped to 600–2000. For example, 610 − 20 = 590 is raised to
        // 600, and 2100 − 20 = 2080 drops to 2000.
        if (this.moleType != 3) {
            if (this.index < 5) {
                WhackMole2pActivity whackMole2pActivity = this.activity;
                whackMole2pActivity.watermelonViews -= 20;
                if (this.activity.watermelonViews > 2000) {
                    this.activity.watermelonViews = 2000;
                }
                if (this.activity.watermelonViews < 600) {
                    this.activity.watermelonViews = 600;
                    return;
                }
                return;
            }
            WhackMole2pActivity whackMole2pActivity2 = this.activity;
            whackMole2pActivity2.watermelonRightViews -= 20;
            if (this.activity.watermelonRightViews > 2000) {
                this.activity.watermelonRightViews = 2000;
            }
            if (this.activity.watermelonRightViews < 600) {
                this.activity.watermelonRightViews = 600;
            }
        }
    }

    /**
     * Each case puts the end point one view height from the start, so the view slides out of an
     * edge; side and top slots also rotate it. An index outside 0–9 matches no case and keeps the
     * points from the previous call.
     */
    public final void show(int moleType) {
        switch (this.index) {
            case 0:
                this.startPoint = new PointF(this.activity.viewWidth * 0.19f, -this.activity.orangeLeftViews[this.index].getHeight());
                this.endPoint = new PointF(this.activity.viewWidth * 0.19f, 0.0f);
                this.activity.orangeLeftViews[this.index].setRotation(180.0f);
                break;
            case 1:
                this.startPoint = new PointF(-this.activity.orangeLeftViews[this.index].getHeight(), this.activity.viewHeight * 0.36f);
                this.endPoint = new PointF(0.0f, this.activity.viewHeight * 0.41f);
                this.activity.orangeLeftViews[this.index].setRotation(110.0f);
                break;
            case 2:
                this.startPoint = new PointF(this.activity.viewWidth * 0.09f, this.activity.viewHeight * 0.98f);
                this.endPoint = new PointF(this.activity.viewWidth * 0.09f, (this.activity.viewHeight * 0.98f) - this.activity.orangeLeftViews[this.index].getHeight());
                break;
            case 3:
                this.startPoint = new PointF(this.activity.viewWidth * 0.29f, this.activity.viewHeight);
                // Example: viewHeight 1000 and a view 120 tall give translationY moving from 1000
                // to 880.
                this.endPoint = new PointF(this.activity.viewWidth * 0.29f, this.activity.viewHeight - this.activity.orangeLeftViews[this.index].getHeight());
                break;
            case 4:
                this.startPoint = new PointF(this.activity.viewWidth * 0.48f, this.activity.viewHeight * 0.52f);
                this.endPoint = new PointF((this.activity.viewWidth * 0.48f) - this.activity.orangeLeftViews[this.index].getHeight(), this.activity.viewHeight * 0.52f);
                this.activity.orangeLeftViews[this.index].setRotation(270.0f);
                this.activity.orangeLeftViews[this.index].setClipBounds(new Rect(0, 0, 0, 0));
                break;
            case 5:
                this.startPoint = new PointF(this.activity.viewWidth * 0.67f, -this.activity.orangeLeftViews[this.index].getHeight());
                this.endPoint = new PointF(this.activity.viewWidth * 0.67f, 0.0f);
                this.activity.orangeLeftViews[this.index].setRotation(170.0f);
                break;
            case 6:
                this.startPoint = new PointF((this.activity.viewWidth * 0.5f) - this.activity.orangeLeftViews[this.index].getHeight(), this.activity.viewHeight * 0.25f);
                this.endPoint = new PointF(this.activity.viewWidth * 0.5f, this.activity.viewHeight * 0.25f);
                this.activity.orangeLeftViews[this.index].setRotation(90.0f);
                this.activity.orangeLeftViews[this.index].setClipBounds(new Rect(0, 0, 0, 0));
                break;
            case 7:
                this.startPoint = new PointF(this.activity.viewWidth * 0.6f, this.activity.viewHeight);
                this.endPoint = new PointF(this.activity.viewWidth * 0.6f, this.activity.viewHeight - this.activity.orangeLeftViews[this.index].getHeight());
                break;
            case 8:
                this.startPoint = new PointF(this.activity.viewWidth * 0.82f, this.activity.viewHeight * 0.96f);
                this.endPoint = new PointF(this.activity.viewWidth * 0.8f, (this.activity.viewHeight * 0.96f) - this.activity.orangeLeftViews[this.index].getHeight());
                this.activity.orangeLeftViews[this.index].setRotation(-20.0f);
                break;
            case 9:
                this.startPoint = new PointF(this.activity.viewWidth * 0.97f, this.activity.viewHeight * 0.44f);
                this.endPoint = new PointF((this.activity.viewWidth * 0.97f) - this.activity.orangeLeftViews[this.index].getHeight(), this.activity.viewHeight * 0.43f);
                this.activity.orangeLeftViews[this.index].setRotation(280.0f);
                break;
        }
        this.moleType = moleType;
        this.progress = 0.0f;
        this.state = 0;
        // Type 2 moves faster and stays shorter: 150/1000 ms against 250/2000.
        if (this.moleType == 2) {
            this.moveDuration = 150;
            this.stayDuration = 1000;
        } else {
            this.moveDuration = 250;
            this.stayDuration = 2000;
        }
        this.hitsLeft = 1;
        if (this.moleType == 1) {
            this.hitsLeft = 2;
        }
        this.activity.orangeLeftViews[this.index].setVisibility(View.VISIBLE);
        if (this.moleType == 3) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690819);
        } else if (this.moleType == 1) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690815);
        } else if (this.moleType == 2) {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690818);
        } else {
            this.activity.orangeLeftViews[this.index].setImageResource(2131690810);
        }
        // Both translations run together with the same duration. They are offsets from the view's
        // layout position, and getX/getY in hitTest include them.
        AnimatorSet as = new AnimatorSet();
        ObjectAnimator a = ObjectAnimator.ofFloat(this.activity.orangeLeftViews[this.index], "translationX", this.startPoint.x, this.endPoint.x);
        a.setDuration(this.moveDuration);
        as.play(a);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(this.activity.orangeLeftViews[this.index], "translationY", this.startPoint.y, this.endPoint.y);
        a2.setDuration(this.moveDuration);
        as.play(a2);
        as.start();
    }

    // A hit counts only when the current point is inside the enlarged bounds and the previous one was not.
    public final boolean hitTest(PointF curPoint, PointF lastPoint) {
        // The bounds reach 10% of the width and height left and up, and 120% right and down from
        // getX/getY. A 100×100 view at (200, 300) gives (190, 290)–(320, 420).
        RectF rectF = new RectF(this.activity.orangeLeftViews[this.index].getX() - (this.activity.orangeLeftViews[this.index].getWidth() * 0.1f), this.activity.orangeLeftViews[this.index].getY() - (this.activity.orangeLeftViews[this.index].getHeight() * 0.1f), this.activity.orangeLeftViews[this.index].getX() + (this.activity.orangeLeftViews[this.index].getWidth() * 1.2f), this.activity.orangeLeftViews[this.index].getY() + (this.activity.orangeLeftViews[this.index].getHeight() * 1.2f));
        return HitTestUtils.containsPoint(rectF, curPoint) && !HitTestUtils.containsPoint(rectF, lastPoint);
    }
}
