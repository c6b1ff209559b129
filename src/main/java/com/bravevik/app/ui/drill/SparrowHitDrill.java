/*
 * Runs a drill that scores one detected body action. Each frame, detectHit feeds the pose result
 * and the current visible score into sparrowDetector. It returns a Hit holding that result when
 * the detector accepts it, or null after showing any cause as a two-second hint. onHit plays a
 * sound, shows the score icon at the buttocks center and moves to the next interaction. startDrill
 * must build the detector first.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SparrowDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;

import app.drill3.DrillBaseActivity;

/**
 * 麻雀动作训练。
 */
public final class SparrowHitDrill extends DrillBaseActivity {

    public SparrowDetect sparrowDetector;

    public Drill.SparrowConfig fallbackConfig = null;

    /**
     * 判断人体检测结果是否为麻雀动作，是则返回命中对象；否则在有原因时显示提示。
     *
     * @param interaction 当前互动动作配置。
     * @param action      当前技能动作配置。
     * @param detectRect  检测矩形。
     * @param result      人体检测结果（包括关键点集合）。
     */
    @Override
    public final ObjectModel detectHit(final Interaction interaction, final Action action, final Rect detectRect, final HumanResult result) {
        float currentScore = getBody_drill_visible();
        // The sample is added before isSparrow is asked, so each verdict includes the current
        // frame.
        sparrowDetector.add(result, currentScore);
        final SparrowDetect.SparrowInfo isSparrow = sparrowDetector.isSparrow(currentScore);
        if (null != isSparrow) {
            if (isSparrow.isSparrow()) {
                return new Hit().setHumanResult(result);
            } else {
                if (isSparrow.getCause() != null) {
                    showHint(isSparrow.getCauseMessage(), 2000);
                }
            }
        }
        return null;
    }

    @Override
    public final void onHit(final Interaction interaction, final Action action, final ObjectModel object) {
        // The base class handles the hit first. An InterruptAction stops there, with no sound,
        // icon or advance.
        super.onHit(interaction, action, object);
        if (action instanceof InterruptAction) {
            return;
        }
        playSuccessSound();

        // 显示得分图标到目标位置
        final double score = action.getScore(getRecord());
        // The cast assumes every non-interrupt hit comes from detectHit, which only returns a Hit
        // carrying a HumanResult.
        final PointF buttocksCenter = ((Hit) object).getHumanResult().getButtocksCenter();
        runOnUiThread(new ScoreIconRunnable(this, score, buttocksCenter));

        advanceInteraction(0);
    }


    @Override
    public final void startDrill() {
        Drill.SparrowConfig config;
        if (null != currentDrill && null != currentDrill.getSparrowConfig()) {
            config = currentDrill.getSparrowConfig();
        } else {
            // When the current drill has no config, one default config is created lazily and
            // reused on later starts.
            if (null == fallbackConfig) {
                fallbackConfig = new Drill.SparrowConfig();
            }
            config = fallbackConfig;
        }
        // A new detector on each start drops samples from any earlier run. detectHit uses it
        // without a null check, so it is built before super.startDrill().
        sparrowDetector = new SparrowDetect(config);
        super.startDrill();
    }

}
