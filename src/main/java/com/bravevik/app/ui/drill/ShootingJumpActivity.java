/*
 * Runs a camera-driven shooting drill as a state machine held in gameState. A ball appears at a
 * random side position, and the player picks it up by bringing keypoint 7 or 8 onto it. Keypoints
 * 9 and 10 then steer the shooter sideways, and the ball is launched when hitDetector reports the
 * aim gesture. onKeyPointsUpdated handles states 3 and 4 from pose input, while onValueUpdated
 * moves the sprites each frame, lays out their views and advances the timed and collision-based
 * states through transitionTo. startDrill relies on the views made in findViews and builds the
 * sprites that both update callbacks use.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.R;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;

import app.dispatch3.DrillUiTaskRunnable;
import keypoint.KeyPointUtils;
import com.fenratia.gsport.utils.pose.MathUtils;
import app.geometry.AppUtils;
import app.drill.anim.ScaledSize;
import graphics.CameraStateHelper;
import tracking.AimTracker;

import java.util.Random;

public class ShootingJumpActivity extends GameDrillBaseActivity {
    public ArmDrillStage ball;
    public ResultBanner shooter;
    public DrillTipCue hoop;

    public ImageView backgroundImage;
    public ImageView shooterImage;
    public ImageView ballImage;
    public ImageView hoopImage;
    public ImageView upgradeEffect;
    public ImageView bonusMarker;
    public ImageView areaOverlay;
    public ImageView hitEffect;

    public Rect playArea;
    /**
     * Percent weights for rolling a stage-2 and a stage-3 ball in transitionTo(2). Both start at 0
     * and, on each score once the score is 25 or more, grow by 10: A up to 50, then B up to 40.
     */
    public int bonusChanceA, bonusChanceB;
    public int comboCount;
    /**
     * State numbers: 1 start, 2 spawn, 3 waiting for pick-up, 4 holding and aiming, 5 rising, 6
     * falling at the hoop, 7 scored, 8 hoop sliding to a new slot, 9 rim bounce, 10 missed.
     */
    public int gameState;
    public long spawnTime;
    public long launchDelay;
    public long lastHitTime;
    public long hitRecoverDelay;
    public long lastFailTime;
    public long failRecoverDelay;
    public long fadeDuration;
    /**
     * Once true, the hoop sweeps across playArea at targetSpeed and no longer jumps between slots.
     * It is set only on a score at 25 points or more and is never cleared.
     */
    public boolean targetMoving;
    public float targetSpeed;
    /**
     * Slot index of the static hoop: 0 left, 1 centre, 2 right. It starts at 1, the centre
     * position set in startDrill.
     */
    public int moveDirection;
    public float jumpVelocity;
    public long moveDuration;
    public AimTracker hitDetector;
    /**
     * Holds the ball size captured at the moment of the shot; the rising-ball shrink in
     * onValueUpdated scales from it.
     */
    public ScaledSize launchVelocity;
    public long shotTime;
    /**
     * Horizontal overlap of ball and hoop as a fraction of the ball width, set when the falling
     * ball reaches the hoop.
     */
    public float overlapRatio;

    @Override
    public final void findViews() {
        super.findViews();

        // Background and play-area overlay go to backgroundLayout. Sprites and effects go to
        // sceneLayout in this order, so the later-added effects and bonus marker draw above hoop,
        // ball and shooter until reorderLayers changes the order.
        backgroundImage = new ImageView(getApplicationContext());
        backgroundImage.setImageResource(R.drawable.shooting_jump_background);
        backgroundImage.setAlpha(0.8f);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundLayout.addView(backgroundImage);

        areaOverlay = new ImageView(getApplicationContext());
        areaOverlay.setImageResource(R.drawable.shooting_jump_playground_shape);
        areaOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundLayout.addView(areaOverlay);

        hoopImage = new ImageView(getApplicationContext());
        sceneLayout.addView(hoopImage);

        ballImage = new ImageView(getApplicationContext());
        sceneLayout.addView(ballImage);

        shooterImage = new ImageView(getApplicationContext());
        sceneLayout.addView(shooterImage);

        upgradeEffect = new ImageView(getApplicationContext());
        upgradeEffect.setImageResource(R.drawable.shooting_jump_upgrade_effect);
        upgradeEffect.setScaleType(ImageView.ScaleType.FIT_XY);
        sceneLayout.addView(upgradeEffect);

        hitEffect = new ImageView(getApplicationContext());
        hitEffect.setImageResource(R.drawable.shooting_jump_shoot_success_effect);
        hitEffect.setScaleType(ImageView.ScaleType.FIT_XY);
        sceneLayout.addView(hitEffect);

        bonusMarker = new ImageView(getApplicationContext());
        bonusMarker.setImageResource(R.drawable.drill_shooting_jump_double_score_icon);
        sceneLayout.addView(bonusMarker);

        // Scales 1 → 1.5 → 1 every 500 ms, repeating until the marker leaves the window.
        ObjectAnimator bounceX = ObjectAnimator.ofFloat(bonusMarker, View.SCALE_X, 1f, 1.5f, 1f);
        bounceX.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator bounceY = ObjectAnimator.ofFloat(bonusMarker, View.SCALE_Y, 1f, 1.5f, 1f);
        bounceY.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(bounceX, bounceY);
        animSet.setDuration(500);
        animSet.start();
        // Cancels the endless bounce when the marker is detached, so the animator stops along with
        // the view.
        bonusMarker.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animSet.cancel();
            }
        });
    }

    @Override
    public final void startDrill() {
        super.startDrill();

        float height30 = viewHeight / 30.0f;
        // AimTracker is built with a thirtieth of the view height; onKeyPointsUpdated asks it
        // whether the aim gesture happened.
        hitDetector = new AimTracker(height30);

        System.currentTimeMillis();
        // Timings in milliseconds: 300 before a spawned ball can be picked up, 350 for score and
        // rim-bounce recovery, and 35 for the miss fade.
        launchDelay = 300L;
        hitRecoverDelay = 350L;
        failRecoverDelay = 350L;
        fadeDuration = 35L;

        // The play area is 460 by 29 design units at (132, 304), with every edge scaled by the
        // same scaleForLandscape call. It bounds the shooter, the hoop slots and the hoop's sweep.
        int leftOffset = (int) AppUtils.scaleForLandscape(132.0f, viewWidth, false);
        int topOffset = (int) AppUtils.scaleForLandscape(304.0f, viewWidth, false);
        int areaWidth = (int) AppUtils.scaleForLandscape(460.0f, viewWidth, false);
        int areaHeight = (int) AppUtils.scaleForLandscape(29.0f, viewWidth, false);

        playArea = new Rect(leftOffset, topOffset, leftOffset+areaWidth, topOffset+areaHeight);

        // jumpVelocity is only set here, so every shot starts at 1.2 view heights of upward speed.
        targetSpeed = viewHeight / 15.0f;
        bonusChanceA = 0;
        bonusChanceB = 0;
        comboCount = 0;
        moveDirection = 1;
        jumpVelocity = viewHeight * 1.2f;
        moveDuration = 200L;
        targetMoving = false;

        hoop = new DrillTipCue(getActivity(), new int[0], System.currentTimeMillis(), 0);
        hoop.size = new ScaledSize(viewWidth, viewHeight);
        hoop.currentSize = new ScaledSize(121*2, 209, viewWidth, viewHeight, false);
        // The hoop centre sits at the middle of the play area, pushed down by its height divided
        // by 3.8.
        float hoopX = (playArea.right-playArea.left)/2f + playArea.left;
        float hoopY = (playArea.bottom-playArea.top)/2f + playArea.top + hoop.currentSize.height/3.8f;
        hoop.position = new PointF(hoopX, hoopY);
        hoop.selectHintIds(false);
        hoop.view = hoopImage;
        hoop.layout = sceneLayout;
        hoop.refreshFrame(hoopImage, System.currentTimeMillis());
        hoop.removeView(); // lays the view out at position/currentSize (Sprite)

        ball = new ArmDrillStage(getActivity(), new int[0], System.currentTimeMillis());
        ball.size = hoop.size;
        ball.currentSize = new ScaledSize(166, 171, viewWidth, viewHeight, false);
        // The first ball is always stage 1; later balls get their stage from the roll in
        // transitionTo(2).
        ball.stage = 1;
        ball.updateStageImages();
        ball.hidden = false;
        ball.view = ballImage;
        ball.layout = sceneLayout;
        // Passing true takes the advanceFrame path in refreshBall instead of the time-based frame.
        refreshBall(true);

        shooter = new ResultBanner(getActivity(), new PointF(0f, 0f), new PointF(0f, 0f), System.currentTimeMillis());
        shooter.size = hoop.size;
        shooter.currentSize = new ScaledSize(248, 444, viewWidth, viewHeight, false);
        shooter.setPose(1);
        // The shooter stands bottom-centred, with its centre half its height above the bottom
        // edge.
        shooter.position = new PointF(viewWidth/2f, viewHeight-shooter.currentSize.height/2f);
        shooter.view = shooterImage;
        shooter.layout = sceneLayout;
        shooter.applyImageResource();
        shooter.removeView(); // lays the view out at position/currentSize (Sprite)

        upgradeEffect.setVisibility(View.INVISIBLE);
        bonusMarker.setVisibility(View.INVISIBLE);
        hitEffect.setVisibility(View.INVISIBLE);

        backgroundImage.setX(0);
        backgroundImage.setY(0);
        ConstraintLayout.LayoutParams bgParams = new ConstraintLayout.LayoutParams((int) viewWidth, (int) viewHeight);
        backgroundImage.setLayoutParams(bgParams);

        areaOverlay.setX(playArea.left);
        areaOverlay.setY(playArea.top);
        areaOverlay.setBackgroundColor(Color.RED);
        ConstraintLayout.LayoutParams areaParams = new ConstraintLayout.LayoutParams(
                (int) (playArea.right-playArea.left), (int) (playArea.bottom-playArea.top));
        areaOverlay.setLayoutParams(areaParams);

        // State 1 hands over to state 2 on the next frame update, which spawns the first ball.
        transitionTo(1);
    }

    /**
     * Processes new keypoint data: picks up the ball when a tracked point touches it,
     * shoots when the aim gesture is detected, and otherwise moves the shooter horizontally.
     * @param keyPoints The array of keypoint coordinates.
     */
    @Override
    public final void onKeyPointsUpdated(PointF[] keyPoints) {
        // Pick-up happens when keypoint 7 or 8 lies inside the ball bounds. Because the aim check
        // below is a separate if, the same update already runs it after the move to state 4.
        if (gameState == 3) {
            PointF kp7 = KeyPointUtils.getPoint(keyPoints,7);
            PointF kp8 = KeyPointUtils.getPoint(keyPoints,8);
            boolean inBounds = ball.computeBounds().contains(kp7.x, kp7.y) ||
                    ball.computeBounds().contains(kp8.x, kp8.y);
            if (inBounds) {
                showRing(300, ball.position, false);
                transitionTo(4);
                fadeInBall();
                playSuccessSound();
            }
        }
        if (gameState == 4) {
            boolean aimed = hitDetector.detect(keyPoints);
            if (aimed) {
                transitionTo(5);
                // The shot only sets an upward velocity and stores the ball size and time;
                // onValueUpdated carries out the flight.
                ball.velocity = new PointF(0f, -jumpVelocity);
                launchVelocity = ball.currentSize;
                shotTime = System.currentTimeMillis();
                playSound("shooting_jump_ball_shot.mp3");
            } else {
                // While not aimed, the shooter follows the midpoint of keypoints 9 and 10, clamped
                // to 0..viewWidth and passed through mapToRange with the play-area width and left
                // edge. The ball stays on the shooter, its centre half a ball height below the
                // shooter's top.
                float x9 = KeyPointUtils.getPoint(keyPoints,9).x;
                float x10 = KeyPointUtils.getPoint(keyPoints,10).x;
                float posX = (x9 + x10) / 2f;
                if (posX < 0f) posX = 0f;
                if (posX > viewWidth) posX = viewWidth;
                posX = MathUtils.mapToRange(playArea.right-playArea.left, posX, viewWidth, playArea.left);
                float py = viewHeight - shooter.currentSize.height/2f;
                shooter.position = new PointF(posX, py);
                ball.position = new PointF(posX,
                        shooter.getTop() + ball.currentSize.height*0.5f);
            }
        }
    }

    /**
     * Called to update game state, movement, animations, and collision detection.
     * @param dt Time step passed to the sprites' movement.
     */
    @Override
    public final void onValueUpdated(float dt) {
        // The shooter is laid out first each frame, because onKeyPointsUpdated only changes its
        // position.
        shooter.removeView(); // lays the view out at position/currentSize (Sprite)
        shooter.applyImageResource();
        // The ball moves under its velocity only in states 5, 6, 7, 9 and 10; in the other states
        // it stays where it was placed.
        if (gameState==5 || gameState==6 || gameState==9 || gameState==10 || gameState==7) {
            ball.move(dt);
        }
        if (gameState==5) {
            // Shrink the ball slightly while it flies towards the hoop
            float dist = shooter.getTop() - playArea.top;
            // flight is the time needed to cover the shooter-to-play-area distance at launch
            // speed, and elapsed is capped at 0.35 s. Example: dist 600 and jumpVelocity 1296 give
            // a flight of about 0.463 s, so at 0.35 s the scale is 1 - 0.035/0.463, about 0.92.
            float flight = dist / jumpVelocity;
            float elapsed = (System.currentTimeMillis()-shotTime)/1000f;
            float progress = elapsed > 0.35f ? 0.35f : elapsed;
            float scaleF = progress * 0.1f / flight;
            double shrink = 1.0 - scaleF;
            ball.currentSize = new ScaledSize(launchVelocity.width*shrink, launchVelocity.height*shrink);
        }
        if (gameState==7) {
            // refreshBall writes ball.speed as the image alpha, so the scored ball fades out over
            // hitRecoverDelay.
            ball.speed = 1f - (float)(System.currentTimeMillis()-lastHitTime)/hitRecoverDelay;
        }
        if (gameState==10) {
            // The same fade for a miss, over fadeDuration.
            ball.speed = 1f - (float)(System.currentTimeMillis()-lastFailTime)/fadeDuration;
        }
        refreshBall(false);
        // The sweeping hoop's velocity is rebuilt from targetSpeed every frame, so changes made in
        // transitionTo apply on the next frame. The sign flips once an edge passes the play-area
        // boundary.
        if (targetMoving) {
            hoop.velocity = new PointF(targetSpeed, 0f);
            hoop.move(dt);
            if ((targetSpeed < 0f && hoop.getLeft() < playArea.left) ||
                    (targetSpeed > 0f && hoop.getRight() > playArea.right)) {
                targetSpeed = -targetSpeed;
            }
        }
        // State 8 uses the slot velocity set when it was entered. targetMoving is false whenever
        // state 8 is entered and cannot turn true during it, so the hoop never moves twice in one
        // frame.
        if (gameState==8) {
            hoop.move(dt);
        }
        hoop.removeView(); // lays the view out at position/currentSize (Sprite)
        hoop.refreshFrame(hoopImage, System.currentTimeMillis());

        // Cases are zero-based: case n handles state n + 1
        switch (CameraStateHelper.ordinal(gameState)) {
            case 0:
                transitionTo(2);
                break;
            case 1:
                // The ball becomes catchable launchDelay after it spawns.
                if (System.currentTimeMillis()-spawnTime >= launchDelay) {
                    transitionTo(3);
                }
                break;
            case 4:
                // At the top of the rise, once the ball bottom plus a quarter of its height is
                // above the hoop top, the ball falls at 1.05 times launch speed.
                // reorderLayers(true) brings the hoop image to the front so the ball drops behind
                // it.
                float bottom = ball.getBottom();
                if (bottom+ball.currentSize.height*0.25f < hoop.getTop()) {
                    transitionTo(6);
                    ball.velocity = new PointF(0f, jumpVelocity*1.05f);
                    reorderLayers(true);
                }
                break;
            case 5:
                float b2 = ball.getBottom();
                // The result is judged once the ball bottom passes 20% of the hoop height below
                // the hoop top. No horizontal overlap at that point is a miss (state 10).
                if (b2 > hoop.currentSize.height*0.2f + hoop.getTop()) {
                    boolean overlapX = ball.getRight()>hoop.getLeft() && ball.getLeft()<hoop.getRight();
                    boolean aboveBottom = ball.getBottom()>hoop.getTop();
                    if (overlapX && aboveBottom) {
                        // Example: ball edges 50..150 and hoop edges 60..300 give (150 - 60) / 100
                        // = 0.9. That counts as a score but not a perfect one.
                        overlapRatio = (Math.min(ball.getRight(), hoop.getRight()) -
                                Math.max(ball.getLeft(), hoop.getLeft()))/ball.currentSize.width;
                        if (overlapRatio < 0.85f) {
                            transitionTo(9);
                            playSound("shooting_jump_failed.mp3");
                            lastFailTime = System.currentTimeMillis();
                            comboCount = 0;
                            // Rim bounce: the edge used is the hoop's left edge when the ball is
                            // left of the hoop centre, otherwise its right edge. A ball centre
                            // inside the hoop span bounces toward the hoop centre, and one outside
                            // it bounces further out, always upward.
                            boolean highBall = ball.position.x < hoop.position.x;
                            float targetX = highBall ? hoop.getLeft() : hoop.getRight();
                            boolean rightSide = ball.position.x < targetX;
                            ball.velocity = new PointF(rightSide ? -viewWidth : viewWidth, -viewHeight);
                        } else {
                            playSound("shooting_jump_success.mp3");
                            lastHitTime = System.currentTimeMillis();
                            boolean perfect = overlapRatio >= 1.0;
                            if (perfect) {
                                comboCount++;
                            } else {
                                comboCount = 0;
                            }
                            // Points are ball.count, doubled for a perfect shot (ball fully inside
                            // the hoop's width) and multiplied by the combo capped at 3. Example:
                            // count 2, perfect and combo 2 give 2 * 2 * 2 = 8. A non-perfect score
                            // resets the combo, so it gets no multiplier.
                            int points = ball.count;
                            if (perfect) points *= 2;
                            if (comboCount > 0) {
                                points *= comboCount <= 3 ? comboCount : 3;
                            }
                            onHit(false, points);
                            refreshDrillScore();
                            showScoreAnim(points, hoop.position);
                            showRing(300, hoop.position, false);
                            if (perfect) {
                                ball.velocity = new PointF(0f, ball.velocity.y*0.5f);
                                PointF effectPos = new PointF(hoop.position.x, hoop.getTop());
                                // Removing and re-adding hitEffect makes it the last child of
                                // sceneLayout, so it draws above the sprites. The delayed task
                                // hides and removes it after 250 ms.
                                sceneLayout.removeView(hitEffect);
                                ScaledSize effectSize = new ScaledSize(300, 300, viewWidth, viewHeight, false);
                                hitEffect.setVisibility(View.VISIBLE);
                                hitEffect.setX(effectPos.x - effectSize.width / 2.0F);
                                hitEffect.setY(effectPos.y - effectSize.height / 2.0F);
                                ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams(
                                        (int) effectSize.width, (int) effectSize.height);
                                hitEffect.setLayoutParams(p);
                                sceneLayout.addView(hitEffect);
                                new Handler().postDelayed(() -> {
                                    hitEffect.setVisibility(View.INVISIBLE);
                                    sceneLayout.removeView(hitEffect);
                                }, 250L);
                            } else {
                                // A non-perfect score drifts the ball toward the hoop centre at a
                                // fifth of the view width and halves its fall speed.
                                boolean leftz = ball.position.x < hoop.position.x;
                                ball.velocity = new PointF((leftz ? viewWidth : -viewWidth)*0.2f,
                                        ball.velocity.y*0.5f);
                            }
                            transitionTo(7);
                        }
                    } else {
                        transitionTo(10);
                        lastFailTime = System.currentTimeMillis();
                        comboCount = 0;
                        playErrorSound();
                    }
                }
                break;
            case 6:
                // After hitRecoverDelay, a sweeping hoop goes straight back to spawning, while a
                // static hoop first slides to a new slot in state 8.
                long elapsed = System.currentTimeMillis()-lastHitTime;
                if (elapsed >= hitRecoverDelay) {
                    if (targetMoving) {
                        transitionTo(2);
                    } else {
                        transitionTo(8);
                        int newDir = 2;
                        // Slots are 0 left, 1 centre and 2 right. From 0 or 2 the hoop goes to 1.
                        // From 1 it goes to 2, or to 0 when new java.util.Random().nextInt(2) returns 0.
                        if (moveDirection != 0 && moveDirection != 2) {
                            if (new java.util.Random().nextInt(2) == 0) {
                                newDir = 0;
                            }
                        } else {
                            newDir = 1;
                        }
                        // The velocity covers a third of the play area in moveDuration. For a
                        // 600-wide play area that is 200 over 0.2 s, or 1000 per second, negative
                        // when the new slot lies left of the old one.
                        boolean prevLeft = newDir < moveDirection;
                        float moveDist = (playArea.right - playArea.left)/3f;
                        hoop.velocity = new PointF((prevLeft ? -moveDist : moveDist)/(moveDuration/1000f), 0f);
                        moveDirection = newDir;
                    }
                }
                break;
            case 7:
                long time2 = System.currentTimeMillis()-lastHitTime;
                // State 8 ends once moveDuration has passed after the recovery delay. The hoop is
                // then snapped to the exact slot: slot 0 puts its left edge on the play-area left,
                // slot 2 puts its right edge on the play-area right.
                if (time2-hitRecoverDelay > moveDuration) {
                    float left = playArea.left;
                    float range = playArea.right-playArea.left;
                    float px;
                    if (moveDirection == 0) {
                        px = left + hoop.currentSize.width/2f;
                    } else if (moveDirection == 1) {
                        px = left + range/2f;
                    } else {
                        px = left + range - hoop.currentSize.width/2f;
                    }
                    hoop.position = new PointF(px, hoop.position.y);
                    transitionTo(2);
                }
                break;
            case 8:
                long time3 = System.currentTimeMillis()-lastFailTime;
                // A rim bounce waits failRecoverDelay before the next spawn.
                if (time3 >= failRecoverDelay) {
                    transitionTo(2);
                }
                break;
            case 9:
                // A miss returns to spawning after fadeDuration.
                if (System.currentTimeMillis() - lastFailTime >= fadeDuration) {
                    transitionTo(2);
                }
                ball.speed = (float)(System.currentTimeMillis() - lastFailTime)/fadeDuration;
                break;
            default:
                break;
        }
    }

    /**
     * Every change of gameState in this class goes through here, along with the entry work for the
     * new state: respawning, shooter pose, bonus odds, hoop speed and ball images.
     */
    public final void transitionTo(int newState) {
        gameState = newState;
        // The hoop gets true only on entering the scoring state 7.
        hoop.selectHintIds(newState==7);
        if (newState==2) {
            spawnTime = System.currentTimeMillis();
            shooter.setPose(1);

            // Roll 0..99 against the bonus weights. Example: with A 20 and B 10, rolls below 70
            // give stage 1, 70..89 give stage 2 and 90..99 give stage 3.
            int roll = new Random().nextInt(100);
            int stageRoll = roll < (100 - bonusChanceA - bonusChanceB) ? 1 :
                    (roll < (100 - bonusChanceB) ? 2 : 3);
            ball.speed = 1f;
            ball.stage = stageRoll;
            ball.updateStageImages();
            ball.stop();
            ball.show();
            ball.currentSize = new ScaledSize(166, 171, viewWidth, viewHeight, false);
            // The ball starts a 20-unit margin from a random side, with its centre in the middle
            // third of the screen height. nextInt needs the ball height to be below a third of
            // viewHeight, or it throws IllegalArgumentException.
            boolean leftSide = new Random().nextBoolean();
            float margin = AppUtils.scaleForLandscape(20.0f, viewWidth, false);
            float startX = leftSide ? margin : viewWidth - margin - ball.currentSize.width;
            float startY = viewHeight/3f + ball.currentSize.height/2f +
                    new Random().nextInt((int)(viewHeight/3f - ball.currentSize.height));
            ball.position = new PointF(startX+ball.currentSize.width/2f, startY);
            refreshBall(true);
            fadeInBall();
            // Restores the layering with the shooter on top after a fall that brought the hoop
            // forward.
            reorderLayers(false);
        }
        // The shooter uses pose 2 while holding the ball, pose 3 after the shot and pose 1 on each
        // spawn.
        if (newState==4) {
            shooter.setPose(2);
        }
        if (newState==5) {
            shooter.setPose(3);
        }
        if (newState==7) {
            // At 25 points or more, each score raises the bonus odds. The first such score starts
            // the hoop sweeping, and later ones add mapX(5) to its speed, capped at a tenth of the
            // view width.
            if (getScore() >= 25) {
                if (bonusChanceA < 50) {
                    bonusChanceA += 10;
                } else if (bonusChanceB < 40) {
                    bonusChanceB += 10;
                }
                if (!targetMoving) {
                    targetMoving = true;
                } else {
                    targetSpeed += Math.signum(targetSpeed) * mapX(5.0f, false);
                    float maxSpeed = viewWidth/10.0f;
                    if (Math.abs(targetSpeed) > maxSpeed) {
                        targetSpeed = Math.copySign(maxSpeed, targetSpeed);
                    }
                }
            }
            // comboCount is updated before transitionTo(7), so the upgrade effect shows for 250 ms
            // from the third perfect shot in a row onward.
            if (comboCount >= 3) {
                playSound("upgrade.mp3");
                PointF pos = new PointF(viewWidth/2f, viewHeight/2f);
                ScaledSize size = new ScaledSize(300,300,viewWidth,viewHeight,false);
                upgradeEffect.setVisibility(View.VISIBLE);
                upgradeEffect.setX(pos.x - size.width / 2.0F);
                upgradeEffect.setY(pos.y - size.height / 2.0F);
                ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams((int)size.width,(int)size.height);
                upgradeEffect.setLayoutParams(p);
                new Handler().postDelayed(() -> upgradeEffect.setVisibility(View.INVISIBLE), 250L);
            }
        }
        // A rim bounce or miss slows a sweeping hoop by mapX(5), with its speed capped at a
        // fifteenth of the view width.
        if ((newState==9||newState==10) && targetMoving) {
            targetSpeed -= Math.signum(targetSpeed) * mapX(5.0f, false);
            float maxBack = viewWidth/15.0f;
            if (Math.abs(targetSpeed) > maxBack) {
                targetSpeed = Math.copySign(maxBack, targetSpeed);
            }
        }
        // Multi-frame ball images are used only in states 5, 6 and 9, and the stage images are
        // reloaded on every transition.
        boolean front = newState==6 || newState==5 || newState==9;
        ball.useMultiFrame = front;
        ball.updateStageImages();
    }

    /**
     * Called on pick-up and on spawn; animates ballImage alpha from 0 to 1 over 300 ms.
     */
    public final void fadeInBall() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ballImage, View.ALPHA, 0f, 1f);
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * Shows or hides ballImage, applies ball.speed as its alpha, updates the frame and lays out
     * both the ball and the bonus marker.
     */
    public final void refreshBall(boolean force) {
        if (ball.hidden) {
            ballImage.setVisibility(View.INVISIBLE);
        } else {
            ballImage.setVisibility(View.VISIBLE);
            ballImage.setAlpha(ball.speed);
            if (force) {
                ImageView view = ballImage;
                if (view != null) {
                    // The forced path advances the frame and posts the image update to the UI
                    // thread through DrillUiTaskRunnable; the normal path picks the frame from the
                    // current time.
                    ball.advanceFrame();
                    ball.activity.runOnUiThread(new DrillUiTaskRunnable(28, ball, view));
                }
            } else {
                ball.refreshFrame(ballImage, System.currentTimeMillis());
            }
            ball.removeView(); // lays the view out at position/currentSize (Sprite)
            // The marker shows only with a stage-3 ball. It is 100 scaled units larger than the
            // ball in each dimension, centred on it and faded with it; while the ball is hidden,
            // its visibility is left as it was.
            bonusMarker.setVisibility(ball.stage==3 ? View.VISIBLE : View.INVISIBLE);
            if (ball.stage==3) {
                ScaledSize mark = new ScaledSize(ball.currentSize.width+mapX(100.0f,false),
                        ball.currentSize.height+mapX(100.0f,false));
                bonusMarker.setX(ball.position.x - mark.width / 2.0F);
                bonusMarker.setY(ball.position.y - mark.height / 2.0F);
                ConstraintLayout.LayoutParams p = new ConstraintLayout.LayoutParams((int)mark.width, (int)mark.height);
                bonusMarker.setLayoutParams(p);
                bonusMarker.setAlpha(ball.speed);
            }
        }
    }

    /**
     * bringChildToFront moves a child to the end of sceneLayout's children, so the last call ends
     * up on top. true stacks hoop over ball over marker over shooter for the drop through the
     * hoop; false stacks shooter over ball over marker over hoop.
     */
    public final void reorderLayers(boolean newRound) {
        if (newRound) {
            sceneLayout.bringChildToFront(shooterImage);
            sceneLayout.bringChildToFront(bonusMarker);
            sceneLayout.bringChildToFront(ballImage);
            sceneLayout.bringChildToFront(hoopImage);
        } else {
            sceneLayout.bringChildToFront(hoopImage);
            sceneLayout.bringChildToFront(bonusMarker);
            sceneLayout.bringChildToFront(ballImage);
            sceneLayout.bringChildToFront(shooterImage);
        }
    }
}
