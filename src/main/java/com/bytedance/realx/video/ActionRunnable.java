/*
 * Runnable that carries one integer-coded action and the activity it acts on, for posting to a
 * handler or the UI thread. The run method casts the stored target to the activity type that the
 * kind implies and reads the two integers as that branch needs. In the body-touch branch, the game
 * state decides the score bonus, and the branch then queues both a UI update and a delayed
 * follow-up. In the ball-spawn branch, a new falling ball goes into the first free slot. The other
 * branches pass the integers on to scoring or list-scroll calls. Kinds 1, 2, 4 and 5 have
 * branches, and any other kind does nothing.
 */
package com.bytedance.realx.video;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;


import com.bravevik.app.ui.drill.BodyTouchDrillActivity;
import com.bravevik.app.ui.drill.ClearUiTask;
import com.bravevik.app.ui.drill.FireSoundRunnable;
import com.bravevik.app.ui.drill.HipBridgeTempoActivity;
import com.bravevik.app.ui.drill.DrillImagePlacer;
import com.bravevik.app.ui.drill.DrillTaskRunnable;
import com.bravevik.app.ui.drill.DrillViewRunnable;
import com.bravevik.app.ui.drill.ImageSwapTask;
import com.bravevik.app.ui.drill.PositionUpdateTask;
import com.bravevik.app.ui.drill.ResetPositionRunnable;
import com.bravevik.app.ui.drill.ScreenActionTask;
import com.bravevik.app.ui.play.CoursePlayActivity;

