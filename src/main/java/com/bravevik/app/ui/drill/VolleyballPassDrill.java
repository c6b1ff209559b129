/*
 * Runs a volleyball pass drill. Each interaction places volleyballs at random inside their spawn
 * rects and, after the first success, adds a red penalty ball near the top of the screen.
 * detectHit latches two per-action conditions, the body in the central band and both shoulders
 * inside the ball's rect. It counts a pass when the shoulders are in and both hands are near the
 * ball; failing that, a head touch on the red ball yields a -10 interrupt. onHit plays feedback
 * and advances only on a pass.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import app.detect.HitTestUtils;
import app.detect.ViewScaler;
import app.drill3.DrillBaseActivity;
import app.gameview.BallViewProxy;
import app.gameview.VolleyballViewProxy;

import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.action.VolleyballPassAction;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.RedBall;
import com.fenratia.gsport.model.object.Volleyball;

public final class VolleyballPassDrill extends DrillBaseActivity {
    public static final int ZERO_INDEX = 0;
    /**
     * Red penalty ball on screen, or null; it is set back to null once the head touches it, so a
     * new one can appear at the next interaction start.
     */
    public BallViewProxy ballOverlay;
    /**
     * Band from 40% to 60% of the canvas width over the full height, built on first use.
     */
    public RectF centerZone;

    public final void prepareDrill() {
    }

    public final boolean isWithinRadius(Ball ball, PointF pointF, double d) {
        // Inclusive: a point exactly d away counts as within.
        return HitTestUtils.distance(ball.getPoint(), pointF) <= d;
    }

    @Override
    public final void findViews() {
        super.findViews();
    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        int canvasWidth = getCanvasWidth();
        int canvasHeight = getCanvasHeight();
        for (Action action : interaction.getActions()) {
            for (ObjectModel objectModel : action.getTarget_object()) {
                if (objectModel instanceof Volleyball) {
                    Volleyball volleyball = (Volleyball) objectModel;
                    float f = (float) canvasWidth;
                    float f2 = (float) canvasHeight;
                    // The model's rects are stored as canvas fractions and converted in place to
                    // pixels, x by width and y by height.
                    volleyball.setRect(new RectF(volleyball.getRect().left * f, volleyball.getRect().top * f2, volleyball.getRect().right * f, volleyball.getRect().bottom * f2));
                    RectF rectF = new RectF(volleyball.getGen_rect().left * f, volleyball.getGen_rect().top * f2, volleyball.getGen_rect().right * f, volleyball.getGen_rect().bottom * f2);
                    volleyball.setGen_rect(rectF);
                    double hypot = ViewScaler.pythagoras(getCanvasWidth(), getCanvasHeight());
                    float radius2 = (float) (((double) ((Volleyball) objectModel).getRadius2()) * hypot);
                    // For the point below, a rect 400 wide starting at x 100 with a 50 px radius
                    // gives x = 150 + k*300/1000 for k in 0..1000, so 150 to 450.
                    Volleyball volleyball2 = (Volleyball) objectModel;
                    // random position inside the spawn rect, keeping the whole ball inside
                    volleyball2.setPoint(new PointF(radius2 + rectF.left + ((((float) random.nextInt(1001)) * (rectF.width() - (2.0f * radius2))) / 1000.0f), radius2 + rectF.top + ((((float) random.nextInt(1001)) * (rectF.height() - (radius2 * 2.0f))) / 1000.0f)));
                    runOnUiThread(new ActivityRunnable(18, this, volleyball2));
                }
            }
        }
        // The red ball appears only after at least one success and only when none is present, at
        // the horizontal centre, 8% of the height down.
        if (this.ballOverlay == null && getRecord().getSucc_count() > 0) {
            Ball redBall = new RedBall();
            redBall.setRadius(0.08);
            redBall.setPoint(new PointF((float) (canvasWidth / 2), ((float) canvasHeight) * 0.08f));
            BallViewProxy ballViewProxy = new BallViewProxy(redBall);
            this.ballOverlay = ballViewProxy;
            runOnUiThread(new DrillTask(19, this, ballViewProxy));
        }
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        action.hitDetect(rect, humanResult);
        if (humanResult == null) {
            return null;
        }
        VolleyballPassAction volleyballPassAction = (VolleyballPassAction) action;
        Volleyball volleyball = (Volleyball) action.getTarget_object().get(0);
        double hypot = ViewScaler.pythagoras(getCanvasWidth(), getCanvasHeight());
        double radius2 = ((double) volleyball.getRadius2()) * hypot;
        // Reach radius is the volleyball's radius2 scaled by the canvas size plus the first body's
        // radius; hands must be within 1.2 times it, so 60 + 20 = 80 px allows 96 px.
        double radius = radius2 + ((double) ((Body) volleyballPassAction.getBody().get(0)).getRadius());
        PointF handPoint = humanResult.getHandPoint(true, 0.5f);
        PointF handPoint2 = humanResult.getHandPoint(false, 0.5f);
        // passCenter is latched true: before any success it is granted at once, afterwards only
        // when the body centre falls inside centerZone.
        if (!volleyballPassAction.isPassCenter()) {
            if (getRecord().getSucc_count() > 0) {
                if (this.centerZone == null) {
                    int canvasWidth = getCanvasWidth();
                    this.centerZone = new RectF(((float) canvasWidth) * 0.4f, 0.0f, ((float) canvasWidth) * 0.6f, (float) getCanvasHeight());
                }
                PointF bodyCenter = humanResult.getBodyCenter(getBody_drill_visible());
                if (bodyCenter != null && this.centerZone.contains(bodyCenter.x, bodyCenter.y)) {
                    volleyballPassAction.setPassCenter(true);
                }
            } else {
                volleyballPassAction.setPassCenter(true);
            }
        }
        // shoulderIn is latched too, once both shoulders are inside the ball's rect, and the
        // ball's view proxy is then notified on the UI thread.
        if (!volleyballPassAction.isShoulderIn()) {
            RectF rect2 = volleyball.getRect();
            PointF bodyPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder);
            PointF bodyPoint2 = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder);
            boolean contains = rect2.contains(bodyPoint.x, bodyPoint.y);
            if (contains && rect2.contains(bodyPoint2.x, bodyPoint2.y)) {
                volleyballPassAction.setShoulderIn(true);
                VolleyballViewProxy volleyballViewProxy = (VolleyballViewProxy) volleyball.getViewProxy();
                if (volleyballViewProxy != null) {
                    runOnUiThread(new DrillDispatchRunnable(volleyballViewProxy, 2));
                }
            }
        }
        if (volleyballPassAction.isShoulderIn() && isWithinRadius(volleyball, handPoint, radius * 1.2f) && isWithinRadius(volleyball, handPoint2, radius * ((double) 1.2f))) {
            // A pass without the centre condition still counts, but its score is set to 1.
            if (!volleyballPassAction.isPassCenter()) {
                volleyballPassAction.setScore((double) 1.0f);
            }
            return volleyball;
        } else if (this.ballOverlay == null) {
            return null;
        } else {
            BallViewProxy overlay = this.ballOverlay;
            Ball ball = overlay.ball;
            if (!isWithinRadius(ball, humanResult.getBodyPoint(HumanResult.BodyIndex.head), ball.getRadius2() * hypot)) {
                return null;
            }
            // Clearing the field before posting the removal means later calls return at the null
            // check, so the penalty fires once.
            this.ballOverlay = null;
            runOnUiThread(new RemoveOverlayTask(overlay));
            return new Interrupt().setScore(-10.0d).setObjectModel(ball);
        }
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel objectModel) {
        super.onHit(interaction, action, objectModel);
        int score = getScore(action);
        // An interrupt shows its score but does not advance, so the player can still make the pass
        // in the same interaction.
        if (action instanceof InterruptAction) {
            playErrorSound();
            // written from callers: the penalty shows its score at the ball like the pass below (ScoreAnimTask's Volleyball branch).
            runOnUiThread(new ScoreAnimTask(this, score, objectModel, 8));
            return;
        }
        playSuccessSound();
        runOnUiThread(new ScoreAnimTask(this, score, objectModel, 7));
        // Only a pass advances the interaction.
        advanceInteraction(0);
    }
}
