/*
 * Runs deferred drill callbacks. Each instance holds an integer kind and two untyped objects, and
 * run() casts those objects to the types that kind expects, then does one piece of UI or scoring
 * work. Many branches either pop an animated marker at a hit point, write score text, or judge a
 * pose frame (a HumanResult) against drill thresholds before calling the host's onHit,
 * refreshDrillScore, sound and score-animation methods. Whoever builds the task must pair kind
 * with matching target and argument types, because a mismatch only surfaces as a
 * ClassCastException when run() executes. Kind 18 is the only branch where the pose result is the
 * target and the activity is the argument.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import pose.BodyPointUtils;
import collections.ListUtils;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.BaseDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.ui.video.football.FootballVideoPushActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.widegt.drill.SimpleBezierView;
import app.databinding.LottieAnimationBinding;
import app.ui.HumanResultKt;
import app.ui.ViewUtils;
import app.gameview.BallViewProxy;
import app.geometry.AppUtils;
import graphics.CameraStateHelper;
import kotlin.Lazy;
import org.jbox2d.dynamics.Body;
import app.user.profile.GenderEditFragment;
import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ImageSprite;

import java.io.File;
import java.util.Arrays;

/**
 * Runs one of several drill callbacks, selected by {@code kind}, with a target and an argument.
 */
