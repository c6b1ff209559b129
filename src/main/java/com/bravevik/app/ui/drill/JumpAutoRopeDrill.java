package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;
import app.drill3.DrillBaseActivity;
import app.init.TaskRunner;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

public final class JumpAutoRopeDrill extends DrillBaseActivity {

    public static final int START_STATE = 0;
    public final String logTag = "JumpAutoRopeActivity";

    /**
     * Holds 60 views, one per entry of imgResId in findViews.
     */
    public final ImageView[] countImages = new ImageView[60];
    public int periodMillis = 1000; // 计数周期
    public float torsoY = -1.0F; // 躯干位置
    public float groundY; // 地面位置
    public float maxFootY;
    public long jumpRopeInitTime = -1;
    public int ropeFrame;
    public boolean counted = true;
    public boolean isJumping = true;
    public boolean ropeSoundPlayed;

    @Override
    public final boolean drawHumanAction(final HumanResult humanResult, final int width, final int height, final boolean isFrontCamera) {
        if (humanResult != null && !isFrontCamera) {
            final PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();
            if (!drillActive) {
                return super.drawHumanAction(humanResult, width, height, isFrontCamera);
            }
            // A negative torsoY means not yet calibrated; startDrill sets it to -1 so each start
            // calibrates again from the first frame that has at least 14 key points.
            if (torsoY < 0) {
                if (!(bodyKeyPoints == null || bodyKeyPoints.length < 14)) {
                    // Screen y grows downward, so the larger y of points 12 and 13 is the lower
                    // foot.
                    float groundLevel = Math.max(bodyKeyPoints[12].y, bodyKeyPoints[13].y);
                    // 脚是站在地上的，获取脚的最高的位置作为地面的位置
                    this.maxFootY = groundLevel;
                    this.groundY = groundLevel;
                    // Average y of points 2, 3, 8 and 9; once it is positive, drawObject starts
                    // driving the rope.
                    final float midBodyY = (bodyKeyPoints[2].y + bodyKeyPoints[3].y + bodyKeyPoints[8].y + bodyKeyPoints[9].y) / 4;
                    this.torsoY = midBodyY;
                    float canvasWidth = getCanvasWidth();
                    getCanvasHeight();
                    runOnUiThread(new TargetRowLayoutTask(this, canvasWidth));
                }
                // Shown on every frame until calibration succeeds.
                showHint("速度 " + getDrillData().play_speed, 99999999);
            }
            // Per rotation: frames 7 to 11 look for take-off, frames 13 and up record the lowest
            // foot, frames 7 to 12 clear it, and frames 0 to 6 copy it into groundY.
            if (!(bodyKeyPoints == null || bodyKeyPoints.length < 14)) {
                final int frame = this.ropeFrame;
                if (frame >= 7 && frame <= 11 && isJumping) {
                    final float footHeight = bodyKeyPoints[12].y - bodyKeyPoints[0].y; // 脚到头的距离
                    final float footY = bodyKeyPoints[12].y;
                    // Lift threshold is head-to-foot height / 50, kept between 5 and 50 px; e.g.
                    // 600 px gives 12 px and 200 px gives 5 px.
                    float feetH = footHeight / 50.0f;
                    if (feetH > 50.0f) {
                        feetH = 50.0f;
                    }
                    float footRope = feetH;
                    if (feetH < 5) {
                        footRope = 5;
                    }
                    // 双脚都高出地面一定距离时视为已起跳
                    final float footRope2 = groundY - footRope;
                    // Both feet must be above groundY minus the threshold; one foot alone does not
                    // count as a jump.
                    if (footY < footRope2 && bodyKeyPoints[13].y < footRope2) {
                        isJumping = false;
                    }
                }
                if (frame > 12) {
                    maxFootY = Math.max(Math.max(bodyKeyPoints[12].y, bodyKeyPoints[13].y), maxFootY);
                } else if (frame < 7) {
                    groundY = maxFootY;
                } else {
                    maxFootY = 0;
                }
            }
        } else if (drillActive) {
            // With no body or a front camera while running, a pending take-off is dropped, so this
            // rotation cannot count.
            isJumping = true;
        }
        return super.drawHumanAction(humanResult, width, height, isFrontCamera);
    }

