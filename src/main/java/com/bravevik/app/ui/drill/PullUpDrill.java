/*
 * Runs a pull-up drill: each frame is fed to a PullUpDetect, a completed rep is checked for form,
 * and a good rep is reported as a Jump hit. startDrill builds the detector from the drill's
 * pull-up config, or from a default config, before the base drill starts. detectHit relies on that
 * order, because it uses the detector unconditionally. Frames that do not complete a rep fall back
 * to the action's own hit test.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import app.drill3.DrillBaseActivity;
import debug.DebugConfig;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.PullUpDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;

public final class PullUpDrill extends DrillBaseActivity {
    public Drill.PullUpConfig pullUpConfig;
    public PullUpDetect pullUpDetector;

    public PullUpDrill() {
        this.pullUpConfig = null;
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        // The same visibility value feeds both the detector's history and its rep decision, so
        // both judge the frame by one threshold.
        final float bodyAverageVisible = this.getBody_drill_visible();
        this.pullUpDetector.add(humanResult, bodyAverageVisible);
        final PullUpDetect.PullUpInfo pullUp = this.pullUpDetector.isPullUp(bodyAverageVisible);
        if (DebugConfig.isDebug() && this.showPoints) {
            this.drawDetectView.draw(this.pullUpDetector, pullUp);
        }
        if (pullUp != null) {
            // Form checks run in a fixed order and the first failure wins: top position, then
            // hands moving on the bar, then hands above the head at the start. The first and third
            // checks also play a voice hint; the hand-movement check only shows text. Each failure
            // returns null, so no hit is counted.
            if (!pullUp.isEndNeckUpHands()) {
                this.showHint("身体再高点", 2000);
                this.playHumanVoice("sound/hint/pull_up_not_enough.mp3");
                return null;
            }
            if (pullUp.isHandMove()) {
                this.showHint("双手紧握拉杆", 2000);
                return null;
            }
            if (!pullUp.isStartHandUpHead()) {
                this.showHint("双手举高握住拉杆", 2000);
                this.playHumanVoice("sound/hint/pull_up_hand_not_over_head.mp3");
                return null;
            }
            // A rep that passes all three checks becomes a Jump carrying the detector's info.
            return new Jump().setJumpInfo(pullUp);
        }
        else {
            // Without a finished rep, the frame goes to the action's generic hit detection.
            return action.hitDetect(rect, humanResult);
        }
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel objectModel) {
        super.onHit(interaction, action, objectModel);
        // Interrupt actions still reach the base handler but play no sounds and leave the score
        // display unchanged.
        if (!(action instanceof InterruptAction)) {
            this.playSuccessSound();
            this.playScoreCountSound();
            this.refreshDrillScore();
        }
    }

    @Override
    public final void startDrill() {
        Drill.PullUpConfig pullUpConfig;
        // The drill's own config wins. The fallback default is created once and kept in the field,
        // so later restarts reuse the same object.
        if (currentDrill != null && currentDrill.getPull_up_config() != null) {
            pullUpConfig = currentDrill.getPull_up_config();
        }
        else {
            if (this.pullUpConfig == null) {
                this.pullUpConfig = new Drill.PullUpConfig();
            }
            pullUpConfig = this.pullUpConfig;
        }
        // A new detector is built on every start, discarding any history from a previous run.
        this.pullUpDetector = new PullUpDetect(pullUpConfig);
        super.startDrill();
    }
}
