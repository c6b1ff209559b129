/*
 * Checks hand trail points against targets and scores the ones that end up caught. Mode 0 scans a
 * DrillSpawnHost's activeBalls and then its specialBall. Any other mode scans a
 * BombDrillActivity's targetSlots and then its activeTarget. For each target, tryCatch gets the
 * first point of a trail whose flag is set. A target that reads landed afterward is scored through
 * onHit, gets a UI effect through runOnUiThread, and has a follow-up task posted on mHandler 300
 * ms later.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.ui.base.SwitchRunnable;

import app.drill3.DrillBaseActivity;
import combo.ComboEffectTask;
import app.init.TaskRunner;

public final class HitCheckRunnable implements Runnable {
    public final int mode;
    public final DrillBaseActivity owner;
    public final boolean rightHand;
    public final boolean leftHand;
    /**
     * Only compared with 100. At or above 100, the random bound for the four-point reward drops
     * from 25 to 12, which makes that reward more likely.
     */
    public final float current;

    public HitCheckRunnable(DrillBaseActivity owner, boolean leftHand, boolean rightHand, float current, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.leftHand = leftHand;
        this.rightHand = rightHand;
        this.current = current;
    }

    @Override
    public void run() {
        int mode = this.mode;
        float current = this.current;
        boolean rightHand = this.rightHand;
        boolean leftHand = this.leftHand;
        DrillBaseActivity my = this.owner;
        // The cast follows mode: 0 needs a DrillSpawnHost and any other mode needs an
        // BombDrillActivity. Any other owner type throws ClassCastException.
        switch (mode) {
            case 0:
                DrillSpawnHost my2 = (DrillSpawnHost) my;
                int i = 0;
                while (i < my2.activeBalls.length) {
                    PointF[] leftTraces = my2.leftHandTrail;
                    PointF[] rightTraces = my2.rightHandTrail;
                    // Empty slots and balls already landed are skipped. Both tryCatch calls happen
                    // before landed is read, so a ball caught by both hands in one run is still
                    // scored once.
                    if (my2.activeBalls[i] != null) {
                        if (!my2.activeBalls[i].landed) {
                            // When a flag is set, the matching trail array must hold at least one
                            // point, or reading index 0 throws.
                            if (leftHand) {
                                my2.activeBalls[i].tryCatch(leftTraces[0]);
                            }
                            if (rightHand) {
                                my2.activeBalls[i].tryCatch(rightTraces[0]);
                            }
                            if (my2.activeBalls[i].landed) {
                                // missCount counts hits that come within 300 ms of the previous
                                // one, and a slower hit sets it back to 0. Example: hits 200 ms
                                // apart give 1, 2, 3, 4; the fifth makes 5, which the next check
                                // turns into 0. So the value stays within 0 to 4.
                                if (System.currentTimeMillis() - my2.lastHitTime < 300) {
                                    my2.missCount++;
                                } else {
                                    my2.missCount = 0;
                                }
                                if (my2.missCount > 4) {
                                    my2.missCount = 0;
                                }
                                // spawnBonus grows by one per scored ball and is held at 10.
                                if (++my2.spawnBonus > 5 * 2) {
                                    my2.spawnBonus = 5 * 2;
                                }
                                my2.lastHitTime = System.currentTimeMillis();
                                my2.hitCount++;
                                // Example: with current at 50 the bound is 25, so nextInt gives 0
                                // to 24. A hitCount of 6 then wins the four-point branch when the
                                // draw is below 6, which is 6 chances in 25. With current at 100
                                // or more the draw is 0 to 11. hitCount must be at least 5 in
                                // either case.
                                int delta = 25;
                                if (current >= 100 || current >= 100) {
                                    delta = 12;
                                }
                                delta = new java.util.Random().nextInt(delta);
                                boolean isBomb = my2.activeBalls[i].bounce;
                                PointF touchPoint = my2.activeBalls[i].position;
                                // Only one branch runs, tried in this order: a bounce ball gives 5
                                // points, a streak gives missCount + 1, the random case gives 4,
                                // and otherwise 1. Only the four-point case clears hitCount.
                                if (isBomb) {
                                    my2.onHit(false, 5);
                                    my2.runOnUiThread(new DrillPayloadUiTask(0, my2, touchPoint));
                                } else if (my2.missCount > 0) {
                                    my2.onHit(false, my2.missCount + 1);
                                    my2.runOnUiThread(new DrillTask(3, my2, touchPoint));
                                } else if (my2.hitCount > 4 && my2.hitCount > delta) {
                                    my2.hitCount = 0;
                                    my2.onHit(false, 4);
                                    my2.runOnUiThread(new ActivityRunnable(2, my2, touchPoint));
                                } else {
                                    my2.onHit(false, 1);
                                    my2.runOnUiThread(new TaskRunner(my2, 10));
                                }
                                // Each scored ball shortens the spawn interval by 100. The slot
                                // index i goes to the task that runs 300 ms later.
                                my2.adjustSpawnInterval(-100);
                                my2.mHandler.postDelayed(new DetectorCleanupTask(my2, i, 1), 300);
                            }
                        }
                    }
                    i++;
                }
                // The special ball is checked once per run, after all regular balls. Catching it
                // clears both counters, lengthens the spawn interval by 500 and calls onHit with
                // true and -5.
                if (my2.specialBall != null && !my2.specialBall.landed) {
                    PointF[] leftTraces = my2.leftHandTrail;
                    PointF[] rightTraces = my2.rightHandTrail;
                    if (leftHand) {
                        my2.specialBall.tryCatch(leftTraces[0]);
                    }
                    if (rightHand) {
                        my2.specialBall.tryCatch(rightTraces[0]);
                    }
                    if (my2.specialBall.landed) {
                        my2.hitCount = 0;
                        my2.missCount = 0;
                        my2.adjustSpawnInterval(500);
                        my2.onHit(true, -5);
                        my2.runOnUiThread(new DrillKindUiTask(my2, 6));
                        my2.mHandler.postDelayed(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(my2, 15), 300);
                    }
                }
                return;
            default:
                // Only targets on the left half of the canvas are checked here.
                BombDrillActivity my3 = (BombDrillActivity) my;
                int j = 0;
                while (j < my3.targetSlots.length) {
                    // In this mode the leftHand flag tests leftWristTrail[0] and the rightHand
                    // flag tests leftAnkleTrail[0].
                    PointF[] leftTraces = my3.leftWristTrail;
                    PointF[] rightTraces = my3.leftAnkleTrail;
                    if (my3.targetSlots[j] == null || my3.targetSlots[j].landed) {
                        j++;
                    } else if (my3.targetSlots[j].position.x > my3.canvasWidth / 2) {
                        j++;
                    } else {
                        if (leftHand) {
                            my3.targetSlots[j].tryCatch(leftTraces[0]);
                        }
                        if (rightHand) {
                            my3.targetSlots[j].tryCatch(rightTraces[0]);
                        }
                        if (my3.targetSlots[j].landed) {
                            // Uses the same 300 ms streak rule and the same cap as mode 0, but on
                            // leftMissCount and leftHitCount. This mode keeps no spawnBonus and
                            // never changes the spawn interval.
                            if (System.currentTimeMillis() - my3.lastCueTime < 300) {
                                my3.leftMissCount++;
                            } else {
                                my3.leftMissCount = 0;
                            }
                            if (my3.leftMissCount > 4) {
                                my3.leftMissCount = 0;
                            }
                            my3.lastCueTime = System.currentTimeMillis();
                            my3.leftHitCount++;
                            int percent = 25;
                            if (current < 100 && current < 100) {
                            } else {
                                percent = 12;
                            }
                            percent = new java.util.Random().nextInt(percent);
                            boolean isBomb = my3.targetSlots[j].bounce;
                            PointF touchPoint = my3.targetSlots[j].position;
                            // Outcomes come in the same order as mode 0: bounce gives 5, a streak
                            // gives combo + 1 and passes combo to ComboEffectTask, the random case
                            // gives 4, and otherwise 1.
                            if (isBomb) {
                                my3.onHit(false, 5);
                                my3.runOnUiThread(new ActivityRunnable(3, my3, touchPoint));
                            } else {
                                int combo = my3.leftMissCount;
                                if (combo > 0) {
                                    my3.onHit(false, combo + 1);
                                    my3.runOnUiThread(new ComboEffectTask(my3, touchPoint, combo, 1));
                                } else {
                                    if (my3.leftHitCount > 4 && my3.leftHitCount > percent) {
                                        my3.leftHitCount = 0;
                                        my3.onHit(false, 4);
                                        my3.runOnUiThread(new DrillTask(4, my3, touchPoint));
                                    } else {
                                        my3.onHit(false, 1);
                                        my3.runOnUiThread(new FruitSpawnTask(my3, 1));
                                    }

                                }
                            }
                            // Posted for every scored slot, whichever branch ran, with that slot's
                            // index j.
                            my3.mHandler.postDelayed(new SwitchRunnable(j, 3, my3), 300);
                        }
                        j++;
                    }
                }
                // The active target is checked after the slot loop, using the same trails and
                // flags. Catching it clears both left counters and calls onHit with true and -5.
                if (my3.activeTarget != null && !my3.activeTarget.landed &&
                        my3.activeTarget.position.x < my3.canvasWidth / 2) {
                    PointF[] leftTraces2 = my3.leftWristTrail;
                    PointF[] rightTraces2 = my3.leftAnkleTrail;
                    if (leftHand) {
                        my3.activeTarget.tryCatch(leftTraces2[0]);
                    }
                    if (rightHand) {
                        my3.activeTarget.tryCatch(rightTraces2[0]);
                    }
                    if (my3.activeTarget.landed) {
                        my3.leftHitCount = 0;
                        my3.leftMissCount = 0;
                        my3.onHit(true, -5);
                        my3.runOnUiThread(new DrillTickTask(my3, 1));
                        my3.mHandler.postDelayed(new com.ss.bytertc.engine.video.impl.DispatchRunnable(my3, 17), 300);
                    }
                }
                return;
        }
    }
}
