/*
 * Shuttle-run drill that places one target ball near the bottom of the canvas and switches it
 * between the left and right sides. drawObject creates the first ball on the first active frame
 * and then calls updateBall every frame. updateBall slides the ball offset down to rest and
 * advances any rotation. drawHumanAction scores when a wrist reaches the ball's box once the ball
 * has settled and is not rotating. The score depends on how fast the catch is. A catch starts a
 * rotation and generates the next ball on the opposite side.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;
import app.detect.HitTestUtils;
import app.drill3.BasketballStandingDrill;
import app.util.TrackOverrideCreator;
import popup.ScorePopupTask;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.bravevik.app.R;

import java.util.List;

public class ShuttleRunDrill extends BasketballStandingDrill{

    public PointF[] targetPoints;
    public ImageView ballView;//马上要接住的球
    public ImageView hiddenView;
    public final String TAG = "ShuttleRunActivity";
    public int rotationAngle = 0;
    public int rotationSpeed = 0;
    public final float hitRadius = 0.04f;
    /**
     * Both ratios scale dl: the ball radius is 2% of it and the height lift is 5%, so the ball
     * follows the canvas size.
     */
    public final float ballRadiusRatio = 0.02f;
    public final float ballHeightRatio = 0.05f;
    /**
     * generateBalls reads this and then flips it, so after each call it names the side of the next
     * ball, the opposite of the current one.
     */
    public boolean fromLeft = false;
    public long launchTime = 0;
    public boolean firstFrame = true;
    public boolean bodyTooWide = false;
    public static final int DEFAULT_VALUE = 0;
    /**
     * ballOffsetY starts at the ball's slide distance and shrinks to rest; catches need it at 2 or
     * less.
     */
    public int ballY, ballOffsetY;
    public PointF lastTarget;

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
    }

    @Override
    public ModelPara getModelPara() {
        ModelPara para = super.getModelPara();
        // Basketball detection is switched off in the model parameters.
        para.setBasketball(false);
        return para;
    }

    @Override
    public final void findViews() {
        super.findViews();
        // The ball view starts parked off-screen at -1000 until it is positioned; the second view
        // is added invisible.
        ballView = new ImageView(getApplicationContext());
        hiddenView = new ImageView(getApplicationContext());
        ballView.setImageResource(R.mipmap.logo);
        hiddenView.setImageResource(R.mipmap.logo);
        hiddenView.setVisibility(View.INVISIBLE);
        ballView.setX(-1000);
        ballView.setY(-1000);
        sceneLayout.addView(ballView);
        sceneLayout.addView(hiddenView);
    }

    public final void generateBalls(){
        // One target slot is allocated lazily and reused.
        if(targetPoints==null) {
            targetPoints = new PointF[1];
        }
        int width = getCanvasWidth();
        int height = getCanvasHeight();
        double widthSquared = Math.pow(getCanvasWidth(), 2.0);
        float dl = (float) TrackOverrideCreator.sqrtOfPowerPlus(getCanvasHeight(), 2.0, widthSquared);
        float rad = ballRadiusRatio*dl;
        float height2 =dl*ballHeightRatio;
        targetPoints[0] = new PointF();
        // alternate between the left and the right side, 10% away from the edge
        float x = fromLeft ? rad + width * 0.1f : width - rad - width * 0.1f;
        // Example: canvas 1080 by 1920 with rad 40 and height2 100 gives left x 40 + 108 = 148,
        // right x 1080 - 40 - 108 = 932, and y 1920 - 100 - 96 = 1724.
        float y = height - height2 - height*0.05f;
        targetPoints[0].x = x;
        targetPoints[0].y = y;
        Log.i(TAG, "generateBalls: width = "+width+", height = "+height+", x = "+x+", y = "+y);
        fromLeft = !fromLeft;
        // Resets the catch timer used for scoring.
        launchTime = System.currentTimeMillis();
        // A ball 80 px high at y 1724 gets an offset of 40 + 196 = 236.
        ballY = ballOffsetY = ballView.getHeight()/2 + (getCanvasHeight() - (int)y);
    }

    public void updateBall(){
        runOnUiThread(new DrillKindUiTask(this, 16));
        // Each call removes the smaller of half the offset and 20: 236 falls by 20 per frame and
        // then halves, 30 → 15 → 8 → 4 → 2 → 1, where integer halving gives 0 and it rests at 1,
        // within the catch threshold.
        int offset = Math.min(ballOffsetY/2, 20);
        if (ballOffsetY > 0) {
            ballOffsetY -= offset;
        } else {
            ballOffsetY = 0;
        }
        // The angle moves by 10 each frame; after ten frames it reaches ±100, past ±90, so angle
        // and speed reset to 0 and UI task 27 is posted.
        if (rotationSpeed != 0) {
            runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 26));
            rotationAngle += rotationSpeed;
            if (rotationAngle > 90 || rotationAngle < -90) {
                rotationAngle = 0;
                rotationSpeed = 0;
                runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 27));
            }
        }
    }


    @Override
    public final boolean drawHumanAction(HumanResult result, int width, int height, boolean t) {
        if(result == null || t)
            return super.drawHumanAction(result, width, height, t);
        PointF[] keypoints = result.getBodyKeyPoints();
        RectF bodyRect = result.getBodyRect(true);
        // A missing body rectangle counts as too wide, which later limits the catch to 1 point.
        bodyTooWide = bodyRect == null || bodyRect.width() > getCanvasWidth()/3;
        // The ball-hint check runs only in body-and-ball mode and only with at least one box.
        if(drillActive && getDetectMode()== CameraRenderer.TrackMode.bodyAndBall){
            List<BBox> bBoxes = result.getbBoxes();
            if (bBoxes!=null&&bBoxes.size()>0){
                RectF bodyRect1 = result.getBodyRect(true);
                BBox box = BasketballHintHelper.findBall(bBoxes,bodyRect1);

                if (box!=null){
                    BasketballHintHelper.check(box,keypoints);

                }
            }
        }

        // A catch needs an active drill, hits allowed, a target, a settled ball and no rotation,
        // then a wrist inside the ball-sized box around the target.
        if (drillActive&&canHit()&&targetPoints!=null&&ballOffsetY<=2&&rotationSpeed==0&&
                HitTestUtils.isWristInBox(getCanvasWidth(),getCanvasHeight(),keypoints,
                new RectF(targetPoints[0].x-ballView.getWidth()/2,targetPoints[0].y-ballView.getHeight()/2,
                targetPoints[0].x+ballView.getWidth()/2,targetPoints[0].y+ballView.getHeight()/2),hitRadius)) {
            int ballScore = 1;
            if (!bodyTooWide) {
                // faster catches score more: one point per remaining 500 ms
                long timeTaken = 5000-(System.currentTimeMillis() - launchTime);
                // Example: a catch after 1200 ms gives 3800 / 500 + 1 = 8 points; at 5000 ms or
                // later it gives 1, and an instant catch gives 11.
                ballScore = (int)(Math.max(timeTaken, 0)/500 +1);
            }
            onHit(false, ballScore);
            PointF position = targetPoints[0];
            runOnUiThread(new ScorePopupTask(this, ballScore, position));
            // Here fromLeft names the next ball's side, so the spin direction depends on where the
            // next ball appears.
            if (fromLeft) {
                rotationSpeed = 10;
            } else {
                rotationSpeed = -10;
            }
            // generateBalls puts a new PointF in the slot, so lastTarget and the popup position
            // keep the caught point.
            lastTarget = targetPoints[0];
            generateBalls();
        }
        return super.drawHumanAction(result, width, height, t);
    }


    @Override
    public final void drawObject(boolean t) {
        if(drillActive){
            // The first ball is created from drawObject so it is generated only once the drill is
            // active.
            if(firstFrame) {
                firstFrame = false;
                generateBalls();
            }
            if(targetPoints!=null) {
                updateBall();
            }
        }
       super.drawObject(t);
    }
}
