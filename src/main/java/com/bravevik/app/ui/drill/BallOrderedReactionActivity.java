/*
 * Runs an ordered ball-hit drill. At each interaction start it shuffles four canvas-relative spawn
 * areas, places each numbered yellow ball at a random point in the next area and posts a UI task
 * for it. A separate area on the opposite side is chosen for the blue ball. Hit detection defers
 * to the base class but holds back blue-ball hits until nextOrder reaches maxOrder. At level 4 and
 * above it stages the last action after yellow ball 3 and moves the interaction's next time after
 * ball 4. Each frame also looks for a basketball box and checks it against the latest body key
 * points.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import app.camera5.CameraRenderer;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.BallHitPointAction;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.BlueBall;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.YellowBall;
import com.tencent.bugly.crashreport.CrashReport;

import app.detect.BasketballHintHelper;
import app.gameview.BallViewProxy;
import app.video3.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class BallOrderedReactionActivity extends HitBallOrderDrill {

    /**
     * Yellow-ball areas, built once from the canvas size in initSpawnPoints. Even indexes are on
     * the left and odd ones on the right. Indexes 0 and 1 sit in the lower band (0.6 to 0.7 of the
     * height), and 2 and 3 sit at 0.35 of the height.
     */
    public ArrayList spawnAreas;

    /**
     * Blue-ball areas, built once and indexed like spawnAreas (even on the left, 0 and 1 lower),
     * but placed further out toward the sides.
     */
    public ArrayList blueSpawnAreas;

    /**
     * Per-interaction order of spawnAreas. onInteractionStarted removes from the front once per
     * yellow ball, so a fifth yellow ball in one interaction would make remove(0) throw on the
     * empty list.
     */
    public ArrayList shuffledSpawnAreas;

    /**
     * Chosen in initSpawnPoints on the horizontal side opposite the last shuffled yellow area.
     * detectHit uses it when yellow ball 3 is hit at level 4 and above.
     */
    public RectF blueBallArea;

    /**
     * Shallow copy of the latest body key points: a new array, but the PointF objects are shared.
     * A frame without points leaves the previous ones in place.
     */
    public PointF[] keyPoints;

    /**
     * Wraps the ball in a BallViewProxy whose view is created on sceneLayout with the action's
     * duration for the current record, then stores the proxy on the ball. The duration unboxes
     * into a long here, so a null duration would throw; onInteractionStarted deactivates such
     * actions first.
     */
    public static void attachAnimatedProxy(BallOrderedReactionActivity ballOrderedReactionActivity, Ball ball, Action action) {
        BallViewProxy ballViewProxy = new BallViewProxy(ball);
        long duration = action.getDuration(ballOrderedReactionActivity.getRecord());
        ballOrderedReactionActivity.getDrillMode();
        ballViewProxy.createView(ballOrderedReactionActivity.sceneLayout, ballOrderedReactionActivity.sceneLayout, duration);
        ball.setViewProxy(ballViewProxy);
    }

    /**
     * Performs the same steps as attachAnimatedProxy.
     */
    public static void attachAnimatedProxyCopy(BallOrderedReactionActivity ballOrderedReactionActivity, Ball ball, Action action) {
        BallViewProxy ballViewProxy = new BallViewProxy(ball);
        long duration = action.getDuration(ballOrderedReactionActivity.getRecord());
        ballOrderedReactionActivity.getDrillMode();
        ballViewProxy.createView(ballOrderedReactionActivity.sceneLayout, ballOrderedReactionActivity.sceneLayout, duration);
        ball.setViewProxy(ballViewProxy);
    }

    /**
     * Only frames with a result and z false are examined. After the drill has started, findBall
     * gets the frame's boxes and the body rectangle. A found box is drawn when points are shown
     * and is always passed to BasketballHintHelper.check with the saved key points. The base
     * drawing runs in every case and supplies the return value.
     */
    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int i, int i2, boolean z) {
        if (humanResult != null && !z) {
            List<BBox> bBoxes = humanResult.getbBoxes();
            if (humanResult.getBodyKeyPoints() != null) {
                this.keyPoints = (PointF[]) humanResult.getBodyKeyPoints().clone();
            }
            if (drillStarted() && bBoxes != null && bBoxes.size() > 0) {
                BBox box = BasketballHintHelper.findBall(bBoxes, humanResult.getBodyRect(true));
                if (box != null) {
                    if (isShowPoints()) {
                        drawBox(box);
                    }
                    BasketballHintHelper.check(box, this.keyPoints);
                }
            }
        }
        return super.drawHumanAction(humanResult, i, i2, z);
    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        // Areas are reshuffled first because each yellow ball consumes one. Both counters restart
        // at 0, so maxOrder ends as the highest yellow number in this interaction.
        initSpawnPoints();
        this.nextOrder = 0;
        this.maxOrder = 0;
        for (Action action : interaction.getActions()) {
            // Probability is a fraction. With 0.7, nextInt(100) values 70 to 99 (30 of 100)
            // deactivate the action. A null probability always keeps it.
            if (action.getProbability(this.getRecord()) != null && this.random.nextInt(100) >= action.getProbability(this.getRecord()) * 100.0d) {
                action.setActive(false);
                continue;
            }
            // A null duration is reported as a caught exception and the action is skipped, so
            // later code can unbox the duration.
            if (action.getDuration(this.getRecord()) == null) {
                CrashReport.postCatchedException(new RuntimeException("action.getDuration(record) == null"));
                action.setActive(false);
                continue;
            }
            ((BallHitPointAction) action).setBall_visible(getBall_visible());
            for (ObjectModel model : action.getTarget_object()) {
                if (model instanceof YellowBall) {
                    Ball ball = (Ball) model;
                    LogUtils.debug("BBallOrderedReactionActivity", "createObjects() called with: ball = [" + this.gson.toJson(ball) + "]");
                    // Tracks the largest yellow number: balls 1 to 4 give maxOrder 4.
                    if (ball.getNo().intValue() > this.maxOrder) {
                        this.maxOrder = ball.getNo();
                    }
                    // Yellow balls take shuffled areas in the order they are met across all
                    // actions. The first goes in area first, then second, third and last.
                    ball.setPoint(randomPointIn((RectF) this.shuffledSpawnAreas.remove(0)));
                    runOnUiThread(new TaskRunnable(this, 5, ball, action));
                    continue;
                }
                boolean isBlueBall = model instanceof BlueBall;
            }
        }
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setBasketball(true);
        return modelPara;
    }

    public final int getDurationMs() {
        return 2000;
    }

    /**
     * At level 4 and above, hitting yellow ball 3 shows the last action's first target in
     * blueBallArea and restarts that action's clock. Hitting ball 4 schedules the interaction's
     * next step for when that last action ends.
     */
    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        ObjectModel filterModel = super.detectHit(interaction, action, rect, humanResult);
        // A blue ball may only be hit after all numbered balls are done
        if (filterModel instanceof Interrupt && ((Interrupt) filterModel).getObjectModel() instanceof BlueBall && this.nextOrder < this.maxOrder) {
            return null;
        }
        if (getRecord().getLevel() >= 4 && filterModel != null && filterModel instanceof YellowBall) {
            Ball yellowBall = (YellowBall) filterModel;
            if (yellowBall.getNo().intValue() == 3) {
                // The last action's first target is cast to Ball. Its begin_time is reset so that
                // its duration counts from this hit.
                Action lastAction = interaction.getActions().get(interaction.getActions().size() - 1);
                Ball ball = (Ball) lastAction.getTarget_object().get(0);
                ball.setPoint(randomPointIn(this.blueBallArea));
                lastAction.setBegin_time(System.currentTimeMillis());
                runOnUiThread(new TaskRunnable(this, 5, ball, lastAction));
            } else if (yellowBall.getNo().intValue() == 4) {
                Action lastAction = interaction.getActions().get(interaction.getActions().size() - 1);
                long beginTime = lastAction.getBegin_time();
                long endTime = lastAction.getDuration(getRecord()) + beginTime;
                // The value is relative to the interaction's own begin time. With the last action
                // begun at 10000, a duration of 3000, a hit delay of 500 and the interaction begun
                // at 8000, next is 500 + 13000 - 8000 = 5500.
                interaction.setNext((int) (interaction.getHit_next_delay(getRecord()) + endTime - interaction.getBegin_time()));
            }
        }
        return filterModel;
    }

    /**
     * Plays the dribble hint voice unless BasketballHintHelper.lastBallTime is less than 1000 ms
     * old.
     */
    public final void handleDribble(int i) {
        PointF hintPoint = BasketballHintHelper.ballPoint;
        if (!(System.currentTimeMillis() - BasketballHintHelper.lastBallTime < 1000L)) {
            PlayDribbleHintVoice();
            return;
        }
    }

    /**
     * Both area lists are built only on the first call, from the canvas size at that time. Every
     * call then picks a fresh order: first is a lower area (0 or 1), last is an upper one (2 or
     * 3), second and third fill the rest, and the blue area goes opposite last.
     */
    @Override
    public final void initSpawnPoints() {
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        if (this.spawnAreas == null) {
            float width = canvasWidth;
            float height = canvasHeight;
            float left = 0.25f * width;
            float lowerTop = height * 0.65f;
            float right = width * 0.35f;
            this.spawnAreas = new ArrayList<>(4);
            this.spawnAreas.add(new RectF(left, lowerTop, right, height * 0.7f));
            float rightLeft = width * 0.7f;
            this.spawnAreas.add(new RectF(rightLeft, height * 0.6f, width * 0.75f, lowerTop));
            float upper = height * 0.35f;
            this.spawnAreas.add(new RectF(left, upper, right, upper));
            this.spawnAreas.add(new RectF(rightLeft, upper, width * 0.8f, upper));
        }
        if (this.blueSpawnAreas == null) {
            float width = canvasWidth;
            float height = canvasHeight;
            float left = 0.2f * width;
            float lowerTop = 0.65f * height;
            this.blueSpawnAreas = new ArrayList<>(4);
            this.blueSpawnAreas.add(new RectF(left, lowerTop, left, 0.7f * height));
            float rightLeft = 0.8f * width;
            this.blueSpawnAreas.add(new RectF(0.75f * width, 0.6f * height, rightLeft, lowerTop));
            float upper = height * 0.35f;
            this.blueSpawnAreas.add(new RectF(left, upper, left, upper));
            this.blueSpawnAreas.add(new RectF(rightLeft, upper, width * 0.85f, upper));
        }
        Random random = this.random;
        int first = random.nextInt(2);
        int last = random.nextInt(2) + 2;
        int second;
        // At level 1, second is the other lower area, so both lower areas come first. At higher
        // levels second is first + 2 (upper, same side as first); if that equals last, it becomes
        // the other lower area instead. Otherwise a coin flip may switch it to last - 2. For
        // example, first 0 and last 3 gives second 2 or 1, for orders 0,2,1,3 or 0,1,2,3.
        if (getRecord().getLevel() != 1) {
            second = first + 2;
            if (last != second) {
                if (!random.nextBoolean()) {
                    second = last - 2;
                }
            } else {
                second = (first + 1) % 2;
            }
        } else {
            second = (first + 1) % 2;
        }
        // first, second and last are always distinct, so the loop always finds the one leftover
        // index and the 0 default is replaced.
        int third = 0;
        for (int k = 0; k < 4; k++) {
            if (k != first && k != second && k != last) {
                third = k;
                break;
            }
        }
        this.shuffledSpawnAreas = new ArrayList<>(4);
        this.shuffledSpawnAreas.add((RectF) this.spawnAreas.get(first));
        this.shuffledSpawnAreas.add((RectF) this.spawnAreas.get(second));
        this.shuffledSpawnAreas.add((RectF) this.spawnAreas.get(third));
        this.shuffledSpawnAreas.add((RectF) this.spawnAreas.get(last));
        // (r*2 + last + 1) % 4 always has the opposite parity from last, so the blue area is on
        // the other side. last 2 gives 3 or 1, and last 3 gives 0 or 2.
        int blueIndex = (random.nextInt(2) * 2 + last + 1) % 4;
        this.blueBallArea = (RectF) this.blueSpawnAreas.get(blueIndex);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Level 4 is also the level from which detectHit stages the last action after balls 3 and
        // 4.
        this.maxLevel = 4;
        this.drillLogDisabled = true; // guess: the only config flag in the chain that nothing sets (InteractionDrillActivity)
    }

    /**
     * x and y each take one of 1001 evenly spaced values across the rectangle, edges included. A
     * rect 100 wide at left 50 gives x from 50 to 150 in steps of 0.1.
     */
    public final PointF randomPointIn(RectF rectF) {
        return new PointF(rectF.left + 0.0f + ((this.random.nextInt(1001) * (rectF.width() - 0.0f)) / 1000.0f), rectF.top + 0.0f + ((this.random.nextInt(1001) * (rectF.height() - 0.0f)) / 1000.0f));
    }

    /**
     * After the base timeout, the extra steps run only if exactly one placed ball remains and it
     * is blue. Then the placed actions time out, onComboChange(-1, false) runs and a miss sound
     * plays.
     */
    @Override
    public final void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        ArrayList collectPlacedBalls = collectPlacedBalls();
        if (collectPlacedBalls.size() == 1 && (collectPlacedBalls.get(0) instanceof BlueBall)) {
            timeoutPlacedActions();
            onComboChange(-1, false);
            playMissSound();
        }
    }
}
