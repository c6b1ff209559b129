package com.ss.bytertc.base.media;

import android.graphics.Point;

import com.bravevik.app.ui.drill.CrazyFruitDrill;
import com.bravevik.app.ui.drill.DrillTarget3;

import java.util.Random;

/**
 * Written from CrazyFruitDrill.spawnFruitBurst's call (kind 1): launches the special fruit (view
 * 14, the one index spawnFruit never picks) from the bottom edge at a random x in the middle 8/10
 * of the canvas, as a bonus sprite (no miss penalty in ClearTask, 10/5 points in
 * CrazyFruitHitTask), and stamps lastBonusTime so the next one waits at least 9 s.
 */
public final class g_2 implements Runnable {
    public final int canvasHeight;
    public final int canvasWidth;
    public final int kind;
    public final CrazyFruitDrill drill;

    public g_2(int canvasHeight, int canvasWidth, int kind, CrazyFruitDrill drill) {
        this.canvasHeight = canvasHeight;
        this.canvasWidth = canvasWidth;
        this.kind = kind;
        this.drill = drill;
    }

    @Override
    public void run() {
        int spawnX = new Random().nextInt(canvasWidth * 8 / 10) + canvasWidth / 10;
        for (int slot = 0; slot < drill.fruitSprites.length; ++slot) {
            if (drill.fruitSprites[slot] == null) {
                drill.fruitSprites[slot] = new DrillTarget3(drill.sceneLayout, drill.fruitViews[14], drill.pickBananaView(14),
                        new Point(spawnX, canvasHeight), false, true, 14);
                drill.lastBonusTime = System.currentTimeMillis();
                drill.playSoundPoolAsserts("sound/effect/fire.mp3");
                return;
            }
        }
    }
}
