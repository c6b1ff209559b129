/*
 * A football drill: each interaction places its balls from the player's body box, and a hit counts
 * only if a ball overlaps the box and a foot detector, not a hand detector, reports the hit.
 * onInteractionStarted pauses every action while no box is known, and drawHumanAction calls it
 * again once a box appears. After a hit, onHit either advances at once or sets nextHitTime.
 * drawObject checks that time on each frame, along with the interaction's own next delay.
 * startDrill clears the pending time.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.HitTestUtils;
import app.detect.ViewScaler;
import app.drill3.FootballDrill;
import app.gameview.BallViewProxy;

import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HitBallDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.List;

public final class FootballHitPointDrill extends FootballDrill {
    /**
     * True when the last onInteractionStarted saw no body box; drawHumanAction uses it to retry
     * the spawn once a box shows up.
     */
    public boolean paused;
    /**
     * Wall-clock millis at which drawObject advances after a hit; 0 means no delayed advance is
     * waiting.
     */
    public long nextHitTime;
    public static final int initialState = 0;

    public FootballHitPointDrill() {
        this.paused = false;
        this.nextHitTime = 0;
    }

    /**
     * Builds a view proxy for the ball in the scene layout, sized in time by the action's
     * duration, and attaches it to the ball. It runs on the UI thread, posted from
     * onInteractionStarted.
     */
    public static void showBall(FootballHitPointDrill drill, Ball ball, Action action) {
        BallViewProxy proxy = new BallViewProxy(ball);
        ConstraintLayout rootLayout = drill.sceneLayout;
        ConstraintLayout gameLayout = drill.sceneLayout;
        long duration = action.getDuration(drill.record);
        drill.getDrillMode();
        proxy.createView(rootLayout, gameLayout, duration);
        ball.setViewProxy(proxy);
    }

    @Override
    public final void onInteractionStarted(Interaction sub) {
        HumanResult res = this.lastHumanResult;
        // box is null both when no human result exists yet and when the result has no box.
        BBox box = res == null ? null : res.getBox();
        this.paused = (box == null);
        List<Action> actions = sub.getActions();
        for (Action action : actions) {
            if (box == null) {
                // Without a box the ball cannot be placed, so the action waits until
                // drawHumanAction retries.
                action.setPaused(true);
            } else {
                if (action.isPaused()) {
                    action.setPaused(false);
                }
                List<ObjectModel> objectModels = action.getTarget_object();
                for (ObjectModel objectModel : objectModels) {
                    if (objectModel instanceof Ball) {
                        // Worked example with width 1000: padding 100, right 900, offset 200,
                        // center 500. A head at 700 gives the range 100..499, and a head at 300
                        // gives 500..899, so the ball lands on the far side, at least 200 px from
                        // the head.
                        int width = this.getCanvasWidth();
                        RectF bounds = new RectF(box.x1, box.y1, box.x2, box.y2);
                        float headX = bounds.centerX();
                        int padding = width / 10;
                        int right = width - padding;
                        int offset = width / 5;
                        int x = width / 2;
                        int start, end, size, candidate;
                        // spawn the ball on the side away from the player
                        if (headX > x) {
                            end = (int) headX - offset;
                            start = padding;
                        } else {
                            start = (int) headX + offset;
                            end = right;
                        }
                        // random.nextInt needs a positive bound, hence the size check. The
                        // fallback 0 is below padding for any width of 10 or more, so x then stays
                        // at the center.
                        size = end - start;
                        if (size > 0) {
                            candidate = this.random.nextInt(size) + start;
                        } else {
                            candidate = 0;
                        }
                        // A candidate outside the padded band is dropped, and the ball stays at
                        // the horizontal center.
                        if (candidate >= padding && candidate <= right) {
                            x = candidate;
                        }

                        float y = bounds.centerY();
                        int h = getCanvasHeight();
                        // The ball keeps the box center's height only within 60% to 90% of the
                        // canvas height. With h = 1000, a y of 500 becomes 850.
                        if (y < h * 0.6f || y > h * 0.9f) {
                            y = h * 0.85f;
                        }
                        PointF offsetPoint = new PointF();
                        offsetPoint.x = x;
                        offsetPoint.y = y;

                        Ball ball = (Ball) objectModel;
                        ball.setPoint(offsetPoint);
                        // View work is posted to the UI thread, because this method is not assumed
                        // to run on it.
                        this.runOnUiThread(() -> showBall(this, ball, action));
                    }
                }
            }
        }
    }


    @Override
    public final void drawObject(boolean fast) {
        super.drawObject(fast);
        // 上一个球的持续时间
        if (fast || !drillActive) {
            return;
        }
        // firstFlag becomes true once now reaches the interaction's begin time plus its getNext
        // delay. Without a current interaction it stays false.
        boolean firstFlag;
        if (currentInteraction != null) {
            long now = System.currentTimeMillis();
            int delay = currentInteraction.getNext(record);
            if (now < currentInteraction.getBegin_time() + delay) {
                firstFlag = false;
            } else {
                firstFlag = true;
            }
        } else {
            firstFlag = false;
        }
        boolean done = false;
        if (firstFlag) {
            done = true;
        } else if (nextHitTime != 0 && System.currentTimeMillis() >= nextHitTime) {
            done = true;
        }
        // Either trigger advances. Clearing nextHitTime first keeps a delayed advance from firing
        // again on the next frame.
        if (done) {
            nextHitTime = 0;
            advanceInteraction(0);
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int w, int h, boolean fast) {
        // Retries spawning for the current interaction when a body box reappears after onInteractionStarted
        // paused it.
        if (!fast && drillActive) {
            if (this.paused) {
                HumanResult r = this.lastHumanResult;
                if ((r == null ? null : r.getBox()) != null) {
                    if (this.currentInteraction != null) {
                        onInteractionStarted(currentInteraction);
                    }
                }
            }
        }
        // The base drawing runs on every call, whether or not a retry happened.
        return super.drawHumanAction(result, w, h, fast);
    }

    @Override
    public final ObjectModel detectHit(Interaction sub, Action action, Rect rect, HumanResult result) {
        super.detectHit(sub, action, rect, result);
        ObjectModel tbj = null;
        // With no result or no box, nothing can be hit and null is returned.
        if (result != null && result.getBox() != null) {
            BBox bbox = result.getBox();
            RectF rc = new RectF(bbox.x1, bbox.y1, bbox.x2, bbox.y2);

            List<ObjectModel> objectModels = action.getTarget_object();
            for (ObjectModel ob : objectModels) {
                Ball ball = (Ball) ob;

                PointF bp = ball.getPoint();
                if (bp == null) {
                    continue;
                }
                int width = this.getCanvasWidth();
                int height = this.getCanvasHeight();
                // The hit radius is the ball's radius2 times ViewScaler.pythagoras of the canvas
                // width and height, so it follows the canvas size.
                double ratio = ViewScaler.pythagoras(width, height);
                double ballRadius = ball.getRadius2() * ratio;
                double dis = HitTestUtils.distance(bp, new PointF(rc.centerX(), rc.centerY()));

                // A ball counts as touched when its point lies within its radius plus half the box
                // width of the box center. For example, with a radius of 50 and a box 200 wide,
                // any distance up to 150 qualifies.
                if (dis <= ballRadius + Math.abs(rc.width()) / 2) {
                    HitBallDetect.HitBallInfo hitFoot = null;
                    // Hands are checked first. A hand hit leaves hitFoot null, so the ball is
                    // rejected even if a foot also hit. Otherwise the left foot is tried, then the
                    // right.
                    if (this.rightHandDetector.findHitBall() != null) {
                        hitFoot = null;
                        LogUtils.debug("FootballBaseActivity", "isFootHitBall() right hand hit ball");
                    } else if (this.leftHandDetector.findHitBall() != null) {
                        hitFoot = null;
                        LogUtils.debug("FootballBaseActivity", "isFootHitBall() left hand hit ball");
                    } else if ((hitFoot = this.leftFootDetector.findHitBall()) == null) {
                        hitFoot = this.rightFootDetector.findHitBall();
                    }
                    if (hitFoot != null) {
                        LogUtils.debug("FootballHitPointActivit", "hitDetect");
                        return (Ball) ob;
                    } else {
                        LogUtils.debug("FootballHitPointActivit", "hitDetect not foot");
                    }
                }
            }
        }

        // Reached only when no target ball passed both the overlap test and the foot test.
        return tbj;
    }

    @Override
    public final void onHit(Interaction sub, Action action, ObjectModel obj) {
        super.onHit(sub, action, obj);
        // The score animation is posted to the UI thread with the points for this action.
        int point = getScore(action);
        runOnUiThread(new ScoreAnimTask(this, point, obj, 2));
        // 命中后延迟产生下一个球的间隔
        Long delay = currentInteraction.getHit_next_delay(record);
        // A null or non-positive delay advances at once. Otherwise drawObject advances later: at
        // now 10000 and delay 1500, it advances once the clock reaches 11500.
        if (delay != null && delay > 0) {
            long now = System.currentTimeMillis();
            nextHitTime = now + delay;
        } else {
            advanceInteraction(0);
        }
    }

    @Override
    public final void onTimeout(Interaction sub, Action action) {
        super.onTimeout(sub, action);
        List<ObjectModel> objectModels = action.getTarget_object();
        // Only the first target object decides the miss sound; it plays only for a GreenBall.
        ObjectModel obj = objectModels.get(0);
        if (obj instanceof GreenBall) {
            playMissSound();
        }
    }

    @Override
    public final void startDrill() {
        // A delayed advance left from an earlier run is dropped before the base start runs.
        nextHitTime = 0;
        super.startDrill();
    }

    public final void onDestroyDrill() {

    }
}
