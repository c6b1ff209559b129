/*
 * Runs one of two bomb actions on a DrillView, chosen by kind. Kind 0 picks a spawn x in the
 * middle 80% of the canvas, makes it the rising activeTarget and posts DrillTaskRunnable kind 16.
 * Any other kind plays the bomb sound, refreshes the score and shows -5 at activeTarget's
 * position, so it needs activeTarget already set.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Point;

import app.audio.SoundPoolHelper;

import java.util.Random;

public final class BombSpawnRunnable implements Runnable {

    public final int kind;
    public final DrillView host;

    public BombSpawnRunnable(DrillView host, int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DrillView drillView = this.host;
        switch (kind) {
            case 0:
                // Range example: canvasWidth 1000 gives nextInt(800), so value lands in 100..899.
                // A canvasWidth below 2 makes the bound 0, and nextInt throws.
                int nextInt = new Random(System.currentTimeMillis()).nextInt((drillView.canvasWidth * 8) / 10);
                int value = (drillView.canvasWidth / 10) + nextInt;
                int attempt = 0;
                while (true) {
                    // After 100 rejected tries, the last value is used even if it is still near a
                    // limb.
                    if (attempt >= 100) {
                        break;
                    }
                    float f = value;
                    // Keep the bomb away from every tracked hand and foot position
                    if (Math.abs(drillView.leftTrailHandPoints[0].x - f) > drillView.canvasWidth / 8
                            && Math.abs(drillView.leftTrailFootPoints[0].x - f) > drillView.canvasWidth / 8
                            && Math.abs(drillView.rightTrailHandPoints[0].x - f) > drillView.canvasWidth / 8
                            && Math.abs(drillView.rightTrailFootPoints[0].x - f) > drillView.canvasWidth / 8) {
                        break;
                    }
                    // Seeding with the attempt number gives the same retry sequence on every spawn
                    // for a given width.
                    value = new Random(attempt).nextInt((drillView.canvasWidth * 8) / 10) + (drillView.canvasWidth / 10);
                    attempt++;
                }
                // Uses slot 13, so leftTargetViews needs at least 14 entries. It rises from the canvas bottom, like
                // DrillSpawnHost's special ball. // written from callers
                drillView.activeTarget = new FallingObject(drillView.sceneLayout, drillView.leftTargetViews[13], null, new Point(value, drillView.canvasHeight), true, false, 13);
                // A zero delay still runs the follow-up task only after this run returns.
                drillView.mHandler.postDelayed(new DrillTaskRunnable(drillView, 16), 0L);
                return;

            default:
                SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/bomb.mp3");
                drillView.refreshDrillScore();
                drillView.showScoreAnim(-5, drillView.activeTarget.position, true);
                return;
        }
    }
}
