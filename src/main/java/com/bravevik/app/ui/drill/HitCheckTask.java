/*
 * The activity passed in must be a BombDrillActivity for the right half or a DrillView for mode 0,
 * because each branch casts to that type. Each branch walks targetSlots and lets element 0 of the
 * chosen trails try to catch each ball still in flight in its half. It then scores any ball that
 * landed and schedules that slot to reset after 300 ms. Finally the activeTarget is checked the
 * same way; catching it costs 5 points and clears that half's counters.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import combo.ComboEffectTask;
import app.drill3.DrillBaseActivity;
import tasks.MoleResetTask;
import effects.ComboScoreTask;
import app.init.TaskRunner;
import app.dispatch3.DrillUiTaskRunnable;

/**
 * Checks the latest tracked points against the balls on one half of the screen and
 * scores the catches; mode 0 handles the left half, any other mode the right half.
 */
public final class HitCheckTask implements Runnable {
    /**
     * Selects the first trail: rightAnkleTrail on the right half, leftTrailHandPoints on the left.
     */
    public final boolean checkFirst;
    /**
     * Only compared with 100, to choose the range of the random bonus threshold.
     */
    public final float power;
    /**
     * Selects the second trail: rightWristTrail on the right half, leftTrailFootPoints on the
     * left.
     */
    public final boolean checkSecond;
    public final int mode;

    public final DrillBaseActivity drill;

