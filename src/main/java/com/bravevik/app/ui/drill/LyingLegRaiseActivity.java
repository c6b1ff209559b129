package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import androidx.annotation.Keep;

import com.fenratia.gkid.ui.base.ScoreAnimTask;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.LyingLegRaiseDetect;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.R;

import java.util.ArrayList;

import debug.DebugConfig;
import app.drill3.SitUpDrill;

/**
 * Lying leg raise drill. Frames go to LyingLegRaiseDetect, and the action's own hit test is the
 * fallback.
 */
public final class LyingLegRaiseActivity extends SitUpDrill {
    public static final int initialCount = 0;
    public LyingLegRaiseDetect detector;
    public Drill.LyingLegRaiseConfig legRaiseConfig = null;

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // Reuses the sit-up model setup for this lying pose.
        modelPara.setSitup(true);
        return modelPara;
    }

    @Override
    public final void startAlign() {
        preAlignView.setAlignBody(R.raw.ani_left_leg_lift_correct);
        super.startAlign();
    }

    @Override
    public final long getGuide_interval_mills() {
        return 5000;
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect progress_rect, HumanResult result) {
        Jump aux_jump = null;
        float f = getBody_drill_visible();
        detector.add(result, f);
        LyingLegRaiseDetect.LyingLegRaiseInfo jump = detector.isLyingLegRaise(f);

        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.draw(detector, jump);
        }

        if (jump != null) {
            aux_jump = new Jump().setJumpInfo(jump);
        } else {
            return action.hitDetect(progress_rect, result);
        }
        return aux_jump;
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel object) {
        super.onHit(interaction, action, object);
        // Interrupt actions get no sound, score animation or algorithm reset.
        if (!(action instanceof InterruptAction)) {
            playSuccessSound();
            playScoreCountSound();
            int score = getScore(action);
            runOnUiThread(new ScoreAnimTask(this, score, object, 5));
            initAlgInfo(0);
        }
    }

    @Override
    public final void startDrill() {
        Drill.LyingLegRaiseConfig config;
        // Uses the drill's config when present. Otherwise it builds a knee and foot default once
        // and reuses it.
        if (currentDrill != null && currentDrill.getLyingLegRaiseConfig() != null) {
            config = currentDrill.getLyingLegRaiseConfig();
        } else {
            if (legRaiseConfig == null) {
                legRaiseConfig = new Drill.LyingLegRaiseConfig();
                ArrayList<HumanResult.BodyIndex> bodyIndexs = new ArrayList<>();
                bodyIndexs.add(HumanResult.BodyIndex.left_knee);
                bodyIndexs.add(HumanResult.BodyIndex.left_foot);
                bodyIndexs.add(HumanResult.BodyIndex.right_knee);
                bodyIndexs.add(HumanResult.BodyIndex.right_foot);
                legRaiseConfig.setBodyIndexs(bodyIndexs);
            }
            config = legRaiseConfig;
        }
        detector = new LyingLegRaiseDetect(config);
        // Needs the detector built above, so it must follow its creation.
        readConfig();
        super.startDrill();
    }

    public final void readConfig() {
        try {
            GameConfig gameConfig = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (gameConfig != null) {
                // Can only turn the condition on. A false, missing or unparsable value leaves the
                // detector's default.
                if (gameConfig.isAndroid_enableFootKneeCond())
                detector.setEnableFootKneeCond(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static class GameConfig{

        private boolean android_enableFootKneeCond = false;

        /**
         * Gson can still instantiate this through reflection. An absent field stays false.
         */
        private GameConfig(){}

        public boolean isAndroid_enableFootKneeCond() {
            return android_enableFootKneeCond;
        }

        public void setAndroid_enableFootKneeCond(boolean android_enableFootKneeCond) {
            this.android_enableFootKneeCond = android_enableFootKneeCond;
        }
    }
}
