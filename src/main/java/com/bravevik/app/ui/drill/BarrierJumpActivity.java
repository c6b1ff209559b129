/*
 * Runs a side-to-side jump drill over a virtual barrier, turning pose keypoints from each camera
 * frame into scored hits. drawHumanAction works as a state machine on the shared flags hitPending,
 * canHitLeft, canHitRight and jumpedLeft. Keypoints entering the central zone arm a jump and start
 * the bar swing, and both keypoints landing beyond that zone on the expected side score a hit and
 * flip the side. drawObject advances the swing each frame, findViews adds the barrier and effect
 * images, and startDrill resets state and reads the count-sound option from the drill's JSON
 * config.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import app.dispatch3.DrillHitEffectRunnable;
import app.dispatch3.DrillFrameRunnable;
import app.drill3.DrillBaseActivity;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

/**
 * 跨栏跳界面
 */
public final class BarrierJumpActivity extends DrillBaseActivity {

    public static final int UNSET_STATE = 0;

    /**
     * Time of the last scored hit in milliseconds; a new hit needs at least 250 ms to have passed
     * since it.
     */
    public long lastHitTime; // 上次击打时间
    /**
     * True means the next hit must land on the left side; each scored hit flips it.
     */
    public boolean jumpedLeft = true; // 当前应在左侧完成击打
    /**
     * Set on entering the central zone so arming happens once per jump; cleared only when a hit is
     * scored.
     */
    public boolean hitPending = false; // 是否正在击打中
    public boolean canHitLeft = true; // 是否可以击打左侧
    public boolean canHitRight = false; // 是否可以击打右侧
    public int swingAngle = 0;  // 摆动角度
    public int swingSpeed = 0;  // 摆动速度

    public ImageView barrierBar;          // 横杆
    public ImageView leftBarrierImage;    // 左侧隔栏
    public ImageView rightBarrierImage;   // 右侧隔栏
    public ImageView leftHitEffectImage;  // 左侧击打效果动画图片
    public ImageView rightHitEffectImage; // 右侧击打效果动画图片
    /**
     * Zero means no wait is running; it is cleared only when the keypoints leave the landing zone.
     */
    public long pendingHitStartTime; // 落地位置未达标时开始等待的时间，等待超过300毫秒才算一次击打

    public int hitCount = 0; // 命中数
    public float groundY; // 地面Y坐标
    public int hitCombo; // 连击数
    public boolean countSoundEnabled; // 是否启用计数声音

    /**
     * 显示侧边效果
     * @param type 为0时与其他值时执行不同的界面任务
     */
    public final void showSideEffect(int type) {
        if (type == 0) {
            runOnUiThread(new BarrierJumpUiTask(this, 1));
        } else {
            runOnUiThread(new DrillKindUiTask(this, 3));
        }
    }

