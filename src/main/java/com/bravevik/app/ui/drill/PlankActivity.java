package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;
import com.bravevik.app.widegt.drill.HoldProgressLayout;

import app.drill3.SitUpDrill;
import app.init.TaskRunner;

/**
 * Plank drill. Judges body straightness from keypoint slopes and scores each 600 ms of good pose.
 */
public class PlankActivity extends SitUpDrill {
    public boolean showKeepProgressBar = false;
    public float barDecreaseInterval = 1.2f;
    public float barCenterXRatio = 0.5f;
    public float barCenterYRatio = 0.3f;

    /******** Progress ********/
    public HoldProgressLayout progressLayout;
    public long lastDecreaseTime = 0;
    public float barProgress = 0.0f;
    public boolean progressReady;

    public ImageView hintImage;

    @Override
    public final void findViews() {
        super.findViews();

        hintImage = new ImageView(getApplicationContext());
        hintImage.setImageResource(R.raw.start_hl_2);
        hintImage.setVisibility(View.INVISIBLE);

        sceneLayout.addView(hintImage);
    }

    @Override
    public void startAlign() {
        preAlignView.setAlignBody(R.raw.ani_plank_correct);
        preAlignView.setAlignText("将手机架起，双肘支撑进入屏幕框内");
        super.startAlign();
    }

    @Override
    public final void drawObject(boolean vertical) {
        super.drawObject(vertical);
    }

    public long goodPoseTime, badPoseTime, lastFrameTime, unstableTime, lastHintTime;

    public static final int initialCount = 0;

