package com.ss.bytertc.base.media;

import android.graphics.Point;

import com.bravevik.app.ui.drill.CrazyFruitDrill;
import com.bravevik.app.ui.drill.CrazyFruitTarget;
import com.bravevik.app.ui.drill.StandOneFootDrill;

import android.graphics.PointF;

import java.util.Random;

/**
 * Written from CrazyFruitDrill.spawnFruitBurst's call (kind 1): launches the special fruit (view
 * 14, the one index spawnFruit never picks) from the bottom edge at a random x in the middle 8/10
 * of the canvas, as a bonus sprite (no miss penalty in ClearTask, 10/5 points in
 * CrazyFruitHitTask), and stamps lastBonusTime so the next one waits at least 9 s.
 * Kind 4, written from StandOneFootDrill.detectHit's call (x, y of the fire marker at the standing
 * foot, as LayoutToggleTask places it, after a hold of 500 ms or more is scored 8/5/2): shows the
 * foot's 2 points at the marker centre; each reached arm shows its 3 in ViewPositionUpdater
 * (3 + 3 + 2 = 8, 3 + 2 = 5, 2).
 */
public final class BonusFruitOrFootScoreTask implements Runnable {
    public final int canvasHeight;
    public final int canvasWidth;
    public final int kind;
    public final CrazyFruitDrill drill;
    public final StandOneFootDrill footDrill;

    public BonusFruitOrFootScoreTask(int canvasHeight, int canvasWidth, int kind, CrazyFruitDrill drill) {
        this.canvasHeight = canvasHeight;
        this.canvasWidth = canvasWidth;
        this.kind = kind;
        this.drill = drill;
        this.footDrill = null;
    }

    /** Kind 4: the first two values are the marker's x and y. */
    public BonusFruitOrFootScoreTask(int x, int y, int kind, StandOneFootDrill footDrill) {
        this.canvasHeight = x;
        this.canvasWidth = y;
        this.kind = kind;
        this.drill = null;
        this.footDrill = footDrill;
    }

    @Override
    public void run() {
        if (this.kind == 4) {
            // written from callers: the foot's share of the score (2) at the fire marker's centre
            float half = this.footDrill.markerSize / 2.0f;
            this.footDrill.showScoreAnim(2, new PointF(this.canvasHeight + half, this.canvasWidth + half), false);
            return;
        }
        int spawnX = new Random().nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
        for (int slot = 0; slot < drill.fruitSprites.length; ++slot) {
            if (drill.fruitSprites[slot] == null) {
                drill.fruitSprites[slot] = new CrazyFruitTarget(drill.sceneLayout, drill.fruitViews[14], drill.pickBananaView(14),
                        new Point(spawnX, canvasHeight), false, true, 14);
                drill.lastBonusTime = System.currentTimeMillis();
                drill.playSoundPoolAsserts("sound/effect/fire.mp3");
                return;
            }
        }
    }
}
