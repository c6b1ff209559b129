/*
 * Push-up drill that feeds every frame to a kneeling push-up detector and turns the reps it
 * reports into hits. Form is checked before a rep counts. A body that is not straight or sits too
 * high always rejects the rep with a hint and a voice prompt. Shoulder-only or buttocks-only
 * movement always shows a hint, but rejects only after 30 successes. startDrill must run before
 * detection, since it builds the detector from the drill's config or a lazily created default.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import debug.DebugConfig;
import app.drill3.SitUpDrill;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.KneelingPushUpDetect;
import com.fenratia.gsport.human.PushUpDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.R;

public final class PushUpDrill extends SitUpDrill {
    public KneelingPushUpDetect detector;
    public Drill.KneelingPushUpConfig defaultConfig = null;

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action dependentAction, Rect targetPosition, HumanResult humanResult) {
        // The detector is null until startDrill assigns it.
        float gravityDirection = getBody_drill_visible();
        detector.add(humanResult, gravityDirection);
        // A null info means no repetition was completed in this frame.
        PushUpDetect.PushUpInfo info = detector.isPushUp(gravityDirection);
        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.draw(detector, info);
        }
        if (info != null) {
            // A rep found while hits are blocked is dropped with no hint.
            if (!canHit())
                return null;
            if (!info.isBodyStraight()) {
                showHint("身体呈一直线", 2000);
                playHumanVoiceCheck("sound/hint/pushup_body_straight.mp3");
                return null;
            }
            if (info.isBodyTooHigh()) {
                showHint("尽量贴近地面", 2000);
                playHumanVoiceCheck("sound/hint/pushup_too_high.mp3");
                return null;
            }
            // Below 30 successes this fault only shows a hint and the rep still counts; from 30 on
            // it is rejected with a voice prompt.
            if (info.isButtocksNotMove()) {
                showHint("不要只抬肩膀", 2000);
                if (getRecord().getSucc_count() >= 30) {
                    playHumanVoiceCheck("sound/hint/pushup_body_straight.mp3");
                    return null;
                }
            }
            // Same threshold as above: hint only under 30 successes, rejection from 30.
            if (info.isShoulderNotMove()) {
                showHint("不要抬屁股", 2000);
                if (getRecord().getSucc_count() >= 30) {
                    playHumanVoiceCheck("sound/hint/pushup_move_buttocks.mp3");
                    return null;
                }
            }
            return new Hit();
        }
        return null;
    }

    @Override
    public final void onHit(Interaction inter, Action a, ObjectModel h) {
        super.onHit(inter, a, h);
        playScoreCountSound();
        playSuccessSound();
        // Each counted rep plays the count and success sounds and then advances the interaction.
        advanceInteraction(0);
    }

    @Override
    public final void startAlign() {
        // The push-up guide image and text are set before the superclass begins alignment.
        preAlignView.setAlignBody(R.mipmap.align_bg_pushup);
        preAlignView.setAlignText("将手机架起，双手支撑地面进入屏幕框内");
        super.startAlign();
    }

    @Override
    public final void startDrill() {
        Drill.KneelingPushUpConfig config;
        if (currentDrill != null && currentDrill.getKneeling_push_up_config() != null) {
            config = currentDrill.getKneeling_push_up_config();
        } else {
            // The default config is created once and reused across drill starts.
            if (defaultConfig == null) {
                defaultConfig = new Drill.KneelingPushUpConfig();
            }
            config = defaultConfig;
        }
        this.detector = new KneelingPushUpDetect(config);
        super.startDrill();
    }
}