    @Override
    public final void drawObject(final boolean isOnlineMode) {
        if (drillActive) {
            // The rope phase is timed from the first running frame, even before calibration
            // finishes.
            if (jumpRopeInitTime < 0) { // 对齐摇绳初始位置
                jumpRopeInitTime = System.currentTimeMillis();
            }

            if (torsoY > 0) {
                final int elapsed = (int) (System.currentTimeMillis() - jumpRopeInitTime);
                final int period = periodMillis;
                // At 60 per minute periodMillis is 1000, so ropeIndex advances every 33 ms through
                // 0 to 29 and updateFrame every 16 ms through 0 to 59. Both divisors stay non-zero
                // only while periodMillis is at least 60.
                final int ropeIndex = elapsed / (period / 30) % 30;
                final int updateFrame = elapsed / (period / 60) % 60;
                ropeFrame = ropeIndex;

                // 起跳后绳子转到脚下时计一次数
                if (ropeFrame > 11 && !isJumping && counted) {
                    // When no hit is allowed, counted stays true, so a later frame of the same
                    // rotation can still count. Returning here also skips this frame's reset,
                    // sound and image update.
                    if (!canHit()) {
                        super.drawObject(isOnlineMode);
                        return;
                    }
                    onHit(false, 1);
                    runOnUiThread(new TaskRunner(this, 12));
                    this.counted = false;
                }

                // 摇绳回到基础状态，准备下一次计数
                if (this.ropeFrame < 7) {
                    this.counted = true;
                    this.isJumping = true;
                    this.ropeSoundPlayed = false;
                }

                // ropeSoundPlayed limits the rope sound to once per rotation, from frame 22 on.
                if (this.ropeFrame >= 22 && !this.ropeSoundPlayed) {
                    this.ropeSoundPlayed = true;
                    SoundPoolHelper.getInstance().play(getApplicationContext(), "sound/effect/rope.mp3");
                }

                runOnUiThread(new com.bytedance.realx.video.ViewUpdateTask(updateFrame, 9, this));
            }
        }
        super.drawObject(isOnlineMode);
    }

    @Override
    public final void findViews() {
        super.findViews();
        // imgResId is read by index up to 60, so it must keep at least that many entries;
        // countImages[i] always shows imgResId[i].
        final int[] imgResId = new int[]{R.drawable.a4_0000_empty_, R.drawable.a4_0011_empty_, R.drawable.a4_0022_empty_, R.drawable.a4_0033_empty_,
        R.drawable.a4_0044_empty_, R.drawable.a4_0055_empty_, R.drawable.a4_0057_empty_, R.drawable.a4_0058_empty_, R.drawable.a4_0059_empty_,
        R.drawable.a4_0001_empty_, R.drawable.a4_0002_empty_, R.drawable.a4_0003_empty_, R.drawable.a4_0004_empty_, R.drawable.a4_0005_empty_,
        R.drawable.a4_0006_empty_, R.drawable.a4_0007_empty_, R.drawable.a4_0008_empty_, R.drawable.a4_0009_empty_, R.drawable.a4_0010_empty_,
        R.drawable.a4_0012_empty_, R.drawable.a4_0013_empty_, R.drawable.a4_0014_empty_, R.drawable.a4_0015_empty_, R.drawable.a4_0016_empty_,
        R.drawable.a4_0017_empty_, R.drawable.a4_0018_empty_, R.drawable.a4_0019_empty_, R.drawable.a4_0020_empty_, R.drawable.a4_0021_empty_,
        R.drawable.a4_0023_empty_, R.drawable.a4_0024_empty_, R.drawable.a4_0025_empty_, R.drawable.a4_0026_empty_, R.drawable.a4_0027_empty_,
        R.drawable.a4_0028_empty_, R.drawable.a4_0029_empty_, R.drawable.a4_0030_empty_, R.drawable.a4_0031_empty_, R.drawable.a4_0032_empty_,
        R.drawable.a4_0034_empty_, R.drawable.a4_0035_empty_, R.drawable.a4_0036_empty_, R.drawable.a4_0037_empty_, R.drawable.a4_0038_empty_,
        R.drawable.a4_0039_empty_, R.drawable.a4_0040_empty_, R.drawable.a4_0041_empty_, R.drawable.a4_0042_empty_, R.drawable.a4_0043_empty_,
        R.drawable.a4_0045_empty_, R.drawable.a4_0046_empty_, R.drawable.a4_0047_empty_, R.drawable.a4_0048_empty_, R.drawable.a4_0049_empty_,
        R.drawable.a4_0050_empty_, R.drawable.a4_0051_empty_, R.drawable.a4_0052_empty_, R.drawable.a4_0053_empty_, R.drawable.a4_0054_empty_,
        R.drawable.a4_0056_empty_};
        int i = 0;
        while (i < this.countImages.length) {
            this.countImages[i] = new ImageView(this.getApplicationContext());
            this.countImages[i].setImageResource(imgResId[i]);
            this.countImages[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(this.countImages[i]);
            ++i;
        }

    }

    @Override
    public final void startDrill() {
        torsoY = -1.0F;
        jumpRopeInitTime = -1;
        final String log = "playSpeed: " + getDrillData().play_speed;
        LogUtils.error(logTag, log);
        // A zero speed would divide by zero below, so non-positive speeds fall back to 60.
        if (getDrillData().play_speed <= 0) {
            getDrillData().play_speed = 60;
        }
        // Milliseconds per rope turn: 60 gives 1000 ms and 120 gives 500 ms.
        periodMillis = 60000 / getDrillData().play_speed;

        super.startDrill();
    }
}
