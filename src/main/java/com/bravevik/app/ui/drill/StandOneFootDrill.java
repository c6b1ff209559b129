/*
 * Runs a stand-on-one-foot drill: a StandOneFootDetect tracks the pose each frame, and the UI
 * places markers, a fire animation and a bottom bar around the player. detectHit shows a
 * raise-a-leg hint until the detector reports a stance, then follows the standing foot with a
 * marker. Once a stance has lasted at least 500 ms, it scores by how many arms reached and returns
 * a Hit. startDrill must run first: it creates the detector and the pixel sizes detectHit uses,
 * and it lazily adds the views once. All view changes are posted to the UI thread through task
 * objects.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.StandOneFootDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;

public final class StandOneFootDrill extends DrillBaseActivity {
    public static final int LEFT_FOOT_UNUSED;
    public ImageView bottomBar;
    public LottieAnimationView fireAnimation;
    /**
     * Smoothed knee-to-foot midpoint height used to place the hint while no stance is detected; it
     * starts at 0.
     */
    public float lastKneeY;
    public ImageView leftMarker;
    public int margin;
    public int markerSize;
    public ImageView rightMarker;
    public StandOneFootDetect standOneFootDetector;

    public StandOneFootDrill() {
        this.lastKneeY = 0.0f;
    }

    static {
        LEFT_FOOT_UNUSED = 0;
    }

    /**
     * Grows the view from 1.0 to 1.2 on both axes and fades alpha from 0.5 to 1 over 300 ms;
     * playTogether starts all three at once.
     */
    public static void pulseView(final ImageView imageView) {
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 1.2f});
        scaleX.setDuration(300L);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 1.2f});
        scaleY.setDuration(300L);
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.5f, 1.0f});
        final AnimatorSet f = AnimatorFactory.createSet(alpha, 300L);
        f.playTogether(scaleX, scaleY, alpha);
        f.start();
    }

    public final boolean isStandOneFootMode() {
        return true;
    }

    @Override
    public final LottieAnimationView getLottieViewBack() {
        return this.fireAnimation;
    }

    @Override
    public final ModelPara getModelPara() {
        final ModelPara modelPara = super.getModelPara();
        // The base model parameters are reused with setMove(true) applied before they are
        // returned.
        modelPara.setMove(true);
        return modelPara;
    }

    @Override
    public final ObjectModel detectHit(final Interaction interaction, final Action action, final Rect rect, final HumanResult humanResult) {
        this.standOneFootDetector.add(humanResult);
        final StandOneFootDetect.StandOneFootInfo standOneFootInfo = this.standOneFootDetector.getStandOneFootInfo(this.getBody_average_visible());
        // The marker heights for each side are the shoulder y minus the marker size; they are
        // passed to ViewPositionUpdater on a scored hold. humanResult must be non-null here,
        // because it is read before any null check.
        final float n = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder).y - this.markerSize;
        final float n2 = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder).y - this.markerSize;
        if (standOneFootInfo != null) {
            // Both timestamps at or below zero means no stance has started yet. The hint is placed
            // at the average of each leg's knee-to-foot midpoint. For example, left knee 400 and
            // foot 600 give 500; right knee 410 and foot 590 give 500; the average is 500.
            if (standOneFootInfo.firstDetectMil <= 0L && standOneFootInfo.lastDetectMil <= 0L) {
                this.showHint("抬起左腿或右腿", 500);
                final float n3 = humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee).y + Math.abs(humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee).y - humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot).y) / 2.0f;
                final float n4 = humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee).y + Math.abs(humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee).y - humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot).y) / 2.0f;
                final float n5 = (n4 + n3) / 2.0f;
                // Changes of 5 px or less are ignored to stop the hint from jittering. For
                // example, with lastKneeY at 497 and a new value of 500, the value stays 497.
                if (Math.abs(n5 - this.lastKneeY) > 5.0f) {
                    this.lastKneeY = n5;
                }
                this.runOnUiThread(new LayoutToggleTask(this, false, this.lastKneeY, 0.0f));
                return null;
            }
            float n6;
            // The marker sits one margin outside the standing foot: to the right of the left foot,
            // or to the left of the right foot offset by its own width.
            if (standOneFootInfo.standOnLeftFoot) {
                final float n7 = (float)this.margin;
                n6 = humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot).x + n7;
            }
            else {
                final float n8 = (float)this.margin;
                n6 = humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot).x - this.markerSize - n8;
            }
            // The marker is centred vertically on the standing foot's y by subtracting half the
            // marker size; both coordinates are truncated to int.
            this.runOnUiThread(new LayoutToggleTask(this, true, (int)(humanResult.getBodyPoint(standOneFootInfo.standOnLeftFoot ? HumanResult.BodyIndex.left_foot : HumanResult.BodyIndex.right_foot).y - this.markerSize * 0.5), (int)n6));
            // Scoring needs both timestamps set and at least 500 ms between them. When only one
            // timestamp is set, the frame falls through to the generic hit test below.
            if (standOneFootInfo.firstDetectMil > 0L && standOneFootInfo.lastDetectMil > 0L) {
                if (Math.abs(standOneFootInfo.firstDetectMil - standOneFootInfo.lastDetectMil) >= 500L) {
                    final boolean b = standOneFootInfo.firstLeftArmReached && standOneFootInfo.lastLeftArmReached;
                    final boolean b2 = standOneFootInfo.firstRightArmReached && standOneFootInfo.lastRightArmReached;
                    // Each arm counts only if it reached at both the first and last detection.
                    // Both arms give 8, one arm gives 5, and neither gives 2.
                    if (b && b2) {
                        action.setScore(8.0);
                    }
                    else if (b || b2) {
                        action.setScore(5.0);
                    }
                    else {
                        action.setScore(2.0);
                    }
                    this.runOnUiThread(new ViewPositionUpdater( this, n, b, n2, b2));
                    this.runOnUiThread(new com.ss.bytertc.base.media.BonusFruitOrFootScoreTask((int)n6, (int)(humanResult.getBodyPoint(standOneFootInfo.standOnLeftFoot ? HumanResult.BodyIndex.left_foot : HumanResult.BodyIndex.right_foot).y - this.markerSize * 0.5), 4, this));
                    return new Hit();
                }
                // The stance has started but is shorter than 500 ms, so nothing is scored yet and
                // the generic hit test is skipped.
                return null;
            }
        }
        // Reached when the detector has no info, or when only one of the two timestamps is set.
        return action.hitDetect(rect, humanResult);
    }

    @Override
    public final void onHit(final Interaction interaction, final Action action, final ObjectModel objectModel) {
        super.onHit(interaction, action, objectModel);
        // Unlike PullUpDrill, every hit plays the success sound and refreshes the score, whatever
        // the action type.
        this.playSuccessSound();
        this.refreshDrillScore();
    }

    @Override
    public final void onLastDetect(final long n) {
        super.onLastDetect(n);
        // Only gaps longer than 500 ms post the clearing task; shorter gaps leave the UI as it is.
        if (n > 500L) {
            this.runOnUiThread(new ClearUiTask( this, 29));
        }
    }

    public final void onPrepare() {
    }

    @Override
    public final void startDrill() {
        // A new detector is built on every start from the drill's config, or from a fresh default
        // config when none is set; currentDrill must be non-null.
        this.standOneFootDetector = new StandOneFootDetect((currentDrill.getStandOneFootConfig() == null) ? new Drill.StandOneFootConfig() : currentDrill.getStandOneFootConfig());
        this.markerSize = DensityUtils.dip2px(this.getContext(), 60.0f);
        this.margin = DensityUtils.dip2px(this.getContext(), 10.0f);
        final int a = DensityUtils.dip2px(this.getContext(), 120.0f);
        final int canvasWidth = this.getCanvasWidth();
        // Side markers are inset by 10% of the canvas width. For example, on a 1080 px canvas with
        // markerSize 180 px, the left marker x is 108 and the right marker x is 1080 − 108 − 180 =
        // 792.
        final int n = (int)(canvasWidth * 0.1);
        // Each view is created only when its field is null, so repeated starts reuse the existing
        // views and keep the sizes from their first creation.
        if (this.bottomBar == null) {
            (this.bottomBar = new ImageView(this.getContext())).setImageResource(2131690131);
            this.bottomBar.setScaleType(ImageView.ScaleType.FIT_XY);
            this.foregroundLayout.addView(this.bottomBar);
            final ViewGroup.LayoutParams layoutParams = this.bottomBar.getLayoutParams();
            layoutParams.width = canvasWidth;
            layoutParams.height = this.margin * 2;
            this.bottomBar.setLayoutParams(layoutParams);
        }
        if (this.fireAnimation == null) {
            (this.fireAnimation = new LottieAnimationView(this.getContext())).setAnimation("lottie/fire/data.json");
            this.fireAnimation.setImageAssetsFolder("lottie/fire/images");
            this.backgroundLayout.addView(this.fireAnimation);
            final ViewGroup.LayoutParams layoutParams2 = this.fireAnimation.getLayoutParams();
            layoutParams2.width = a;
            layoutParams2.height = a;
            this.fireAnimation.setLayoutParams(layoutParams2);
            this.fireAnimation.playAnimation();
            this.fireAnimation.pauseAnimation();
            this.fireAnimation.setVisibility(View.INVISIBLE);
        }
        if (this.leftMarker == null) {
            (this.leftMarker = new ImageView(this.getContext())).setImageResource(2131690067);
            this.leftMarker.setAlpha(0.5f);
            this.foregroundLayout.addView(this.leftMarker);
            final ViewGroup.LayoutParams layoutParams3 = this.leftMarker.getLayoutParams();
            final int markerSize = this.markerSize;
            layoutParams3.width = markerSize;
            layoutParams3.height = markerSize;
            this.leftMarker.setLayoutParams(layoutParams3);
            // Both markers start half-transparent and hidden at fixed horizontal insets; only
            // their position changes once detection begins.
            this.leftMarker.setX((float)n);
            this.leftMarker.setVisibility(View.INVISIBLE);
        }
        if (this.rightMarker == null) {
            (this.rightMarker = new ImageView(this.getContext())).setImageResource(2131690067);
            this.rightMarker.setAlpha(0.5f);
            this.foregroundLayout.addView(this.rightMarker);
            final ViewGroup.LayoutParams layoutParams4 = this.rightMarker.getLayoutParams();
            final int markerSize2 = this.markerSize;
            layoutParams4.width = markerSize2;
            layoutParams4.height = markerSize2;
            this.rightMarker.setLayoutParams(layoutParams4);
            this.rightMarker.setX((float)(canvasWidth - n - this.markerSize));
            this.rightMarker.setVisibility(View.INVISIBLE);
        }
        // Views and the detector are ready before the base drill starts, so detectHit never sees a
        // null detector after this call.
        super.startDrill();
    }
}
