/*
 * Specialises the drill activity for a human-body drill. It builds image views on the scene layer,
 * forwards body key points and object redraws to UI-thread tasks while the drill is active,
 * silences the base voice hints, and shows short-lived feedback images. targetWidth and
 * targetHeight are captured from the scene layout when the drill starts, and they serve as the
 * base for the ScaledSize values built by createSize.
 */
package app.drill.anim;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.SoundPoolHelper;
import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.ui.drill.ActivityRunnable;

public class HumanDrillActivity extends DrillBaseActivity {
    public final static int DEFAULT_VALUE = 0;

    /**
     * Zero until startDrill copies the scene layout's size, so sizes made by createSize before
     * then are scaled against 0.
     */
    public float targetWidth = 0;
    public float targetHeight = 0;

    /**
     * Scales against the captured target size with isDrill false, unlike Sprite.resize, which
     * passes true.
     */
    public ScaledSize createSize(float width, float height) {
        return new ScaledSize(width, height, targetWidth, targetHeight, false);
    }

    /**
     * Added to sceneLayout (the drill scene layer, as GalaxianDrillActivity) at once. The caller sets position and size.
     */
    public final ImageView addImageView() {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setAdjustViewBounds(true);
        sceneLayout.addView(imageView);
        return imageView;
    }

    /**
     * Returns views in creation order; a count of 0 yields an empty array and adds nothing.
     */
    public final ImageView[] addImageViews(int count) {
        ImageView[] imageViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            imageViews[i] = addImageView();
        }
        return imageViews;
    }

    @Override
    public boolean drawHumanAction(HumanResult humanResult, int oriImageWidth, int oriImageHeight, boolean action) {
        // Every branch ends in the same super call. The only extra work is posting the body key
        // points, as an ActivityRunnable with code 4, to the UI thread when action is false and
        // the drill is active. A null result skips that post.
        if (humanResult == null) {
            return super.drawHumanAction(humanResult, oriImageWidth, oriImageHeight, action);
        }
        if (!action) {
            PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();
            if (drillActive) {
                this.runOnUiThread(new ActivityRunnable(4, this, bodyKeyPoints));
            }
            return super.drawHumanAction(humanResult, oriImageWidth, oriImageHeight, action);
        }
        return super.drawHumanAction(humanResult, oriImageWidth, oriImageHeight, action);
    }

    @Override
    public final void drawObject(boolean action) {
        // The base drawing runs first. Only after it, and only when action is false during an
        // active drill, is a UI task with code 16 posted.
        super.drawObject(action);
        if (!action) {
            if (drillActive) {
                this.runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 16));
            }
        }
    }

    /**
     * These hint overrides are empty and playHeadTipSound returns false, so none of the base
     * class's versions run for this drill.
     */
    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playTooNearSound() {
    }

    @Override
    public final void playEncourageVoice() {
    }

    public final void playFinishHint() {
    }

    @Override
    public final void playPrepareHint() {
    }

    /**
     * Asset paths are relative to sound/effect/, so the name "hit" plays "sound/effect/hit".
     */
    public final void playSoundEffect(String name) {
        String assetName = "sound/effect/".concat(name);
        SoundPoolHelper.getInstance().play(getApplicationContext(), assetName);
    }

    public final void showFeedbackImage(int type, PointF point, ScaledSize size, ConstraintLayout layout) {
        ImageView imageView = new ImageView(getApplicationContext());
        int resId;
        switch (type) {
            case 0:
                throw null;
            case 1:
                resId = 2131690296;
                break;
            case 2:
                resId = 2131690285;
                break;
            case 3:
                resId = 2131690220;
                break;
            default:
                resId = 0;
                break;
        }
        imageView.setImageResource(resId);

        // Offsets by half the size so the image is centred on point: point (300, 200) with size
        // 100 by 60 gives x 250, y 170.
        imageView.setX(point.x - size.width / 2.0F);
        imageView.setY(point.y - size.height / 2.0F);
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams((int) size.width, (int) size.height));
        layout.addView(imageView);
        // The image is removed 500 ms later through a main-looper Handler, so each call leaves no
        // lasting view in layout.
        new Handler(Looper.getMainLooper()).postDelayed(new RemoveViewLaterTask(layout, imageView), 500L);
    }

    public void updateProgress(float progress) {
        throw null;
    }

    @Override
    public void startDrill() {
        super.startDrill();
        // Captured after the base start runs; createSize uses these values as its base.
        targetWidth = sceneLayout.getWidth();
        targetHeight = sceneLayout.getHeight();
    }

    @Override
    public void findViews() {
        super.findViews();
        View view1 = new View(getContext());
        // ARGB colour: black with alpha 0x75 (117 of 255), giving a semi-transparent dark layer
        // across the scene's width.
        view1.setBackgroundColor(0x75000000);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view1.setLayoutParams(layoutParams);
        sceneLayout.addView(view1);
    }

    @Override
    public final boolean needUpdateView() {
        return true;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        super.onAnimationUpdate(animator);
        if (drillActive) {
            // Runs only during an active drill. The frame delta is divided by 1000, so a delta of
            // 16 passes 0.016.
            updateProgress((getFrameDelta(animator)) / 1000f);
        }
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
