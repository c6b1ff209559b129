/*
 * Runs a squat-jump drill on DrillPulseView. startDrill builds a SquatJacksDetect from the drill's
 * config or a lazy default, reads game_config and resets the count before calling super. detectHit
 * feeds each pose to the detector and posts its squat rate. It either returns no hit, with a hint
 * limited to once every 3 seconds, or scores a detected jump by depth and returns a Jump. When the
 * detector gives no verdict, it falls back to the action's own hitDetect. onHit then plays a
 * sound, posts an align task and advances the interaction for any action that is not an
 * InterruptAction.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import androidx.annotation.Keep;

import debug.DebugConfig;
import app.dispatch2.SetAlignViewRectTask;
import app.drill3.DrillPulseView;
import app.rate.RateUpdateTask;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatJacksDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;

public class SquatJacksActivity extends DrillPulseView {
    public SquatJacksDetect squatDetector;
    public final static int NONE = 0x0;
    /**
     * Created on first need when the drill has no config, then reused.
     */
    public Drill.SquatJacksConfig defaultConfig = null;

    public final Drill.SquatJacksConfig resolveConfig() {
        if (currentDrill != null && currentDrill.getSquat_jacks_config() != null)
            return currentDrill.getSquat_jacks_config();
        else {
            if (defaultConfig == null) {
                defaultConfig = new Drill.SquatJacksConfig();
            }
            return defaultConfig;
        }
    }

    public void createDetector() {
        squatDetector = new SquatJacksDetect(resolveConfig());
    }

    @Override
    public final void startDrill() {
        // The detector exists before super.startDrill runs.
        createDetector();
        readConfig();
        hitCount = NONE;
        super.startDrill();
    }

    /**
     * Holds a deadline, not a past time: hints stay silent until the clock passes it.
     */
    public long lastHintTime;

    @Override
    public ObjectModel detectHit(Interaction interaction, final Action anAction,
                             Rect objectModelRect, HumanResult humanResult) {
        float drillVisible = getBody_drill_visible();
        SquatJacksDetect.SquatJacksInfo squatInfo = null;
        {
            squatDetector.add(humanResult, drillVisible);
            float rate = squatDetector.getSquatRate();
            // The rate is posted as RateUpdateTask code 3 on every frame, before the frame is
            // judged.
            runOnUiThread(new RateUpdateTask(rate, 3, this));
            squatInfo = squatDetector.isSquatJack(drillVisible);
        }
        if (DebugConfig.isDebug() && showPoints)
            drawDetectView.draw(squatDetector, squatInfo);
        if (squatInfo != null) {
            if (!squatInfo.isSquat()) {
                // For example, a hint at time t sets the deadline to t + 3000. Frames within those
                // 3 s still return null but show no hint.
                if (System.currentTimeMillis() > lastHintTime) {
                    showHint("尝试蹲的低一些", 2000);
                    playHumanVoiceCheck("sound/hint/squat_jacks_squat_lower.mp3");
                    lastHintTime = System.currentTimeMillis() + 3000L;
                }
                return null;
            } else {
                // The frame reached squat depth but no jump followed, so the "squat deeply, then
                // jump hard" hint is given, under the same 3-second limit.
                if (!squatInfo.isJack()) {
                    if (System.currentTimeMillis() > lastHintTime) {
                        showHint("深蹲后用力跳起", 2000);
                        playHumanVoiceCheck("sound/hint/squat_jacks_not_jack.mp3");
                        lastHintTime = System.currentTimeMillis() + 3000L;
                    }
                    return null;
                } else {
                    // A success also pushes the deadline back, so no hint appears in the 3 s after
                    // a jump.
                    lastHintTime = System.currentTimeMillis() + 3000L;
                    setScoreByRate(anAction, squatInfo.getSquatRate());
                    ObjectModel object = new Jump().setJumpInfo(squatInfo);
                    return object;
                }
            }
        } else {
            // When the detector gives no verdict, the action's own hit test decides.
            ObjectModel object = anAction.hitDetect(objectModelRect, humanResult);
            return object;
        }
    }

    // A deeper squat (lower rate) earns a higher score
    public void setScoreByRate(final Action anAction, float rate) {
        // Both bounds are inclusive: a rate of 0.55 or 0.6 scores 3, 0.65 scores 2, and 0.8 scores
        // 1.
        if (rate <= 0.6f) {
            anAction.setScore(3.0);
        } else if (rate <= 0.7f) {
            anAction.setScore(2.0);
        } else {
            anAction.setScore(1.0);
        }
    }

    @Override
    public final void onHit(Interaction interaction, final Action anAction, ObjectModel objectModel) {
        super.onHit(interaction, anAction, objectModel);
        // For an InterruptAction only super's handling runs: no sound, no align task and no
        // advance.
        if (!(anAction instanceof InterruptAction)) {
            playSuccessSound();
            runOnUiThread(new SetAlignViewRectTask(this, 9, anAction, objectModel));
            advanceInteraction(0);
        }
    }

    /**
     * Same Gson-mapped shape as SquatActivity's GameConfig, read from this drill's own
     * game_config.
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

    public boolean enableCountSound;
    public int hitCount;

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();
        // With count sounds off, hitCount stays at NONE.
        if (!enableCountSound)
            return;
        hitCount++;
        // The count still advances while a voice or time hint blocks the sound.
        if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
            String assetPath = getCountSoundAsset(hitCount);
            if (assetPath != null)
                playSoundPoolAsserts(assetPath);
        }
    }

    /**
     * If parsing throws, the exception is only printed, and a null result keeps the previous
     * enableCountSound.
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
