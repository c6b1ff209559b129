package com.bravevik.app.ui.drill;

/**
 * Ball tasks of DrillSpawnHost. Kind 0 advances every falling ball by one frame (frameDelta) and
 * frees the slot of a ball whose bottom passed value (the canvas height), like DrillTickTask does
 * for BombDrillActivity. Any other kind frees slot value after a catch.
 */
public final class DetectorCleanupTask implements Runnable {
    public final DrillSpawnHost host;
    public final int value;
    public final int kind;

    public DetectorCleanupTask(DrillSpawnHost host, int value, int kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DrillSpawnHost host = this.host;
        switch (this.kind) {
            case 0:
                FallingObject[] balls = host.activeBalls;
                for (int slot = 0; slot < balls.length; slot++) {
                    if (balls[slot] != null) {
                        balls[slot].step(host.frameDelta);
                        if (balls[slot].isBelowFloor(this.value)) {
                            balls[slot] = null;
                        }
                    }
                }
                if (host.specialBall != null) {
                    host.specialBall.step(host.frameDelta);
                    if (host.specialBall.isBelowFloor(this.value)) {
                        host.specialBall = null;
                    }
                }
                return;
            default:
                host.activeBalls[this.value] = null;
                return;
        }
    }
}
