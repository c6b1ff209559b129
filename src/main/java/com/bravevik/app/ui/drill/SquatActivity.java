/*
 * Runs a single-player squat drill. initScene creates a hidden hint image and a default area and
 * centre for it. startDrill reads game_config, resolves a squat config (the drill's own, or a
 * lazily built default that tracks both buttock keypoints) and builds SquatDetect before calling
 * super. It then schedules task 26 after 200 ms and plays the intro voice. While drillActive, each
 * pose frame from drawHumanAction goes to the detector, which leads to a hint or to ClearUiTask
 * 27. onHitIncrease plays count sounds when the config enables them.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Keep;

import debug.DebugConfig;
import app.detect.ViewScaler;
import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatDetect;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;

public class SquatActivity extends DrillBaseActivity {
    public SquatDetect squatDetect;
    public ImageView squatImage;
    /**
     * Value hitCount is reset to at the start of each drill.
     */
    public final static int NONE = 0x0;

    /**
     * Only calls positionSquatImage.
     */
    public static void refreshSquatImage(SquatActivity activity) {
        HumanResult lastHumanResult = activity.lastHumanResult;
        activity.positionSquatImage();
    }

    public static Handler handlerOf(SquatActivity activity) {
        return activity.mHandler;
    }

    public static HumanResult lastHumanResultOf(SquatActivity activity) {
        return activity.lastHumanResult;
    }

    // Centers the hint image on centerPoint, kept inside drillArea, then fades it in
    public final void positionSquatImage() {
        // Returns early until initScene has created the image.
        if (squatImage == null) {
            return;
        }

        RectF area = drillArea;
        PointF center = centerPoint;

        // Clears any scaling so the drawn image matches the width and height used for clamping.
        squatImage.setScaleX(1.0f);
        squatImage.setScaleY(1.0f);

        if (squatImage != null && center != null) {
            int width = squatImage.getWidth();
            int height = squatImage.getHeight();
            float x, y;
            x = center.x;
            y = center.y;
            if (area != null) {
                // If the image is at least as wide as the area, it is centred in the area.
                // Otherwise it is pushed back inside. For example, with an area from 0 to 1080,
                // width 400 and centre x 100: 100 − 200 < 0, so x becomes 200 and the image spans
                // 0 to 400.
                if (width >= area.width()) {
                    x = area.centerX();
                } else {
                    float w2 = width / 2.0f;
                    if (x - w2 < area.left) {
                        x = area.left + w2;
                    } else if (x + w2 > area.right) {
                        x = area.right - w2;
                    }
                }
                if (height >= area.height()) {
                    y = area.centerY();
                } else {
                    float h2 = height / 2.0f;
                    if (y - h2 < area.top) {
                        y = area.top + h2;
                    } else if (y + h2 > area.bottom) {
                        y = area.bottom - h2;
                    }
                }
            }

            // setX and setY take the top-left corner, so half the size is subtracted from the
            // clamped centre.
            squatImage.setX(x - width / 2.0f);
            squatImage.setY(y - height / 2.0f);
        }

        // Runs on every call, even when centerPoint is null, and always fades from 0.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(squatImage, "alpha", 0.0f, 1.0f).setDuration(300);
        animator.start();
    }

    /**
     * Defaults in initScene to the lower half of the canvas. If it is null, positionSquatImage
     * skips clamping.
     */
    public RectF drillArea;
    /**
     * Defaults to the horizontal middle at four fifths of the canvas height. If it is null, the
     * image is not moved.
     */
    public PointF centerPoint;

    @Override
    public final void initScene() {
        super.initScene();
        // The image is created only once, at 174×118.5 dp, so repeated initScene calls reuse it.
        if (squatImage == null) {
            squatImage = new ImageView(getContext());
            squatImage.setImageResource(2131690686);
            ViewScaler.setLayoutSize(squatImage, com.fenratia.gkid.utils.DensityUtils.dpToPx(getContext(), 174.0f), com.fenratia.gkid.utils.DensityUtils.dpToPx(getContext(), 118.5f));
            sceneLayout.addView(squatImage);
        }
        if (drillArea == null) {
            drillArea = new RectF(0, getCanvasHeight() / 2.0f, getCanvasWidth(), getCanvasHeight());
        }
        if (centerPoint == null)
            centerPoint = new PointF(getCanvasWidth() / 2.0f, getCanvasHeight() * 4 / 5.0f);
        // The image stays invisible until positionSquatImage fades it in.
        squatImage.setAlpha(0.0f);
    }

    /**
     * Built on the first start without a drill config, then reused on later starts.
     */
    public Drill.SquatConfig defaultSquatConfig = null;

    @Override
    public final void startDrill() {
        hitCount = NONE;
        // Reads enableCountSound before the drill begins so that onHitIncrease sees it.
        readConfig();
        Drill.SquatConfig config = null;
        if (currentDrill != null && currentDrill.getSquatConfig() != null)
            config = currentDrill.getSquatConfig();
        else {
            if (defaultSquatConfig == null) {
                defaultSquatConfig = new Drill.SquatConfig();
                ArrayList<HumanResult.BodyIndex> indexs = new ArrayList<>();
                indexs.add(HumanResult.BodyIndex.left_buttocks);
                indexs.add(HumanResult.BodyIndex.right_buttocks);
                defaultSquatConfig.setBodyIndexs(indexs);
                defaultSquatConfig.setMainBodyCenter(false);
            }
            config = defaultSquatConfig;
        }
        // The detector is rebuilt on every start, before super.startDrill.
        squatDetect = new SquatDetect(config);
        super.startDrill();

        // Posts task 26 on mHandler 200 ms later.
        mHandler.postDelayed(new DrillTaskRunnable(this, 26), 200L);
        playHumanVoice("sound/hint/squat_original_intro.mp3");
    }

    @Override
    public final boolean drawHumanAction(final HumanResult humanResult, int topActionTime, int height,
                                      boolean bodyBlockVisible) {
        boolean bool = super.drawHumanAction(humanResult, topActionTime, height, bodyBlockVisible);
        // super's result is returned unchanged, whether or not detection runs.
        if (!drillActive)
            return bool;

        if (humanResult != null) {
            squatDetect.add(humanResult);
            float drillVisible = getBody_drill_visible();
            SquatDetect.SquatInfo squatInfo
                    = squatDetect.isSquat(drillVisible);
            if (DebugConfig.isDebug() && isShowPoints())
                drawDetectView.draw(squatDetect, squatInfo);
            if (squatInfo != null) {
                // A frame that is not low enough shows "try to squat lower" for 2 s. A low frame
                // without standing up first shows "stand up before squatting again". Only a frame
                // that passes both checks posts ClearUiTask 27. A null squatInfo does nothing.
                if (!squatInfo.isSquat())
                    showHint("尝试蹲的低一些", 2000);
                else {
                    if (!squatInfo.isStand())
                        showHint("站起后再蹲下", 2000);
                    else {
                        runOnUiThread(new ClearUiTask(this, 27));
                    }
                }
            }
        }
        return bool;
    }

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();
        // With count sounds off, hitCount is never advanced after the reset.
        if (!enableCountSound)
            return;
        hitCount++;
        // The sound is skipped while a voice or time hint is due, but the count still advances, so
        // the next sound played matches the total.
        if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
            String assetPath = getCountSoundAsset(hitCount);
            if (assetPath != null)
                playSoundPoolAsserts(assetPath);
        }
    }

    @Override
    public final void endDrill() {
        super.endDrill();
    }

    @Keep
    public static class GameConfig {
        private boolean android_enableCountSound;

        public boolean isAndroid_enableCountSound() {
            return android_enableCountSound;
        }

        public void setAndroid_enableCountSound(boolean android_enableCountSound) {
            this.android_enableCountSound = android_enableCountSound;
        }

        private GameConfig() {}
    }

    public boolean enableCountSound;
    public int hitCount;

    /**
     * If parsing throws, the exception is only printed, and a null result leaves enableCountSound
     * unchanged.
     */
    public final void readConfig() {
        try {
            GameConfig c = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (c != null) {
                enableCountSound = c.isAndroid_enableCountSound();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
