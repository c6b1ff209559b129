/*
 * Chooses the frames a FrameAnimatedSprite cycles through. The constructor hands its ids and last
 * argument to the parent with a fixed 200.0 between them, and updateStageImages later replaces the
 * frames using the public stage and useMultiFrame fields, so callers set those two before calling
 * it.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;
import app.drill.anim.FrameAnimatedSprite;

public final class ArmDrillStage extends FrameAnimatedSprite {
    public boolean useMultiFrame;
    public int stage;
    public float speed;

    public ArmDrillStage(DelegatingActivity activity, int[] ids, double point5) {
        super(activity, ids, 200.0, point5);
    }

    /**
     * Stage 1 gives count 2, stage 2 gives count 3, and any other value, including 0, gives count
     * 4; useMultiFrame selects four frame ids instead of only the first one.
     */
    public final void updateStageImages() {
        if (stage == 1) {
            count = 2;
            setFrameIds(!useMultiFrame ? new int[]{R.drawable.winner_arm_0002_21} : new int[]{R.drawable.winner_arm_0002_21, R.drawable.winner_arm_0003, R.drawable.winner_arm_0004, R.drawable.winner_arm_0005});
        } else if (stage == 2) {
            count = 3;
            setFrameIds(!useMultiFrame ? new int[]{R.drawable.winner_arm_0004_20} : new int[]{R.drawable.winner_arm_0004_20, R.drawable.winner_arm_0003_19, R.drawable.winner_arm_0002_18, R.drawable.winner_arm_0001_17});
        } else {
            count = 4;
            setFrameIds(!useMultiFrame ? new int[]{R.drawable.winner_arm_0005_24} : new int[]{R.drawable.winner_arm_0005_24, R.drawable.winner_arm_0006_25, R.drawable.winner_arm_0007_26, R.drawable.winner_arm_0008_27});
        }
    }
}
