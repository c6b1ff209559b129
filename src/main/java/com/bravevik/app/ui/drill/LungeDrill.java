/*
 * Lunge training built on LungeDetect. For each frame, detectHit feeds the person and the visible
 * share of their body into the detector, and posts the minimum leg angle to the UI. A lunge that
 * passes both the leg-angle and pose checks becomes a Jump hit, while a frame with no lunge falls
 * back to the action's own hit test. onHit then plays sounds, posts view work and advances the
 * interaction. startDrill must run before detectHit because it builds the detector, and initData
 * must run before the hint methods because it loads their sound files.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;
import android.os.Bundle;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.LungeDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;

import debug.DebugConfig;
import app.drill3.DrillPulseView;
import voice.DrillModel;
import app.dispatch2.SetAlignViewRectTask;

import java.io.File;

/**
 * 弓步：基于 LungeDetect 的弓步训练。
 */
public final class LungeDrill extends DrillPulseView {

    public static final int DEFAULT_MODE = 0; // written from callers (DispatchRunnable reads it, as SpawnDrillActivity's)
    public LungeDetect lungeDetector;
    public LungeDetect.LungeInfo lastLunge; // 上一个弓步信息
    public Drill.LungeConfig fallbackLungeConfig = null;
    public DrillModel soundFiles;

    /**
     * Uses the current drill's config when it has one. Otherwise it builds a default once and
     * keeps it in fallbackLungeConfig, so later calls return the same instance.
     */
    public final Drill.LungeConfig getLungeConfig() {
        if (currentDrill != null && currentDrill.getLungeConfig() != null) {
            return currentDrill.getLungeConfig();
        }
        if (fallbackLungeConfig == null) {
            fallbackLungeConfig = new Drill.LungeConfig();
        }
        return fallbackLungeConfig;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        soundFiles = new DrillModel(activity, getDrillData().playing_type);
    }

    @Override
    public final void startDrill() {
        Drill.LungeConfig cfg = getLungeConfig();
        // A new detector is built on each start, so the config is read again and no earlier
        // samples carry over.
        lungeDetector = new LungeDetect(cfg);

        super.startDrill();
        // Clearing lastLunge after super.startDrill() means a restarted drill does not compare
        // against a lunge from the previous run.
        lastLunge = null;
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect hitRect, HumanResult human) {
        // 获取身体可见比例
        float body_drill_visible = getBody_drill_visible();
        lungeDetector.add(human, body_drill_visible);
        Double angle = lungeDetector.getMinLegAngle();
        boolean angleEnough = lungeDetector.isLungePose();
        if(angle!=null){
            // Only a non-null angle is posted to the UI. angleEnough comes from the same detector
            // state as the angle.
            runOnUiThread(new DispatchRunnable(this, angle, angleEnough));
        }
        LungeDetect.LungeInfo lunge = lungeDetector.isLunge(body_drill_visible);
        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.draw(lungeDetector, lunge);
        }
        if (lunge != null) {

            // The leg angle is checked before the pose, so a shallow lunge gets the squat-lower
            // hint. In both cases the result is null, and the action's hit test is skipped for
            // that frame.
            if (!lunge.isLegAngleEnough()) {
                showHint("尝试蹲的低一些", 2000);
                return null;
            }
            if (!lunge.isLungePose()) {
                showHint("再调整下姿势", 2000);
                return null;
            }
            if (lastLunge != null) {
                lunge.isLeftLegAtLeft();
                lastLunge.isLeftLegAtLeft();
            }
            lastLunge = lunge;
            // A lunge that is accepted becomes the new lastLunge and is wrapped in a Jump as the
            // hit object.
            return new Jump().setJumpInfo(lunge);
        }

        // 其他情况交给 action 检测
        return action.hitDetect(hitRect, human);
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel objectModel) {
        super.onHit(interaction,action,objectModel);
        // An InterruptAction still gets the base onHit, but it plays no sounds and does not
        // advance the interaction.
        if(action instanceof InterruptAction){
            return;
        }
        playSuccessSound();
        playScoreCountSound();
        runOnUiThread(new SetAlignViewRectTask(this, 9, action, objectModel)); // written from callers: as SquatJacksActivity.onHit (removes the hit action's view)


        // Advances the interaction only after the sounds and the UI task have been queued.
        advanceInteraction(0);
    }

    @Override
    public final void playStartHint() {
        super.playStartHint();
        File mp3 = soundFiles.getSoundFile("start");
        if (mp3 != null) {
            playFileHumanSound(mp3.getAbsolutePath());
        }
    }

    @Override
    public final void playOneThirdHint() {
        super.playOneThirdHint();
        File mp3;
        // One of the two remind clips is picked at random with equal odds. If the chosen file is
        // missing, nothing plays.
        if (random.nextBoolean()) {
            mp3 = soundFiles.getSoundFile("remind");
        } else {
            mp3 = soundFiles.getSoundFile("remind2");
        }
        if (mp3 != null) {
            playFileHumanSound(mp3.getAbsolutePath());
        }
    }

    @Override
    public final void playPrepareHint() {
        super.playPrepareHint();
        // The prepare clip comes from its own lookup rather than a named key, and nothing plays
        // when it returns null.
        File mp3 = soundFiles.getPrepareSoundFile();
        if (mp3 != null) {
            playFileHumanSound(mp3.getAbsolutePath());
        }
    }
}
