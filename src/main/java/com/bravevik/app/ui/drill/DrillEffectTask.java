/*
 * Applies one drill effect, picked by type, to the activity's enemy or bullet at the given index.
 * Type 0 hits an enemy with sound, a score refresh and a score animation at the enemy. Type 1
 * collects a prop: the bullet and the prop view are hidden, a sound and a score animation play,
 * and the laser effect is shown. Any other type hits the enemy silently and refreshes the score.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import app.audio.SoundPoolHelper;

public final class DrillEffectTask implements Runnable {

    public final int type;
    public final GalaxianDrillActivity drill;
    public final int index;
    /**
     * The index must be valid for enemies when type is not 1, and for bullets when it is 1.
     */
    public DrillEffectTask(GalaxianDrillActivity galaxianDrill, int index, int type) {
        this.type = type;
        drill = galaxianDrill;
        this.index = index;
    }

    @Override
    public void run() {
        final int index = this.index;
        GalaxianDrillActivity drill = this.drill;
        switch (this.type) {
            case 0:
                drill.enemies[index].onHit();
                SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/galaxian_hit.mp3");
                drill.refreshDrillScore();
                drill.showScoreAnim(300, drill.enemies[index].position, false);
            break;
            case 1:
                drill.bullets[index].hide();
                drill.propView.setVisibility(View.INVISIBLE);
                SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/galaxian_prop.mp3");
                // The prop view's position is read after it is made invisible; visibility does not
                // change its coordinates.
                drill.showScoreAnim(300, new PointF(drill.propView.getX(), drill.propView.getY()), false);
                drill.laserEffectView.setVisibility(View.VISIBLE);
                // Only prop modes 0 and 1 set an image; any other mode shows the laser view with
                // whatever drawable it already holds.
                if (drill.propMode == 0) {
                    drill.laserEffectView.setImageDrawable(drill.assetLoader.drawable("3bullets_effect"));
                } else if (drill.propMode == 1) {
                    drill.laserEffectView.setImageDrawable(drill.assetLoader.drawable("laser_effect"));
                }
            break;
            default:
                drill.enemies[index].onHit();
                drill.refreshDrillScore();
            break;
        }
    }
}
