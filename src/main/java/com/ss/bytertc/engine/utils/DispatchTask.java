/*
 * Defines a Runnable that holds an integer kind and a target object and, when run, casts the
 * target to the class tied to that kind and performs one UI step on it. Most branches are short:
 * they play a sound and refresh a score, scale icons to the layout, show, hide or move views,
 * start Animators, or call a single method on the target. Kind 12 is the exception: it advances
 * one frame of the goalkeeper drill, reading and resetting the drill's startTime so each run
 * measures time since the previous one. The two final fields are the only state, so a task always
 * acts on the target it was built with. Most branches touch Views or start ObjectAnimators, which
 * Android requires on the UI thread.
 */
package com.ss.bytertc.engine.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import app.drill.anim.Sprite;

import app.audio.SoundPoolHelper;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.ui.base.ActivityDelegate;
import com.bravevik.app.ui.drill.BasketballDrillActivity;
import com.bravevik.app.ui.drill.BodyTouchDrillActivity;
import com.bravevik.app.ui.drill.ChangeViewActivity;
import com.bravevik.app.ui.drill.DrillSpawnHost;
import com.bravevik.app.ui.drill.FootballGoalKeepDrill;
import com.bravevik.app.ui.drill.HandFootDrill;
import com.bravevik.app.ui.drill.HitTargetDrill;
import com.bravevik.app.ui.drill.BasketballTargetDrill;
import com.bravevik.app.ui.drill.HitTimerDrillActivity;
import com.bravevik.app.ui.drill.JumpingJackActivity;
import com.bravevik.app.ui.drill.MovingBallAnimation;
import com.bravevik.app.ui.drill.MovingTargetDrill;
import com.bravevik.app.ui.drill.DribbleCrossoverDrill;
import com.bravevik.app.ui.drill.PoseHoldDrill;
import com.bravevik.app.ui.drill.RunDrillActivity;
import com.bravevik.app.ui.drill.SitReachDrill;
import com.bravevik.app.ui.drill.SitUpDrill;
import com.bravevik.app.ui.drill.SpinningTarget;
import com.bravevik.app.ui.drill.StretchShoulderRotateOutActivity;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.TargetIndicator;
import com.bravevik.app.ui.drill.WaveLiftDrill;


import app.detect.BasketballHintHelper;
import app.detect.ViewScaler;

import app.drill3.DrillBaseActivity;

import graphics.CameraStateHelper;

import java.util.Random;



public final class DispatchTask implements Runnable {

    /**
     * Chooses the branch in run. It is not checked at construction, so a kind that does not match
     * the target's runtime class only fails later, with a ClassCastException inside run.
     */
    public final int kind;
    /**
     * Cast to a different class in each branch. A null target passes the cast, and the branch's
     * first member access then throws NullPointerException.
     */
    public final Object target;

