package com.bravevik.app.ui.drill;

import app.audio.SoundPoolHelper;

/**
 * Deferred action for BombDrillActivity. Kind 0 only plays a sound; every other kind plays the bomb
 * sound and applies a -5 score display.
 */
public final class DrillDelayedTask implements Runnable {
    public final int kind;
    public final BombDrillActivity owner;

    public DrillDelayedTask(BombDrillActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        BombDrillActivity owner = this.owner;
        switch (i) {
            case 0:
                // getClass throws NullPointerException if owner is null.
                owner.getClass();
                SoundPoolHelper.getInstance().play(owner.getApplicationContext(), "sound/effect/bomb_appear.mp3");
                return;
            default:
                owner.getClass();
                SoundPoolHelper.getInstance().play(owner.getApplicationContext(), "sound/effect/bomb.mp3");
                owner.refreshDrillScore();
                owner.showScoreAnim(-5, owner.activeTarget.position, true);
                return;
        }
    }
}
