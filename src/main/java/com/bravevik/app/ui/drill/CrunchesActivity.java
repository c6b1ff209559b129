/*
 * Runs a crunches (sit-up) drill in which each live pose frame reaching drawHumanAction is fed to
 * a CrunchesDetect. A detected crunch with bent knees, a low enough body and hands on the head
 * scores 1 point, and holding the raised pose earns time bonuses. startDrill reads the interval
 * from game_config and builds the detector before the base start runs, and the base
 * drawHumanAction runs for every frame.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import androidx.annotation.Keep;

import com.fenratia.gsport.human.CrunchesDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;
import debug.DebugConfig;
import app.drill3.SitUpDrill;

/**
 * 仰卧起坐
 */

public final class CrunchesActivity extends SitUpDrill {
    public static final int NONE = 0;
    /**
     * Hold interval in ms for bonuses; readConfig may replace it.
     */
    public long addScoreIntervalMs = 600;
    public CrunchesDetect crunchesDetector;//仰卧起坐算法
    /**
     * Last scored crunch; it stays non-null while a hold is being timed.
     */
    public CrunchesDetect.CrunchesInfo crunchesInfo;
    /**
     * Frame before the current one during a hold, used to spot when a threshold is crossed.
     */
    public HumanResult lastHumanResult;
    public Drill.CrunchesConfig crunchesConfig = null;


    @Override
    public final void startDrill() {
        // readConfig runs first so the interval is set; the drill's own CrunchesConfig is used if
        // present, otherwise a default is created once and reused.
        readConfig();

        Drill.CrunchesConfig config = null;

        if (getDrill() != null
                && getDrill().getCrunchesConfig() != null) {
            config = getDrill().getCrunchesConfig();

        } else {
            if (crunchesConfig == null) {
                crunchesConfig = new Drill.CrunchesConfig();
            }
            config = crunchesConfig;
        }
        crunchesDetector = new CrunchesDetect(config);

        super.startDrill();
    }

    @Override
    public final void startAlign() {
        preAlignView.setAlignBody(R.drawable.wozuoqizuo);
        preAlignView.setAlignText("将手机架起，屈膝躺下进入屏幕框内");
        preAlignView.getIvMoveBack().setImageResource(R.drawable.backward);
        super.startAlign();
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int onLineCount, int offLineCount, boolean isTest) {
        // Only live frames are scored; test frames go straight to the base class.
        if (drillActive && !isTest) {
            float score_offset = getBody_drill_visible();
            crunchesDetector.add(humanResult, score_offset);

            CrunchesDetect.CrunchesInfo isCrunches =
                    crunchesDetector.isCrunches(score_offset);//判断是否有仰卧起坐

            //调试
            if (DebugConfig.isDebug()) {
                if (isShowPoints())
                    drawDetectView.draw(crunchesDetector, isCrunches);
            }

            if (isCrunches != null) {
                // canHit gates scoring; poor form shows a 2000 ms hint and scores nothing.
                if (canHit()) {

                    // 未屈膝或身体过高
                    if (!isCrunches.isKneeBend()
                            || isCrunches.isBodyTooHigh()) {
                        showHint("屈膝躺平", 2000);
                    }
                    // 手未抱头
                    else if (!isCrunches.isHandOnHead()) {
                        showHint("手抱头", 2000);
                    }
                    // 记录本次仰卧起坐并得1分
                    else {
                        this.crunchesInfo = isCrunches;
                        showHitAt(1, humanResult);
                        this.lastHumanResult = humanResult;
                    }

                }
            }

            // 未检测到新的仰卧起坐
            else {
                if (this.crunchesInfo != null) {
                    // 保持起身姿势时按时间间隔加分
                    long a1 = this.lastHumanResult.getMills()
                            - this.crunchesInfo.upInfo.getLast().getMills();
                    // a1 is the previous frame's time since the raise ended and a2 the current
                    // frame's, so a bonus fires only on the frame that crosses 1, 2 or 3
                    // intervals; with 600 ms, an a1 of 550 and an a2 of 620 give 4 points.
                    boolean isTiming = false;
                    if (crunchesDetector.isBodyAngleRight(humanResult, false)
                            && crunchesDetector.isKneeBend(humanResult)
                            && crunchesDetector.isHandOnHead(humanResult)) {
                        HumanResult first = this.crunchesInfo.upInfo.getFirst();
                        HumanResult last = this.crunchesInfo.upInfo.getLast();

                        // The pose still counts as raised while the shoulders are above the
                        // midpoint of the raise's first and last shoulder heights, where a smaller
                        // y is higher.
                        isTiming = humanResult.getShoulderCenter().y
                                < (first.getShoulderCenter().y + last.getShoulderCenter().y) / 2;
                    }

                    if (isTiming) {
                        long a2 = humanResult.getMills()
                                - this.crunchesInfo.upInfo.getLast().getMills();
                        if (a1 < addScoreIntervalMs
                                && a2 >= addScoreIntervalMs) {
                            showHitAt(4, humanResult);

                        } else if (a1 < 2L * addScoreIntervalMs
                                && a2 >= 2L * addScoreIntervalMs) {
                            showHitAt(7, humanResult);//显示命中分
                        } else if (a1 < addScoreIntervalMs * 3L
                                && a2 >= addScoreIntervalMs * 3L) {
                            showHitAt(10, humanResult);//显示命中分
                        }
                    } else {
                        // Leaving the pose after holding for at least 3 intervals adds 5 more
                        // points, then the hold ends.
                        if (a1 >= addScoreIntervalMs * 3L) {
                            showHitAt(5, humanResult);//显示命中分
                        }
                        this.crunchesInfo = null;
                    }
                }

                this.lastHumanResult = humanResult;
            }

        }//判断人体

        return super.drawHumanAction(humanResult, onLineCount, offLineCount, isTest);
    }

    /**
     * JSON shape of game_config read by Gson; its 0.6 s default matches the 600 ms field default.
     */
    @Keep
    public static class GameConfig {
        private float android_addScoreInterval = 0.6f;

        private GameConfig() {}

        public float getAndroid_addScoreInterval() {
            return android_addScoreInterval;
        }

        public void setAndroid_addScoreInterval(float android_addScoreInterval) {
            this.android_addScoreInterval = android_addScoreInterval;
        }
    }

    /**
     * 读取游戏配置信息
     */
    public final void readConfig() {
        try {
            String g_config = getDrillData().game_config;
            // Parses game_config; a positive interval in seconds becomes ms, so 0.6 gives 600, and
            // any failure keeps the current value.
            GameConfig g = gson.fromJson(g_config, GameConfig.class);
            if (g != null
                    && 0 < g.getAndroid_addScoreInterval()) {

                addScoreIntervalMs = (long) (g.getAndroid_addScoreInterval() * 1000.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 得分并在胸口上方显示分数
     */
    public final void showHitAt(int addScore, HumanResult humanResult) {
        // Scores, then shows the points 50 dp above the chest centre through a runnable on the UI
        // thread.
        onHit(false, addScore);//得分
        PointF point = humanResult.getChestCenter();
        point.y -= dpToPx(50.f);
        runOnUiThread(new ScoreAnimRunnable(this, addScore, point, 3));
    }
}