    /**
     * Note the parameter order: the target comes first and the kind second, the reverse of the
     * field order.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Any kind without a case (29 is the one posted) falls through to default and is cast to ChangeViewActivity.
        switch (kind) {
            // Plays the success sound and refreshes the score first, then shows the score
            // animation for hitCount. The animation's point is read from a static field of
            // BasketballHintHelper, so it is whatever that class last stored there, not a value
            // held by the drill.
            case 2:
                {
                    HitTimerDrillActivity drillTimer = (HitTimerDrillActivity) target;
                    drillTimer.playSuccessSound();
                    drillTimer.refreshDrillScore();
                    drillTimer.showScoreAnim(drillTimer.hitCount, BasketballHintHelper.ballPoint, true);
                    return;
                }
            case 3:
                {
                    HitTargetDrill hitDrill = (HitTargetDrill) target;
                    // Scales the target icons from the 667x375 design size to the actual layout size.
                    ViewScaler.ScaleSpec specMain = new ViewScaler.ScaleSpec();
                    // Together with targetWidth and targetHeight this gives a 95x53 icon size at
                    // the design resolution, which applyToImage scales against refWidth and
                    // refHeight.
                    specMain.baseX = 667.0F;
                    specMain.baseY = 375.0F;
                    specMain.targetWidth = 95.0F;
                    specMain.targetHeight = 53.0F;
                    // getWidth and getHeight return 0 until sceneLayout has been laid out, so the
                    // sizes here only reflect the screen when this runs after a layout pass.
                    specMain.refWidth = hitDrill.sceneLayout.getWidth();
                    specMain.refHeight = hitDrill.sceneLayout.getHeight();
                    // The loop is bounded by targetIcons, so targetLabels must have at least as
                    // many entries, or the label access throws ArrayIndexOutOfBoundsException.
                    for (int index = 0; index < hitDrill.targetIcons.length; ++index) {
                        specMain.applyToImage(hitDrill.targetIcons[index]);
                        // The height is divided by 18 as an int before setTextSize, which reads
                        // the value in sp; for a height of 375 this gives 20, not 20.8.
                        hitDrill.targetLabels[index].setTextSize(hitDrill.sceneLayout.getHeight() / 18);
                    }
                    return;
                }
            case 5:
                {
                    BasketballTargetDrill hitDrill2 = (BasketballTargetDrill) target;
                    // Colour 0 is fully transparent, which clears any background colour set on the
                    // scene layout.
                    hitDrill2.sceneLayout.setBackgroundColor(0);
                    hitDrill2.countdownStarted = false;
                    return;
                }
            case 6:
                {
                    BasketballDrillActivity basketDrill = (BasketballDrillActivity) target;
                    // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
                    basketDrill.hiddenView.setVisibility(View.INVISIBLE);
                    return;
                }
            case 7:
                {
                    // Makes the target visible and centres it on targetPosition; a 100 px wide
                    // image at x 300 gets setX(250). Width and height are halved in integer
                    // arithmetic before the cast.
                    MovingTargetDrill drill = (MovingTargetDrill) target;
                    drill.targetImage.setVisibility(View.VISIBLE);
                    drill.targetImage.setX(drill.targetPosition.x - (float) (drill.targetImage.getWidth() / 2));
                    drill.targetImage.setY(drill.targetPosition.y - (float) (drill.targetImage.getHeight() / 2));
                    // The set plays a 200 ms pop-in from scale 0 to 1 on both axes, followed by a
                    // pulse.
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(drill.targetImage, "scaleX", new float[]{0.0F, 1.0F});
                    scaleX.setDuration(200L);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(drill.targetImage, "scaleY", new float[]{0.0F, 1.0F});
                    scaleY.setDuration(200L);
                    set.play(scaleX).after(0L).with(scaleY).after(0L);
                    ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(drill.targetImage, "scaleX", new float[]{1.0F, 0.9F, 1.0F});
                    pulseScaleX.setDuration(1000L);
                    pulseScaleX.setRepeatCount(5);
                    ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(drill.targetImage, "scaleY", new float[]{1.0F, 0.9F, 1.0F});
                    pulseScaleY.setDuration(1000L);
                    pulseScaleY.setRepeatCount(5);
                    // The pulse starts after the 200 ms pop-in. Each cycle goes 1 to 0.9 to 1 in
                    // 1000 ms, and repeatCount 5 means six cycles, so the whole set ends about 6.2
                    // s after start.
                    set.play(pulseScaleX).after(200L).with(pulseScaleY).after(200L);
                    set.start();
                    return;
                }
            case 8:
                {
                    DribbleCrossoverDrill poseDrill = (DribbleCrossoverDrill) target;
                    // Shows the anchor image and hides the shadow image in the same step, so only
                    // one of the two is on screen afterwards.
                    poseDrill.anchorImage.setVisibility(View.VISIBLE);
                    poseDrill.shadowImage.setVisibility(View.INVISIBLE);
                    return;
                }
            case 9:
                {
                    WaveLiftDrill waveLift = (WaveLiftDrill) target;
                    // Only acts while the hint is shown. A running hint animator is cancelled
                    // first so two fades never run on the icon at once.
                    if (waveLift.hintShown) {
                        Animator oldAnimator = waveLift.hintAnimator;
                        if (oldAnimator != null) {
                            oldAnimator.cancel();
                            waveLift.hintAnimator = null;
                        }
                        waveLift.hintShown = false;
                        View hintIcon = waveLift.hintIcon;
                        (waveLift.hintAnimator = ObjectAnimator.ofFloat(hintIcon, "alpha", new float[]{hintIcon.getAlpha(), 0.0F}))
                                .setDuration(300L);
                        waveLift.hintAnimator.start();
                    }
                    return;
                }
            case 11:
                {
                    // Same as kind 2 but without the score animation.
                    BodyTouchDrillActivity drillBody = (BodyTouchDrillActivity) target;
                    drillBody.playSuccessSound();
                    drillBody.refreshDrillScore();
                    return;
                }
            case 12:
                {
                    // Runs one frame of the goalkeeper drill in this order: check for a goal,
                    // possibly restart the round, flash the side sprites, update the ball and its
                    // halo, update the spinning target, then reset startTime.
                    FootballGoalKeepDrill drillFootball = (FootballGoalKeepDrill) target;
                    // The sprites keep these under their declared names: finished = blocked, isHit = shown,
                    // stage = level, alpha/bounce = wait elapsed/duration, velocity2/friction = end elapsed/duration,
                    // progress/visible = blink elapsed/on, startDelay/endDelay = normal/highlight halo padding, height = original size.
                    // Frame delta in seconds, clamped to 33..100 ms.
                    long elapsed = System.currentTimeMillis() - drillFootball.startTime;
                    if (elapsed < 33L) {
                        elapsed = 33L;
                    }
                    // With the clamp, a gap of 20 ms becomes eTime 0.033 and a gap of 250 ms
                    // becomes 0.1, so a stalled frame cannot move the sprites far in one step.
                    float eTime = (elapsed > 100L ? 100L : elapsed) / 1000.0F;
                    MovingBallAnimation mainSprite = drillFootball.mainSprite;
                    Sprite leftSprite = drillFootball.leftSprite;
                    float mainY = mainSprite.position.y;
                    PointF leftPosition = leftSprite.position;
                    boolean reachedGoal;
                    // Smaller y is higher on screen, so this is true once the ball has reached or
                    // passed the left sprite's height. The ball then takes the left sprite's
                    // PointF object itself, not a copy, and is redrawn there.
                    if (mainY <= leftPosition.y) {
                        mainSprite.position = leftPosition;
                        mainSprite.removeView();
                        mainSprite.refreshFrame((ImageView) mainSprite.view, System.currentTimeMillis());
                        reachedGoal = true;
                    } else {
                        reachedGoal = false;
                    }
                    // The spinning target is only checked when the ball has not reached the goal
                    // in this frame.
                    if (!reachedGoal) {
                        SpinningTarget midSprite = drillFootball.spinTarget;
                        Sprite rightSprite = drillFootball.rightSprite;
                        if (midSprite.position.y <= rightSprite.position.y) {
                            midSprite.removeView();
                            midSprite.refreshFrame((ImageView) midSprite.view, System.currentTimeMillis());
                            reachedGoal = true;
                        }
                    }
                    if (reachedGoal) {
                        LogUtils.info("FootballGoalKeepActivity", "reach goal");
                        drillFootball.mainSprite.setStage(4);
                        drillFootball.spinTarget.setState(4);
                        // The restart runs only when both sprites' hitCount read 4 after the
                        // setStage(4) and setState(4) calls above.
                        if (drillFootball.mainSprite.hitCount == 4 && drillFootball.spinTarget.hitCount == 4) {
                            LogUtils.info("FootballGoalKeepActivity", "END  ");
                            // minSpeed acts as a wait timer: each frame below 0.2 adds eTime, so
                            // with 0.05 s frames it goes 0.05, 0.10, 0.15, 0.20, and the restart
                            // happens on a later run once the sum reaches 0.2.
                            float waited = drillFootball.minSpeed;
                            if (waited >= 0.2) {
                                drillFootball.startPoint = drillFootball.randomPointIn(drillFootball.spawnArea);
                                Random random = new Random();
                                // A coin flip decides which path gets the fresh spawn point and
                                // which gets a point near it. nextInt() % 2 is -1 for odd negative
                                // values, so those go to the else branch, and the split stays
                                // about even.
                                if (random.nextInt() % 2 == 0) {
                                    drillFootball.secondPoint = drillFootball.randomPointNear(
                                            drillFootball.targetPoint = drillFootball.randomSpawnPoint());
                                } else {
                                    drillFootball.targetPoint = drillFootball.randomPointNear(
                                            drillFootball.secondPoint = drillFootball.randomSpawnPoint());
                                }
                                PointF startPoint = drillFootball.startPoint;
                                // This changes the PointF from randomPointIn in place, so the
                                // round starts 100 px above the sampled point.
                                startPoint.y -= 100.0F;
                                MovingBallAnimation ball = drillFootball.mainSprite;
                                if (ball.finished) {
                                    float speedFactor = drillFootball.speedFactor;
                                    if (speedFactor > 0.5F) {
                                        drillFootball.speedFactor = speedFactor - 0.1F;
                                    }
                                } else {
                                    float speedFactor = drillFootball.speedFactor;
                                    if (speedFactor < 1.5F) {
                                        drillFootball.speedFactor = speedFactor + 0.1F;
                                    }
                                }
                                ball.finished = false;
                                ball.position = startPoint;
                                ball.startPoint = startPoint;
                                ball.targetPoint = drillFootball.targetPoint;
                                ball.setStage(1);
                                drillFootball.leftSprite.position = drillFootball.targetPoint;
                                MovingBallAnimation restartedBall = drillFootball.mainSprite;
                                restartedBall.elapsed = drillFootball.speedFactor;
                                restartedBall.view.setVisibility(View.VISIBLE);
                                drillFootball.leftSprite.view.setVisibility(View.VISIBLE);
                                drillFootball.mainSprite.refreshFrame(drillFootball.mainImage, System.currentTimeMillis());
                                drillFootball.mainSprite.removeView();
                                SpinningTarget spin = drillFootball.spinTarget;
                                spin.startPoint = spin.position = drillFootball.startPoint;
                                spin.targetPoint = drillFootball.secondPoint;
                                spin.elapsed = drillFootball.speedFactor;
                                LogUtils.info("FootballGoalKeepActivity", "currentSpeedTime:   " + drillFootball.speedFactor);
                                drillFootball.spinTarget.setState(1);
                                drillFootball.rightSprite.position = drillFootball.secondPoint;
                                if (drillFootball.getScore() > 50 && random.nextInt() % 2 == 0) {
                                    drillFootball.rightSprite.view.setVisibility(View.VISIBLE);
                                    drillFootball.spinTarget.isHit = true;
                                } else {
                                    drillFootball.rightSprite.view.setVisibility(View.GONE);
                                    drillFootball.spinTarget.isHit = false;
                                }
                                drillFootball.spinTarget.refreshFrame(drillFootball.playerImage, System.currentTimeMillis());
                                drillFootball.spinTarget.removeView();
                                // Resets the wait timer so the next round waits another 0.2 s
                                // after its goal.
                                drillFootball.minSpeed = 0.0F;
                            } else {
                                drillFootball.minSpeed = waited + eTime;
                            }
                        }
                    }
                    drillFootball.leftSprite.flashAlpha(eTime);
                    drillFootball.rightSprite.flashAlpha(eTime);
                    // Sets the ball's level from the score: below 50 gives 0, 50 to 149 gives 1,
                    // and 150 or more gives 2; a score of 120 gives level 1.
                    if (drillFootball.getScore() < 50) {
                        drillFootball.mainSprite.stage = 0;
                    } else if (drillFootball.getScore() < 150) {
                        drillFootball.mainSprite.stage = 1;
                    } else {
                        drillFootball.mainSprite.stage = 2;
                    }
                    MovingBallAnimation ball = drillFootball.mainSprite;
                    int ballStateIndex = CameraStateHelper.ordinalOf(ball.hitCount);
                    ImageView halo = ball.ballView;
                    // The waiting state. Level 0 hides the halo; levels 1 and 2 show it unless the
                    // ball is finished, each with its own background. Level 0 sets no background.
                    if (ballStateIndex == 0) {
                        int level = ball.stage;
                        if (level == 0) {
                            halo.setVisibility(View.GONE);
                        } else if (level == 1) {
                            if (ball.finished) {
                                halo.setVisibility(View.GONE);
                            } else {
                                halo.setVisibility(View.VISIBLE);
                            }
                            halo.setBackgroundResource(2131690242);
                        } else if (level == 2) {
                            if (ball.finished) {
                                halo.setVisibility(View.GONE);
                            } else {
                                halo.setVisibility(View.VISIBLE);
                            }
                            halo.setBackgroundResource(2131690243);
                        }
                        ball.view.setVisibility(View.VISIBLE);
                        ball.removeView();
                        ball.refreshFrame((ImageView) ball.view, System.currentTimeMillis());
                        // When the wait ends, the velocity is the distance divided by the flight
                        // time. For a start of (100, 600), an end of (400, 300) and a time of 1.0
                        // s, it is (300, -300) px per second.
                        if ((ball.alpha += eTime) >= ball.bounce) {
                            ball.alpha = 0.0F;
                            PointF end = ball.targetPoint;
                            PointF start = ball.startPoint;
                            float flightTime = ball.elapsed;
                            ball.velocity = new PointF((end.x - start.x) / flightTime, (end.y - start.y) / flightTime);
                            ball.setStage(2);
                        }
                    } else if (ballStateIndex == 1) {
                        ball.removeView();
                        ball.refreshFrame((ImageView) ball.view, System.currentTimeMillis());
                        ball.setStage(3);
                    } else if (ballStateIndex == 2) {
                        // Shrink the ball while it flies towards the goal.
                        float sizeRatio = ball.currentSize.height / (ball.height * 1.2F);
                        float flying = (System.currentTimeMillis() - ball.startTime2) / 1000.0F;
                        float shrinkStep = (flying > 0.35F ? 0.35F : flying) * 0.01F / sizeRatio;
                        ScaledSize size = ball.currentSize;
                        double width = size.width;
                        double shrink = 1.0 - shrinkStep;
                        double height = size.height * shrink;
                        // Width and height are both multiplied by the same factor, so the aspect
                        // ratio is kept.
                        ball.currentSize = new ScaledSize(width * shrink, height);
                        ball.move(eTime);
                        ball.removeView();
                        ball.refreshFrame((ImageView) ball.view, System.currentTimeMillis());
                    } else if (ballStateIndex == 3 && (ball.velocity2 += eTime) >= ball.friction) {
                        ball.velocity2 = 0.0F;
                        ball.velocity = new PointF(0.0F, 0.0F);
                        LogUtils.info("FootballGoalKeepActivity", "End finished!");
                        ball.setStage(1);
                    }
                    // Toggles the blink flag each time the sum passes 0.2 s; with 0.05 s frames
                    // that happens after four or five runs.
                    if ((ball.progress += eTime) > 0.2) {
                        if (ball.visible) {
                            ball.visible = false;
                        } else {
                            ball.visible = true;
                        }
                        ball.progress = 0.0F;
                    }
                    // 0 is View.VISIBLE. The halo is the ball's size plus padding and centred on
                    // it. For an 80x80 ball at (200, 300) with padding 20, it is 100x100 at x 150,
                    // y 250. padding / 2 is an int division, so 21 gives 10.
                    if (halo.getVisibility() == 0) {
                        if (ball.visible) {
                            ScaledSize size = ball.currentSize;
                            int width = (int) size.width;
                            int padding = ball.endDelay;
                            int height = (int) size.height + padding;
                            halo.setLayoutParams(new ConstraintLayout.LayoutParams(width + padding, height));
                            float left = ball.position.x - (int) ball.currentSize.width / 2;
                            float halfPadding = padding / 2;
                            halo.setX(left - halfPadding);
                            halo.setY(ball.position.y - (int) ball.currentSize.height / 2 - halfPadding);
                        } else {
                            ScaledSize size = ball.currentSize;
                            int width = (int) size.width;
                            int padding = ball.startDelay;
                            int height = (int) size.height + padding;
                            halo.setLayoutParams(new ConstraintLayout.LayoutParams(width + padding, height));
                            float left = ball.position.x - (int) ball.currentSize.width / 2;
                            float halfPadding = padding / 2;
                            halo.setX(left - halfPadding);
                            halo.setY(ball.position.y - (int) ball.currentSize.height / 2 - halfPadding);
                        }
                    }
                    // The spinning target follows the same states as the ball. While waiting it is
                    // hidden, and its velocity comes from the same distance divided by flight
                    // time.
                    SpinningTarget midSprite = drillFootball.spinTarget;
                    int spinStateIndex = CameraStateHelper.ordinalOf(midSprite.hitCount);
                    if (spinStateIndex == 0) {
                        midSprite.removeView();
                        midSprite.refreshFrame((ImageView) midSprite.view, System.currentTimeMillis());
                        midSprite.view.setVisibility(View.GONE);
                        if ((midSprite.alpha += eTime) >= midSprite.bounce) {
                            midSprite.alpha = 0.0F;
                            PointF end = midSprite.targetPoint;
                            PointF start = midSprite.startPoint;
                            float flightTime = midSprite.elapsed;
                            midSprite.velocity = new PointF((end.x - start.x) / flightTime, (end.y - start.y) / flightTime);
                            midSprite.setState(2);
                        }
                    } else if (spinStateIndex == 1) {
                        midSprite.removeView();
                        midSprite.refreshFrame((ImageView) midSprite.view, System.currentTimeMillis());
                        midSprite.setState(3);
                        // X, Y and rotation all start with moveX and run for the flight time in ms
                        // (1.0 s gives 1000 ms), decelerating. Each end point subtracts half the
                        // sprite size, so the sprite lands centred on targetPoint.
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator moveX = ObjectAnimator.ofFloat(midSprite.view, "translationX",
                                new float[]{midSprite.startPoint.x, midSprite.targetPoint.x - midSprite.currentSize.width / 2.0F});
                        moveX.setDuration((long) (midSprite.elapsed * 1000.0F));
                        moveX.setInterpolator(new DecelerateInterpolator());
                        set.play(moveX);
                        ObjectAnimator moveY = ObjectAnimator.ofFloat(midSprite.view, "translationY",
                                new float[]{midSprite.startPoint.y, midSprite.targetPoint.y - midSprite.currentSize.height / 2.0F});
                        moveY.setDuration((long) (midSprite.elapsed * 1000.0F));
                        moveY.setInterpolator(new DecelerateInterpolator());
                        set.play(moveY).with(moveX);
                        ObjectAnimator rotate = ObjectAnimator.ofFloat(midSprite.view, "rotation",
                                new float[]{0.0F, 360.0F});
                        rotate.setDuration((long) (midSprite.elapsed * 1000.0F));
                        rotate.setInterpolator(new DecelerateInterpolator());
                        set.play(rotate).with(moveX);
                        set.start();
                    } else if (spinStateIndex == 2) {
                        if (midSprite.isHit) {
                            midSprite.view.setVisibility(View.VISIBLE);
                        } else {
                            midSprite.view.setVisibility(View.GONE);
                        }
                        midSprite.move(eTime);
                        midSprite.removeView();
                        midSprite.refreshFrame((ImageView) midSprite.view, System.currentTimeMillis());
                    } else if (spinStateIndex == 3 && (midSprite.velocity2 += eTime) >= midSprite.friction) {
                        midSprite.velocity2 = 0.0F;
                        midSprite.velocity = new PointF(0.0F, 0.0F);
                        LogUtils.info("FootballGoalKeepActivity", "End finished!");
                        midSprite.setState(1);
                    }
                    // startTime is reset last, so the next run's eTime covers the whole time since
                    // this run finished.
                    drillFootball.startTime = System.currentTimeMillis();
                    return;
                }
            case 14:
                {
                    DrillView targetDrill = (DrillView) target;
                    // Plays the bomb sound, refreshes the score, then shows a -5 score animation
                    // at the active target's position.
                    SoundPoolHelper.getInstance().play(targetDrill.getApplicationContext(), "sound/effect/bomb.mp3");
                    targetDrill.refreshDrillScore();
                    targetDrill.showScoreAnim(-5, targetDrill.activeTarget.position, true);
                    return;
                }
            case 15:
                {
                    DrillSpawnHost host = (DrillSpawnHost) target;
                    SoundPoolHelper.getInstance().play(host.getApplicationContext(), "sound/effect/fire.mp3");
                    return;
                }
            case 16:
                {
                    Action action = (Action) target;
                    // Calls remove on the Action; there is no cast to a drill class in this
                    // branch.
                    action.remove();
                    return;
                }
            case 17:
                ((JumpingJackActivity) target).heartLayout.setVisibility(View.GONE);
                return;
            case 18:
                {
                    RunDrillActivity runDrillActivity = (RunDrillActivity) target;
                    // findViewById returns null when the current layout has no tv_time view; the
                    // cast accepts null, and the check below skips it.
                    View hintText = (TextView) runDrillActivity.findViewById(R.id.tv_time);
                    if (hintText != null) {
                        hintText.setVisibility(View.VISIBLE);
                    }
                    runDrillActivity.frameAnimation.setDuration(0);
                    return;
                }
            case 20:
                {
                    // Moves the indicators off screen.
                    SitReachDrill sitReachActivity = (SitReachDrill) target;
                    // setX and setY set absolute positions, so the markers stay off screen until
                    // something places them again.
                    sitReachActivity.leftMarkerView.setX(-1000.0F);
                    sitReachActivity.leftMarkerView.setY(-1000.0F);
                    sitReachActivity.rightMarkerView.setX(-1000.0F);
                    sitReachActivity.rightMarkerView.setY(-1000.0F);
                    sitReachActivity.bottomMarkerView.setX(-1000.0F);
                    sitReachActivity.bottomMarkerView.setY(-1000.0F);
                    return;
                }
            case 21:
                {
                    // The cast is to HandFootDrill, so the target must be one, even though
                    // endDrill is called through the base type.
                    DrillBaseActivity hand = (HandFootDrill) target;
                    hand.endDrill();
                    return;
                }
            case 22:
                ((SitUpDrill) target).hintImage.setVisibility(View.INVISIBLE);
                return;
            case 25:
                {
                    TargetIndicator indicator = (TargetIndicator) target;
                    View indicatorView = indicator.indicatorView;
                    PointF position = indicator.position;
                    // Centres the indicator horizontally on the point with its top edge at the
                    // point's y; a 40 px wide view at x 200 gets setX(180).
                    indicatorView.setX(position.x - indicatorView.getWidth() / 2);
                    indicator.indicatorView.setY(position.y);
                    return;
                }
            case 26:
                {
                    StretchShoulderRotateOutActivity stretchShoulderActivity = (StretchShoulderRotateOutActivity) target;
                    // written from callers: updateTarget(targetDistance) is the drill's startAnimation (animates to targetDistance)
                    stretchShoulderActivity.startAnimation();
                    return;
                }
            case 28:
                {
                    PoseHoldDrill poseHoldDrill = (PoseHoldDrill) target;
                    poseHoldDrill.startNewRound();
                    return;
                }
            default:
                {
                    // A target that is not a ChangeViewActivity throws ClassCastException here.
                    ChangeViewActivity drillSideBySide = (ChangeViewActivity) target;
                    drillSideBySide.initRightSequence();
                    return;
                }
        }
    }
}
