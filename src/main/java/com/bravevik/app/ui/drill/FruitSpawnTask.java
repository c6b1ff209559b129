/*
 * Posted by the drill screen to run one of two steps, chosen by taskType. Type 0 spawns a falling
 * target at a random x near one side of the canvas and usually flips that side for the next spawn.
 * It then posts a DrillDelayedTask. Any other type plays the fruit sound and refreshes both score
 * displays.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Point;

import app.audio.SoundPoolHelper;

import java.util.Random;

public final class FruitSpawnTask implements Runnable {
    public FruitSpawnTask(BombDrillActivity screen, int type) {
        taskType = type;
        game = screen;
    }

    public final int taskType;
    public final BombDrillActivity game;

    @Override
    public final void run() {
        int type = this.taskType;
        BombDrillActivity screen = this.game;
        switch (type) {
            case 0:
                // The offset lies in [0, 38% of width), so spawnX lies in [5%, 43%) of the width.
                // When not mirrored it is reflected to the right side. For example, width 1000 and
                // offset 200 give 250, which becomes 750.
                int offset = (new Random(System.currentTimeMillis()))
                        .nextInt(screen.canvasWidth * 38 / 100);
                int width = screen.canvasWidth;
                int spawnX = width * 5 / 100 + offset;
                if (!screen.mirrored) {
                    spawnX = width - spawnX;
                }

                // nextInt() % 10 ranges from -9 to 9, so only a result of 0 keeps the side;
                // otherwise the next spawn uses the opposite half.
                if (((new Random()).nextInt() % 10) != 0) {
                    this.game.mirrored = !screen.mirrored;
                }

                // Image index 13 from leftLimbImages and the screen's reservedInt as the y
                // coordinate define the spawn.
                screen.activeTarget = new FallingObject(screen.sceneLayout,
                        screen.leftLimbImages[13], null,
                        new Point(spawnX, screen.reservedInt), true, false, 13);
                // A zero delay still queues the follow-up task on the handler, so it runs only
                // after this run() returns.
                screen.mHandler.postDelayed(
                        new DrillDelayedTask(screen, 0), 0L);
                return;
            default:
                SoundPoolHelper
                        .getInstance()
                        .play(screen.getApplicationContext(),
                                "sound/effect/fruit.mp3");
                screen.refreshDrillScore();
                screen.refreshDrillScoreB(); // as WhackMole2pActivity: refreshDrillScore then the B side
                return;
        }
    }
}
