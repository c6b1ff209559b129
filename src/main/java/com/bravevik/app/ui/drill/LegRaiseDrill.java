/*
 * Recognises leg-raise repetitions from body key points with a four-phase state machine and scores
 * each one. While the drill is active, drawHumanAction passes automatic frames to detectPose.
 * detectPose derives midpoints and slopes and steps phase 0→1→2→3→0 when slope rules match,
 * scoring on the 1→2 step. startDrill resets the machine, and voice clips come from the DrillModel
 * built in initData.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;

import app.detect.HitTestUtils;
import app.drill3.SitUpDrill;
import app.util.TrackOverrideCreator;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;
import voice.DrillModel;

import java.io.File;

/**
 * 举腿
 */
public final class LegRaiseDrill extends SitUpDrill {
    private static final int STATE_START = 0;
    public int phase; // 当前阶段
    public long lastPhaseTime; // 上一次阶段切换时间
    /**
     * Created in initData; detectPose and the hint overrides use it without a null check, so it
     * must exist before they run.
     */
    public DrillModel voicePlayer;
    public long lastHintTime;

    /**
     * 根据身体关键点连线的斜率判断动作阶段
     */
    public void detectPose(PointF[] humanKeyPoints) {
        if(humanKeyPoints == null || humanKeyPoints.length < 14)     return;
        PointF p1 = humanKeyPoints[0];
        PointF p2 = humanKeyPoints[1];
        // p3, p5, p7, p9 and p10 are midpoints of pairs 12/13, 10/11, 8/9, 2/3 and 4/5 and form a
        // chain; p11 (pair 6/7), p1 and p2 serve only the phase 1 check.
        PointF p3 = new PointF((humanKeyPoints[12].x + humanKeyPoints[13].x) / 2.0f, (humanKeyPoints[12].y + humanKeyPoints[13].y) / 2.0f);
        PointF p5 = new PointF((humanKeyPoints[10].x + humanKeyPoints[11].x) / 2.0f, (humanKeyPoints[10].y + humanKeyPoints[11].y) / 2.0f);
        PointF p7 = new PointF((humanKeyPoints[8].x + humanKeyPoints[9].x) / 2.0f, (humanKeyPoints[8].y + humanKeyPoints[9].y) / 2.0f);
        PointF p9 = new PointF((humanKeyPoints[2].x + humanKeyPoints[3].x) / 2.0f, (humanKeyPoints[2].y + humanKeyPoints[3].y) / 2.0f);
        PointF p10 = new PointF((humanKeyPoints[4].x + humanKeyPoints[5].x) / 2.0f, (humanKeyPoints[4].y + humanKeyPoints[5].y) / 2.0f);
        PointF p11 = new PointF((humanKeyPoints[6].x + humanKeyPoints[7].x) / 2.0f, (humanKeyPoints[6].y + humanKeyPoints[7].y) / 2.0f);
        float k1, k2, k3, k4;
        // k1 to k4 are the slopes of links p3–p5, p5–p7, p7–p9 and p9–p10; equal x values give
        // 10000 instead of a division by zero, so a vertical link counts as very steep.
        k4 = p9.x != p10.x ? (p10.y - p9.y) / (p10.x - p9.x) : 10000;
        k3 = p9.x != p7.x ? (p9.y - p7.y) / (p9.x - p7.x) : 10000;
        k2 = p7.x != p5.x ? (p7.y - p5.y) / (p7.x - p5.x) : 10000;
        k1 = p5.x != p3.x ? (p5.y - p3.y) / (p5.x - p3.x) : 10000;

        // No phase may change within 100 ms of the last change, so one noisy frame cannot step
        // through two phases.
        if (System.currentTimeMillis() - lastPhaseTime > 100) {
            if (phase == 0) {
                // k3 and k2 must have opposite signs, and each of |k1|, |k2|, |k3| must lie
                // strictly between 0.18 and 1.73; e.g. k3 = 0.5, k2 = -0.5, k1 = 1.2 passes.
                if (k3 * k2 < 0 && Math.abs(k3) > 0.18f && Math.abs(k3) < 1.73f
                        && Math.abs(k2) > 0.18f && Math.abs(k2) < 1.73f
                        && Math.abs(k1) > 0.18f && Math.abs(k1) < 1.73f) {
                    phase++;
                    lastPhaseTime = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - lastPhaseTime > 5000 && !isPlayingHumanVoice() && !isToPlayTimeHint()) {   // 长时间未进入下一阶段且无其他语音时提示
                    if (System.currentTimeMillis() - lastHintTime >= 8000) {
                        lastHintTime = System.currentTimeMillis();
                        File voiceFile = voicePlayer.getVoiceFile("miss1");
                        if (voiceFile != null) {
                            playFileHumanSound(voiceFile.getAbsolutePath());
                        }
                    }
                }
            } else if (phase == 2) {
                // Phase 2 ends once the p5–p7 slope magnitude lies strictly between 0.18 and 1.0.
                if (Math.abs(k2) > 0.18f && Math.abs(k2) < 1.0f) {
                    phase++;
                    lastPhaseTime = System.currentTimeMillis();
                }
            } else if (phase == 1) {
                // The reach threshold is 1.5 times the p1–p2 distance, e.g. 40 px apart gives 60;
                // p11 must be nearer than that to p5 or to p3.
                float distance = (HitTestUtils.distance(p1, p2) * 1.5f);
                if (Math.abs(k1) > 0.84f && p3.y < p5.y && (TrackOverrideCreator.sqrtOfPowerPlus(p11.y - p5.y, 2, Math.pow(p11.x - p5.x, 2)) < distance || (TrackOverrideCreator.sqrtOfPowerPlus(p11.y - p3.y, 2, Math.pow(p11.x - p3.x, 2)) < distance))) {
                    // The phase still moves to 2 when canHit is false, so a raise that cannot
                    // score is used up rather than retried.
                    if (canHit()) {
                        onHit(false, getScore(1));
                        runOnUiThread(new DrillKindUiTask(this, 26));
                        mHandler.postDelayed(new UiActionRunnable(this, 5), 100);
                    }
                    phase = 2;
                    lastPhaseTime = System.currentTimeMillis();
                }
            } else if (phase == 3) {
                // Returning to 0 needs neighbouring slopes to nearly agree (k4–k3 under 1.0, the
                // others under 0.5), so the chain must be close to one line.
                if (Math.abs(k4 - k3) < 1.0f && Math.abs(k3 - k2) < 0.5f && Math.abs(k2 - k1) < 0.5f) {
                    phase = 0;
                    playAppearSound();
                    lastPhaseTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public boolean drawHumanAction(HumanResult result, int canvasWidth, int canvasHeight, boolean manual) {
        // Manual frames and null results skip detection; a Throwable from detectPose is printed
        // and swallowed, so super.drawHumanAction still runs and supplies the return value.
        if (result != null && !manual) {
            PointF[] humanKeyPoints = result.getBodyKeyPoints();
            try {
                if (drillActive) {
                    detectPose(humanKeyPoints);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return super.drawHumanAction(result, canvasWidth, canvasHeight, manual);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        voicePlayer = new DrillModel(activity, getDrillData().playing_type);
    }

    @Override
    public void playGuideHint() {
        super.playGuideHint();
        File voiceFile = voicePlayer.getVoiceFile("guide");
        if(voiceFile != null) {
            playFileHumanSound(voiceFile.getAbsolutePath());
        }
    }

    @Override
    public void playPrepareHint() {
        super.playPrepareHint();
        File voiceFile = voicePlayer.getPrepareVoiceFile();
        if(voiceFile != null) {
            playFileHumanSound(voiceFile.getAbsolutePath());
        }
    }

    @Override
    public void playStartHint() {
        super.playStartHint();
        File voiceFile = voicePlayer.getVoiceFile("start");
        if(voiceFile != null) {
            playFileHumanSound(voiceFile.getAbsolutePath());
        }
    }

    @Override
    public void startAlign() {
        preAlignView.setAlignBody(R.drawable.pic_hit_align_leg_raise);
        preAlignView.setAlignText("将手机架起，平躺进入屏幕框内");
        super.startAlign();
    }

    @Override
    public void startDrill() {
        // Resetting before the base start makes the 100 ms gap and the 5000 ms idle hint count
        // from this drill start.
        phase = STATE_START;
        lastPhaseTime = System.currentTimeMillis();
        super.startDrill();
    }

}
