/*
 * Runs a body-touch drill in which frames, taps and the draw loop share state through this class's
 * fields. Each active frame caches the body keypoints, a body rect whose bottom is adjusted, and a
 * shoulder/elbow height latched once. drawObject posts a UI task with the canvas size at most
 * every 5 seconds while a person was detected recently. Between those posts it sends sideways
 * drift tasks scaled by leftSwing and rightSwing. onTapResult parks the ball off-screen, clears
 * the swings and makes the next placement due, scoring a miss on invalid taps.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.drill3.DrillBaseActivity;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.fenratia.gsport.human.HumanResult;

public final class BodyTouchDrillActivity extends DrillBaseActivity {
    public ImageView hintView;
    public ImageView ballView;
    public RectF bodyRect;
    public PointF[] keyPoints;
    public int comboCount = 0;
    public float shoulderElbowY;
    public int hitStreak = 0;
    public int missCount = 0;
    public boolean isTripleScore;
    public boolean isDoubleScore;
    public int unusedIndex = 0;
    public int leftSwing = 0;
    public int rightSwing = 0;
    /**
     * Time after which drawObject may post the next placement. It is set 5000 ms ahead when
     * posting and to the current time on any tap.
     */
    public long nextMoveTime;

    /**
     * Set at the end of every drawObject call, so drift uses the elapsed time between frames.
     */
    public long lastFrameTime;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public final void findViews() {
        super.findViews();
        ballView = new ImageView(getApplicationContext());
        ballView.setImageResource(2131689638);
        ballView.setX(-1000);
        ballView.setY(-1000);
        sceneLayout.addView(ballView);

        hintView = new ImageView(getApplicationContext());
        hintView.setImageResource(2131690781);
        hintView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(hintView);
    }

    /**
     * Clears counters and swings before the superclass starts the drill.
     */
    @Override
    public final void startDrill() {
        runOnUiThread(new ScreenActionTask(this, 0));
        comboCount = 0;
        hitStreak = 0;
        missCount = 0;
        leftSwing = 0;
        rightSwing = 0;

        super.startDrill();
    }

    @Override
    public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[] {
                HumanResult.BodyIndex.left_shoulder,
                HumanResult.BodyIndex.right_shoulder,
                HumanResult.BodyIndex.left_elbow,
                HumanResult.BodyIndex.right_elbow,
                HumanResult.BodyIndex.left_buttocks,
                HumanResult.BodyIndex.right_buttocks,
        };
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean drawAuxiliary) {
        if (humanResult == null || drawAuxiliary) {
            return super.drawHumanAction(humanResult, width, height, drawAuxiliary);
        }
        PointF[] landmarks = humanResult.getBodyKeyPoints();
        if(drillActive)
        {
            // Latched from the first frame with at least 14 points, as the mean y of landmarks 2
            // and 3. It is not reset in startDrill.
            if (landmarks != null && landmarks.length >= 14 && shoulderElbowY <= 0)
            {
                shoulderElbowY = (landmarks[2].y + landmarks[3].y) / 2;
            }

            // Copies the array but not the PointF objects inside it.
            keyPoints = landmarks != null ? landmarks.clone() : null;

            bodyRect = humanResult.getBodyRect(false);
            if (bodyRect != null)
            {
                bodyRect.bottom = MathUtils.interpolate(bodyRect.bottom, bodyRect.top, 0.95f, bodyRect.top);
            }
        }

        return super.drawHumanAction(humanResult, width, height, drawAuxiliary);
    }

    public final void onTapResult(PointF point, boolean valid)
    {
        ballView.setX(-1000);
        ballView.setY(-1000);
        leftSwing = 0;
        rightSwing = 0;
        nextMoveTime = System.currentTimeMillis();
        if (valid)
        {
            runOnUiThread(new ActivityRunnable(0, BodyTouchDrillActivity.this, point));
            missCount = 0;
        }
        else
        {
            // Double scoring takes precedence over triple: 20 if double, else 25 if triple, else
            // 10.
            onHit(false, isDoubleScore ? 20 : (isTripleScore ? 25 : 10));

            runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(BodyTouchDrillActivity.this, 11));

            missCount++;
        }
    }

    @Override
    public final void drawObject(boolean timeUpdated) {
        super.drawObject(timeUpdated);
        if (!timeUpdated && drillActive)
        {
            var width = getCanvasWidth();
            var height = getCanvasHeight();

            var currentTime = System.currentTimeMillis();
            // A placement is posted only when a detection happened within the last 2000 ms;
            // otherwise it is retried on each frame.
            if (currentTime - nextMoveTime > 0)
            {
                if (System.currentTimeMillis() - lastDetectTime <= 2000)
                {
                    nextMoveTime = System.currentTimeMillis() + 5000;

                    runOnUiThread(new com.bytedance.realx.video.ActionRunnable(width, height, 1, BodyTouchDrillActivity.this));
                }
            }
            else
            {
                int remainTime = (int) (System.currentTimeMillis() - lastFrameTime);
                if (leftSwing != 0)
                {
                    // Example: width 1000, 33 ms since the last frame and leftSwing 500 give an
                    // offset of 66. The right swing uses negated width, so it drifts the other
                    // way.
                    var xOffset = width * remainTime / leftSwing;
                    runOnUiThread(new BallDriftTask(xOffset, width, BodyTouchDrillActivity.this));
                }
                if (rightSwing != 0)
                {
                    var xOffset = -width * remainTime / rightSwing;
                    runOnUiThread(new com.bytedance.realx.video.TaskRunnable(xOffset, 4, BodyTouchDrillActivity.this));
                }
            }
        }
        lastFrameTime = System.currentTimeMillis();
    }
}
