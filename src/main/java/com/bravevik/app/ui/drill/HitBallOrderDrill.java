/*
 * Runs a drill in which numbered balls must be hit in ascending order. onInteractionStarted
 * decides which actions are active, places each ball on one of six spawn points away from the
 * player's last pose, and posts its view work to the UI thread. detectHit then compares each hit
 * with nextOrder and maxOrder and wraps out-of-order hits in an Interrupt. onHit and onTimeout
 * turn those outcomes into sounds, score animations and combo changes, and advance the
 * interaction.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch2.SetAlignViewRectTask;
import app.gameview.BallViewProxy;

import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.action.TouchBallAction;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.BlueBall;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.RedBall;
import com.google.gson.Gson;
import com.bravevik.app.ui.drill.body.PacmanReactionDrill;

import java.util.ArrayList;

public class HitBallOrderDrill extends BaseHitOrderDrill {
    public static final int INITIAL_INDEX = 0;
    public final String logTag3 = "HitBallOrderActivity";
    /**
     * Number of the last ball hit in sequence; starting at 0 means the ball numbered 1 is expected
     * first.
     */
    public int nextOrder;
    /**
     * Highest ball number among the active actions of the current interaction; stays 0 when no
     * ball carries a number.
     */
    public int maxOrder;
    /**
     * Spawn points still free in the current interaction; each is removed as a ball takes it or is
     * rejected.
     */
    public ArrayList spawnPoints;
    /**
     * Points rejected because the last pose already hits a ball there; they are used only after
     * spawnPoints runs dry.
     */
    public ArrayList spareSpawnPoints;


    @Override
    public final int getLevelScore() {
        return 0;
    }

    public HitBallOrderDrill() {
    }

    @Override
    public void onInteractionStarted(Interaction interaction) {
        // Rebuilding the points here restores the six spots used up by the previous interaction.
        initSpawnPoints();
        Rect boundsWindow = new Rect(0, 0, getCanvasWidth(), getCanvasHeight());
        nextOrder = INITIAL_INDEX;
        maxOrder = INITIAL_INDEX;

        for (Action action : interaction.getActions()) {
            // With probability p the action stays active only when the 0..99 draw is below p*100:
            // for p 0.3, draws 0..29 keep it, about 30% of the time; a null probability skips this
            // check.
            if (action.getProbability(getRecord()) != null && random.nextInt(100) >= action.getProbability(getRecord()) * 100.0d) {
                action.setActive(false);
            } else if (action.getDuration(getRecord()) == null) {
                action.setActive(false);
            } else {
                for (ObjectModel objectModel : action.getTarget_object()) {
                    if (objectModel instanceof Ball) {
                        Ball ball = (Ball) objectModel;
                        if (ball.getNo() != null && ball.getNo() > maxOrder) {
                            maxOrder = ball.getNo();
                        }
                        //设置位置
                        while (spawnPoints.size() > 0) {
                            PointF pointF = (PointF) spawnPoints.remove(random.nextInt(spawnPoints.size()));
                            // A point is kept only if the last pose does not already hit the ball
                            // there; when a last pose exists, the action must be a TouchBallAction
                            // for this cast.
                            if (lastHumanResult == null || !((TouchBallAction) action).hitCheck(boundsWindow, lastHumanResult, ball, pointF)) {
                                ball.setPoint(pointF);
                                break;
                            } else {
                                spareSpawnPoints.add(pointF);
                            }
                        }
                        // If every free point was rejected, the ball takes a random rejected one;
                        // once both lists are empty nextInt(0) throws, so the six points cap how
                        // many balls can be placed per interaction.
                        if (ball.getPoint() == null) {
                            ArrayList arrayList = spareSpawnPoints;
                            ball.setPoint((PointF) arrayList.remove(random.nextInt(arrayList.size())));
                        }
                        runOnUiThread(new SetAlignViewRectTask(this, 6, ball, action));
                    }
                }
            }
        }
    }

    /**
     * Wraps the ball in a BallViewProxy, switches on the basketball styling when the current drill
     * is a basketball one, builds the view in sceneLayout for the action's duration and links the
     * proxy back to the ball; a null duration would throw when unboxed.
     */
    public void addBallOverlay(Ball ball, Action action) {
        BallViewProxy ballViewProxy = new BallViewProxy(ball);
        Drill drill = currentDrill;
        if (drill != null && drill.isIs_basketball()) {
            ballViewProxy.isBlinking = true; // written from callers: green ball in the curved (basketball) skin
            ballViewProxy.isBlueHighlighted = true; // blue ball in the curved skin
            ballViewProxy.numberColor = Color.WHITE;
            ballViewProxy.useBoldFont = true;
        }
        ConstraintLayout constraintLayout = sceneLayout;
        ConstraintLayout rootGameView2 = sceneLayout;
        long duration = action.getDuration(getRecord());
        getDrillMode();
        ballViewProxy.createView(constraintLayout, rootGameView2, duration);
        ball.setViewProxy(ballViewProxy);
    }

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect boundsWindow, HumanResult humanResult) {
        ObjectModel objectModel = action.hitDetect(boundsWindow, humanResult);
        if (objectModel == null) {
            return null;
        }
        boolean z = true;
        // Once the sequence is complete, or when no ball is numbered and maxOrder is 0, every hit
        // counts as it is and nextOrder keeps rising past maxOrder.
        if (nextOrder >= maxOrder) {
            nextOrder++;
        } else {
            Ball ball = (Ball) objectModel;
            // In a PacmanReactionDrill a blue ball hit while the sequence is open is ignored: no
            // hit and no interrupt.
            if (this instanceof PacmanReactionDrill && ball instanceof BlueBall) {
                return null;
            }
            if (ball.getNo() != null) {
                int no = ball.getNo();
                int i = nextOrder;
                // Only the next number advances: with balls 1..3, hitting 1 then 2 moves nextOrder
                // to 2, and hitting 3 then reaches maxOrder and calls onOrderComplete, while
                // hitting 3 first becomes an Interrupt.
                if (no == i + 1) {
                    nextOrder = i + 1;
                    if (nextOrder == maxOrder) {
                        onOrderComplete(interaction);
                    }
                    return objectModel;
                }
            }
            z = false;
        }
        if (z) {
            return objectModel;
        }
        // Unnumbered balls and wrong numbers both end here, wrapped in an Interrupt that carries
        // the ball that was hit.
        return new Interrupt().setObjectModel(objectModel);
    }

    /**
     * Hook reached at most once per interaction, when the hit on the highest number completes the
     * sequence; empty here so subclasses can override it.
     */
    public void onOrderComplete(Interaction interaction) {
    }

    public void prepareDrill() {
    }

    @Override
    public void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        // When collectPlacedBalls() comes back empty, a timeout counts as a combo gain if the
        // whole order was hit and as a loss otherwise.
        if (collectPlacedBalls().size() == 0) {
            onComboChange(nextOrder >= maxOrder ? 1 : -1, false);
        }
        // The miss sound is skipped when the action's first target is a red ball.
        if (!(action.getTarget_object().get(INITIAL_INDEX) instanceof RedBall)) {
            playMissSound();
        }
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel objectModel) {
        super.onHit(interaction, action, objectModel);
        // An interrupt ends the round at once: placed actions are timed out and the interaction
        // advances with code 201, or after hit_next_delay milliseconds when that is positive.
        if (action instanceof InterruptAction) {
            playErrorSound();
            onComboChange(-1, false);
            runOnUiThread(new DrillDispatchTask(0, this, objectModel));
            timeoutPlacedActions();
            Long hit_next_delay = currentInteraction.getHit_next_delay(getRecord());
            if (hit_next_delay == null || hit_next_delay.longValue() <= 0) {
                advanceInteraction(201);
            } else {
                nextHitTime = hit_next_delay.longValue() + System.currentTimeMillis();
            }
        } else {
            playBallSuccess(objectModel);
            int score = getScore(action);
            // Scores above 100 are logged together with the whole action as JSON.
            if (score > 100) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("getScore = ");
                stringBuilder.append(score);
                stringBuilder.append(", action = ");
                stringBuilder.append(new Gson().toJson(action));
                LogUtils.info(logTag3, stringBuilder.toString());
            }
            runOnUiThread(new ScoreAnimTask(this, score, objectModel, 3));
            // A successful hit advances the interaction only once no placed balls remain, with
            // code 202, or after hit_next_delay when that is positive.
            if (collectPlacedBalls().size() == 0) {
                onComboChange(1, false);
                Long hit_next_delay = currentInteraction.getHit_next_delay(getRecord());
                if (hit_next_delay != null && hit_next_delay.longValue() > 0) {
                    nextHitTime = hit_next_delay.longValue() + System.currentTimeMillis();
                } else {
                    advanceInteraction(202);
                }
            }
        }
    }

    public void playBallSuccess(ObjectModel objectModel) {
        // Levels start at 1, so level 1 plays success sound 0.
        playSuccessSound(getRecord().getLevel() - 1);
    }

    public void initSpawnPoints() {
        // Six fixed spots in two mirrored columns at 16%, 42% and 68% of the height, with the
        // middle one pushed outward: on a 1000x600 canvas the left column is (330,96), (250,252),
        // (330,408).
        spawnPoints = new ArrayList(6);
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        //初始化落点
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.33f, ((float) canvasHeight) * 0.16f));
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.25f, ((float) canvasHeight) * 0.42f));
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.33f, ((float) canvasHeight) * 0.68f));
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.67f, ((float) canvasHeight) * 0.16f));
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.75f, ((float) canvasHeight) * 0.42f));
        spawnPoints.add(new PointF(((float) canvasWidth) * 0.67f, ((float) canvasHeight) * 0.68f));
        spareSpawnPoints = new ArrayList();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Assigned after super.initData, so this is the value in effect once initialisation
        // finishes.
        maxLevelProgress = 2;
    }
}
