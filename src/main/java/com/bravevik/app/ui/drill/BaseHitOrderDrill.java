/*
 * Runs a level-based hit drill that places balls on random free cells of a grid over the canvas,
 * keeping them off the tracked body and away from balls already placed. drawHumanAction stores the
 * latest unmirrored pose in bodyResult, and onInteractionStarted reads it when choosing where to
 * place a ball. In quick-response mode, onHit and onTimeout handle combo, scoring and clearing the
 * round. nextHitTime is shared timing state: onHit sets a deadline, drawObject checks it every
 * frame and advances the interaction, and startDrill clears it. Views are created through
 * runOnUiThread, but ball points are set on the calling thread.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;


import app.detect.ViewScaler;
import com.fenratia.gsport.ui.base.LevelProgressDrillActivity;
import app.gameview.BallViewProxy;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.bytedance.realx.video.ViewUpdateTask;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.RedBall;
import com.google.gson.Gson;
import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import com.ss.bytertc.engine.utils.DispatchTask;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseHitOrderDrill extends LevelProgressDrillActivity {
    /**
     * Zero does two jobs: it marks nextHitTime as "no deadline pending", and it is the argument
     * onHit passes to advanceInteraction when it advances at once.
     */
    public static final int INITIAL_VALUE = 0;
    public final String logTag = "HitBallActivity";
    /**
     * Wall-clock milliseconds at which drawObject advances the interaction, or 0 when nothing is
     * pending. onHit sets it, and drawObject and startDrill reset it to 0.
     */
    public long nextHitTime;
    /**
     * Latest unmirrored pose. While it is null, filterFreeAreas skips the body check and
     * onInteractionStarted skips the left/right balancing.
     */
    public HumanResult bodyResult;
    /**
     * The radii are multiplied by the unit from ViewScaler.pythagoras to get pixel margins. They
     * keep these defaults until the first ball's radii are read successfully.
     */
    public float bodyRadius = 0.02f;
    public float ballRadius = 0.04f;
    /**
     * Set only after both radii are read. If the read throws, it stays false and the next placed
     * ball tries again.
     */
    public boolean radiiInitialized = false;

    /**
     * Rows and columns of the placement grid laid over the safe area in onInteractionStarted.
     */
    public final int gridRows = 9;
    /**
     * With 9 rows this gives 144 cells before the top-row exclusion in onInteractionStarted.
     */
    public final int gridColumns = 16;

    {
        new CopyOnWriteArrayList<>();
    }

    /**
     * Builds and attaches the view for a ball that has just been placed. onInteractionStarted
     * posts it to the UI thread after the ball's point is set.
     */
    public static void attachBallProxy(BaseHitOrderDrill owner, Ball ball, Action action) {
        BallViewProxy viewProxy = new BallViewProxy(ball);
        if (owner.currentDrill != null) {
            viewProxy.isBlinking = viewProxy.isBlueHighlighted = owner.currentDrill.isIs_basketball(); // written from callers: the curved (basketball) skins
        }
        // The view lives for the action's duration at the current record, which is passed on to
        // createView.
        long duration = action.getDuration(owner.record);
        owner.getDrillMode();
        viewProxy.createView(owner.sceneLayout, owner.sceneLayout, duration);
        ball.setViewProxy(viewProxy);
    }

    /**
     * Gives feedback for a quick-response hit. A score above 100 is reported as a caught exception
     * and logged with the action as JSON, but it is still shown. The cast to Ball requires the hit
     * object to be a Ball.
     */
    public static void onBallScored(BaseHitOrderDrill owner, Action action, ObjectModel object) {
        int score = owner.getScore(action);
        if (score > 100) {
            CrashReport.postCatchedException(new RuntimeException("getScore = " + score));
            LogUtils.info(owner.logTag, "getScore = " + score + ", action = " + new Gson().toJson(action));
        }
        // Zero counts as success. The success sound index is level minus one, so level 1 plays
        // sound 0.
        if (score >= 0) {
            owner.playSuccessSound(owner.record.getLevel() - 1);
        } else {
            owner.playErrorSound();
        }
        owner.showScoreAnim(score, ((Ball) object).getPoint(), true);
    }

    /**
     * Grows the rectangle by padding on every side; a negative padding shrinks it. Example:
     * padding 5 on (10,10,20,20) gives (5,5,25,25).
     */
    public static RectF inflateRect(float padding, RectF other) {
        return new RectF(other.left - padding, other.top - padding, other.right + padding, other.bottom + padding);
    }

    /**
     * Returns the balls that are already on screen: targets of active actions whose point has been
     * set. Every target is cast to Ball, so a non-Ball target would throw here.
     */
    public final ArrayList<Ball> collectPlacedBalls() {
        ArrayList<Ball> placedBalls = new ArrayList<>();
        for (Interaction interaction : this.interactions) {
            for (Action action : interaction.getActions()) {
                if (!action.isActive()) continue;
                for (ObjectModel obj : action.getTarget_object()) {
                    Ball ball = (Ball) obj;
                    if (ball.getPoint() != null) {
                        placedBalls.add(ball);
                    }
                }
            }
        }
        return placedBalls;
    }

    /**
     * Keeps the grid cells where a new ball may go. A cell is dropped if a body key point lies
     * inside it after inflation, bodyAvoidance for hands and bodyAvoidReduce for the others. When
     * balls are already placed, the cell is also dropped if it fails the side filter, or if a
     * placed ball's centre lies inside it inflated by ballAvoidance.
     */
    public final ArrayList<RectF> filterFreeAreas(
            ArrayList<RectF> areas,
            ArrayList<Ball> placedBalls,
            float bodyXThreshold, boolean rightSideBias,
            float ballAvoidance, float bodyAvoidance, float bodyAvoidReduce) {
        
        ArrayList<RectF> free = new ArrayList<>();
        for (RectF area : areas) {
            boolean isFree = true;

            // With no pose yet, every cell passes this stage.
            if (bodyResult != null) {
                RectF fatBodyRect = inflateRect(bodyAvoidance, area);
                RectF skinnyBodyRect = inflateRect(bodyAvoidReduce, area);
                
                for (int i = 0; i < bodyResult.getBodyKeyPoints().length; i++) {
                    // Hands get a wider margin than the other key points
                    RectF checkRect;
                    if (i == HumanResult.BodyIndex.left_hand.ordinal() ||
                            i == HumanResult.BodyIndex.right_hand.ordinal()) {
                        checkRect = fatBodyRect;
                    } else {
                        checkRect = skinnyBodyRect;
                    }
                    PointF keyPoint = bodyResult.getBodyPointByBodyIndex(i);
                    if (checkRect.contains(keyPoint.x, keyPoint.y)) {
                        isFree = false;
                        break;
                    }
                }
            }

            // Both of these checks apply only when at least one ball is already placed. The very
            // first ball is limited only by the body.
            if (isFree && placedBalls.size() > 0) {
                // Keep the new ball on the other side of the body from the existing one
                if (bodyXThreshold > 0) {
                    if (rightSideBias) {
                        if (area.centerX() > bodyXThreshold) continue;
                    } else {
                        if (area.centerX() < bodyXThreshold) continue;
                    }
                }
                
                RectF ballRect = inflateRect(ballAvoidance, area);
                for (Ball ball : placedBalls) {
                    PointF pt = ball.getPoint();
                    if (pt != null && ballRect.contains(pt.x, pt.y)) {
                        isFree = false;
                        break;
                    }
                }
            }

            if (isFree) {
                free.add(area);
            }
        }
        return free;
    }

    @Override
    public boolean drawHumanAction(HumanResult humanResult, int type, int subType, boolean mirror) {
        if (humanResult != null && !mirror) {
            this.bodyResult = humanResult;
            humanResult.getBodyKeyPoints();
        }
        return super.drawHumanAction(humanResult, type, subType, mirror);
    }

    public void onReset() {
    }

    /**
     * onTimeout runs once for each active action that has at least one placed ball.
     */
    public final void timeoutPlacedActions() {
        for (Interaction interaction : this.interactions) {
            for (Action action : interaction.getActions()) {
                if (!action.isActive()) continue;
                for (ObjectModel obj : action.getTarget_object()) {
                    Ball ball = (Ball) obj;
                    if (ball.getPoint() != null) {
                        action.onTimeout();
                        runOnUiThread(new DispatchTask(action, 16));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Compares playing_type with two literal strings. A null playing_type gives false instead of
     * throwing, because equals is called on the literal.
     */
    public boolean isQuickResponse() {
        return "quick_reponse".equals(getDrillData().playing_type) ||
                "quick_reponse_leg".equals(getDrillData().playing_type);
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel target) {
        // The base class handles the hit first. Everything after this applies only in
        // quick-response mode.
        super.onHit(interaction, action, target);
        boolean isQR = isQuickResponse();
        if (isQR) {
            // A green hit adds one to the combo; any other target takes one away.
            onComboChange(target instanceof GreenBall ? 1 : -1, false);
            runOnUiThread(() -> onBallScored(this, action, target));
            if (target instanceof GreenBall) {
                // The labelled break stops at the first active action that still holds a green
                // ball. While one remains, the round goes on.
                boolean hasGreen = false;
                loop:
                for (Interaction inter : this.interactions) {
                    for (Action act : inter.getActions()) {
                        if (act.isActive()) {
                            for (ObjectModel t : act.getTarget_object()) {
                                if (t instanceof GreenBall) {
                                    hasGreen = true;
                                    break loop;
                                }
                            }
                        }
                    }
                }
                // All green balls are hit: clear the red ones and move on
                if (!hasGreen) {
                    // Each active action that holds a placed red ball is timed out once and then
                    // posted to the UI thread.
                    for (Interaction inter : this.interactions) {
                        for (Action act : inter.getActions()) {
                            if (act.isActive()) {
                                for (ObjectModel t : act.getTarget_object()) {
                                    if (t instanceof RedBall) {
                                        RedBall redBall = (RedBall) t;
                                        if (redBall.getPoint() != null) {
                                            act.onTimeout();
                                            runOnUiThread(new DrillUiDispatchTask(act, 20));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A positive delay is only scheduled; drawObject advances once it has passed.
                    // Example: a delay of 500 advances on the first frame at least 500 ms from
                    // now. A null or non-positive delay advances at once.
                    Long hitNextDelay = this.currentInteraction.getHit_next_delay(this.record);
                    if (hitNextDelay != null && hitNextDelay > 0) {
                        this.nextHitTime = System.currentTimeMillis() + hitNextDelay;
                    } else {
                        advanceInteraction(INITIAL_VALUE);
                    }
                }
            } else {
                // Hitting a non-green ball times out every placed ball, and the drill moves on
                // 1000 ms later through drawObject.
                timeoutPlacedActions();
                this.nextHitTime = System.currentTimeMillis() + 1000;
            }
        }
    }

    @Override
    public void onTimeout(Interaction interaction, Action action) {
        // Only the first target is inspected, so the target list must not be empty. A red ball
        // running out costs nothing; a green one breaks the combo.
        super.onTimeout(interaction, action);
        boolean isQR = isQuickResponse();
        if (isQR) {
            ObjectModel target = action.getTarget_object().get(0);
            if (target instanceof GreenBall) {
                onComboChange(-1, false);
            }
            runOnUiThread(new MixedUiCallbackTask(10, this, action));
        }
    }

    @Override
    public void startDrill() {
        // Clearing the deadline before the base class starts keeps a leftover deadline from a
        // previous run from advancing the new one.
        this.nextHitTime = 0L;
        super.startDrill();
    }

    @Override
    public final void drawObject(boolean isPreview) {
        // Runs every frame. For previews or an inactive drill it stops after the base drawing.
        super.drawObject(isPreview);
        if (isPreview || !this.drillActive) return;
        
        // Advance when the round time is up, or when a pending hit delay has passed
        boolean roundOver = this.currentInteraction != null && System.currentTimeMillis() >= this.currentInteraction.getBegin_time() + this.currentInteraction.getNext(this.record).intValue();
        // Returns unless the round is over or a deadline is set and has passed. Example:
        // nextHitTime 0 with the round still running returns here.
        if (!roundOver && (this.nextHitTime == INITIAL_VALUE || System.currentTimeMillis() < this.nextHitTime)) {
            return;
        }
        // The deadline is cleared before advancing, so one deadline advances the interaction only
        // once.
        this.nextHitTime = INITIAL_VALUE;
        advanceInteraction(101);
    }

    @Override
    public void onInteractionStarted(Interaction interaction) {
        // Decides which actions appear this round and places their balls. It has to run after
        // bodyResult and earlier placements are in place, because both affect where new balls can
        // go.
        Random rand = this.random;
        for (Action action : interaction.getActions()) {
            // A null probability always spawns. Otherwise nextInt(100) is compared with p×100.
            // Example: p = 0.3 lets values 0 to 29 pass, a 30% chance. A failed roll deactivates
            // the action.
            if (action.getProbability(this.record) == null || rand.nextInt(100) < action.getProbability(this.record).doubleValue() * 100.0d) {
                for (ObjectModel obj : action.getTarget_object()) {
                    if (obj instanceof RedBall) {
                        // Counts active actions that hold a green ball, not the balls themselves:
                        // the inner break stops after the first green ball in each action.
                        int greenCount = 0;
                        for (Interaction inter : this.interactions) {
                            for (Action act : inter.getActions()) {
                                if (act.isActive()) {
                                    for (ObjectModel t : act.getTarget_object()) {
                                        if (t instanceof GreenBall) {
                                            greenCount++;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // With two or more such actions already active, the red action is turned
                        // off and none of its remaining targets are placed.
                        if (greenCount >= 2) {
                            action.setActive(false);
                            break;
                        }
                    }
                    if (obj instanceof Ball) {
                        Ball ball = (Ball) obj;
                        if (!this.radiiInitialized) {
                            // The radii come from the first ball's radius2 and the first body of
                            // the action. Null values, an empty list or a failed cast end up in
                            // the catch and leave the defaults in place.
                            try {
                                this.ballRadius = (float) ball.getRadius2().doubleValue();
                                this.bodyRadius = (float) ((Body) action.getBody().get(0)).getRadius().doubleValue();
                                this.radiiInitialized = true;
                            } catch (Exception e) {
                                LogUtils.exception(this.logTag, e);
                            }
                        }

                        int canvasWidth = getCanvasWidth();
                        int canvasHeight = getCanvasHeight();
                        Log.i(this.logTag, "getAvailableAreas: width = " + canvasWidth + ", height = " + canvasHeight);
                        
                        // The safe area is given as fractions of the canvas. Example: on 1280×720
                        // it becomes (102.4, 72, 1177.6, 576).
                        RectF safeArea = new RectF(0.08f, 0.1f, 0.92f, 0.8f);
                        RectF absSafeArea = new RectF(safeArea.left * canvasWidth, safeArea.top * canvasHeight, safeArea.right * canvasWidth, safeArea.bottom * canvasHeight);
                        
                        ArrayList<RectF> areas = new ArrayList<>();
                        // With the example canvas, cells are 1075.2/16 = 67.2 wide and 504/9 = 56
                        // tall.
                        float cellWidth = absSafeArea.width() / this.gridColumns;
                        float cellHeight = absSafeArea.height() / this.gridRows;
                        
                        float top = absSafeArea.top;
                        for (int row = 0; row < this.gridRows; row++) {
                            float left = absSafeArea.left;
                            for (int col = 0; col < this.gridColumns; col++) {
                                // The top rows only keep the middle columns
                                boolean isExcludeStage = row < (this.gridRows * 2) / 10 && (col < (this.gridColumns * 3) / 10 || col > (this.gridColumns * 6) / 10);
                                if (isExcludeStage) {
                                    // left also moves on for skipped cells, so the cells that are
                                    // kept stay in their grid columns.
                                    left += cellWidth;
                                } else {
                                    areas.add(new RectF(left, top, left + cellWidth, top + cellHeight));
                                    left += cellWidth;
                                }
                            }
                            top += cellHeight;
                        }

                        // Converts the radius fractions into pixel margins for filterFreeAreas.
                        float unit = ViewScaler.pythagoras(canvasWidth, canvasHeight);
                        ArrayList<Ball> placedBalls = collectPlacedBalls();
                        
                        RectF bodyRect = null;
                        if (this.bodyResult != null) {
                            bodyRect = this.bodyResult.getBodyRect(false);
                        }
                        Log.i(this.logTag, "getAvailableAreas: balls.size() = " + placedBalls.size() + ", bodyRect = " + bodyRect);
                        
                        float bodyX = 0.0f;
                        boolean preferRight = true;
                        // Side balancing applies only when exactly one ball is placed and the body
                        // rectangle is known. preferRight is true when that ball lies right of the
                        // body centre, so filterFreeAreas keeps cells on the left.
                        if (placedBalls.size() == 1 && bodyRect != null) {
                            bodyX = bodyRect.centerX();
                            preferRight = placedBalls.get(0).getPoint().x > bodyX;
                        }

                        // First pass uses wide margins: 3r around balls, 1.5r plus the body radius
                        // around hands and 1.5r around other key points. Example: r = 0.04 and a
                        // unit of 1000 give 120, 80 and 60 with the default body radius.
                        ArrayList<RectF> availArea = filterFreeAreas(areas, placedBalls, bodyX, preferRight, 
                                ballRadius * unit * 3.0f, ballRadius * unit * 1.5f + bodyRadius * unit, ballRadius * unit * 1.5f);
                        
                        // Retry with smaller margins
                        if (availArea.size() == 0) {
                            Log.i(this.logTag, "getAvailableAreas1: availableAreas.size() == 0");
                            // The second pass uses 2r around balls, r plus the body radius around
                            // hands and r around other key points.
                            availArea = filterFreeAreas(areas, placedBalls, bodyX, preferRight, 
                                    ballRadius * unit * 2.0f, ballRadius * unit * 1.0f + bodyRadius * unit, ballRadius * unit * 1.0f);
                        }
                        
                        if (availArea.size() == 0) {
                            Log.i(this.logTag, "getAvailableAreas2: availableAreas.size() == 0");
                            // As a last resort, and only when no ball is placed yet, the whole
                            // grid is used with the body ignored.
                            if (placedBalls.size() == 0) {
                                availArea = areas;
                            }
                        }

                        // If nothing is left, the action is turned off and its remaining targets
                        // are skipped.
                        if (availArea.size() == 0) {
                            action.setActive(false);
                            break;
                        }
                        
                        // Picks a random cell, then offsets within it by a random step out of 160
                        // across and 90 down, passing the cell's size and origin to
                        // MathUtils.randomOffset.
                        RectF chosenArea = availArea.get(rand.nextInt(availArea.size()));
                        PointF point = new PointF();
                        point.x = MathUtils.randomOffset(chosenArea.width(), rand.nextInt(160), 160.0f, chosenArea.left);
                        point.y = MathUtils.randomOffset(chosenArea.height(), rand.nextInt(90), 90.0f, chosenArea.top);
                        
                        // The point is set here, not on the UI thread, so the next
                        // collectPlacedBalls call in this loop already sees this ball and keeps
                        // later balls away from it.
                        ball.setPoint(point);
                        this.runOnUiThread(() -> attachBallProxy(this, ball, action));
                    }
                }
            } else {
                action.setActive(false);
            }
        }
    }

    @Override
    public final boolean showLevelBar() {
        return true;
    }

    @Override
    public int getLevelScore() {
        // The level-up bonus grows with the level. Example: level 3 gives (3+1)×2 = 8.
        return (this.record.getLevel() + 1) * 2;
    }

    @Override
    public final boolean onLevelChange(int direction) {
        int score;
        // The bonus is paid only when moving up from below maxLevel with a positive score. The
        // level is read before super.onLevelChange applies the change.
        if (direction > 0 && this.record.getLevel() < this.maxLevel && (score = getLevelScore()) > 0) {
            onHitScore(score);
            runOnUiThread(new ViewUpdateTask(score, 8, this));
        }
        return super.onLevelChange(direction);
    }

    @Override
    public ModelPara getModelPara() {
        // Takes the base parameters and turns the basketball flag off.
        ModelPara para = super.getModelPara();
        para.setBasketball(false);
        return para;
    }
}
