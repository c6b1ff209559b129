/*
 * Runs a hurdle-crossing drill in which the player must alternately reach a left and a right
 * target area. During the prepare stage, each pose result goes into a 30-entry history. startDrill
 * hands that history to HurdleViewsManager.alignHurdles and then stops recording. For each frame,
 * detectHit compares the previous and current pose to score a hurdle crossing, and returns a Hit
 * once the current side is reached. onHit plays a sound, shows the score at the feet, flips the
 * side and advances the interaction.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;

import app.collection.BoundedList;
import app.dispatch3.DispatchRunnable;
import app.drill3.DrillBaseActivity;
import androidx.appcompat.widget.DrillUiStepTask;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.ObjectModel;
import com.bravevik.app.widegt.HurdleViewsManager;

public final class HurdleDrill extends DrillBaseActivity {
    public final void onDrillSetup() {}


    public static final int FIRST_TIME = 0;

    /**
     * Created only on the first startDrill call; detectHit and onInteractionStarted dereference
     * it, so they rely on startDrill having run.
     */
    public HurdleViewsManager hurdleViews;

    /**
     * The previous pose in the current interaction; it is cleared when an interaction starts, so
     * the first frame skips the hurdle comparison.
     */
    public HumanResult lastResult;



    /**
     * Latched true once hitCenter reports a hit during an interaction; it is reset only in
     * onInteractionStarted.
     */
    public boolean centerHit;

    /**
     * Non-null only between manualInit or refreshPrepareText and startDrill; while it is null,
     * drawHumanAction records nothing.
     */
    public BoundedList<HumanResult> resultHistory;

    public Side currentSide = Side.left;

    @Override
    public final boolean drawHumanAction(HumanResult result, int canvasW, int canvasH, boolean isStopped) {
        // Keeps at most the samples the bounded list allows, 30 as created here.
        if (result != null && resultHistory != null) {
            resultHistory.add(result);
        }
        return super.drawHumanAction(result, canvasW, canvasH, isStopped);
    }


    @Override
    public final void drawObject(boolean stop) {
        super.drawObject(stop);
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action,
                                          Rect rect, HumanResult result) {

        // The base action's own hit detection runs first on every call, before the null check
        // below.
        action.hitDetect(rect, result);

        if (result == null) {
            return null;
        }

        // 命中栏架
        if (lastResult != null) {
            boolean isLeft = (currentSide == Side.left);
            // The hurdle check needs two consecutive results, the stored one and this one, plus
            // the side being approached.
            boolean hitHurdle = hurdleViews.hitHurdleDetect(lastResult, result, isLeft, mHandler);
            if (hitHurdle) {
                action.setScore(1.0);
            }
        }
        // Stored after the hurdle check so that the next frame compares against this frame.
        lastResult = result;

        // 命中中心点
        if (!centerHit && hurdleViews.hitCenter(result)) {
            centerHit = true;
        }

        // 到达当前一侧
        boolean isLeftSide = (currentSide == Side.left);
        // Reaching the current side ends the action. The score is forced to 1.0 only if the center
        // was never hit; otherwise it keeps whatever the hurdle check set.
        if (hurdleViews.hitDetect(result, isLeftSide)) {
            if (!centerHit) {
                action.setScore(1.0);
            }
            return new Hit().setHumanResult(result);
        }

        return null;

    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        lastResult = null;
        centerHit = false;
        hurdleViews.clearHitMills();
        runOnUiThread(new DrillUiStepTask(this, 24));
    }

    @Override
    public final void onHit(Interaction interaction, Action action,
                            ObjectModel objectModel) {


        super.onHit(interaction, action, objectModel);

        LogUtils.debug("AgilityHurdlesActivity", "onHit() called with: interaction = [" + interaction + "], action = [" + action + "], objectModel = [" + objectModel + "]");
        playSuccessSound();
        boolean isLeft = (currentSide == Side.left);
        // The Double score from the action is truncated to an int for display.
        int score = (int) action.getScore(getRecord()).doubleValue();
        HumanResult humanResult = ((Hit) objectModel).getHumanResult();
        // The foot center of the hit's pose, with argument 0f, is where the score feedback is
        // placed.
        PointF location = humanResult.getFootCenter(0f);
        this.runOnUiThread(new DispatchRunnable(this, score, location, 2));
        // Flipping here makes the next interaction's detectHit look for the opposite side.
        currentSide = isLeft ? Side.right : Side.left;

        // Any Hit returned by detectHit is cast to Hit here, so detectHit must return that type.
        advanceInteraction(0);
    }

    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void manualInit(Bundle savedInstanceState) {
        // A fresh 30-slot history is created at init, so alignment uses only samples gathered
        // after this point.
        resultHistory = new BoundedList<>(30);
        super.manualInit(savedInstanceState);
    }

    @Override
    public final void refreshPrepareText(String voiceText) {
        // The history restarts on each prepare-text refresh, discarding earlier samples.
        resultHistory = new BoundedList<>(30);
        super.refreshPrepareText(voiceText);
    }

    @Override
    public final void startDrill() {
        BoundedList<HumanResult> historyData = resultHistory;
        // Nulling the field before alignment stops drawHumanAction from adding to the list that is
        // now being consumed.
        resultHistory = null;

        if (hurdleViews == null) {
            hurdleViews = new HurdleViewsManager();
            hurdleViews.initViews(sceneLayout, getCanvasWidth(), getCanvasHeight());
        }
        // readConfig writes into hurdleViews, so it must follow the lazy creation above.
        readConfig();
        hurdleViews.alignHurdles(historyData);

        super.startDrill();
    }

    public final void readConfig() {
        try {
            HurdleConfig params = null;
            // Each ratio is applied only when strictly between 0 and 1, so 0, 1 or negative values
            // leave the manager's own setting. Any parse exception is printed and ignored.
            if ((params = gson.fromJson(getDrillData().game_config,
                    HurdleConfig.class)) != null) {
                final float leftRightOffsetRatio = params.a;
                if (0 < leftRightOffsetRatio && leftRightOffsetRatio < 1) {
                    hurdleViews.setLeftRightOffsetRatio(leftRightOffsetRatio);
                }
                final float topOffsetRatio = params.b;
                if (0 < topOffsetRatio && topOffsetRatio < 1) {
                    hurdleViews.setTopOffsetRatio(topOffsetRatio);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public enum Side {
        left, right
    }

    /**
     * Gson target for game_config. The no-arg constructor sets defaults of 1/6 and 0.25, which
     * keys absent from the JSON leave in place.
     */
    public static final class HurdleConfig {
        // 字段名对应 game_config 中的键
        public final float a;
        public final float b;

        public HurdleConfig() {
            this.a = 1 / 6F;
            this.b = 0.25F;
        }
    }
}
