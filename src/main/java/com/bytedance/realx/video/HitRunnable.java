/*
 * Runnable that defers a call into one of two drill activities, with the branch chosen by an
 * integer kind. Kind 1 spawns a fruit in the fruit drill from index and level. Kind 3 runs the
 * sound, hit, score-refresh and score-animation sequence in the kneeling leg-rise drill. Any other
 * kind does nothing.
 */
package com.bytedance.realx.video;

import android.graphics.PointF;


import com.bravevik.app.ui.drill.CrazyFruitDrill;
import com.bravevik.app.ui.drill.LowerBackKneelLegRiseActivity;

public final class HitRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object target;
    public final int level;

    /**
     * The general constructor; kind must match the type of target, or the cast in run throws.
     */
    public HitRunnable(int index, int level, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.level = level;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int level = this.level;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 1:
                CrazyFruitDrill crazyFruitDrill = (CrazyFruitDrill) target;
                int baseIndex = CrazyFruitDrill.DEFAULT_MODE;
                // Passes index and level straight through to spawnFruit.
                crazyFruitDrill.spawnFruit(index, level);
                return;
            case 3:
                LowerBackKneelLegRiseActivity lowerBackKneelLegRiseActivity = (LowerBackKneelLegRiseActivity) target;
                int stateIdle = LowerBackKneelLegRiseActivity.STATE_IDLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lowerBackKneelLegRiseActivity, "this$0");
                // A non-negative index plays the success sound for that index; otherwise level
                // sound 1 plays only for level 5. The hit, score refresh and animation follow in
                // every case.
                if (index >= 0) {
                    lowerBackKneelLegRiseActivity.playSuccessSound(index);
                } else if (level == 5) {
                    lowerBackKneelLegRiseActivity.playLevelSound(1);
                }
                lowerBackKneelLegRiseActivity.onHit(false, level);
                lowerBackKneelLegRiseActivity.refreshDrillScore();
                lowerBackKneelLegRiseActivity.showScoreAnim(level, (PointF) lowerBackKneelLegRiseActivity.getPointProvider(), false);
                return;
        }
    }

    /**
     * Shortcut constructor that fixes kind 3, the leg-rise scoring branch.
     */
    public HitRunnable(int index, LowerBackKneelLegRiseActivity lowerBackKneelLegRiseActivity, int level) {
        this.kind = 3;
        this.index = index;
        this.target = lowerBackKneelLegRiseActivity;
        this.level = level;
    }
}