import java.util.Random;
import android.graphics.Point;
import app.audio.SoundPoolHelper;
import com.bravevik.app.ui.drill.DrillSpawnHost;
import com.bravevik.app.ui.drill.FallingObject;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run, and so the type that target must have, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final int index;
    public final Object target;
    public final int value;

    /**
     * The general constructor; the caller must pair kind with a target of the matching activity
     * type.
     */
    public ActionRunnable(int index, int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.index;
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 1:
                BodyTouchDrillActivity bodyTouchDrillActivity = (BodyTouchDrillActivity) target;
                PointF[] keyPoints = bodyTouchDrillActivity.keyPoints;
                if (keyPoints != null) {
                    // The follow-up delay shrinks by 50 ms for each miss, with a floor of 200 ms;
                    // missCount 10 gives 500 ms and missCount 20 gives 200.
                    int delay = 1000 - bodyTouchDrillActivity.missCount * 50;
                    if (delay < 200) {
                        delay = 200;
                    }
                    bodyTouchDrillActivity.isDoubleScore = false;
                    bodyTouchDrillActivity.isTripleScore = false;
                    // The vertical band is clamped to the middle two thirds of value; with value
                    // 1200, topY is raised to at least 200 and bottomY is held to at most 1000.
                    float topY = bodyTouchDrillActivity.shoulderElbowY;
                    float halfY = keyPoints[12].y / 2.0f;
                    // bottomY is the mean of the y values of key points 12 and 13.
                    float bottomY = (keyPoints[13].y / 2.0f) + halfY;
                    int minTop = value / 6;
                    if (topY < minTop) {
                        topY = minTop;
                    }
                    int maxBottom = (value * 5) / 6;
                    if (bottomY > maxBottom) {
                        bottomY = maxBottom;
                    }
                    int score = bodyTouchDrillActivity.getScore();
                    // The double-score base rises in score tiers (80, 120, 160, 200) from 8 up to
                    // 64 and halves for each comboCount; score 170 with comboCount 1 gives 32 / 2
                    // = 16.
                    int doubleBase = score >= 200 ? 64 : bodyTouchDrillActivity.getScore() >= 160 ? 32 : bodyTouchDrillActivity.getScore() >= 120 ? 16 : bodyTouchDrillActivity.getScore() >= 80 ? 8 : 0;
                    int decayedDouble = (int) (doubleBase / Math.pow(2.0d, bodyTouchDrillActivity.comboCount));
                    int doubleChance = 64;
                    int tripleBase;
                    // From score 250 up, the double chance stays at 64 with no halving, and the
                    // triple chance is 0.
                    if (bodyTouchDrillActivity.getScore() < 250) {
                        doubleChance = decayedDouble;
                        if (bodyTouchDrillActivity.getScore() >= 200) {
                            tripleBase = 32;
                        } else {
                            tripleBase = bodyTouchDrillActivity.getScore() >= 150 ? 16 : bodyTouchDrillActivity.getScore() >= 100 ? 8 : 0;
                        }
                    } else {
                        tripleBase = 0;
                    }
                    // The triple base halves for each hitStreak; score 160 (base 16) with
                    // hitStreak 2 gives 4.
                    int tripleChance = (int) (tripleBase / Math.pow(2.0d, bodyTouchDrillActivity.hitStreak));
                    // roll is a percentage out of 100, and variant splits each outcome into two
                    // presentations at 500 out of 1000.
                    int roll = new Random(System.currentTimeMillis()).nextInt(100);
                    int variant = new Random(System.currentTimeMillis() / 2).nextInt(1000);
                    // roll picks a band: below doubleChance gives a double, below doubleChance +
                    // tripleChance gives a triple, and anything higher gives a normal target. With
                    // chances 16 and 4, a roll of 18 gives a triple.
                    if (roll < doubleChance) {
                        bodyTouchDrillActivity.isDoubleScore = true;
                        // Each double raises comboCount, which halves the next double chance.
                        bodyTouchDrillActivity.comboCount++;
                        if (variant < 500) {
                            bodyTouchDrillActivity.runOnUiThread(new DrillViewRunnable(bodyTouchDrillActivity, topY, 0));
                            bodyTouchDrillActivity.mHandler.postDelayed(new DrillTaskRunnable(bodyTouchDrillActivity, 13), delay);
                            return;
                        }
                        bodyTouchDrillActivity.runOnUiThread(new DrillImagePlacer(bodyTouchDrillActivity, index, topY));
                        bodyTouchDrillActivity.mHandler.postDelayed(new ScreenActionTask(bodyTouchDrillActivity, 1), delay);
                        return;
                    } else if (roll < doubleChance + tripleChance) {
                        bodyTouchDrillActivity.isTripleScore = true;
                        // Each triple raises hitStreak, which halves the next triple chance.
                        bodyTouchDrillActivity.hitStreak++;
                        if (variant < 500) {
                            bodyTouchDrillActivity.runOnUiThread(new PositionUpdateTask(bodyTouchDrillActivity, variant, topY, bottomY, 0));
                            bodyTouchDrillActivity.mHandler.postDelayed(new com.ss.bytertc.engine.video.impl.DispatchRunnable(bodyTouchDrillActivity, 12), delay);
                            return;
                        }
                        bodyTouchDrillActivity.runOnUiThread(new ImageSwapTask(bodyTouchDrillActivity, index, variant, topY, bottomY, 1));
                        bodyTouchDrillActivity.mHandler.postDelayed(new FireSoundRunnable(bodyTouchDrillActivity, 1), delay);
                        return;
                    } else if (variant < 500) {
                        bodyTouchDrillActivity.runOnUiThread(new ResetPositionRunnable(bodyTouchDrillActivity, variant, topY, bottomY));
                        bodyTouchDrillActivity.mHandler.postDelayed(new ClearUiTask(bodyTouchDrillActivity, 11), delay);
                        return;
                    } else {
                        bodyTouchDrillActivity.runOnUiThread(new ImageSwapTask(bodyTouchDrillActivity, index, variant, topY, bottomY, 0));
                        bodyTouchDrillActivity.mHandler.postDelayed(new FireSoundRunnable(bodyTouchDrillActivity, 0), delay);
                        return;
                    }
                }
                return;
            case 2:
                // Ball-spawn branch: value gives the horizontal range, and index is the start y
                // for the edge spawns.
                DrillSpawnHost ballCatchDrillActivity = (DrillSpawnHost) target;
                int zeroValue = DrillSpawnHost.DEFAULT_VALUE;
                ballCatchDrillActivity.getClass();
                // The seed is the time of the last spawn, so spawns that happen at the same
                // lastHintTime draw the same roll.
                int spawnRoll = new Random(ballCatchDrillActivity.lastHintTime).nextInt(100);
                int ballX;
                // Rolls 0 to 29 spawn at the right edge (11/12), rolls 30 to 59 at the left edge
                // (1/12), and the rest in the middle half. With value 1200 these are 1100, 100, or
                // 300 to 899 with y reset to 0. For a middle spawn, value must be at least 2, or
                // nextInt(0) throws.
                if (spawnRoll < 30) {
                    ballX = (value * 11) / 12;
                } else if (spawnRoll < 60) {
                    ballX = value / 12;
                } else {
                    ballX = new Random().nextInt(value / 2) + (value / 4);
                    index = 0;
                }
                int slot = 0;
                // Fills the first empty slot of activeBalls; when every slot is taken, no ball is
                // spawned and no sound plays.
                while (true) {
                    FallingObject[] fallingObjectArr = ballCatchDrillActivity.activeBalls;
                    if (slot >= fallingObjectArr.length) {
                        return;
                    }
                    if (fallingObjectArr[slot] == null) {
                        fallingObjectArr[slot] = new FallingObject(ballCatchDrillActivity.sceneLayout, ballCatchDrillActivity.ballViews[12], ballCatchDrillActivity.shadowViews[12], new Point(ballX, index), false, true, 12);
                        // Stores the spawn time, which seeds the next spawn roll.
                        ballCatchDrillActivity.lastHintTime = System.currentTimeMillis();
                        SoundPoolHelper.getInstance().play(ballCatchDrillActivity.getApplicationContext(), "sound/effect/fire.mp3");
                        return;
                    }
                    slot++;
                }
            case 4:
                HipBridgeTempoActivity hipBridgeTempoActivity = (HipBridgeTempoActivity) target;
                int initialState = HipBridgeTempoActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hipBridgeTempoActivity, "this$0");
                // A non-negative index plays the success sound for that index; otherwise level
                // sound 1 plays only when value is 5. Scoring and the animation still run in
                // either case.
                if (index >= 0) {
                    hipBridgeTempoActivity.playSuccessSound(index);
                } else if (value == 5) {
                    hipBridgeTempoActivity.playLevelSound(1);
                }
                hipBridgeTempoActivity.onHit(false, value);
                hipBridgeTempoActivity.refreshDrillScore();
                hipBridgeTempoActivity.showScoreAnim(value, hipBridgeTempoActivity.getPointCache(), false);
                return;
            case 5:
                ((CoursePlayActivity) target).drillList.smoothScrollBy(index, value, new DecelerateInterpolator(), 500);
                return;
        }
    }

    /**
     * Shortcut constructor that fixes kind 4, the hip-bridge scoring branch.
     */
    public ActionRunnable(int index, HipBridgeTempoActivity hipBridgeTempoActivity, int value) {
        this.kind = 4;
        this.index = index;
        this.target = hipBridgeTempoActivity;
        this.value = value;
    }
}