public final class DrillTask implements Runnable {
    /**
     * Picks the branch of run(). Values 0, 1, 3 through 16 and 18 through 22 have their own case.
     * Every other value, including 2, 17 and negative numbers, falls to the default branch.
     */
    public final int kind;
    /**
     * The object the callback works on, usually the drill host; its required type depends on kind,
     * and for kind 18 it is the HumanResult instead.
     */
    public final Object target;
    /**
     * Payload for the callback, such as a hit point, pose frame, view or score string. Kinds that
     * read its fields directly, such as the PointF of kinds 3, 4 and 14, need it to be non-null.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them; nothing is validated until run() casts them.
     */
    public DrillTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in a return, so no branch falls through into the next.
        switch (this.kind) {
            // Kinds 2 (BallTouchDrill) and 17 (TouchDrillActivity) were taken out: no file creates them and neither activity exists.
            // Kind 8 (HighKneesRopeDiagonalDrill rope colour) is run by that drill's onWaveResult for each frame.
            case 0: {
                // Kind 0 copies the given string unchanged into the activity's score text.
                BasketballDribbleActivity activity = (BasketballDribbleActivity) this.target;
                String scoreStr = (String) this.argument;
                activity.scoreText.setText(scoreStr);
                return;
            }
            // Kind 1 hands the hit ImageView to the drill's own onTargetHit and does nothing else.
            case 1: {
                ((HandFootHitDrill) this.target).onTargetHit((ImageView) this.argument);
                return;
            }
            case 3: {
                // Kind 3 plays the fruit effect and refreshes the score. It then pops one ring
                // view at the point, with a size that grows with missCount, and finishes with
                // showRing and a success sound keyed by missCount.
                DrillSpawnHost activity = (DrillSpawnHost) this.target;
                PointF point = (PointF) this.argument;
                int defaultValue = DrillSpawnHost.DEFAULT_VALUE;
                SoundPoolHelper.getInstance().play(activity.getApplicationContext(), "sound/effect/fruit.mp3");
                activity.refreshDrillScore();
                float x = point.x;
                float y = point.y;
                // Uses ring missCount - 1 and falls back to ring 0 when that index is out of
                // range. missCount 0 gives -1 and so ring 0; with three rings, missCount 3 gives
                // ring 2 and missCount 4 gives ring 0.
                int index = activity.missCount - 1;
                int index2 = (index < 0 || index >= activity.ringViews.length) ? 0 : index;
                activity.ringViews[index2].setVisibility(View.VISIBLE);
                // Subtracting half the width and height centres the ring on the point; the halves
                // are integer divisions of the view's pixel size.
                activity.ringViews[index2].setX(x - activity.ringViews[index2].getWidth() / 2);
                activity.ringViews[index2].setY(y - activity.ringViews[index2].getHeight() / 2);
                // The ring shrinks over 200 ms from missCount * 0.1 + 1.4 to missCount * 0.1 +
                // 0.9. With missCount 2 that is 1.6 down to 1.1, so each later ring pulses larger
                // than the one before.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(activity.ringViews[index2], "scaleX", new float[]{activity.missCount * 0.1f + 1.4f, activity.missCount * 0.1f + 0.9f});
                scaleXAnim.setDuration(200);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(activity.ringViews[index2], "scaleY", new float[]{activity.missCount * 0.1f + 1.4f, activity.missCount * 0.1f + 0.9f});
                scaleYAnim.setDuration(200);
                ObjectAnimator alphaInAnim = ObjectAnimator.ofFloat(activity.ringViews[index2], "alpha", new float[]{0.5f, 1.0f});
                alphaInAnim.setDuration(200);
                ObjectAnimator alphaOutAnim = ObjectAnimator.ofFloat(activity.ringViews[index2], "alpha", new float[]{1.0f, 0.0f});
                // Fade-in, fade-out and both scale animators go into one set with 100 ms and 1000
                // ms delays. The ring therefore appears, pulses and fades out from a single
                // start() with no further calls.
                AnimatorSet animatorSet = AnimatorFactory.createSet(alphaOutAnim, 100L);
                animatorSet.play(alphaInAnim).after(100L).with(alphaOutAnim).after(1000L);
                animatorSet.play(scaleXAnim).after(100L).with(scaleYAnim).after(100L);
                animatorSet.start();
                activity.showRing(300, point, false);
                activity.playSuccessSound(activity.missCount);
                return;
            }
            case 4: {
                // Kind 4 follows the same steps as kind 3 but with a fixed size. A single warning
                // image pops at the point, scaling from 1.5 to 1.0, and both score sides are
                // refreshed.
                BombDrillActivity screen = (BombDrillActivity) this.target;
                PointF point2 = (PointF) this.argument;
                int sideNone = BombDrillActivity.SIDE_NONE;
                SoundPoolHelper.getInstance().play(screen.getApplicationContext(), "sound/effect/fruit2.mp3");
                screen.refreshDrillScore();
                screen.refreshDrillScoreB(); // as FruitSpawnTask/WhackMole2pActivity: refreshDrillScore then the B side
                float x2 = point2.x;
                float y2 = point2.y;
                screen.warningImage.setVisibility(View.VISIBLE);
                screen.warningImage.setX(x2 - screen.warningImage.getWidth() / 2);
                screen.warningImage.setY(y2 - screen.warningImage.getHeight() / 2);
                ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(screen.warningImage, "scaleX", new float[]{1.5f, 1.0f});
                scaleXAnim2.setDuration(200);
                ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(screen.warningImage, "scaleY", new float[]{1.5f, 1.0f});
                scaleYAnim2.setDuration(200);
                ObjectAnimator alphaInAnim2 = ObjectAnimator.ofFloat(screen.warningImage, "alpha", new float[]{0.5f, 1.0f});
                alphaInAnim2.setDuration(200);
                ObjectAnimator alphaOutAnim2 = ObjectAnimator.ofFloat(screen.warningImage, "alpha", new float[]{1.0f, 0.0f});
                AnimatorSet animatorSet2 = AnimatorFactory.createSet(alphaOutAnim2, 100L);
                animatorSet2.play(alphaInAnim2).after(100L).with(alphaOutAnim2).after(1000L);
                animatorSet2.play(scaleXAnim2).after(100L).with(scaleYAnim2).after(100L);
                animatorSet2.start();
                screen.showRing(300, point2, false);
                return;
            }
            case 5: {
                // Kind 5 shows the sprite's current frame; frameIndex must lie within frames or
                // the array read throws.
                FrameAnimatedSprite sprite = (FrameAnimatedSprite) this.target;
                ImageView view = (ImageView) this.argument;
                view.setImageDrawable(sprite.frames[sprite.frameIndex]);
                return;
            }
            case 6: {
                // Kind 6 handles every detected person in turn. It decides which half of the view
                // each person stands in and moves that side's pen toward the stroke hit. It then
                // resyncs both scores and the tug progress displays from the grid counts.
                GraffitiPKActivity activity = (GraffitiPKActivity) this.target;
                HumanResult humanResult = (HumanResult) this.argument;
                boolean debugMode = debug.DebugConfig.isDebug();
                for (HumanResult hr : humanResult.getAllHumanResults()) {
                    PointF[] keypoints = hr.getBodyKeyPoints();
                    PointF leftShoulder = keypoints[2];
                    PointF rightShoulder = keypoints[3];
                    PointF leftKnee = keypoints[8];
                    PointF rightKnee = keypoints[9];
                    // 1: player fully in the left half, 2: fully in the right half, 0: neither
                    int playerSide = (leftShoulder.x >= activity.viewWidth / 2.0f || rightShoulder.x >= activity.viewWidth / 2.0f || leftKnee.x >= activity.viewWidth / 2.0f || rightKnee.x >= activity.viewWidth / 2.0f) ? (leftShoulder.x <= activity.viewWidth / 2.0f || rightShoulder.x <= activity.viewWidth / 2.0f || leftKnee.x <= activity.viewWidth / 2.0f || rightKnee.x <= activity.viewWidth / 2.0f) ? 0 : 2 : 1;
                    // With viewWidth 1000 the midline is 500. All four points under 500 give side
                    // 1 and all over 500 give side 2. Any mix, or any point exactly at 500, gives
                    // 0, and that person moves no pen.
                    if (playerSide == 1) {
                        // applyStrokeHit receives a fresh copy of the keypoint array. A null
                        // result means there is no stroke point this frame, so the pen position
                        // stays where it was.
                        PointF target1 = GraffitiPKActivity.applyStrokeHit((PointF[]) keypoints.clone(), activity.leftPen);
                        if (target1 != null) {
                            activity.leftPoint = GraffitiPKActivity.trackPen(activity.leftPen, activity.leftPoint, target1.x, target1.y);
                        }
                    } else if (playerSide == 2) {
                        PointF target2 = GraffitiPKActivity.applyStrokeHit((PointF[]) keypoints.clone(), activity.rightPen);
                        if (target2 != null) {
                            activity.rightPoint = GraffitiPKActivity.trackPen(activity.rightPen, activity.rightPoint, target2.x, target2.y);
                        }
                    }
                    DrillGridView drillGridView = activity.leftGrid;
                    DrillGridView drillGridView2 = activity.rightGrid;
                    // x adds the left grid's playerOneCount to the right grid's playerTwoCount; y
                    // adds the right grid's playerOneCount to the left grid's playerTwoCount.
                    PointF center = new PointF(drillGridView.playerOneCount + drillGridView2.playerTwoCount, drillGridView2.playerOneCount + drillGridView.playerTwoCount);
                    int playerOnePusherPosition = activity.getScore();
                    int playerTwoPusherPosition = activity.getScoreB();
                    LogUtils.info("GraffitiPKActivity", "leftScore:   " + playerOnePusherPosition);
                    LogUtils.info("GraffitiPKActivity", "rightScore:   " + playerTwoPusherPosition);
                    // The deltas move the stored scores to the grid totals. Score 8 with x 10
                    // gives leftDelta 2 and onHit(false, 2); x 6 gives -2 and onHit(true, -2). A
                    // zero delta calls nothing.
                    int leftDelta = (int) (center.x - playerOnePusherPosition);
                    if (leftDelta < 0) {
                        activity.onHit(true, leftDelta);
                    } else if (leftDelta > 0) {
                        activity.onHit(false, leftDelta);
                    }
                    int rightDelta = (int) (center.y - playerTwoPusherPosition);
                    if (rightDelta < 0) {
                        activity.onHitB(true, rightDelta);
                    } else if (rightDelta > 0) {
                        activity.onHitB(false, rightDelta);
                    }
                    activity.scoreText.setText(((int) center.x) + ":" + ((int) center.y));
                    activity.scoreText.invalidate();
                    // The bar spans x + 100 + y with progress at x + 50, giving each side a
                    // 50-point base. For example, x 10 and y 30 give max 140 and progress 60, and
                    // equal totals sit exactly at the middle.
                    activity.progressBar.setMax1(center.x + 100.0f + center.y);
                    activity.progressBar.setProgress1(center.x + 50.0f);
                    // These display steps run once per detected person, so with several people the
                    // text and bars are rewritten on each pass and the final pass decides what
                    // stays shown.
                    activity.progressSprite.removeView();
                    ProgressSprite tugView = activity.scoreSprite;
                    tugView.total = center.x + 100.0f + center.y;
                    // This equals the progress1 value above, because x is leftGrid.playerOneCount
                    // plus rightGrid.playerTwoCount.
                    tugView.progress = activity.leftGrid.playerOneCount + 50 + activity.rightGrid.playerTwoCount;
                    tugView.updateProgress(0.0f);
                }
                return;
            }
            case 7: {
                // Kind 7 starts the lazily built hide animator only when it is not already
                // running, so hits that arrive mid-animation leave it playing. It then credits a
                // fixed 12 points and shows them at the point.
                WaveHandDrill drill = (WaveHandDrill) this.target;
                PointF point3 = (PointF) this.argument;
                int defaultValue = WaveHandDrill.DEFAULT_VALUE;
                Lazy hideAnimator = drill.hideAnimator;
                if (!((AnimatorSet) hideAnimator.getValue()).isRunning()) {
                    ((AnimatorSet) hideAnimator.getValue()).start();
                }
                drill.onHit(false, 12);
                drill.refreshDrillScore();
                drill.playSuccessSound();
                drill.showScoreAnim(12, point3, false);
                return;
            }
            case 8: {
                // Kind 8 appends the frame to the history and recolours the rope icon by foot
                // height. It forwards the frame to processResult only when more than 500 ms
                // separate now from lastChangeTime. With no rope state, only the history grows.
                HighKneesRopeDiagonalDrill drill = (HighKneesRopeDiagonalDrill) this.target;
                HumanResult humanResult2 = (HumanResult) this.argument;
                int defaultValue = HighKneesRopeDiagonalDrill.defaultValue;
                drill.resultHistory.add(humanResult2);
                HighKneesRopeDiagonalDrill.RopeState ropeState = drill.ropeState;
                // A streak above 3 swaps the tested foot. At streak 4 or more, the left foot is
                // tested against the right foot and right knee. At 3 or less, or with no state,
                // the right foot is tested against the left foot and left knee.
                boolean isRight = (ropeState != null ? ropeState.streak : 0) > 3;
                if (ropeState != null) {
                    boolean shouldBeRed = false;
                    if (humanResult2 != null) {
                        PointF tempPoint = isRight ? HumanResultKt.getLeftFootPoint(humanResult2) : HumanResultKt.getRightFootPoint(humanResult2);
                        if (tempPoint != null) {
                            PointF other = isRight ? HumanResultKt.getRightFootPoint(humanResult2) : HumanResultKt.getLeftFootPoint(humanResult2);
                            if (other != null) {
                                PointF kneeP = humanResult2.getBodyPoint(isRight ? HumanResult.BodyIndex.right_knee : HumanResult.BodyIndex.left_knee);
                                if (kneeP != null) {
                                    // The threshold lies a third of the way from the reference
                                    // foot toward its knee, and screen y grows downward. Reference
                                    // foot y 900 and knee y 600 give 800, so a tested foot at y
                                    // 780 turns the rope red. Any missing point leaves it white.
                                    shouldBeRed = tempPoint.y < (other.y * 2 + kneeP.y) / 3;
                                }
                            }
                        }
                    }
                    HighKneesRopeDiagonalDrill.RopeState.RopeColor expectedColor = shouldBeRed ? HighKneesRopeDiagonalDrill.RopeState.RopeColor.Red : HighKneesRopeDiagonalDrill.RopeState.RopeColor.White;
                    // The icon background is only touched when the colour changes. Colours are
                    // looked up by enum ordinal, and a null lookup stores the new colour but keeps
                    // the old background.
                    if (expectedColor != ropeState.currentColor) {
                        ropeState.currentColor = expectedColor;
                        Integer colorResId = (Integer) ListUtils.getItem(ropeState.colorResIds, expectedColor.ordinal());
                        if (colorResId != null) {
                            int resId = colorResId.intValue();
                            ((LottieAnimationBinding) ropeState.getBinding()).eighthIcon.setBackgroundResource(resId);
                        }
                    }
                    // For example, a lastChangeTime 1000 ms ago lets the frame through to
                    // processResult, while one 300 ms ago skips it. Math.abs also lets a
                    // lastChangeTime set in the future pass once it is over 500 ms away.
                    if (Math.abs(System.currentTimeMillis() - ropeState.lastChangeTime) > 500) {
                        drill.processResult(humanResult2, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                // Kinds 9 and 10 pass the pose frame straight to static handlers on their drill
                // classes.
                JumpRopeChangeDrill.dispatchResult((JumpRopeChangeDrill) this.target, (HumanResult) this.argument);
                return;
            }
            case 10: {
                JumpRopeCloseDrill.handleHumanResult((JumpRopeCloseDrill) this.target, (HumanResult) this.argument);
                return;
            }
            case 11: {
                // Kind 11 refreshes the score and shows the hit effect at the frame's foot centre;
                // the frame must be non-null.
                JumpRopeDoublesDrill drill = (JumpRopeDoublesDrill) this.target;
                HumanResult reportState = (HumanResult) this.argument;
                int initialCount = JumpRopeDoublesDrill.INITIAL_COUNT;
                drill.refreshDrillScore();
                drill.showHitEffect(reportState.getFootCenter());
                return;
            }
            case 12: {
                // Kind 12 runs only after the drill has started and both feet are found. Each
                // active shuttlecock kicked by a foot scores, bounces back faster and can trigger
                // extra shuttlecocks.
                KickShuttlecockActivity activity = (KickShuttlecockActivity) this.target;
                HumanResult humanResult = (HumanResult) this.argument;
                int defaultState = KickShuttlecockActivity.DEFAULT_STATE;
                if (activity.isDrillStarted() && humanResult != null) {
                    PointF leftFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot);
                    if (leftFoot != null) {
                        PointF rightFoot = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot);
                        if (rightFoot != null) {
                            // A kick needs the feet apart vertically by more than body height
                            // times the ratio. With body height 500 and ratio 0.2, the gap must
                            // exceed 100 px.
                            float disFoots = Math.abs(leftFoot.y - rightFoot.y);
                            int increaseCount = 0;
                            for (KickShuttlecockActivity.Shuttlecock shuttlecock : activity.activeShuttlecocks) {
                                PointF point4 = ViewUtils.getCenterPoint(shuttlecock.getView());
                                if (disFoots > humanResult.getBodyHeight() * activity.getDisFootsCompareBodyRatio()) {
                                    // Either foot within 100 px of the shuttlecock's view centre
                                    // counts as contact.
                                    if (androidx.navigation.GeneralUtils.distanceTo(point4, leftFoot) < 100.0f || androidx.navigation.GeneralUtils.distanceTo(point4, rightFoot) < 100.0f) {
                                        long millis = humanResult.getMills();
                                        // A 1000 ms cooldown per shuttlecock, measured on frame
                                        // timestamps, stops one kick from counting again on the
                                        // frames right after it.
                                        if (millis - shuttlecock.lastHitTime > 1000) {
                                            shuttlecock.bounceCount++;
                                            int onHit = shuttlecock.bounceCount / 5;
                                            // every fifth bounce spawns another shuttlecock
                                            if (onHit > 0 && shuttlecock.bounceCount % 5 == 0) {
                                                increaseCount++;
                                            }
                                            // Points equal the bounce count capped at 8: bounces 1
                                            // to 8 score 1 to 8, and every later bounce scores 8.
                                            activity.onHit(false, Math.min(shuttlecock.bounceCount, 8));
                                            activity.refreshDrillScore();
                                            activity.playSuccessSound();
                                            activity.showScoreAnim(Math.min(shuttlecock.bounceCount, 8), ViewUtils.getCenterPoint(shuttlecock.getView()), true);
                                            shuttlecock.lastHitTime = millis;
                                            // Sideways speed is set only while the shuttlecock
                                            // moves vertically. It is speedY times a random ratio
                                            // between the min and max angle settings, where a zero
                                            // setting becomes 0.1 or 0.15. Example: speedY 20,
                                            // ratio 0.12 and a centre beyond the right boundary
                                            // give speedX -2.4. Between the boundaries, the
                                            // direction is random.
                                            if (!(shuttlecock.speedY == 0.0f)) {
                                                double d = (double) activity.getRandomMinAngle();
                                                double d2 = (double) activity.getRandomMaxAngle();
                                                double minAngle = Math.min(d, d2);
                                                double maxAngle = Math.max((double) activity.getRandomMinAngle(), (double) activity.getRandomMaxAngle());
                                                double min = 0.0d == minAngle ? 0.1d : minAngle;
                                                float randomV = (float) kotlin.random.Random.Default.nextDouble(min, 0.0d == maxAngle ? 0.15d : maxAngle);
                                                float directionX = point4.x > activity.getRightBoundary() ? -1.0f : point4.x < activity.getLeftBoundary() ? 1.0f : kotlin.random.Random.Default.nextFloat() > 0.5f ? 1.0f : -1.0f;
                                                shuttlecock.speedX = directionX * randomV * Math.abs(shuttlecock.speedY);
                                            }
                                            // Vertical speed reverses and grows by 5% per kick: 10
                                            // becomes -10.5, and the next kick makes that 11.025.
                                            shuttlecock.speedY = (-shuttlecock.speedY) * 1.05f;
                                        }
                                    }
                                }
                            }
                            // Spawning waits until the loop ends, so activeShuttlecocks is not
                            // added to while it is iterated, and all spawns earned this frame
                            // arrive in one call.
                            if (increaseCount > 0) {
                                activity.spawnShuttlecocks(increaseCount);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 13: {
                // Kind 13 builds an ImageView for the sprite and adds it to the scene layout. It
                // records the view and layout on the sprite, calls removeViewFromLayout with that
                // view, then spins the view one full turn.
                ScatterDrillActivity drill = (ScatterDrillActivity) this.target;
                ImageSprite sprite = (ImageSprite) this.argument;
                int defaultState = ScatterDrillActivity.defaultState;
                ImageView imageView = new ImageView(drill.getApplicationContext());
                imageView.setImageResource(sprite.imageResId);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                drill.sceneLayout.addView(imageView);
                sprite.view = imageView;
                sprite.layout = drill.sceneLayout;
                sprite.removeViewFromLayout(imageView);
                ObjectAnimator spinAnim = ObjectAnimator.ofFloat(sprite.view, "rotation", new float[]{0.0f, 360.0f});
                // The turn takes 500 ms while player.pressed is set and 1000 ms otherwise.
                spinAnim.setDuration(drill.player.pressed ? 500 : 1000);
                spinAnim.start();
                return;
            }
            case 14: {
                // Kind 14 hides the bonus view and plays the success sound. It pops the start view
                // at the point, scaling from 1.2 to 0.8 with the same animator timing as kinds 3
                // and 4, then calls showScoreAnim with 300 at that point.
                ArrowHost drill = (ArrowHost) this.target;
                PointF point = (PointF) this.argument;
                drill.bonusView.setVisibility(View.INVISIBLE);
                drill.playSoundPoolAsserts("sound/success/succeed_2_6.mp3");
                drill.refreshDrillScore();
                drill.startView.setVisibility(View.VISIBLE);
                drill.startView.setX(point.x - drill.startView.getWidth() / 2);
                drill.startView.setY(point.y - drill.startView.getHeight() / 2);
                ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(drill.startView, "scaleX", new float[]{1.2f, 0.8f});
                scaleXAnim2.setDuration(200);
                ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(drill.startView, "scaleY", new float[]{1.2f, 0.8f});
                scaleYAnim2.setDuration(200);
                ObjectAnimator alphaInAnim3 = ObjectAnimator.ofFloat(drill.startView, "alpha", new float[]{0.5f, 1.0f});
                alphaInAnim3.setDuration(200);
                ObjectAnimator alphaOutAnim3 = ObjectAnimator.ofFloat(drill.startView, "alpha", new float[]{1.0f, 0.0f});
                AnimatorSet animatorSet3 = AnimatorFactory.createSet(alphaOutAnim3, 100L);
                animatorSet3.play(alphaInAnim3).after(100L).with(alphaOutAnim3).after(1000L);
                animatorSet3.play(scaleXAnim2).after(100L).with(scaleYAnim2).after(100L);
                animatorSet3.start();
                drill.showScoreAnim(300, point, false);
                return;
            }
            case 15: {
                // Kind 15 judges a side lunge only when the drill has started, a frame exists and
                // no lunge is active. While the show or hide animator runs, it only keeps the foot
                // points current.
                SideLungeActActivity activity = (SideLungeActActivity) this.target;
                HumanResult humanResult = (HumanResult) this.argument;
                int initialValue = SideLungeActActivity.INITIAL_VALUE;
                if (activity.isDrillStarted() && humanResult != null && !activity.isActive) {
                    Lazy showAnimator = activity.showAnimator;
                    if (!((ValueAnimator) showAnimator.getValue()).isRunning() && !((ValueAnimator) activity.hideAnimator.getValue()).isRunning()) {
                        PointF preFoot = BodyPointUtils.getFoot(humanResult, true);
                        PointF nextFoot = BodyPointUtils.getFoot(humanResult, false);
                        PointF neck = BodyPointUtils.getNeck(humanResult);
                        // The three-point buffer draws the Bézier curve. Slot 0 is the foot from
                        // getFoot(true) and slot 2 the other foot. Slot 1 is the apex, taking x
                        // from the foot chosen by fillEnabled and y from the neck.
                        activity.getPointBuffer()[0].set(preFoot);
                        activity.getPointBuffer()[2].set(nextFoot);
                        PointF pointF2 = activity.getPointBuffer()[1];
                        pointF2.x = activity.fillEnabled ? preFoot.x : nextFoot.x;
                        pointF2.y = neck.y;
                        SimpleBezierView bezierView = activity.getBezierView();
                        PointF[] pointBuffer = activity.getPointBuffer();
                        // The view gets its own array, but the PointF objects inside are still
                        // shared with the buffer.
                        bezierView.setKeyPoints(Arrays.copyOf(pointBuffer, pointBuffer.length));
                        // The L points come from the side chosen by fillEnabled and the R points
                        // from the opposite side, so flipping fillEnabled swaps which leg must
                        // bend.
                        PointF hipL = BodyPointUtils.getHip(humanResult, activity.fillEnabled);
                        PointF kneeL = BodyPointUtils.getKnee(humanResult, activity.fillEnabled);
                        PointF footL = BodyPointUtils.getFoot(humanResult, activity.fillEnabled);
                        PointF shoulderL = BodyPointUtils.getShoulder(humanResult, activity.fillEnabled);
                        PointF hipR = BodyPointUtils.getHip(humanResult, !activity.fillEnabled);
                        PointF kneeR = BodyPointUtils.getKnee(humanResult, !activity.fillEnabled);
                        PointF footR = BodyPointUtils.getFoot(humanResult, !activity.fillEnabled);
                        PointF shoulderR = BodyPointUtils.getShoulder(humanResult, !activity.fillEnabled);
                        // Four checks run in order, each gating the next, and each reports to test
                        // item 0 to 3. First the feet must be wider apart than the shoulders, then
                        // the feet must be level. Then the L leg angle must be at most
                        // maxBentLegAngle, and finally the R leg angle must be at least
                        // minStraightLegAngle.
                        boolean legWider = androidx.navigation.GeneralUtils.distanceTo(footL, footR) > androidx.navigation.GeneralUtils.distanceTo(shoulderL, shoulderR);
                        boolean testVisible = activity.drillTestVisible;
                        if (testVisible) {
                            activity.getDrillTestView().updateItem(0, legWider);
                        }
                        boolean completed = false;
                        if (legWider) {
                            float bodyDrillVisible = activity.getBody_drill_visible();
                            Lazy rectCache = activity.rectCache;
                            humanResult.getBodyRectF(false, false, bodyDrillVisible, (RectF) rectCache.getValue());
                            // The feet count as level when their vertical gap is under body-rect
                            // height times maxFeetHeightRate. For example, height 600 and rate 0.1
                            // require a gap below 60.
                            boolean flatFoot = Math.abs(footL.y - footR.y) < ((RectF) rectCache.getValue()).height() * activity.maxFeetHeightRate;
                            if (testVisible) {
                                activity.getDrillTestView().updateItem(1, flatFoot);
                            }
                            if (flatFoot) {
                                double angleLeftLeg = AppUtils.computeTriangleAngle(hipL, footL, kneeL);
                                if (testVisible) {
                                    activity.getDrillTestView().updateItem(2, (float) angleLeftLeg, activity.maxBentLegAngle);
                                }
                                if (!(angleLeftLeg > activity.maxBentLegAngle)) {
                                    double angleRightLeg = AppUtils.computeTriangleAngle(hipR, footR, kneeR);
                                    if (testVisible) {
                                        activity.getDrillTestView().updateItem(3, (float) angleRightLeg, activity.minStraightLegAngle);
                                    }
                                    if (!(angleRightLeg < activity.minStraightLegAngle)) {
                                        completed = true;
                                    }
                                }
                            }
                        }
                        if (completed) {
                            PointF kneePoint = BodyPointUtils.getKnee(humanResult, activity.fillEnabled);
                            activity.playSuccessSound();
                            activity.onHit(false, 1);
                            activity.refreshDrillScore();
                            activity.showScoreAnim(1, kneePoint, true);
                            // Setting isActive stops this branch from judging further frames while
                            // it stays set.
                            activity.isActive = true;
                            // This is the vertical span from the bent-side foot down from the apex
                            // at neck height. Foot y 900 and neck y 300 give 600, which becomes
                            // the show animation's start value running to 0.
                            activity.sideDistance = activity.getPointBuffer()[activity.fillEnabled ? 0 : 2].y - activity.getPointBuffer()[1].y;
                            activity.getBezierView().setFillColor(activity.strokeColor);
                            ValueAnimator showAnim = (ValueAnimator) showAnimator.getValue();
                            showAnim.setFloatValues(new float[]{activity.sideDistance, 0.0f});
                            showAnim.start();
                        }
                    } else {
                        // While an animator runs, only the two foot slots follow the body; the
                        // apex keeps its last position.
                        PointF leftFoot = BodyPointUtils.getFoot(humanResult, true);
                        PointF rightFoot = BodyPointUtils.getFoot(humanResult, false);
                        activity.getPointBuffer()[0].set(leftFoot);
                        activity.getPointBuffer()[2].set(rightFoot);
                    }
                }
                return;
            }
            case 16: {
                // Kind 16 scores a starfish jump from the right-hand wave detector. It gives hints
                // with per-slot cooldowns when the pose falls short, and uses sceneReady to stop
                // one jump from being scored twice.
                StarfishJumpActivity activity = (StarfishJumpActivity) this.target;
                HumanResult humanResult = (HumanResult) this.argument;
                int initialState = StarfishJumpActivity.INITIAL_STATE;
                if (activity.drillActive && humanResult != null) {
                    PointF neck = BodyPointUtils.getNeck(humanResult);
                    PointF leftHand = BodyPointUtils.getHand(humanResult, true);
                    PointF rightHand = BodyPointUtils.getHand(humanResult, false);
                    // Both hands below the neck (larger y) clear sceneReady, which arms scoring
                    // for the next jump.
                    if (leftHand.y > neck.y && rightHand.y > neck.y) {
                        activity.setSceneReady(false);
                    }
                    WaveDetect leftWaveDetector = activity.getLeftWaveDetector();
                    leftWaveDetector.add(humanResult);
                    WaveDetect rightWaveDetector = activity.getRightWaveDetector();
                    // Both detectors receive every frame before either is queried, so their
                    // histories stay aligned.
                    rightWaveDetector.add(humanResult);
                    WaveDetect.WaveInfo right = rightWaveDetector.isWave();
                    WaveDetect.WaveInfo left = leftWaveDetector.isWave();
                    // The condition reads as either no wave on both sides, or the scene not ready.
                    // A wave found while the scene is already ready falls to the final branch,
                    // which asks the player to bring the hands back using cooldown slot 1.
                    if (left == null && right == null || !activity.getSceneReady()) {
                        // A wave on the left only asks for a higher jump under cooldown slot 2;
                        // the voice plays only when its sound file exists.
                        if (left != null && right == null) {
                            activity.showHint("跳高一些", 800);
                            if (activity.tryTriggerCooldown(2)) {
                                File file = activity.getPlaybackStateProvider().getSoundFile("high_jump");
                                if (file != null) {
                                    activity.playFileHumanSound(file.getAbsolutePath());
                                }
                            }
                        } else if (right != null) {
                            // A right-side wave is judged on the last frame of its first
                            // detection, not on the current frame.
                            BaseDetect.DetectInfo detectInfo = right.firstInfo;
                            if (detectInfo != null) {
                                HumanResult result = detectInfo.getLast();
                                if (result != null) {
                                    PointF neck2 = BodyPointUtils.getNeck(result);
                                    PointF leftHand2 = BodyPointUtils.getHand(result, true);
                                    PointF rightHand2 = BodyPointUtils.getHand(result, false);
                                    // 3 for a perfect star, 1 for a plain jump, 0 for a miss
                                    int score = 3;
                                    // Both hands must be above the neck. Otherwise a hint plays
                                    // under cooldown slot 3 and the score is 0.
                                    if (!(leftHand2.y > neck2.y) && !(rightHand2.y > neck2.y)) {
                                        float distanceShoulder = result.getShoulderDistance();
                                        float handDis = androidx.navigation.GeneralUtils.distanceTo(leftHand2, rightHand2);
                                        float footDis = result.getFootDistance();
                                        float minDis = activity.getHandDisRatio() * distanceShoulder;
                                        // With shoulder distance 100 and handDisRatio 1.5, the
                                        // minimum is 150; with perfect ratio 2.5, the perfect mark
                                        // is 250. Hand 300 and foot 200 score 1, both over 250
                                        // score 3, and either under 150 scores 0 with a cooldown-4
                                        // hint.
                                        if (!(handDis < minDis) && !(footDis < minDis)) {
                                            float perfectDis = distanceShoulder * activity.getHandDisPerfectRatio();
                                            if (!(handDis > perfectDis) || !(footDis > perfectDis)) {
                                                score = 1;
                                            }
                                        } else {
                                            if (activity.tryTriggerCooldown(4)) {
                                                activity.showHint("伸展开", 800);
                                                File file2 = activity.getPlaybackStateProvider().getSoundFile("open_body");
                                                if (file2 != null) {
                                                    activity.playFileHumanSound(file2.getAbsolutePath());
                                                }
                                            }
                                            score = 0;
                                        }
                                    } else {
                                        if (activity.tryTriggerCooldown(3)) {
                                            activity.showHint("手举高", 800);
                                            File file3 = activity.getPlaybackStateProvider().getSoundFile("high_hands");
                                            if (file3 != null) {
                                                activity.playFileHumanSound(file3.getAbsolutePath());
                                            }
                                        }
                                        score = 0;
                                    }
                                    // On success the ready image fades and the jump or perfect
                                    // image shows. Success sound 0 or 2 plays, and the score
                                    // animates at the head of the current frame, not the judged
                                    // frame.
                                    if (score > 0) {
                                        activity.setSceneReady(true);
                                        // The fade starts only from full opacity, so later jumps
                                        // do not restart it once the image has faded.
                                        if (activity.getReadyImageView().getAlpha() == 1.0f) {
                                            activity.getReadyFadeAnimator().start();
                                        }
                                        activity.getSceneImageView().setVisibility(View.VISIBLE);
                                        if (score == 1) {
                                            GlideImageUtil.loadFileWithModifiedTime(activity.getSceneImageView(), activity.getPlaybackStateProvider().getImageFile("jump"));
                                        } else {
                                            GlideImageUtil.loadFileWithModifiedTime(activity.getSceneImageView(), activity.getPlaybackStateProvider().getImageFile("perfect"));
                                        }
                                        activity.getSceneScaleAnimator().start();
                                        PointF head = BodyPointUtils.getHead(humanResult);
                                        activity.playSuccessSound(score == 1 ? 0 : 2);
                                        activity.onHit(false, score);
                                        activity.refreshDrillScore();
                                        activity.showScoreAnim(score, head, true);
                                    }
                                }
                            }
                        }
                    } else if (activity.tryTriggerCooldown(1)) {
                        activity.showHint("手还原至胸前", 800);
                        activity.playLocalResHumanSound(activity.getPlaybackStateProvider(), "restore");
                    }
                }
                return;
            }
            case 18: {
                // Kind 18 reverses the usual order: the pose frame is the target and the activity
                // is the argument.
                HumanResult humanResult = (HumanResult) this.target;
                TempoCutActivity activity = (TempoCutActivity) this.argument;
                int defaultIndex = TempoCutActivity.DEFAULT_INDEX;
                if (humanResult != null) {
                    // Once the drill has started, frames are processed normally. Before that, they
                    // are processed in ready mode only while running and pendingReady are both
                    // set; otherwise they are ignored.
                    if (activity.isDrillStarted()) {
                        activity.processHandResult(humanResult, false);
                        return;
                    } else if (activity.running && activity.pendingReady) {
                        activity.processHandResult(humanResult, true);
                        return;
                    }
                }
                return;
            }
            case 19: {
                // Kind 19 creates the ball's view, passing the scene layout as both layouts along
                // with the time per drill.
                VolleyballPassDrill drill = (VolleyballPassDrill) this.target;
                BallViewProxy ballView = (BallViewProxy) this.argument;
                int defaultState = VolleyballPassDrill.ZERO_INDEX;
                ConstraintLayout rootLayout = drill.sceneLayout;
                ConstraintLayout drillLayout = drill.sceneLayout;
                long timeOneDrill = drill.getTimeOneDrill();
                drill.getDrillMode();
                ballView.createView(rootLayout, drillLayout, timeOneDrill);
                return;
            }
            case 20: {
                WatermelonDrill drill = (WatermelonDrill) this.target;
                HumanResult result2 = (HumanResult) this.argument;
                int initialLevel = WatermelonDrill.INITIAL_LEVEL;
                ((HumanResult) result2.getAllHumanResults().get(0)).getBodyKeyPoints();
                // Only when the game is not over and the initial fruit has no physics body yet,
                // this creates one from the fruit's position, size and slot. It stores the body on
                // both the drill and the fruit, then swaps the blade view for the basket view.
                if (!drill.gameOver && drill.initialFruit.holder == null) {
                    WatermelonSprite drillSprite3 = drill.initialFruit;
                    Body createFruitBody = drill.createFruitBody(drillSprite3.position.x, drillSprite3.position.y, drillSprite3.currentSize, drillSprite3.slot);
                    drill.secondaryBody = createFruitBody;
                    drill.initialFruit.holder = createFruitBody;
                    drill.bladeView.setVisibility(View.GONE);
                    drill.basketView.setVisibility(View.VISIBLE);
                    // The basket's image and size come from the level resolved for the slot, from
                    // 3 to 8. Any other level keeps the basket's previous image and size.
                    switch (CameraStateHelper.resolveLevel(drill.initialFruit.slot)) {
                        case 3:
                            drill.basket.imageResId = 2131690792;
                            drill.basket.currentSize = drill.createSize(85.0f, 126.0f);
                            break;
                        case 4:
                            drill.basket.imageResId = 2131690793;
                            drill.basket.currentSize = drill.createSize(146.0f, 243.0f);
                            break;
                        case 5:
                            drill.basket.imageResId = 2131690798;
                            drill.basket.currentSize = drill.createSize(186.0f, 269.0f);
                            break;
                        case 6:
                            drill.basket.imageResId = 2131690801;
                            drill.basket.currentSize = drill.createSize(191.0f, 269.0f);
                            break;
                        case 7:
                            drill.basket.imageResId = 2131690787;
                            drill.basket.currentSize = drill.createSize(244.0f, 344.0f);
                            break;
                        case 8:
                            drill.basket.imageResId = 2131690804;
                            drill.basket.currentSize = drill.createSize(286.0f, 383.0f);
                            break;
                        default:
                            break;
                    }
                    // The basket sprite takes the same body as the fruit before its image is
                    // applied and the drop sound plays.
                    WatermelonSprite drillSprite32 = drill.basket;
                    drillSprite32.holder = drill.secondaryBody;
                    drillSprite32.applyImageResource();
                    drill.playSoundEffect("watermelon_drop.mp3");
                    return;
                }
                return;
            }
            case 21: {
                // Kind 21 starts the given drill from plan playback, passing 0 as the second
                // argument.
                PlanPlayActivity activity = (PlanPlayActivity) this.target;
                BaseDrill drill = (BaseDrill) this.argument;
                int defaultIndex = PlanPlayActivity.DEFAULT_VALUE;
                DrillActivityHelper.startDrill(activity, 0, drill);
                return;
            }
            case 22: {
                // Kind 22 passes the activity to the fragment's clipboard join-code handler.
                GenderEditFragment fragment = (GenderEditFragment) this.target;
                BaseActivity baseActivity = (BaseActivity) this.argument;
                int defaultIndex = GenderEditFragment.DEFAULT_FLAG;
                fragment.handleClipboardJoinCode(baseActivity);
                return;
            }
            default: {
                // Any kind without its own case lands here. It needs a FootballVideoPushActivity
                // target and a CharSequence argument, which is written unchanged into the match
                // score view.
                FootballVideoPushActivity activity = (FootballVideoPushActivity) this.target;
                CharSequence scoreStr = (CharSequence) this.argument;
                int initialIndex = FootballVideoPushActivity.INITIAL_INDEX;
                activity.getMatchBinding().tvScore.setText(scoreStr);
                return;
            }
        }
    }
}
