/*
 * Turns one (type, target, payload) triple into a single UI update, chosen by the integer type in
 * run. Each branch casts target and payload to the classes it expects, then does one job: place a
 * sprite or effect view from pose points, score a detected gesture, play a sound, refresh upload
 * status text, or share a screenshot. Nothing checks the triple, so a type paired with the wrong
 * target or payload fails with a ClassCastException at the cast. Several branches keep state on
 * the target between runs, such as hit counters, the selected option slot and previous key-point
 * snapshots, so the order of runs changes the outcome.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;
import app.databinding.ProfileBaseBinding;
import com.fenratia.gkid.utils.BitmapUtils;
import pose.BodyPointUtils;
import pose.EmptyPoint;
import kotlin.Lazy;
import app.draretec.EnrollInfoFragment;
import pose.PointArrays;
import app.detect.SettingsCache;
import app.drill3.ShareImageTask;
import app.drill.anim.FrameAnimatedSprite;
import app.ui.ViewUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gsport.human.BaseDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.DrillResourceActivity;
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity;
import com.bravevik.app.ui.drill.body.PacmanReactionDrill;
import com.bravevik.app.ui.drill.jumpropefixspeed.JumpRopeFixSpeedDrill;
import com.bravevik.app.ui.homework.HwRecordActivity;
import com.bravevik.app.unity.UnitySpeechActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Runs one of several UI tasks, chosen by type, on a target with a payload.
public final class DrillPayloadUiTask implements Runnable {
    /**
     * Selects the branch in run. Type 15 and every value that no case lists, negative ones
     * included, reach the default branch.
     */
    public final int type;
    /**
     * Object the selected branch acts on. It is cast in run to the class that branch needs, so it
     * must agree with type.
     */
    public final Object target;
    /**
     * Branch-specific data, cast together with target. Branches 10 and 11 test it for null and
     * branch 20 treats null like an empty list. The other branches dereference it directly.
     */
    public final Object payload;

    /**
     * Stores the triple as given and checks nothing, so a mismatch only shows up when run casts
     * the fields.
     */
    public DrillPayloadUiTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case ends in break or return, so one run performs exactly one branch.
        switch (type) {
            // Kind 15 (StretchShoulderRoundActivity.onHumanResult) was taken out: no file creates it, the activity scores frames in its own drawHumanAction, and that member exists nowhere.
            case 0: {
                // Branch 0 plays a success sound, refreshes the score, centres borderView on the
                // payload point and animates it, then shows a ring at the same point.
                DrillSpawnHost it = (DrillSpawnHost) target;
                PointF center = (PointF) payload;
                SoundPoolHelper.getInstance().play(it.getApplicationContext(), "sound/success/succeed_2_6.mp3");
                it.refreshDrillScore();

                float sparkleX = center.x;
                float sparkleY = center.y;

                it.borderView.setVisibility(View.VISIBLE);
                // Subtracting half the view size puts the view's centre on the point: width 100 at
                // x 300 gives x 250. getWidth()/2 is integer division, so an odd width of 101
                // subtracts 50.
                it.borderView.setX(sparkleX - it.borderView.getWidth() / 2);
                it.borderView.setY(sparkleY - it.borderView.getHeight() / 2);

                ObjectAnimator scaleXInAnimator = ObjectAnimator.ofFloat(it.borderView, "scaleX", 1.2f, 0.8f);
                scaleXInAnimator.setDuration(200L);

                ObjectAnimator scaleYInAnimator = ObjectAnimator.ofFloat(it.borderView, "scaleY", 1.2f, 0.8f);
                scaleYInAnimator.setDuration(200L);

                ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(it.borderView, "alpha", 0.5f, 1f);
                alphaInAnimator.setDuration(200L);

                ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(it.borderView, "alpha", 1f, 0f);

                AnimatorSet animatorSet = AnimatorFactory.withDelay(alphaOutAnimator, 100L);
                animatorSet.play(alphaInAnimator).after(100L).with(alphaOutAnimator).after(1000L);
                animatorSet.play(scaleXInAnimator).after(100L).with(scaleYInAnimator).after(100L);
                // Starting the set runs every animator registered on it through the play calls.
                animatorSet.start();

                it.showRing(300, center, false);
                break;
            }

            case 1: {
                // Branch 1 only forwards the key-point array to the activity.
                GameDrillBaseActivity it = (GameDrillBaseActivity) target;
                PointF[] keyPoints = (PointF[]) payload;

                it.onKeyPointsUpdated(keyPoints);
                break;
            }

            case 2: {
                FrameAnimatedSprite frameAnimatedSprite = (FrameAnimatedSprite) target;
                ImageView imageView = (ImageView) payload;

                // Branch 2 shows the sprite's current frame. frameIndex must lie within frameIds,
                // or the lookup throws ArrayIndexOutOfBoundsException.
                int[] frameIds = frameAnimatedSprite.frameIds;
                int currentFrame = frameAnimatedSprite.frameIndex;

                imageView.setImageResource(frameIds[currentFrame]);
                break;
            }

            case 3: {
                HighKneesClappingActivity it = (HighKneesClappingActivity) target;
                HumanResult humanResult = (HumanResult) payload;

                // When no buttocks centre was detected, the background keeps its last y rather
                // than jumping.
                if (humanResult.getButtocksCenter() != null) {
                    it.backgroundImage.setY(humanResult.getButtocksCenter().y);
                }
                break;
            }

            case 4: {
                JumpRopeDoublesDrill it = (JumpRopeDoublesDrill) target;
                ImageView rope = (ImageView) payload;
                // The rope view is removed only while the activity is not finishing.
                if (!it.isFinishing()) {
                    it.sceneLayout.removeView(rope);
                }
                break;
            }

            case 5: {
                KangarooDrillView it = (KangarooDrillView) target;
                PointF[] keyPoints = (PointF[]) payload;

                // detect runs before the noBonusSpawn check, so the gravity model is given every
                // frame, even when no jump may start.
                boolean jumping = it.gravityModel.detect(keyPoints);
                if (!it.noBonusSpawn) {
                    // A jump starts only from stage 1 with a detected jump. It moves the player to
                    // stage 2, records the starting y in originX and sets the vertical speed,
                    // which is doubled when pressed is set.
                    if (it.player.stage == 1 && jumping && it.player.stage == 1) {
                        it.player.stage = 2;
                        it.player.originX = it.player.position.y;
                        if (it.player.pressed) {
                            it.player.velocity = new PointF(0.0f, it.player.jumpSpeed * 2.0f);
                        } else {
                            it.player.velocity = new PointF(0.0f, it.player.jumpSpeed);
                        }
                    }
                }

                if (it.player.stage == 1) {
                    PointF leftAnkle = PointArrays.pointAt(keyPoints, 13);
                    PointF rightAnkle = PointArrays.pointAt(keyPoints, 14);
                    // The target x is the midpoint of key points 13 and 14. It is then clamped so
                    // the player stays fully inside the scene: width 80 in a 1000-wide scene maps
                    // 20 to 40 and 990 to 960.
                    float targetX = (leftAnkle.x + rightAnkle.x) / 2.0f;
                    if (targetX < it.player.currentSize.width / 2.0f) {
                        targetX = it.player.currentSize.width / 2.0f;
                    } else if (targetX > it.sceneLayout.getWidth() - it.player.currentSize.width / 2.0f) {
                        targetX = it.sceneLayout.getWidth() - it.player.currentSize.width / 2.0f;
                    }
                    it.player.updateDirection(new PointF(targetX, it.player.position.y));
                    // The view is mirrored horizontally by the direction value that
                    // updateDirection just set.
                    it.player.view.setScaleX(it.player.direction);
                }
                break;
            }

            case 6: {
                FruitSliceDrill it = (FruitSliceDrill) target;
                PointF[] keyPoints = (PointF[]) payload;

                if (!(it.elapsedTime <= 0.0f)) {
                    break;
                }

                // Null arrays, or arrays with fewer than 14 points, launch nothing.
                if (keyPoints != null && keyPoints.length >= 14) {
                    if (!it.scaleHelper.detect(keyPoints)) {
                        break;
                    }

                    // Knives come from a free pool. With the pool empty the gesture is dropped.
                    if (it.freeKnives.isEmpty()) {
                        break;
                    }

                    FruitSlicer fruitSlicer = it.freeKnives.poll();
                    fruitSlicer.sliceList = it.activeSprites;

                    float targetX = it.targetWidth / 2.0f;
                    // Puts the knife just above the platform: platform centre y minus half the
                    // platform height minus half the knife height, so 900 − 50 − 30 = 820 for
                    // heights 100 and 60.
                    float targetY = it.platformSprite.position.y - it.platformSprite.currentSize.height / 2.0f - fruitSlicer.currentSize.height / 2.0f;

                    PointF targetPoint = new PointF(targetX, targetY);
                    fruitSlicer.view.setVisibility(View.VISIBLE);
                    fruitSlicer.position = new PointF(targetPoint.x, targetPoint.y);

                    // A negative y speed moves the knife up the screen, at 1.3 times its pivotY.
                    fruitSlicer.velocity = new PointF(0.0f, -fruitSlicer.pivotY * 1.3f);

                    // An image resource id, when positive, wins over a drawable.
                    if (fruitSlicer.imageResId > 0) {
                        fruitSlicer.applyImageResource();
                    } else if (fruitSlicer.drawable != null) {
                        fruitSlicer.applyDrawable();
                    }
                    fruitSlicer.removeView();

                    // The knife moves from the free pool to the active list, and the player's own
                    // knife view is hidden while this one flies.
                    it.activeKnives.add(fruitSlicer);
                    it.elapsedTime = 0.4f;
                    it.playerKnife.view.setVisibility(View.GONE);
                }
                break;
            }

            case 7: {
                ScatterDrillActivity it = (ScatterDrillActivity) target;
                PlateTarget plate = (PlateTarget) payload;

                // Branch 7 scores a plate hit: onHit with -1, a -1 score animation at the plate, a
                // score refresh and a ring at the plate position.
                it.onHit(true, -1);
                it.showScoreAnim(-1, plate.position, true);
                it.refreshDrillScore();
                it.showRing(300, plate.position, false);
                break;
            }

            case 8: {
                RectZoneDrill it = (RectZoneDrill) target;
                RectF rect = (RectF) payload;

                // Only the first hit counts while hits are enabled. hasHit stays true, so later
                // runs skip this branch until something clears it.
                if (!it.hitEnabled || it.hasHit) {
                    break;
                }

                it.hasHit = true;

                // The params size the view to the rect and anchor it to the parent's top and start
                // (0 is the parent id). The margins then place its top-left corner at the rect,
                // with coordinates truncated to int.
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((int) rect.width(), (int) rect.height());
                lp.width = (int) rect.width();
                lp.height = (int) rect.height();
                lp.topToTop = 0;
                lp.topMargin = (int) rect.top;
                lp.startToStart = 0;
                lp.setMarginStart((int) rect.left);

                it.rectView.setLayoutParams(lp);

                // addView requires that rectView has no parent at this point, or Android throws
                // IllegalStateException.
                it.sceneLayout.addView(it.rectView);

                it.rectView.idle = false;

                // The pulse starts only if it is not already running, so a repeated hit does not
                // restart it. Scale goes 1 → 0.9 → 1 and repeats without end.
                if (!it.rectView.pulseAnimator.isRunning()) {
                    ValueAnimator scaleX = ObjectAnimator.ofFloat(it.rectView, "scaleX", 1f, 0.9f, 1f);
                    ValueAnimator scaleY = ObjectAnimator.ofFloat(it.rectView, "scaleY", 1f, 0.9f, 1f);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    it.rectView.pulseAnimator.playTogether(scaleX, scaleY);
                    it.rectView.pulseAnimator.start();
                }
                break;
            }

            case 9: {
                PendulumRopeDrill it = (PendulumRopeDrill) target;
                WaveDetect.WaveInfo waveInfo = (WaveDetect.WaveInfo) payload;

                // Branch 9 hands the wave to the drill's scoring.
                it.scoreWave(waveInfo);
                break;
            }

            case 10: {
                QaSportsScienceActivity it = (QaSportsScienceActivity) target;
                HumanResult humanResult = (HumanResult) payload;

                // Branch 10 lets a hand hover over an answer option to select it. Inactive drills
                // and frames without a person are ignored.
                if (!it.drillActive || humanResult == null) {
                    break;
                }

                if (it.answered) { // handEnabled: written from callers (hands pick only while the question is open)
                    break;
                }

                // Both hands are tested against every option, so either hand can select.
                PointF rightHand = BodyPointUtils.getHand(humanResult, true);
                PointF leftHand = BodyPointUtils.getHand(humanResult, false);
                // The loop runs over the count of displayed indices, so option views past that
                // count are never tested. Lower indices are checked first and win when both hands
                // cover different options.
                int size = it.getDisplayedIndices().size();
                for (int i = 0;i < size;++i) {
                    final View targetView = (View) it.getOptionViews().get(i);
                    if (!it.contains(targetView, rightHand)) {
                        final View targetView2 = (View) it.getOptionViews().get(i);
                        if (!it.contains(targetView2, leftHand)) {
                            // No hand covers option i. If i was the selected slot, its background
                            // is reset, the selection cleared to -1 and the progress animation
                            // cancelled. Otherwise the next option is checked.
                            if (it.hitSlot == i) {
                                ((TextView) it.getOptionViews().get(it.hitSlot)).setBackground(DrawableUtils.createBackground(it.cornerRadius, -1308622848));
                                it.hitSlot = -1;
                                // progressBarAnimator is a kotlin Lazy, so getValue builds the
                                // animator on first use and returns the same one afterwards.
                                if (((ObjectAnimator) it.progressBarAnimator.getValue()).isRunning()) {
                                    ((ObjectAnimator) it.progressBarAnimator.getValue()).cancel();
                                }
                                return;
                            } else {
                                continue;
                            }
                        }
                    }
                    // A hand covers option i. With nothing selected, i becomes the slot and the
                    // progress view appears with its animation started.
                    if (it.hitSlot < 0) {
                        it.hitSlot = i;
                        it.getProgressView().setVisibility(View.VISIBLE);
                        ((ObjectAnimator) it.progressBarAnimator.getValue()).start();
                        return;
                    } else if (it.hitSlot < it.getDisplayedIndices().size() && it.hitSlot != i) {
                        final View prev = (TextView) it.getOptionViews().get(it.hitSlot);
                        prev.setScaleX(1.0f);
                        prev.setScaleY(1.0f);
                        prev.setBackground(DrawableUtils.createBackground(it.cornerRadius, -1308622848));
                        it.hitSlot = i;
                        ((ObjectAnimator) it.progressBarAnimator.getValue()).start();
                        return;
                    }
                }
                break;
            }

            case 11: {
                SingleLegHardPullActivity it = (SingleLegHardPullActivity) target;
                HumanResult humanResult = (HumanResult) payload;

                // Branch 11 runs a two-step exercise: step 1 checks the starting stance, step 2
                // checks the pull and scores it.
                if (!it.drillActive || humanResult == null) {
                    break;
                }

                switch (it.currentStep) {
                    case 1: {
                        // The stance passes only if GeneralUtils.isBodyUpright accepts the body
                        // and every left/right pair of shoulders, hips, knees and feet passes
                        // isWithinXThreshold.
                        boolean isHandRaised = true;
                        if (!androidx.navigation.GeneralUtils.isBodyUpright(humanResult)) {
                            isHandRaised = false;
                        } else {
                            PointF leftShoulder = BodyPointUtils.getShoulder(humanResult, true);
                            PointF rightShoulder = BodyPointUtils.getShoulder(humanResult, false);
                            PointF leftHip = BodyPointUtils.getHip(humanResult, true);
                            PointF rightHip = BodyPointUtils.getHip(humanResult, false);
                            PointF leftKnee = BodyPointUtils.getKnee(humanResult, true);
                            PointF rightKnee = BodyPointUtils.getKnee(humanResult, false);
                            PointF leftFoot = BodyPointUtils.getFoot(humanResult, true);
                            PointF rightFoot = BodyPointUtils.getFoot(humanResult, false);

                            if (!it.isWithinXThreshold(leftShoulder, rightShoulder) ||
                                    !it.isWithinXThreshold(leftHip, rightHip) ||
                                    !it.isWithinXThreshold(leftKnee, rightKnee) ||
                                    !it.isWithinXThreshold(leftFoot, rightFoot)) {
                                isHandRaised = false;
                            }
                        }

                        boolean isValidHipY = false;
                        if (isHandRaised) {
                            PointF leftHip = BodyPointUtils.getHip(humanResult, true);
                            PointF rightHip = BodyPointUtils.getHip(humanResult, false);
                            // Both hips must also lie within [leftBoundX, rightBoundX], bounds
                            // included.
                            isValidHipY = leftHip.x >= it.leftBoundX && leftHip.x <= it.rightBoundX;
                            isValidHipY &= rightHip.x >= it.leftBoundX && rightHip.x <= it.rightBoundX;
                        }

                        // Hits and misses are counted separately and are not required to be
                        // consecutive. Whichever reaches its threshold first wins, and both
                        // counters then reset.
                        if (isValidHipY) {
                            it.hitCount++;
                        } else {
                            it.missCount++;
                        }

                        // The fourth passing frame (hitCount > 3) hides the notice, moves to step
                        // 2 and places the guide effects.
                        if (it.hitCount > 3) {
                            it.hitCount = 0;
                            it.missCount = 0;
                            it.getNoticeView().setVisibility(View.INVISIBLE);
                            it.currentStep = 2;

                            PointF topCenter = humanResult.getShoulderCenter();
                            if (topCenter == null) {
                                topCenter = EmptyPoint.EMPTY;
                            }

                            PointF bottomCenter = humanResult.getButtocksCenter();
                            if (bottomCenter == null) {
                                bottomCenter = EmptyPoint.EMPTY;
                            }

                            PointF feetMount = humanResult.getFootCenter();
                            if (feetMount == null) {
                                feetMount = EmptyPoint.EMPTY;
                            }

                            // height is the vertical hip-to-foot span and head the hip-to-shoulder
                            // span. For hip (500, 600), foot y 900, shoulder y 400 and minRatio
                            // 0.5, height is 300, head is 200 and headY is 750.
                            float height = Math.abs(feetMount.y - bottomCenter.y);
                            float head = Math.abs(bottomCenter.y - topCenter.y);
                            float hipY = bottomCenter.y;
                            float hipX;
                            float headY = feetMount.y - it.minRatio * height;
                            float headX;

                            // The offsets are mirrored by side. With isRightSide in the example,
                            // hipX = 800 and headX = 300; otherwise hipX = 200 and headX = 700.
                            if (it.isRightSide) {
                                hipX = bottomCenter.x + height;
                                headX = bottomCenter.x - head;
                            } else {
                                hipX = bottomCenter.x - height;
                                headX = bottomCenter.x + head;
                            }

                            int length = it.getEffectViews().length;
                            for (int i = 0;i < length;++i) {
                                final LottieAnimationView animationView = it.getEffectViews()[i];
                                // The first effect view marks the head target and all later views
                                // the hip target. Each is centred there and played.
                                if (i == 0) {
                                    ViewUtils.setCenterX(headX, animationView);
                                    ViewUtils.setCenterY(headY, animationView);
                                } else {
                                    ViewUtils.setCenterX(hipX, animationView);
                                    ViewUtils.setCenterY(hipY, animationView);
                                }

                                animationView.setVisibility(View.VISIBLE);
                                animationView.playAnimation();
                            }
                        } else if (it.missCount > 10) {
                            it.hitCount = 0;
                            it.missCount = 0;
                            it.getNoticeView().setVisibility(View.VISIBLE);
                            it.getNoticeView().setRotationY(it.isRightSide ? 0.0f : 180.0f);
                        }

                        break;
                    }

                    case 2: {
                        boolean isHitTarget = false;
                        Lazy targetHit = it.tempPoint;
                        PointF reference = BodyPointUtils.getKnee(humanResult, true);
                        PointF rightKnee = BodyPointUtils.getKnee(humanResult, false);
                        // The side whose knee has the smaller y, higher on screen, supplies the
                        // shoulder, hip, knee and foot for the angle checks.
                        boolean isRightSide = reference.y < rightKnee.y;
                        PointF shoulder = BodyPointUtils.getShoulder(humanResult, isRightSide);
                        PointF hip = BodyPointUtils.getHip(humanResult, isRightSide);
                        PointF knee = isRightSide ? reference : rightKnee;
                        PointF foot = BodyPointUtils.getFoot(humanResult, isRightSide);
                        float shoulderHipAngle = it.calculateAngle(shoulder, hip);
                        // Each segment angle must stay within singleAngleMax and their average
                        // within averageAngleMax. Because of the nesting, the knee-foot angle is
                        // only computed once the first two pass.
                        if (!(shoulderHipAngle > it.singleAngleMax)) {
                            float hipKneeAngle = it.calculateAngle(hip, knee);
                            if (!(hipKneeAngle > it.singleAngleMax)) {
                                float kneeFootAngle = it.calculateAngle(knee, foot);
                                float averageAngle = (shoulderHipAngle + hipKneeAngle + kneeFootAngle) / 3.0f;
                                if (!(kneeFootAngle > it.singleAngleMax) && !(averageAngle > it.averageAngleMax)) {
                                    PointF rightHand = BodyPointUtils.getHand(humanResult, true);
                                    PointF leftHand = BodyPointUtils.getHand(humanResult, false);
                                    PointF centerPoint = humanResult.getButtocksCenter();
                                    if (centerPoint == null) {
                                        centerPoint = EmptyPoint.EMPTY;
                                    }

                                    ((PointF) targetHit.getValue()).set(centerPoint);
                                    // The hand threshold is the buttocks centre y plus scaleFactor
                                    // times the hip-foot distance: distance 300, factor 0.5 and
                                    // centre y 600 give 750.
                                    float outputY = centerPoint.y;
                                    float herY = androidx.navigation.GeneralUtils.distanceTo(hip, foot) * it.scaleFactor + outputY;
                                    // Screen y grows downward, so a hand y above the threshold
                                    // means that hand reached below it. One hand is enough.
                                    if (rightHand.y > herY || leftHand.y > herY) {
                                        isHitTarget = true;
                                    }
                                }
                            }
                        }

                        // tempPoint was filled only when every angle check passed, which is the
                        // only way isHitTarget can be true, so the score appears at this frame's
                        // buttocks centre.
                        if (isHitTarget) {
                            for (final LottieAnimationView animationView : it.getEffectViews()) {
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.INVISIBLE);
                            }

                            PointF targetPosition = (PointF) targetHit.getValue();

                            it.playSuccessSound();
                            // A hit hides the effects, plays the success sound, adds 5 points with
                            // an animation and returns to step 1 for the next repetition.
                            it.onHit(false, 5);
                            it.refreshDrillScore();
                            it.showScoreAnim(5, targetPosition, true);
                            it.currentStep = 1;
                        }

                        break;
                    }
                }
                break;
            }

            case 12:
                // Branch 12 delegates the whole frame to BezierPoseDrill.
                BezierPoseDrill.applyHumanResult((BezierPoseDrill) target, (HumanResult) payload);
                break;

            case 13: {
                FruitDrillSquat it = (FruitDrillSquat) target;
                ComboPopup comboPopup = (ComboPopup) payload;

                // runOnUiThread runs the removal at once when already on the UI thread and posts
                // it otherwise. The miss sound follows in either case.
                it.runOnUiThread(new RemoveViewsTask(comboPopup, it.sceneLayout));
                it.playMissSound();
                break;
            }

            case 14:
                // Branch 14 delegates the whole frame to BodyStraightDrill.
                BodyStraightDrill.processHumanResult((BodyStraightDrill) target, (HumanResult) payload);
                break;

            case 16: {
                ThrowRopeDrill it = (ThrowRopeDrill) target;
                HumanResult humanResult = (HumanResult) payload;

                // Branch 16 feeds each frame to the wave detector and scores only when isWave
                // reports a finished wave.
                it.getWaveDetect().add(humanResult);
                WaveDetect.WaveInfo waveInfo = it.getWaveDetect().isWave();

                // Each null in the chain below (wave, its results, first info, that info's last
                // result, its hand centre, its neck point) ends the branch without scoring.
                if (waveInfo == null) {
                    break;
                }

                List<HumanResult> results = waveInfo.getAllResults();
                if (results == null) {
                    break;
                }

                BaseDetect.DetectInfo firstInfo = waveInfo.firstInfo;
                if (firstInfo == null) {
                    break;
                }

                HumanResult firstHuman = firstInfo.getLast();
                if (firstHuman == null) {
                    break;
                }

                PointF hand = firstHuman.getHandCenter();
                if (hand == null) {
                    break;
                }

                PointF neck = firstHuman.getBodyPoint(HumanResult.BodyIndex.neck);
                if (neck == null) {
                    break;
                }

                List<Float> shoulderDistances = new ArrayList<>();
                for (HumanResult p : results) {
                    shoulderDistances.add(p.getShoulderDistance());
                }
                // sd is the mean shoulder distance over the wave's frames, and every threshold
                // below is a multiple of it.
                double sd = kotlin.collections.CollectionsKt.averageOfFloat(shoulderDistances);

                List<Float> xs = new ArrayList<>();
                for (HumanResult p : results) {
                    PointF h = p.getHandCenter();
                    Float x = h != null ? h.x : null;
                    if (x != null) xs.add(x);
                }
                // moveX is the horizontal range of the hand centre across the wave. It needs at
                // least one frame with a hand centre, since maxOrThrow throws on an empty list.
                float moveX = kotlin.collections.CollectionsKt.maxOrThrow(xs) - kotlin.collections.CollectionsKt.minOrThrow(xs);
                // A swing narrower than the throw multiple of sd is only logged and returns
                // without a score.
                if (moveX < it.drillConfig.getAndroid_hands_length_throw() * sd) {
                    LogUtils.debug("ThrowRopeDrill", "onWave() moveX(" + moveX + ") < shoulderDistance(" + sd + ") * " + it.drillConfig.getAndroid_hands_length_throw());
                    return;
                }

                List<Float> handDistances = new ArrayList<>();
                for (HumanResult p : results) {
                    handDistances.add(p.getHandDistance());
                }
                double handDistance = kotlin.collections.CollectionsKt.averageOfFloat(handDistances);
                // Hands spread wider on average than the single multiple of sd get a text hint for
                // 1000, plus the matching mp3 when the resource exists, and no score.
                if (handDistance > it.drillConfig.getAndroid_hands_single() * sd) {
                    LogUtils.debug("ThrowRopeDrill", "onWave() handDistance(" + handDistance + ") > shoulderDistance(" + sd + ") * " + it.drillConfig.getAndroid_hands_single());

                    it.showHint("双手并拢", 1000);
                    DrillResourceActivity.ResourceFile resourceFile = it.findResourceFile(ThrowRopeDrill.Resource.throw_rope_together, DrillResourceActivity.ResourceType.mp3);

                    if (resourceFile != null) {
                        it.playFileHumanSoundCheck(resourceFile.file.getAbsolutePath());
                    }
                    return;
                }

                // Scoring starts at 1 point and rises to 5 only when the swing is neither too wide
                // nor too high. For example, with sd 100, length multiple 3 and height multiple
                // 1.5, moveX 250 and moveY 100 score 5, while moveX 350 scores 1.
                int scoreValue = 1;
                List<Float> ysAll = new ArrayList<>();
                for (HumanResult p : results) {
                    PointF h = p.getHandCenter();
                    Float y = h != null ? h.y : null;
                    if (y != null) ysAll.add(y);
                }
                float moveY = kotlin.collections.CollectionsKt.maxOrThrow(ysAll) - kotlin.collections.CollectionsKt.minOrThrow(ysAll);
                if (moveX > it.drillConfig.getAndroid_hands_length() * sd) {
                    LogUtils.debug("ThrowRopeDrill", "onWave() moveX(" + moveX + ") > shoulderDistance(" + sd + ") * " + it.drillConfig.getAndroid_hands_length());
                    // The hint and its sound play only when canTrigger allows the key
                    // "throw_rope_small" with 5000. The 1 point is scored either way.
                    if (it.frameBuffer.canTrigger(5000L, "throw_rope_small")) {
                        it.showHint("甩动范围小一些", 1000);
                        DrillResourceActivity.ResourceFile resourceFile = it.findResourceFile(ThrowRopeDrill.Resource.throw_rope_small, DrillResourceActivity.ResourceType.mp3);
                        if (resourceFile != null) {
                            it.playFileHumanSoundCheck(resourceFile.file.getAbsolutePath());
                        }
                    }
                } else if (moveY > it.drillConfig.getAndroid_hands_height() * sd) {
                    LogUtils.debug("ThrowRopeDrill", "onWave() moveY(" + moveY + ") > shoulderDistance(" + sd + ") * " + it.drillConfig.getAndroid_hands_height());
                    // Same rule for a swing range above the height multiple of sd, keyed by
                    // "throw_rope_low".
                    if (it.frameBuffer.canTrigger(5000L, "throw_rope_low")) {
                        it.showHint("甩动高度低一点", 1000);
                        DrillResourceActivity.ResourceFile resourceFile = it.findResourceFile(ThrowRopeDrill.Resource.throw_rope_low, DrillResourceActivity.ResourceType.mp3);
                        if (resourceFile != null) {
                            it.playFileHumanSoundCheck(resourceFile.file.getAbsolutePath());
                        }
                    }
                } else {
                    scoreValue = 5;
                }

                // The score label sits 40 layout units toward the side of the neck the hand is on,
                // converted by scaleToLayout and added to the hand x. Hand and neck come from the
                // first info's last result, not from the wave list.
                int xOffset = hand.x < neck.x ? -40 : 40;
                PointF scorePosition = new PointF((float) (androidx.navigation.GeneralUtils.scaleToLayout(xOffset, it.sceneLayout) + hand.x), (float) hand.y);

                it.showScoreAnim(scoreValue, scorePosition, true);
                it.onHit(false, scoreValue);
                it.refreshDrillScore();
                it.playSuccessSound();

                break;
            }

            case 17: {
                WhackMole2pActivity it = (WhackMole2pActivity) target;
                // WhackMole2pActivity's names: orangeRightViews are the four hammers, molePoints/hamimelonLeftViews the
                // left player's current/previous points, watermelonJuice1Views/hammerPoints the right player's, and
                // hamimelonRightViews/hamimelonJuice1Views the visibilities of points 12 and 13.
                HumanResult humanResult = (HumanResult) payload;

                // All four hammer views are hidden first, so a player not found this frame shows
                // no hammers.
                for (int i = 0;i < it.orangeRightViews.length;i++) {
                    it.orangeRightViews[i].setVisibility(View.INVISIBLE);
                }
                float newLeftVisible = 0f;
                float newRightVisible = 0f;
                // Each detected person is assigned a half of the screen only when all four of key
                // points 2, 3, 8 and 9 lie strictly on one side of the middle. Anyone straddling
                // the middle is skipped.
                for (HumanResult result : humanResult.getAllHumanResults()) {
                    PointF[] keyPoints = result.getBodyKeyPoints();
                    PointF rightShoulder = keyPoints[2];
                    PointF rightArm = keyPoints[3];
                    PointF leftShoulder = keyPoints[8];
                    PointF leftArm = keyPoints[9];

                    int hitSide = 0;
                    if (rightShoulder.x < it.viewWidth / 2f &&
                            rightArm.x < it.viewWidth / 2f &&
                            leftShoulder.x < it.viewWidth / 2f &&
                            leftArm.x < it.viewWidth / 2f) {
                        hitSide = 1;
                    } else if (rightShoulder.x > it.viewWidth / 2f &&
                            rightArm.x > it.viewWidth / 2f &&
                            leftShoulder.x > it.viewWidth / 2f &&
                            leftArm.x > it.viewWidth / 2f) {
                        hitSide = 2;
                    }

                    if (hitSide == 1) {
                        it.molePoints = keyPoints.clone();
                        it.hamimelonRightViews = result.getBodyVisibles()[12];
                        it.hamimelonJuice1Views = result.getBodyVisibles()[13];

                        it.orangeRightViews[0].setVisibility(View.VISIBLE);
                        it.orangeRightViews[1].setVisibility(View.VISIBLE);

                        // Hammers are centred on points 6 and 7. Every hammer uses the size of the
                        // first hammer view for its offset.
                        it.orangeRightViews[0].setX(it.molePoints[6].x - it.orangeRightViews[0].getWidth() / 2);
                        it.orangeRightViews[0].setY(it.molePoints[6].y - it.orangeRightViews[0].getHeight() / 2);
                        it.orangeRightViews[1].setX(it.molePoints[7].x - it.orangeRightViews[0].getWidth() / 2);
                        it.orangeRightViews[1].setY(it.molePoints[7].y - it.orangeRightViews[0].getHeight() / 2);
                    } else if (hitSide == 2) {
                        it.watermelonJuice1Views = keyPoints.clone();
                        // This player's visibilities for points 12 and 13 are locals that start at
                        // 0 on each run. If nobody stands on that half this frame, its arm and leg
                        // tests stay below 0.2.
                        newLeftVisible = result.getBodyVisibles()[12];
                        newRightVisible = result.getBodyVisibles()[13];

                        it.orangeRightViews[2].setVisibility(View.VISIBLE);
                        it.orangeRightViews[3].setVisibility(View.VISIBLE);

                        it.orangeRightViews[2].setX(it.watermelonJuice1Views[6].x - it.orangeRightViews[0].getWidth() / 2);
                        it.orangeRightViews[2].setY(it.watermelonJuice1Views[6].y - it.orangeRightViews[0].getHeight() / 2);
                        it.orangeRightViews[3].setX(it.watermelonJuice1Views[7].x - it.orangeRightViews[0].getWidth() / 2);
                        it.orangeRightViews[3].setY(it.watermelonJuice1Views[7].y - it.orangeRightViews[0].getHeight() / 2);
                    }
                }

                // Hit tests need both a current and a previous snapshot, so the first frame for a
                // player only records history.
                if (it.molePoints != null && it.hamimelonLeftViews != null) {
                    PointF leftHand = it.molePoints[6];
                    PointF leftHandPrev = it.hamimelonLeftViews[6];
                    PointF leftHand2 = it.molePoints[7];
                    PointF leftHand2Prev = it.hamimelonLeftViews[7];
                    PointF leftArm = it.molePoints[12];
                    PointF leftArmPrev = it.hamimelonLeftViews[12];
                    PointF leftLeg = it.molePoints[13];
                    PointF leftLegPrev = it.hamimelonLeftViews[13];

                    // The first half of moles belongs to the left player and the rest to the
                    // right. With 8 moles that is 0–3 and 4–7; with 9 it is 0–3 and 4–8.
                    for (int mi = 0; mi < it.moles.length / 2; mi++) {
                        if (it.moles[mi].state == 1) {
                            // Only moles in state 1 are tested. Points 6 and 7 are always tried,
                            // and points 12 and 13 only when their visibility exceeds 0.2. Each
                            // test passes the current and the previous position.
                            if (it.moles[mi].hitTest(leftHand, leftHandPrev) ||
                                    it.moles[mi].hitTest(leftHand2, leftHand2Prev) ||
                                    (it.hamimelonRightViews > 0.2f &&
                                            it.moles[mi].hitTest(leftArm, leftArmPrev)) ||
                                    (it.hamimelonJuice1Views > 0.2f &&
                                            it.moles[mi].hitTest(leftLeg, leftLegPrev))) {
                                it.moles[mi].onHit();

                                // onHit is counted on every contact, but onMoleHit is reported
                                // only once hitsLeft reaches zero. The boolean tells it which
                                // player scored.
                                if (it.moles[mi].hitsLeft <= 0) {
                                    it.onMoleHit(it.moles[mi].moleType, true);
                                }

                                // Mole type 3 gets the alternate ring and the error sound. Every
                                // other type plays the hit sound.
                                it.showRing(300, it.moles[mi].getCenter(), it.moles[mi].moleType == 3);
                                if (it.moles[mi].moleType == 3) {
                                    it.playErrorSound();
                                } else {
                                    SoundPoolHelper.getInstance().play(it.getApplicationContext(), "sound/effect/hit_mole.wav");
                                }
                            }
                        }
                    }
                }

                if (it.watermelonJuice1Views != null && it.hammerPoints != null) {
                    PointF rightHand = it.watermelonJuice1Views[6];
                    PointF rightHandPrev = it.hammerPoints[6];
                    PointF rightHand2 = it.watermelonJuice1Views[7];
                    PointF rightHand2Prev = it.hammerPoints[7];
                    PointF rightArm = it.watermelonJuice1Views[12];
                    PointF rightArmPrev = it.hammerPoints[12];
                    PointF rightLeg = it.watermelonJuice1Views[13];
                    PointF rightLegPrev = it.hammerPoints[13];

                    for (int mi = it.moles.length / 2; mi < it.moles.length; mi++) {
                        if (it.moles[mi].state == 1) {
                            if (it.moles[mi].hitTest(rightHand, rightHandPrev) ||
                                    it.moles[mi].hitTest(rightHand2, rightHand2Prev) ||
                                    (newLeftVisible > 0.2f &&
                                            it.moles[mi].hitTest(rightArm, rightArmPrev)) ||
                                    (newRightVisible > 0.2f &&
                                            it.moles[mi].hitTest(rightLeg, rightLegPrev))) {

                                it.moles[mi].onHit();

                                if (it.moles[mi].hitsLeft <= 0) {
                                    it.onMoleHit(it.moles[mi].moleType, false);
                                }

                                it.showRing(300, it.moles[mi].getCenter(), it.moles[mi].moleType == 3);
                                if (it.moles[mi].moleType == 3) {
                                    it.playErrorSound();
                                } else {
                                    SoundPoolHelper.getInstance().play(it.getApplicationContext(), "sound/effect/hit_mole.wav");
                                }
                            }
                        }
                    }
                }

                // 保存历史位置
                if (it.molePoints != null) {
                    // Copies are taken after the tests, so the next run compares its points with
                    // this frame's.
                    it.hamimelonLeftViews = it.molePoints.clone();
                }
                if (it.watermelonJuice1Views != null) {
                    it.hammerPoints = it.watermelonJuice1Views.clone();
                }
                break;
            }

            case 18: {
                PacmanReactionDrill it = (PacmanReactionDrill) target;
                // Branch 18 updates both Pacman frame views from the same result. Each is reached
                // through its Lazy, which creates it on first access.
                HumanResult humanResult = (HumanResult) payload;

                ((PacmanReactionDrill.PacmanFrameView) it.leftHandView.getValue()).updateRotation(humanResult);
                ((PacmanReactionDrill.PacmanFrameView) it.rightHandView.getValue()).updateRotation(humanResult);
                break;
            }

            case 19: {
                JumpRopeFixSpeedDrill it = (JumpRopeFixSpeedDrill) target;
                String prompt = (String) payload;

                // The prompt asset plays at a quarter volume unless the music setting is
                // onlyVoice.
                if (SettingsCache.getMusicMode(it.getApplicationContext()) != SettingsCache.MusicMode.onlyVoice) {
                    SoundPoolHelper.getInstance().playWithVolume(it.getApplicationContext(), prompt, 0.25f);
                }
                break;
            }

            case 20: {
                HwRecordActivity it = (HwRecordActivity) target;
                List<?> unuploadeds = (List<?>) payload;

                // Null and empty lists both show the zero count and a disabled retry button. If an
                // upload was running, a success toast appears and the flag clears, and
                // clearDisposable is called in this case only.
                if (unuploadeds == null || unuploadeds.isEmpty()) {
                    it.timerText.setText("你有0个作业记录未上传");
                    it.uploadButton.setText("重传记录");
                    it.uploadButton.setBackground(ContextCompat.getDrawable(it, R.drawable.yt_tt_btn_bg_s2));
                    it.uploadButton.setEnabled(false);
                    if (it.uploading) {
                        it.toastShort("上传成功");
                        it.uploading = false;
                    }
                    it.clearDisposable();
                } else {
                    // Pending records show the formatted count. While uploading is set, the button
                    // is disabled with the in-progress label; otherwise it offers a retry.
                    it.timerText.setText(String.format(Locale.CHINA, "你有%d个作业记录未上传", unuploadeds.size()));
                    it.uploadButton.setBackground(ContextCompat.getDrawable(it, R.drawable.yt_tt_btn_bg_s1));
                    if (it.uploading) {
                        it.uploadButton.setText("上传中");
                        it.uploadButton.setEnabled(false);
                    } else {
                        it.uploadButton.setText("重传记录");
                        it.uploadButton.setEnabled(true);
                    }
                }
                break;
            }

            case 21: {
                ProfileBaseBinding it = (ProfileBaseBinding) target;
                EnrollInfoFragment enrollInfoFragment = (EnrollInfoFragment) payload;

                LinearLayoutCompat screenShotContainer = it.actionRow;
                // The action row is rendered into an ARGB_8888 bitmap, which the share task
                // receives.
                Bitmap bitmap = BitmapUtils.toBitmap(screenShotContainer, Bitmap.Config.ARGB_8888);
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                FragmentActivity activity = enrollInfoFragment.requireActivity();
                // Launching in the activity's lifecycleScope ties the share coroutine to that
                // activity, which cancels it when the activity is destroyed.
                new ShareImageTask(activity, bitmap).launchIn(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity));
                break;
            }

            // Type 15 and every unlisted type end here: target must be a UnitySpeechActivity and
            // payload a String error message.
            default:
                ((UnitySpeechActivity) target).NuiAudioError((String) payload);
        }
    }
}
