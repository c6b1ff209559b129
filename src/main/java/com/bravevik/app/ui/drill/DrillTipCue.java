package com.bravevik.app.ui.drill;

import app.drill.anim.FrameAnimatedSprite;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

/**
 * The hoop of ShootingJumpActivity, written from callers: built with no frames, then
 * selectHintIds picks the plain hoop or, on a scored shot (state 7), the hit frames. Its view is
 * laid out by removeView() and its frames advance through refreshFrame, as the other sprites.
 */
public final class DrillTipCue extends FrameAnimatedSprite {
    public final int mode;

    /**
     * The third argument to the parent constructor is always 200.0 (as SkinFrameSet and
     * ArmDrillStage); the last argument is kept as mode.
     */
    public DrillTipCue(DelegatingActivity activity, int[] frameIds, double startTime, int mode) {
        super(activity, frameIds, 200.0d, startTime);
        this.mode = mode;
    }

    // written from callers: image names chosen here (generated resources).
    public final void selectHintIds(boolean hit) {
        setFrameIds(hit ? new int[]{R.drawable.shooting_jump_hoop_hit, R.drawable.shooting_jump_hoop}
                : new int[]{R.drawable.shooting_jump_hoop});
    }
}
