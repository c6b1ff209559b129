package com.bravevik.app.ui.drill;

import app.audio.SoundPoolHelper;

/**
 * Deferred action for ArmDrillScreen. Kind 0 only plays a sound; every other kind plays the bomb
 * sound and applies a -5 score display.
 */
public final class DrillDelayedTask implements Runnable {
    public final int kind;
    public final ArmDrillScreen owner;

    public DrillDelayedTask(ArmDrillScreen owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ArmDrillScreen owner = this.owner;
        switch (i) {
            case 0:
                // getClass throws NullPointerException if owner is null.
                owner.getClass();
                SoundPoolHelper.getInstance().play(owner.getApplicationContext(), "sound/effect/bomb_appear.mp3");
                return;
            default:
                owner.getClass();
                SoundPoolHelper.getInstance().play(owner.getApplicationContext(), "sound/effect/bomb.mp3");
                owner.refreshScore();
                owner.showScoreAnim(-5, owner.activeTarget.position, true);
                return;
        }
    }
}