    /**
     * 击打动画
     * @param leftHit 是否左侧击打
     */
    public final void playHitAnimation(boolean leftHit) {
        ImageView hitImg;
        if (leftHit) {
            hitImg = leftHitEffectImage;
        } else {
            hitImg = rightHitEffectImage;
        }
        // The three animators are added with no ordering between them, so they run together: over
        // 500 ms the footprint grows from nothing to twice its size while fading from opaque to
        // clear.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(hitImg, "scaleX", 0, 2);
        scaleX.setDuration(500);
        set.play(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(hitImg, "scaleY", 0, 2);
        scaleY.setDuration(500);
        set.play(scaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(hitImg, "alpha", 1, 0);
        alpha.setDuration(500);
        set.play(alpha);
        set.start();
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int ow, int oh, boolean isMirror) {
        // Mirrored or empty results go straight to the base class without scoring.
        if (humanResult != null && !isMirror) {
            PointF[] pos = humanResult.getBodyKeyPoints();

            // 人离近了提示离远一点
            showTooNear(super.isTooNear(humanResult, 1.25f, 0.02f));

            // Until the drill is active, only the proximity warning above is updated.
            if (!drillActive) {
                return super.drawHumanAction(humanResult, ow, oh, isMirror);
            }

            // Points 12 and 13 are read below, so a frame with fewer than 14 keypoints is not
            // scored.
            if (pos == null || pos.length < 14) {
                // 确保关键点有效
                return super.drawHumanAction(humanResult, ow, oh, isMirror);
            }

            // The ground line is the mean y of points 12 and 13 on the first checked frame, and it
            // is not recalculated afterwards in this method.
            if (groundY <= 0) {
                groundY = (pos[12].y + pos[13].y) / 2;
                runOnUiThread(new com.bytedance.realx.video.ViewUpdateTask(getCanvasWidth(), 5, this));
            }

            // 是否正准备跳跃
            if ((pos[12].x > (getCanvasWidth() / 2 - barrierBar.getWidth() / 3) && pos[12].x < (barrierBar.getWidth() / 3 + getCanvasWidth() / 2)
                    && pos[12].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight())
                || (pos[13].x > (getCanvasWidth() / 2 - barrierBar.getWidth() / 3) && pos[13].x < (barrierBar.getWidth() / 3 + getCanvasWidth() / 2)
                    && pos[13].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight())) {
                // A keypoint is in the central zone when its x lies strictly within half the
                // canvas width plus or minus a third of the bar width, and its y is greater than
                // groundY minus bar height plus side-image height. With a 1080 canvas and a 600
                // bar, that is x between 340 and 740. On the first such frame per jump, the combo
                // restarts, left scoring is allowed, and swingSpeed becomes -10 if the next
                // landing is on the left, or +10 otherwise.
                if (!hitPending) {
                    hitPending = true;
                    // 能再次击打时，将连击数清0
                    canHitLeft = true;
                    hitCombo = 0;
                    if (jumpedLeft) {
                        swingSpeed = -10;
                    } else {
                        swingSpeed = 10;
                    }
                    runOnUiThread(new BarrierJumpUiTask(this, 0));
                }
            }

            // 是否可以左边击打
            if (!canHitLeft) {
                // After a hit, scoring is re-armed when either keypoint's x is inside the wider
                // band of plus or minus half the bar width, with no height check; for the example
                // above, that is 240 to 840.
                if ((pos[12].x > (getCanvasWidth() / 2 - barrierBar.getWidth() / 2) && pos[12].x < (barrierBar.getWidth() / 2 + getCanvasWidth() / 2))
                        || (pos[13].x > (getCanvasWidth() / 2 - barrierBar.getWidth() / 2) && pos[13].x < (barrierBar.getWidth() / 2 + getCanvasWidth() / 2))) {
                    canHitLeft = true;
                }
            }

            // 是否可以右边击打
            if (!canHitRight) {
                // Straddling the bar, with one keypoint left of the wide band and the other right
                // of it and both past the height line, sets canHitRight and restarts the combo.
                if ((pos[12].x < (getCanvasWidth() / 2 - barrierBar.getWidth() / 2) && pos[12].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()
                        && pos[13].x > (barrierBar.getWidth() / 2 + getCanvasWidth() / 2) && pos[13].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight())
                    || (pos[13].x < (getCanvasWidth() / 2 - barrierBar.getWidth() / 2) && pos[13].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()
                        && pos[12].x > (barrierBar.getWidth() / 2 + getCanvasWidth() / 2) && pos[12].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight())) {
                    canHitRight = true;
                    hitCombo = 0;
                }
            }

            // Scoring is throttled to one hit per 250 ms and needs canHitLeft, which gates
            // landings on both sides, as well as canHit.
            if (System.currentTimeMillis() - lastHitTime >= 250 && canHitLeft) {
                if (canHit()) {
                    // A left landing needs both keypoints at or left of the centre minus a third
                    // of the bar width; a right landing needs both at or right of the centre plus
                    // a third.
                    if (jumpedLeft) {
                        // 两脚都落在左侧区域
                        if (pos[12].x <= (getCanvasWidth() / 2 - barrierBar.getWidth() / 3) && pos[13].x <= (getCanvasWidth() / 2 - barrierBar.getWidth() / 3)) {
                            // With both keypoints past the height line, the hit scores at once
                            // with the doubled combo: from 0 it clamps to 1, and successive hits
                            // without a reset give 2, 4, 8 and then 16, where it stays.
                            if (pos[12].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()
                                    && pos[13].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()) {
                                // 两脚都已落地，连击数翻倍
                                hitCombo *= 2;
                                if (hitCombo < 1) {
                                    hitCombo = 1;
                                }
                                if (hitCombo > 16) {
                                    hitCombo = 16;
                                }
                                onHit(false, hitCombo);
                                runOnUiThread(new MixedUiCallbackTask(2, this, pos));
                                lastHitTime = System.currentTimeMillis();
                                // Each scored hit flips the expected side and clears all three
                                // gates, so the next hit must be re-armed through the central or
                                // wide band.
                                jumpedLeft = false;
                                hitPending = false;
                                canHitLeft = false;
                                canHitRight = false;
                            } else {
                                // 未完全落地，等待超过300毫秒后按连击数1计算
                                if (pendingHitStartTime == 0) {
                                    pendingHitStartTime = System.currentTimeMillis();
                                }
                                // In the landing zone but not yet past the height line, the hit
                                // counts with a combo of 1 once 300 ms have passed since the wait
                                // began.
                                if (System.currentTimeMillis() - pendingHitStartTime >= 300) {
                                    hitCombo = 1;
                                    onHit(false, hitCombo);
                                    runOnUiThread(new DrillFrameRunnable(26, this, pos));
                                    lastHitTime = System.currentTimeMillis();
                                    jumpedLeft = false;
                                    hitPending = false;
                                    canHitLeft = false;
                                    canHitRight = false;
                                }
                            }
                        } else {
                            // Leaving the landing zone cancels the wait, so the 300 ms is measured
                            // afresh next time.
                            pendingHitStartTime = 0;
                        }
                    } else {
                        // 两脚都落在右侧区域
                        if (pos[12].x >= (barrierBar.getWidth() / 3 + getCanvasWidth() / 2) && pos[13].x >= (barrierBar.getWidth() / 3 + getCanvasWidth() / 2)) {
                            if (pos[12].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()
                                    && pos[13].y > groundY - barrierBar.getHeight() + leftBarrierImage.getHeight()) {
                                // 两脚都已落地，连击数翻倍
                                hitCombo *= 2;
                                if (hitCombo < 1) {
                                    hitCombo = 1;
                                }
                                if (hitCombo > 16) {
                                    hitCombo = 16;
                                }
                                onHit(false, hitCombo);
                                runOnUiThread(new DrillHitEffectRunnable(27, this, pos));
                                lastHitTime = System.currentTimeMillis();
                                jumpedLeft = true;
                                hitPending = false;
                                canHitLeft = false;
                                canHitRight = false;
                            } else {
                                // 未完全落地，等待超过300毫秒后按连击数1计算
                                if (pendingHitStartTime == 0) {
                                    pendingHitStartTime = System.currentTimeMillis();
                                }
                                if (System.currentTimeMillis() - pendingHitStartTime >= 300) {
                                    hitCombo = 1;
                                    onHit(false, hitCombo);
                                    runOnUiThread(new DrillHitEffectRunnable(27, this, pos));
                                    lastHitTime = System.currentTimeMillis();
                                    jumpedLeft = true;
                                    hitPending = false;
                                    canHitLeft = false;
                                    canHitRight = false;
                                }
                            }
                        } else {
                            pendingHitStartTime = 0;
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, ow, oh, isMirror);
    }

    @Override
    public final void drawObject(boolean randomDrawn) {
        // Starting from 0 at 10 per frame, the angle passes 90 on the tenth frame (100), which
        // resets angle and speed to 0 and posts DrillTaskRunnable with code 8.
        if (drillActive && swingSpeed != 0) {
            runOnUiThread(new BarrierJumpAnimRunnable(this, 1));
            swingAngle += swingSpeed;
            if (swingAngle > 90 || swingAngle < -90) {
                swingAngle = 0;
                swingSpeed = 0;
                runOnUiThread(new DrillTaskRunnable(this, 8));
            }
        }
        super.drawObject(randomDrawn);
    }

    @Override
    public final void findViews() {
        super.findViews();

        // The bar is parked off-screen at -1000, -1000, and the side images are created invisible.
        barrierBar = new ImageView(getApplicationContext());
        barrierBar.setImageResource(R.mipmap.obstacle_bar2);
        barrierBar.setX(-1000);
        barrierBar.setY(-1000);
        sceneLayout.addView(barrierBar);

        leftBarrierImage = new ImageView(getApplicationContext());
        leftBarrierImage.setImageResource(R.mipmap.obstacle_side2);
        leftBarrierImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(leftBarrierImage);

        rightBarrierImage = new ImageView(getApplicationContext());
        rightBarrierImage.setImageResource(R.mipmap.obstacle_side2);
        rightBarrierImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(rightBarrierImage);

        leftHitEffectImage = new ImageView(getApplicationContext());
        leftHitEffectImage.setImageResource(R.mipmap.hit_footprint);
        // Effect images start fully transparent and appear only while playHitAnimation runs alpha
        // from 1 down to 0.
        leftHitEffectImage.setAlpha(0f);
        sceneLayout.addView(leftHitEffectImage);

        rightHitEffectImage = new ImageView(getApplicationContext());
        rightHitEffectImage.setImageResource(R.mipmap.hit_footprint);
        rightHitEffectImage.setAlpha(0f);
        sceneLayout.addView(rightHitEffectImage);
    }

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();
        // hitCount advances only while count sounds are enabled. The sound is skipped while a
        // voice prompt or time hint is due, and a null asset means no sound.
        if (countSoundEnabled) {
            hitCount++;
            if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
                String count = getCountSoundAsset(hitCount);
                if (count == null) {
                    return;
                }
                playSoundPoolAsserts(count);
            }
        }
    }

    public final void readConfig() {
        try {
            // A null result or any exception leaves countSoundEnabled unchanged; the exception is
            // only printed.
            GameConfig cfg = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (cfg != null) {
                countSoundEnabled = cfg.isAndroid_enableCountSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void startDrill() {
        runOnUiThread(new BarrierJumpAnimRunnable(this, 0));
        // hitPending starts true, so central-zone arming is skipped before the first hit, while
        // canHitLeft, initialised to true, already lets the first left landing score.
        hitPending = true;
        readConfig();
        hitCount = 0;
        super.startDrill();
    }

    /**
     * Keep stops code shrinking from renaming or removing the class, so its field name still
     * matches the JSON key Gson reads; Gson can instantiate it through the private constructor.
     */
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
}
