package tasks;

import app.audio.SoundPoolHelper;

import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.FallingObject;

import java.util.Random;

/**
 * Posted for one falling-object slot. Kind 1 (DrillView, 10 ms after ViewUpdateTask kind 6 filled
 * the slot) launches the new object the way TaskRunnable kind 5 does for BombDrillActivity, with
 * canvasHeight in the role of reservedInt. Kind 2 (BombDrillActivity, 300 ms after HitCheckTask saw
 * a catch) frees the slot, as DelayedResetTask kind 0 does for DrillView. target must be the class
 * its kind expects.
 */
public final class MoleResetTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * Argument order is (index, kind, target), as the callers pass them.
     */
    public MoleResetTask(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DrillView drillView = (DrillView) target;
                SoundPoolHelper.getInstance().play(drillView.getApplicationContext(), "sound/effect/fire.mp3");
                FallingObject object = drillView.targetSlots[index];
                // velocityX falls in -3..3. floorY is 40% of canvasHeight plus up to 20% more, so
                // canvasHeight must be at least 5.
                object.velocityX = new Random().nextInt(7) - 3;
                object.floorY = ((drillView.canvasHeight * 4) / 10) + new Random().nextInt(drillView.canvasHeight / 5);
                return;
            }
            case 2:
                ((BombDrillActivity) target).targetSlots[index] = null;
                return;
            default:
        }
    }
}