    /**
     * Needs at least 14 points. Even indices 2 to 12 are one side and odd indices 3 to 13 the
     * other. Returns without updating lastFrameTime on bad input.
     */
    public void checkPose(PointF[] hps) {
        if (hps == null || hps.length < 14)
            return;

        PointF neckpoint = hps[0];
        PointF left_shoulder = hps[1];
        PointF origin_shoulder = hps[2];
        PointF origin_elbow = hps[4];
        PointF origin_knee = hps[6];
        PointF originFoot = hps[8];
        PointF origin_wrist = hps[10];
        PointF origin_ankle = hps[12];

        if (origin_shoulder == null)
            return;

        if (origin_wrist == null)
            return;

        // 根据左右朝向改用另一侧的关键点
        if (!(origin_shoulder.x < origin_wrist.x)) {
            origin_shoulder = hps[3];
            origin_elbow = hps[5];
            origin_knee = hps[7];
            originFoot = hps[9];
            origin_wrist = hps[11];
            origin_ankle = hps[13];
        }

        if (origin_shoulder == null || origin_elbow == null || originFoot == null || origin_wrist == null || origin_ankle == null)
            return;


        // Capped at 100 ms, so the first frame (lastFrameTime 0) or a stall adds at most 100 ms to
        // any timer.
        long frameTime = System.currentTimeMillis() - lastFrameTime;
        if (frameTime > 100) {
            frameTime = 100;
        }

        // Slopes are dy/|dx| in image coordinates, with y growing downward. 100 stands in when the
        // points share an x. k1 is shoulder to foot, k2 foot to wrist, k3 wrist to ankle, and k4
        // shoulder to elbow.
        float k1, k2, k3, k4;
        k1 = k2 = k3 = k4 = 100;

        if (origin_shoulder.x != originFoot.x) {
            k1 = (originFoot.y - origin_shoulder.y) / Math.abs(origin_shoulder.x - originFoot.x);
        }

        if (originFoot.x != origin_wrist.x) {
            k2 = (origin_wrist.y - originFoot.y) / Math.abs(originFoot.x - origin_wrist.x);
        }

        if (origin_ankle.x != origin_wrist.x) {
            k3 = (origin_ankle.y - origin_wrist.y) / Math.abs(origin_ankle.x - origin_wrist.x);
        }

        if (origin_shoulder.x != origin_elbow.x) {
            k4 = (origin_elbow.y - origin_shoulder.y) / Math.abs(origin_shoulder.x - origin_elbow.x);
        }

        boolean nice = k1 < 0.58F && k1 > -0.18 && k2 < 0.58F && k2 > 0 && k3 < 0.58F && k3 > -0.18;
        boolean fatch = (k1 < 0.58F && k1 > -0.18) || (k2 < 0.58F && k2 > 0) || (k3 < 0.58F && k3 > -0.18);

        if (nice) {
            goodPoseTime += frameTime;
            // Leftover time carries over. Example: 550 + 100 = 650 scores once and keeps 50.
            if (goodPoseTime > 600) {
                goodPoseTime -= 600;
                // b_count starts at 1. It gains 1 for a steep upper arm with the wrist raised
                // enough, and 1 more if the three slopes differ by less than 0.25 in total. The
                // range is 1 to 3, and score_easy is 0 to 2.
                boolean moon2 = k4 > 1.73F && (origin_elbow.y - origin_wrist.y) > (origin_elbow.y - origin_shoulder.y) / 8;
                int b_count = moon2 ? 2 : 1;
                float cd1 = Math.abs(k1 - k2);
                float cd2 = Math.abs(k3 - k2);
                float cd3 = Math.abs(k1 - k3);

                float sumOfDiff = cd1 + cd2 + cd3;
                boolean stable = sumOfDiff < 0.25f;

                if (stable) {
                    unstableTime = 0;
                    b_count++;
                } else {
                    unstableTime += frameTime;
                }
                int score_easy = b_count - 1;

                // update score;
                if (canHit()) {
                    onHit(false, getScore(b_count));
                    runOnUiThread(new ScoreAnimTask(this, score_easy, b_count, origin_shoulder));
                }

                badPoseTime = 0;
            }
        } else if (fatch && k4 > 1.73F) {
            unstableTime += frameTime;
        } else {
            badPoseTime += frameTime;
            // After 600 ms of bad pose, all timers reset. The arm hint plays if the upper arm is
            // not steep, otherwise the body hint.
            if (badPoseTime > 600) {
                badPoseTime = 0;
                goodPoseTime = 0;
                unstableTime = 0;

                if (k4 <= 1.73F) playArmHint();
                else playBodyHint();
            }
        }

        if (unstableTime > 1000) {
            float atGameEndLeft = originFoot.x;
            float atGameEndTop = origin_shoulder.y;
            // When shoulder and ankle share an x, the division is infinite and atan gives ±90
            // degrees.
            float angle = (float) Math.toDegrees(Math.atan((origin_shoulder.y - origin_ankle.y) / (origin_shoulder.x - origin_ankle.x)));

            runOnUiThread(new TiltRunnable(this, atGameEndLeft, atGameEndTop, angle));
        } else if (unstableTime <= 0) {
            runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 25));
        }

        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Skipped while another voice or time hint plays. Arm and body hints share lastHintTime, so
     * any two are at least 8 s apart.
     */
    public final void playArmHint() {
        if (isPlayingHumanVoice() || isToPlayTimeHint()) return;
        long time = System.currentTimeMillis() - lastHintTime;
        if (time < 8000) return;
        lastHintTime = System.currentTimeMillis();
        playHumanVoice("sound/hint/plank_arm.mp3");
    }

    public final void playBodyHint() {
        if (isPlayingHumanVoice() || isToPlayTimeHint()) return;
        long time = System.currentTimeMillis() - lastHintTime;
        if (time < 8000) return;
        lastHintTime = System.currentTimeMillis();
        playHumanVoice("sound/hint/plank_body.mp3");
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int max, int animcount, boolean skipDraw) {
        if (result != null && !skipDraw) {
            PointF[] hps = result.getBodyKeyPoints();
            if (drillActive) {
                checkPose(hps);
            }
        }
        return super.drawHumanAction(result, max, animcount, skipDraw);
    }

    @Override
    public final void onHit(boolean force, int count) {
        super.onHit(force, count);
        runOnUiThread(new DrillTaskRunnable(this, 22));
    }

    @Override
    public final void refreshDrillTime() {
        super.refreshDrillTime();
        runOnUiThread(new ClearUiTask(this, 20));
    }

    @Override
    public void startDrill() {
        goodPoseTime = 0;
        badPoseTime = 0;
        // Starting the clock here blocks hints during the first 8 s.
        lastHintTime = System.currentTimeMillis();
        runOnUiThread(new TaskRunner(this, 15));
        try {
            GameConfig gameConfig = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (gameConfig != null) {
                showKeepProgressBar = gameConfig.android_showKeepProgressBar;
                // Only a positive interval replaces the default. The center ratios are taken as
                // given.
                if (gameConfig.android_barDecreaseInterval > 0) {
                    barDecreaseInterval = gameConfig.android_barDecreaseInterval;
                }
                barCenterXRatio = gameConfig.android_barCenterXRatio;
                barCenterYRatio = gameConfig.android_barCenterYRatio;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showKeepProgressBar) {
            // Built once and sized from the canvas. Example, canvas 1000x2000 with ratios 0.5 and
            // 0.3: width 449, height 320, leftMargin 275, topMargin 440, border 16.
            if (progressLayout == null) {
                progressLayout = new HoldProgressLayout(activity);
                int width = (int) (getCanvasWidth() * 0.4497751f);
                int height = (int) (getCanvasHeight() * 0.16f);
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, height);
                lp.startToStart = 0;
                lp.topToTop = 0;
                lp.leftMargin = (int) (getCanvasWidth() * barCenterXRatio - width / 2f);
                lp.topMargin = (int) (getCanvasHeight() * barCenterYRatio - height / 2f);
                progressLayout.setLayoutParams(lp);
                int borderWidth = (int) (getCanvasHeight() * 0.008f);
                progressLayout.setBorderWidth(borderWidth);
                progressLayout.addInnerView();
            }
            // Added on every start. endDrill removes all content views, so it is not attached
            // twice.
            sceneLayout.addView(progressLayout);
            progressLayout.attachLottie(lottieForeLayout, lottieFore);

        }

        barProgress = 0;
        progressReady = false;
        lastDecreaseTime = 0;
        super.startDrill();
    }

    /**
     * written from callers: endDrill clears the Lottie foreground layer and the keep-progress bar
     * attaches to it, so this drill has that layer (the base has none).
     */
    @Override
    public boolean hasLottieForeLayer() {
        return true;
    }

    @Override
    public void endDrill() {
        super.endDrill();
        if (progressLayout != null) {
            progressLayout.reset();
        }
        // Also removes views added in findViews, such as hintImage.
        sceneLayout.removeAllViews();
        lottieForeLayout.removeAllViews();
    }

    @Keep
    public static class GameConfig {
        /**
         * Defaults match the activity's fields, so an absent key keeps the same behaviour.
         */
        private boolean android_showKeepProgressBar = false;
        private float android_barDecreaseInterval = 1.2f;
        private float android_barCenterXRatio = 0.5f;
        private float android_barCenterYRatio = 0.3f;

        public boolean isAndroid_showKeepProgressBar() {
            return android_showKeepProgressBar;
        }

        public void setAndroid_showKeepProgressBar(boolean android_showKeepProgressBar) {
            this.android_showKeepProgressBar = android_showKeepProgressBar;
        }

        public float getAndroid_barDecreaseInterval() {
            return android_barDecreaseInterval;
        }

        public void setAndroid_barDecreaseInterval(float android_barDecreaseInterval) {
            this.android_barDecreaseInterval = android_barDecreaseInterval;
        }

        public float getAndroid_barCenterXRatio() {
            return android_barCenterXRatio;
        }

        public void setAndroid_barCenterXRatio(float android_barCenterXRatio) {
            this.android_barCenterXRatio = android_barCenterXRatio;
        }

        public float getAndroid_barCenterYRatio() {
            return android_barCenterYRatio;
        }

        public void setAndroid_barCenterYRatio(float android_barCenterYRatio) {
            this.android_barCenterYRatio = android_barCenterYRatio;
        }
    }
}
