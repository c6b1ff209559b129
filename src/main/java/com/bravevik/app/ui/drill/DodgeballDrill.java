package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.R;
import com.fenratia.gsport.human.HumanResult;

import app.drill3.DrillBaseActivity;

/**
 * Dodgeball (dodgeball): balls are thrown at the player's current position from the top centre.
 * When a ball arrives after flightMillis, the player scores 1 if the body has left the ball's
 * lane, and is hit (error, no score) if the body still overlaps it. The next ball follows
 * pauseMillis later.
 */
public class DodgeballDrill extends DrillBaseActivity {

    public final long flightMillis = 1500;
    public final long pauseMillis = 800;
    public ImageView ballView;
    /** Latest body rect; written on the detection thread. */
    public final RectF bodyRect = new RectF();
    public boolean hasBody;
    /** Lane the ball in flight will hit: x range, one third of the canvas width wide. */
    public float laneLeft, laneRight;
    public boolean inFlight;
    public long throwTime;
    public long nextThrowTime;

    @Override
    public void findViews() {
        super.findViews();
        ballView = new ImageView(getApplicationContext());
        ballView.setImageResource(R.drawable.ic_ball);
        ballView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(ballView);
    }

    @Override
    public void startDrill() {
        super.startDrill();
        inFlight = false;
        nextThrowTime = System.currentTimeMillis() + pauseMillis;
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean skip) {
        if (result != null && !skip) {
            RectF rect = result.getBodyRect(true);
            if (rect != null) {
                synchronized (bodyRect) {
                    bodyRect.set(rect);
                    hasBody = true;
                }
            }
        }
        return super.drawHumanAction(result, width, height, skip);
    }

    @Override
    public void drawObject(boolean clear) {
        super.drawObject(clear);
        if (!drillActive) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!inFlight) {
            if (now >= nextThrowTime && hasBody && canHit()) {
                throwBall();
            }
        } else if (now - throwTime >= flightMillis) {
            inFlight = false;
            nextThrowTime = now + pauseMillis;
            boolean hit;
            synchronized (bodyRect) {
                hit = bodyRect.right > laneLeft && bodyRect.left < laneRight;
            }
            if (hit) {
                onHit(true, 0);
            } else {
                onHit(false, 1);
            }
            runOnUiThread(() -> {
                ballView.setVisibility(View.INVISIBLE);
                refreshDrillScore();
                if (hit) {
                    playMissSound();
                } else {
                    playSuccessSound();
                }
            });
        }
    }

    /** Aims the next ball at the lane around the body centre and starts its flight. */
    public void throwBall() {
        float laneWidth = getCanvasWidth() / 3f;
        float centerX;
        float centerY;
        synchronized (bodyRect) {
            centerX = bodyRect.centerX();
            centerY = bodyRect.centerY();
        }
        laneLeft = Math.max(0f, Math.min(getCanvasWidth() - laneWidth, centerX - laneWidth / 2f));
        laneRight = laneLeft + laneWidth;
        inFlight = true;
        throwTime = System.currentTimeMillis();
        final float targetX = (laneLeft + laneRight) / 2f;
        final float targetY = centerY;
        runOnUiThread(() -> {
            float half = ballView.getDrawable() != null ? ballView.getDrawable().getIntrinsicWidth() / 2f : 0f;
            ballView.setX(getCanvasWidth() / 2f - half);
            ballView.setY(0f);
            ballView.setScaleX(0.3f);
            ballView.setScaleY(0.3f);
            ballView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(ballView, View.X, targetX - half),
                    ObjectAnimator.ofFloat(ballView, View.Y, targetY - half),
                    ObjectAnimator.ofFloat(ballView, View.SCALE_X, 0.3f, 2f),
                    ObjectAnimator.ofFloat(ballView, View.SCALE_Y, 0.3f, 2f));
            set.setDuration(flightMillis);
            set.start();
        });
    }
}
