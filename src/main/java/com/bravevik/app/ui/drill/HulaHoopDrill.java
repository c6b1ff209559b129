/*
 * A hula-hoop drill that plays a 20-frame hoop animation in the middle of the scene while the
 * player keeps swinging their buttocks. drawHumanAction feeds each pose to a WaveDetect built in
 * startDrill from ButtocksWaveConfig and keeps any wave it detects. onAnimationUpdate steps
 * through the frames at cycleMillis per full cycle and scores 5 each time the index wraps to 0.
 * When the stored wave has had no point for over 500 ms, the cycle slows by 1.8%. Reaching the
 * 2000 ms ceiling, or having no wave at all, fades the hoop and stops spinning.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import debug.DebugConfig;
import app.detect.ViewScaler;
import app.drill3.DrillBaseActivity;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;

import java.util.Locale;

public final class HulaHoopDrill extends DrillBaseActivity {
    public static final int initialFrame = 0;
    /**
     * Mipmap ids for frames hula01 to hula20, in play order.
     */
    public int[] hulaFrameResIds;
    public int frameIndex;
    public ImageView hulaView;
    /**
     * Wall-clock millis at which the next frame is due. It is stepped from its own previous value,
     * not from the current time.
     */
    public long nextFrameTime;
    /**
     * Length of one full pass over all frames, held within 320..2000 ms by setSpeed2.
     */
    public long cycleMillis;
    public WaveDetect waveDetector;
    public PointF wavePoint;
    public ObjectAnimator fadeAnimator;
    public WaveDetect.WaveInfo currentWave;
    /**
     * Frames advance only while this is true; fadeOut clears it.
     */
    public boolean spinning;

    public HulaHoopDrill() {
        this.cycleMillis = 2 * 1000;
        this.spinning = false;
    }

    @Override
    public final void initScene() {
        super.initScene();
        // The view and frame ids are made only once. Later calls only reset alpha, position, frame
        // and speed.
        if (this.hulaView == null) {
            this.hulaFrameResIds = new int[20];

            for (int i = 0; i < 20; ++i) {
                String name = String.format(Locale.CHINA, "hula%02d", i + 1);
                // getIdentifier returns 0 when no resource has that name.
                int id = this.getResources().getIdentifier(name, "mipmap", this.getPackageName());
                this.hulaFrameResIds[i] = id;
            }

            this.hulaView = new ImageView(this.getContext());
            ViewScaler.setLayoutSize(this.hulaView, dpToPx(375.0f), dpToPx(125.0f));
            this.sceneLayout.addView(this.hulaView);
        }

        this.hulaView.setAlpha(0.0f);
        // Centers the 375 by 125 dp view on the canvas.
        this.hulaView.setX((this.getCanvasWidth() - dpToPx(375.0f)) / 2.0f);
        this.hulaView.setY((this.getCanvasHeight() - dpToPx(125.0f)) / 2.0f);
        this.frameIndex = 0;
        this.nextFrameTime = System.currentTimeMillis();
        // Starts at the slowest allowed cycle.
        this.setSpeed2(2000L);
    }

    @Override
    public final boolean needUpdateView() {
        return true;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);
        if (!this.drillActive) {
            return;
        }

        if (!this.spinning) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now < this.nextFrameTime) {
            return;
        }
        // Worked example: a 2000 ms cycle over 20 frames makes each frame 100 ms; at the 320 ms
        // floor a frame lasts 16 ms. Because nextFrameTime moves by that step from its last value,
        // time lost to slow updates is made up on the following calls.
        this.hulaView.setImageResource(this.hulaFrameResIds[this.frameIndex]);
        int next = this.frameIndex + 1;
        this.frameIndex = next % this.hulaFrameResIds.length;
        this.nextFrameTime = this.nextFrameTime + this.cycleMillis / this.hulaFrameResIds.length;

        // An index of 0 after the step means the last frame was just shown, so one full turn is
        // scored.
        if (this.frameIndex == 0) {
            // score 5
            onHit(false, 5);
            refreshDrillScore();
            playSuccessSound();
            HumanResult res = this.lastHumanResult;
            if (res != null) {
                showScoreAnim(5, res.getChestCenter(), false);
            }
        }

        if (this.spinning) {
            WaveDetect.WaveInfo currentWave = this.currentWave;
            if (currentWave != null) {
                long ct = System.currentTimeMillis();
                long t = currentWave.getLast().getMills();
                // Each update more than 500 ms after the wave's last point multiplies the cycle by
                // 1.018, so 1000 ms becomes 1018. A value of 1990 gives 2025, which is clamped to
                // 2000 and fades the hoop.
                if (ct - t > 500) {
                    this.setSpeed2((long) (cycleMillis * 1.018f));

                    if (cycleMillis >= 2 * 1000) {
                        this.fadeOut();
                    }
                }
            } else {
                // With no wave ever stored, the speed is reset and the hoop fades at once.
                this.setSpeed2(2 * 1000);
                this.fadeOut();
            }
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int w, int h, boolean f) {
        boolean b = super.drawHumanAction(result, w, h, f);
        if (this.drillActive) {
            if (result != null) {
                // Posted only for a non-null result; the detector below still receives every
                // result, null included.
                this.runOnUiThread(new DrillActionRunnable(6, this, result));
            }

            this.waveDetector.add(result);
            WaveDetect.WaveInfo currentWave = this.waveDetector.isWave();
            // Wave debug drawing appears only in debug builds with point display on.
            if (DebugConfig.isDebug() && this.showPoints) {
                this.drawDetectView.drawWave(this.waveDetector, currentWave, this.wavePoint, false);
            }

            if (currentWave != null) {
                // A detected wave replaces the stored one, which resets the 500 ms idle check in
                // onAnimationUpdate.
                this.currentWave = currentWave;
                this.runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 20));
            }
        }
        return b;
    }


    @Override
    public final void startDrill() {
        // A new detector and point are made for each start, before the base start runs.
        Drill.WaveConfig config = (Drill.WaveConfig) new ButtocksWaveConfig().
                setWave_body_ratio(0.05f).setQueue_size(60).setMax_duration(2000);
        this.waveDetector = new WaveDetect(config);
        this.wavePoint = new PointF(0, 0);
        super.startDrill();
    }

    @Override
    public final float getBody_average_visible() {
        Drill dm = this.currentDrill;
        // A missing drill or a zero value falls back to 0.5.
        if (dm == null || dm.getBody_average_visible_cent_move() == 0) {
            return 0.5f;
        }
        return dm.getBody_average_visible_cent_move();
    }

    public final void fadeOut() {
        // A running fade is cancelled first, so two animators never drive alpha at once.
        Animator animator = this.fadeAnimator;
        if (animator != null) {
            animator.cancel();
            this.fadeAnimator = null;
        }

        this.spinning = false;
        View view = this.hulaView;
        // Starting from the current alpha avoids a jump if the hoop was only partly visible.
        this.fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0.0f);
        this.fadeAnimator.setDuration(300);
        this.fadeAnimator.start();
    }

    public final void setSpeed2(long millsPerCycle) {
        // Clamps to 320..2000 ms: 100 becomes 320 and 3000 becomes 2000.
        if (millsPerCycle < 320) {
            millsPerCycle = 320;
        }
        if (millsPerCycle > 2 * 1000) {
            millsPerCycle = 2 * 1000;
        }
        LogUtils.debug("HulaHoopActivity", "setSpeed() called with: millsPerCycle = [" + millsPerCycle + "]");
        this.cycleMillis = millsPerCycle;
    }

}
