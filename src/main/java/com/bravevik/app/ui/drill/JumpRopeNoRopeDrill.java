/*
 * Runs the jump-rope drill without a rope. A WaveDetect tracks the neck point's y value on each
 * frame and posts UI task 11 whenever it reports a wave. Two image views, one mirrored, step
 * through eight frames on animation updates while animating is true, one frame every cycleMillis /
 * 8 ms. Once more than 500 ms pass after the latest wave point, the cycle lengthens by 1.8% per
 * frame up to 2000 ms. At that point both images fade out and animating is cleared.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;

import java.util.Locale;

import app.detect.ViewScaler;
import debug.DebugConfig;

public class JumpRopeNoRopeDrill extends JumpRopeDrillActivity {

    public static final int INITIAL_INT2 = 0;

    public int[] noRopeImages;

    public final float imageWidth = 200;
    public final float imageHeight = 200;
    public ImageView leftImage;
    public ImageView rightImage;
    public int frameIndex;
    public long nextFrameTime;
    public long cycleMillis = 2000;
    public AnimatorSet fadeSet;

    @Override
    public final void startDrill() {
        // The detector and wave point are created before super.startDrill runs, with a wave body
        // ratio of 0.05 and the neck value from NeckWaveConfig.
        waveDetector = new WaveDetect(new NeckWaveConfig().setWave_body_ratio(0.05f));
        wavePoint = new PointF(0,0);
        super.startDrill();
    }

    public WaveDetect waveDetector;
    public WaveDetect.WaveInfo lastWave;
    public boolean animating = false;
    public PointF wavePoint;

    public final void setCycleMillis(long millis) {
        // Clamped to the range 200 to 2000 ms, e.g. 2100 becomes 2000 and 150 becomes 200.
        if (millis < 200) {
            millis = 200;
        }
        if (millis > 2000) {
            millis = 2000;
        }
        LogUtils.debug("JumpRopeNoRopeActivity", "setSpeed() called with: millsPerCycle = [" + millis + "]");
        this.cycleMillis = millis;
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int originWidth, int originHeight, boolean intersects) {

        boolean drawTp = super.drawHumanAction(humanResult, originWidth, originHeight, intersects);
        if (drillActive) {
            // Every result, null included, goes to the detector, but UI task 12 is posted only for
            // a non-null result.
            if(humanResult!=null) runOnUiThread(new UiTask(12,this,humanResult));
            waveDetector.add(humanResult);
            WaveDetect.WaveInfo wave = waveDetector.isWave();
            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.drawWave(waveDetector, wave, wavePoint, false);
            }

            // Only a detected wave replaces lastWave, so the idle timing in onAnimationUpdate is
            // measured from the last point of the latest wave.
            if (wave != null) {
                lastWave = wave;
                runOnUiThread(new DrillKindUiTask(this,11));
            }
        }
        return drawTp;
    }

    public final void fadeOutImages() {
        // Any running fade is cancelled first so that only one fade set runs. The new fade takes
        // each image from its current alpha to 0 over 300 ms.
        if (fadeSet != null) {
            fadeSet.cancel();
            fadeSet = null;
        }
        animating = false;
        fadeSet = new AnimatorSet();
        fadeSet.play(ObjectAnimator.ofFloat(leftImage, "alpha", leftImage.getAlpha(), 0).setDuration(300));
        fadeSet.play(ObjectAnimator.ofFloat(rightImage, "alpha", rightImage.getAlpha(), 0).setDuration(300));
        fadeSet.start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        if (drillActive && animating) {
            // nextFrameTime advances from its own previous value, not from now, so after a stall
            // the frames change on successive updates until it catches up. At 2000 ms per cycle
            // each frame lasts 250 ms; at 200 ms each lasts 25 ms.
            if (System.currentTimeMillis() < nextFrameTime) {
                return;
            }
            leftImage.setImageResource(noRopeImages[frameIndex]);
            rightImage.setImageResource(noRopeImages[frameIndex]);
            frameIndex++;
            frameIndex %= noRopeImages.length;
            nextFrameTime = nextFrameTime + cycleMillis / noRopeImages.length;
            if (animating) {
                if (lastWave != null) {
                    // With no wave point for over 500 ms the cycle grows 1.8% per frame, e.g. 1000
                    // becomes 1018. Once it is clamped to 2000, the images fade. With no wave ever
                    // seen, the cycle resets to 2000 and the images fade at once.
                    if (System.currentTimeMillis() - lastWave.getLast().getMills() > 500) {
                        setCycleMillis((long) ((float) (cycleMillis) * 1.018f));
                        if(cycleMillis>=2000){
                            fadeOutImages();
                        }
                    }
                } else {
                    setCycleMillis(2000);
                    fadeOutImages();
                }
            }
        }

    }

    @Override
    public final void initScene() {
        super.initScene();
        if (noRopeImages == null) {
            // Names img_no_rope_001 to 008 are stored in reverse order, so 001 sits at index 7 and
            // playback runs from 008 down to 001. A name that is not found gives id 0.
            noRopeImages = new int[8];
            for (int i = 0; i < 8; i++) {
                String p = String.format(Locale.CHINA, "img_no_rope_%03d", i + 1);
                int resID = getResources().getIdentifier(p, "mipmap", getPackageName());
                noRopeImages[8 - i - 1] = resID;
            }
        }

        // The views are created and added once, then reused by later initScene calls. Each call
        // hides them again and places them at a quarter and three quarters of the canvas width,
        // vertically centred. scaleX -1 mirrors the left one.
        if (leftImage == null) {
            leftImage = new ImageView(getContext());
            ViewScaler.setLayoutSize(leftImage, scaleForCanvas(imageWidth), scaleForCanvas(imageHeight));
            leftImage.setScaleX(-1);
            sceneLayout.addView(leftImage);
        }
        leftImage.setAlpha(0f);
        leftImage.setX(getCanvasWidth() / 4.0f);
        leftImage.setY((getCanvasHeight() - scaleForCanvas(imageHeight)) / 2.0f);
        if (rightImage == null) {
            rightImage = new ImageView(getContext());
            ViewScaler.setLayoutSize(rightImage, scaleForCanvas(imageWidth), scaleForCanvas(imageHeight));
            sceneLayout.addView(rightImage);
        }
        rightImage.setAlpha(0f);
        rightImage.setX(getCanvasWidth() * 3 / 4.0f);
        rightImage.setY((getCanvasHeight() - scaleForCanvas(imageHeight)) / 2.0f);
        // Resets frame timing so the first update shows frame 0 at once, at the slowest speed.
        frameIndex = 0;
        nextFrameTime = System.currentTimeMillis();
        setCycleMillis(2000);
    }

    @Override
    public final boolean needUpdateView() {
        return true;
    }

    @Override
    public final float getBody_average_visible() {
        // A non-zero value from the drill wins; otherwise the threshold is 0.5.
        if(getDrill()!=null && getDrill().getBody_average_visible_cent_move()!=0)
            return getDrill().getBody_average_visible_cent_move();
        return 0.5f;
    }
}
