/*
 * Task bound to one GalaxianDrillActivity and one array index; index must lie within enemies or
 * blastViews, depending on kind.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.audio.SoundPoolHelper;

/**
 * Runnable for GalaxianDrillActivity. Kind 0 handles a hit on enemies[index], and any other kind hides
 * blastViews[index].
 */
public final class DrillSuccessTask implements java.lang.Runnable {
    public final int kind;
    public final GalaxianDrillActivity owner;
    public final int index;

    public DrillSuccessTask(GalaxianDrillActivity owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                HitTarget t;
                (t = owner.enemies[index]).onHit();
                SoundPoolHelper
                        .getInstance()
                        .play(
                                owner.getApplicationContext(),
                                "sound/success/succeed_2_6.mp3");
                owner.showScoreAnim(500, t.position, false);
                owner.refreshDrillScore();
                break;
            default:
                // INVISIBLE hides the blast but keeps its layout space.
                owner.blastViews[index].setVisibility(View.INVISIBLE);
                break;
        }
    }
}
