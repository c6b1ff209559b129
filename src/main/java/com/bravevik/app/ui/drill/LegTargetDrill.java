/*
 * Runs a leg drill in which up to five TargetIndicator objects rise on screen and are hit by
 * moving points 12 and 13 through them. drawObject spawns, moves and removes targets each frame.
 * drawHumanAction compares each frame's key points with the previous frame's to detect hits. A hit
 * target is marked running and paused, so it falls away without counting as a miss. A target left
 * alone for 5 s also falls, and leaving the screen then counts as a timeout.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;

import app.drill3.DrillBaseActivity;
import runnables.DrillPoseRunnable;

import com.fenratia.gsport.human.HumanResult;

public final class LegTargetDrill
extends DrillBaseActivity {
    public static final int sDefaultIndex = 0;
    public PointF aimPoint = new PointF();
    /**
     * Key points of the last active frame. Targets are spawned only once this is set, so the hit
     * check never reads it while it is null.
     */
    public PointF[] previousBodyPoints;
    public long lastSpawnTime;
    public final TargetIndicator[] targets = new TargetIndicator[5];
    /**
     * Starts at 3000 ms. After each hit it becomes 2000 ms above 50 points and 1000 ms above 100.
     */
    public int spawnIntervalMs = 3000;

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int imageWidth, int imageHeight, boolean skipFrame) {
        if (humanResult != null && !skipFrame) {
            PointF[] keyPoints = humanResult.getBodyKeyPoints();
            if (this.drillActive) {
                int index = 0;
                while (index < this.targets.length) {
                    TargetIndicator targetIndicator = this.targets[index];
                    // both knees have to pass through the target since the last frame
                    if (targetIndicator != null && !targetIndicator.isRunning && !targetIndicator.isFinished && targetIndicator.isInZone(keyPoints[12], this.previousBodyPoints[12]) && this.targets[index].isInZone(keyPoints[13], this.previousBodyPoints[13])) {
                        // When canHit reports false, the remaining targets are left for a later
                        // frame.
                        if (!this.canHit()) break;
                        TargetIndicator hitTarget = this.targets[index];
                        hitTarget.isRunning = true;
                        hitTarget.isPaused = true;
                        // Points drop by two per whole second since the target's lastTimeMs: 2500
                        // ms gives 6, and 4000 ms or more gives 2.
                        int elapsed = (int) (System.currentTimeMillis() - hitTarget.lastTimeMs);
                        int points;
                        if (elapsed < 1000) {
                            points = 10;
                        } else if (elapsed < 2000) {
                            points = 8;
                        } else if (elapsed < 3000) {
                            points = 6;
                        } else if (elapsed < 4000) {
                            points = 4;
                        } else {
                            points = 2;
                        }
                        this.onHit(false, points);
                        TargetIndicator shown = this.targets[index];
                        PointF position;
                        // The score popup appears at the target's position, offset by half of
                        // hitRange across and half of lastOffset down.
                        PointF center = new PointF((position = shown.position).x + shown.hitRange / 2, position.y + shown.lastOffset / 2);
                        this.runOnUiThread(new DrillPoseRunnable(this, points, center, 7));
                        if (this.getScore() > 100) {
                            this.spawnIntervalMs = 1000;
                        } else if (this.getScore() > 50) {
                            this.spawnIntervalMs = 2000;
                        }
                    }
                    ++index;
                }
                // Stored after the loop, so the next frame compares against this one.
                this.previousBodyPoints = (PointF[]) keyPoints.clone();
            }
        }
        return super.drawHumanAction(humanResult, imageWidth, imageHeight, skipFrame);
    }

    @Override
    public final void drawObject(boolean skipFrame) {
        if (this.drillActive) {
            int active = 0;
            for (int i = 0; i < this.targets.length; ++i) {
                TargetIndicator targetIndicator = this.targets[i];
                if (targetIndicator != null && !targetIndicator.isHit) {
                    ++active;
                }
            }
            // A new target goes into the first free slot when the interval has passed or no target
            // is left unhit. With all five slots taken, none is added.
            if (this.previousBodyPoints != null && (System.currentTimeMillis() - this.lastSpawnTime > this.spawnIntervalMs || active == 0)) {
                this.lastSpawnTime = System.currentTimeMillis();
                for (int i = 0; i < this.targets.length; ++i) {
                    if (this.targets[i] == null) {
                        this.targets[i] = new TargetIndicator(this.getApplicationContext(), this.sceneLayout, this,
                                new Point(this.getCanvasWidth(), this.getCanvasHeight()));
                        break;
                    }
                }
            }
            for (int i = 0; i < this.targets.length; ++i) {
                TargetIndicator targetIndicator = this.targets[i];
                if (targetIndicator != null) {
                    this.runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(targetIndicator, 25));
                    boolean finished = targetIndicator.isFinished;
                    PointF position = targetIndicator.position;
                    // A finished target moves up 30 px per frame until it passes lastOffset above
                    // the bottom edge. It then snaps to that line and isFinished is cleared.
                    if (finished && (position.y -= 30.0f) < this.getCanvasHeight() - targetIndicator.lastOffset) {
                        position.y = this.getCanvasHeight() - targetIndicator.lastOffset;
                        targetIndicator.isFinished = false;
                    }
                    // After 5 s a target starts running even if it was not hit. It then drops 40
                    // px per frame and is marked gone once it is more than 40 px below the canvas.
                    if ((int) (System.currentTimeMillis() - targetIndicator.lastTimeMs) > 5000) {
                        targetIndicator.isRunning = true;
                    }
                    if (targetIndicator.isRunning && (position.y += 40.0f) > this.getCanvasHeight() + 40) {
                        targetIndicator.isHit = true;
                    }
                    TargetIndicator current = this.targets[i];
                    if (current.isHit) {
                        // Only targets that were never hit, and so never paused, count as a
                        // timeout with the miss sound. The slot is freed in either case.
                        if (!current.isPaused) {
                            this.onTimeout();
                            this.playMissSound();
                        }
                        this.targets[i] = null;
                    }
                }
            }
        }
        super.drawObject(skipFrame);
    }

    @Override
    public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[]{HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks, HumanResult.BodyIndex.left_knee, HumanResult.BodyIndex.right_knee, HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.right_foot};
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
    }
}