    public HitCheckTask(
    		DrillBaseActivity drill,
    		boolean trailOne, boolean trailTwo, float power, int mode) {
        this.mode = mode;
        this.drill = drill;
        this.checkFirst = trailOne;
        this.checkSecond = trailTwo;
        this.power = power;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                BombDrillActivity drill = (BombDrillActivity)this.drill;
                int n = 0;

                while (n < drill.targetSlots.length) {
                    FallingObject ball = drill.targetSlots[n];
                    // Right-half balls are those at or past the horizontal middle. A ball already
                    // landed is skipped, so it is scored only on the call that catches it.
                    if (ball != null && !ball.landed && ball.position.x >= drill.canvasWidth / 2) {
                        if (this.checkFirst) {
                            ball.tryCatch(drill.rightAnkleTrail[0]);
                        }

                        if (this.checkSecond) {
                            drill.targetSlots[n].tryCatch(drill.rightWristTrail[0]);
                        }

                        if (drill.targetSlots[n].landed) {
                            // rightMissCount grows with each catch made within 300 ms of the
                            // previous one, and drops to 0 after a slower catch or after passing
                            // 4. Catches at 0, 200, 350 and 900 ms, after a long pause, give 0, 1,
                            // 2 and 0.
                            if (System.currentTimeMillis() - drill.lastCueTime < 300L) {
                                drill.rightMissCount++;
                            } else {
                                drill.rightMissCount = 0;
                            }

                            if (drill.rightMissCount > 4) {
                                drill.rightMissCount = 0;
                            }

                            drill.lastCueTime = System.currentTimeMillis();
                            ++drill.rightHitCount;

                            // b is the random threshold for the 4-point bonus: 0 to 24 when power
                            // is below 100, otherwise 0 to 11.
                            int b = new java.util.Random().nextInt(this.power < 100.0f  && this.power < 100.0f ? 25 : 12);


                            boolean bounce = drill.targetSlots[n].bounce;
                            PointF targetPos = drill.targetSlots[n].position;

                            // Scores are chosen in order: a bounce ball gives 5, a running streak
                            // gives streak + 1, more than 4 catches that also exceed b give 4 and
                            // restart the count, and anything else gives 1. With rightHitCount 6
                            // and power 80, the 4 points come only when b is 0 to 5, which is 6 of
                            // 25 draws.
                            if (bounce) {
                                drill.onHitB(false, 5);
                                drill.runOnUiThread(new ActivityRunnable(3, drill, targetPos)); // its BombDrill bounce case, as the left half (HitCheckRunnable)
                            } else if (drill.rightMissCount > 0) {
                                int combo = drill.rightMissCount;
                                drill.onHitB(false, combo + 1);
                                drill.runOnUiThread(new ComboEffectTask(drill, targetPos, combo, 1));
                            } else if (drill.rightHitCount > 4 && drill.rightHitCount > b) {
                                drill.rightHitCount = 0;
                                drill.onHitB(false, 4);
                                drill.runOnUiThread(new DrillTask(4, drill, targetPos));
                            } else {
                                drill.onHitB(false, 1);
                                drill.runOnUiThread(new FruitSpawnTask(drill, 1));

                            }

                            drill.mHandler.postDelayed(new MoleResetTask(n, 2, drill), 300L);
                        }
                    }

                    ++n;
                }

                // Catching the activeTarget is a penalty: -5 points and both right counters
                // cleared, with a second task posted 300 ms later.
                if (drill.activeTarget != null && !drill.activeTarget.landed && drill.activeTarget.position.x > drill.canvasWidth / 2) {
                    if (this.checkFirst) {
                        drill.activeTarget.tryCatch(drill.rightAnkleTrail[0]);
                    }

                    if (this.checkSecond) {
                        drill.activeTarget.tryCatch(drill.rightWristTrail[0]);
                    }

                    if (drill.activeTarget.landed) {
                        drill.rightHitCount = 0;
                        drill.rightMissCount = 0;
                        drill.onHitB(true, -5);
                        drill.runOnUiThread(new DrillDelayedTask(drill, 1));
                        drill.mHandler.postDelayed(new DrillTaskRunnable(drill, 17), 300L);
                    }
                }
                return;
            case 0:
		// Mirrors the right half on a DrillView using the left trails, but each score is also
		// added to pendingEvents.
		DrillView drill2 = (DrillView)this.drill;
		int n2 = 0;
		while (n2 < drill2.targetSlots.length) {
		    FallingObject ball = drill2.targetSlots[n2];
		    if (ball != null && !ball.landed && ball.position.x <= drill2.canvasWidth / 2) {
			if (this.checkFirst) {
			    ball.tryCatch((PointF)drill2.leftTrailHandPoints[0]);
			}
			if (this.checkSecond) {
			    ball = (drill2.targetSlots[n2]);
			    PointF[] trail = drill2.leftTrailFootPoints;
			    ball.tryCatch((PointF)trail[0]);
			}
			if (drill2.targetSlots[n2].landed) {
			    if (System.currentTimeMillis() - drill2.leftTimerStart < 300L) {
				++drill2.leftMissCount;
			    } else {
				drill2.leftMissCount = 0;
			    }
			    if (drill2.leftMissCount > 4) {
				drill2.leftMissCount = 0;
			    }
			    drill2.leftTimerStart = System.currentTimeMillis();
			    ++drill2.leftHitCount;
			    
        int b = new java.util.Random().nextInt(this.power < 100.0f  && this.power < 100.0f ? 25 : 12);
			    PointF targetPos = drill2.targetSlots[n2].position;
			    if (drill2.targetSlots[n2].bounce) {
				drill2.onHit(false, 5);
				drill2.runOnUiThread(new MixedUiCallbackTask(8, drill2, targetPos));
				drill2.pendingEvents += 5;
			    } else if (drill2.leftMissCount > 0) {
				drill2.onHit(false, drill2.leftMissCount + 1);
				drill2.runOnUiThread(new ComboScoreTask(drill2, targetPos, drill2.leftMissCount));
				drill2.pendingEvents += 1 + drill2.leftMissCount;
			    } else if (drill2.leftHitCount > 4 && drill2.leftHitCount > b) {
				drill2.leftHitCount = 0;
				drill2.rightHitCount = 0;
				drill2.onHit(false, 4);
				drill2.runOnUiThread(new DrillUiTaskRunnable(27 ,drill2, targetPos));
				drill2.pendingEvents += 4;
			    } else {
				drill2.onHit(false, 1);
				drill2.runOnUiThread(new ResetPoseTask(drill2, 2));
				++drill2.pendingEvents;
			    }
			    drill2.mHandler.postDelayed(new DelayedResetTask(drill2, n2, 0), 300L);
			}
		    }
		    ++n2;
		}
		// Leaving the switch ends the task when the activeTarget is absent, already landed, or not
		// on the left half.
		if (drill2.activeTarget == null || drill2.activeTarget.landed || drill2.activeTarget.position.x >= drill2.canvasWidth / 2) break;
		if (this.checkFirst) {
		    drill2.activeTarget.tryCatch((PointF)drill2.leftTrailHandPoints[0]);
		}
		if (this.checkSecond) {
		    drill2.activeTarget.tryCatch((PointF)drill2.leftTrailFootPoints[0]);
		}
		if (!drill2.activeTarget.landed) break;
		drill2.leftHitCount = 0;
		drill2.leftMissCount = 0;
		// On the left half the penalty also calls adjustDifficulty(50) and subtracts 5 from
		// pendingEvents.
		drill2.adjustDifficulty(50);
		drill2.onHit(true, -5);
		drill2.pendingEvents += -5;
		drill2.runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(drill2, 14));
		drill2.mHandler.postDelayed((Runnable)new TaskRunner(drill2, 9),300L);
		return;
        }
    }
}
