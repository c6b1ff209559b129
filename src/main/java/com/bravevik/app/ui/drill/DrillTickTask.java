/*
 * Runs one of two actions on BombDrillActivity, chosen by kind. Kind 0 is a frame tick: it
 * advances every non-null falling object in targetSlots and the activeTarget, clears any that pass
 * the floor, and shows each guide image once that side has been idle over 1500 ms. Any other kind
 * plays the bomb sound, refreshes the score and shows a −5 score animation at the active target.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.audio.SoundPoolHelper;

public final class DrillTickTask implements Runnable {
    public final int kind;
    public final BombDrillActivity owner;

    public DrillTickTask(BombDrillActivity armDrillScreen, int kind) {
        this.kind = kind;
        this.owner = armDrillScreen;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BombDrillActivity armDrillScreen = this.owner;
        switch (kind) {
            case 0:
                int slot = 0;
                while (true) {
                    FallingObject[] fallingObjects = armDrillScreen.targetSlots;
                    if (slot >= fallingObjects.length) {
                        break;
                    }
                    FallingObject fallingObject = fallingObjects[slot];
                    if (fallingObject != null) {
                        float frameDelta = armDrillScreen.frameDeltaMs;
                        // The step is frameDeltaMs scaled by (1900 − spawnIntervalMs) × 0.0005 +
                        // 1, truncated to long. Example: spawnIntervalMs 900 gives 1.5, so a 16 ms
                        // frame steps 24 ms; a shorter spawn interval makes objects fall faster.
                        fallingObject.step((long) (((1900 - armDrillScreen.spawnIntervalMs) * 5.0E-4f + 1.0f) * frameDelta));
                        // Nulling the slot frees it; later iterations and ticks skip null entries.
                        if (fallingObjects[slot].isBelowFloor(armDrillScreen.reservedInt)) {
                            fallingObjects[slot] = null;
                        }
                    }
                    slot++;
                }
                FallingObject activeTarget = armDrillScreen.activeTarget;
                if (activeTarget != null) {
                    float frameDelta = armDrillScreen.frameDeltaMs;
                    activeTarget.step((long) (((1900 - armDrillScreen.spawnIntervalMs) * 5.0E-4f + 1.0f) * frameDelta));
                    if (armDrillScreen.activeTarget.isBelowFloor(armDrillScreen.reservedInt)) {
                        armDrillScreen.activeTarget = null;
                    }
                }
                if (armDrillScreen.leftIdleMs > 1500) {
                    armDrillScreen.leftGuideImage.setVisibility(View.VISIBLE);
                } else {
                    armDrillScreen.leftGuideImage.setVisibility(View.INVISIBLE);
                }
                if (armDrillScreen.rightIdleMs > 1500) {
                    armDrillScreen.rightGuideImage.setVisibility(View.VISIBLE);
                    return;
                } else {
                    armDrillScreen.rightGuideImage.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                SoundPoolHelper.getInstance().play(armDrillScreen.getApplicationContext(), "sound/effect/bomb.mp3");
                armDrillScreen.refreshDrillScore();
                // activeTarget must be non-null when a non-zero kind runs, since its position is
                // read directly.
                armDrillScreen.showScoreAnim(-5, armDrillScreen.activeTarget.position, true);
                return;
        }
    }
}
