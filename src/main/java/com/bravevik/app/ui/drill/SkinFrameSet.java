package com.bravevik.app.ui.drill;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class SkinFrameSet extends FrameAnimatedSprite {
    public int difficulty;
    public boolean extended;
    public final int mode;
    public float scale;
    // written from callers: hit count per difficulty (2/3/4), set by applyDifficulty only
    public int h;
    // written from callers (ShootingJumpPKActivity): the view size the set was scaled from; the set's
    // own drawn size is kept in size there (updateLayout lays the view out with it).
    public ScaledSize baseSize;
    // written from callers: createJuice turns looping off; prepare() then stops on the last frame.
    public boolean loop = true;

    /**
     * The third argument to the parent constructor is always 200.0; skinCfg is kept as mode.
     */
    public SkinFrameSet(DelegatingActivity activity, int[] frameIds, double frameDuration, int skinCfg) {
        super(activity, frameIds, 200.0d, frameDuration);
        this.mode = skinCfg;
    }

    /**
     * Only difficulties 1 and 2 are matched, so every other value, 0 included, gets h = 4. When
     * extended is false, the single frame is the first id of the four-frame set.
     */
    public final void applyDifficulty() {
        if (this.difficulty == 1) {
            this.h = 2;
            setFrameIds(this.extended ? new int[]{2131690606, 2131690607, 2131690608, 2131690609} : new int[]{2131690606});
        } else if (this.difficulty == 2) {
            this.h = 3;
            setFrameIds(this.extended ? new int[]{2131690595, 2131690596, 2131690597, 2131690598} : new int[]{2131690595});
        } else {
            this.h = 4;
            setFrameIds(this.extended ? new int[]{2131690602, 2131690599, 2131690600, 2131690601} : new int[]{2131690602});
        }
    }

    public final void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * written from callers: the PK twin of ArmDrillStage's advanceFrame() before DrillUiTaskRunnable 28
     * (ShootingJumpActivity.refreshBall); a non-looping set stays on its last frame.
     */
    public final void prepare() {
        if (loop || frameIndex < frameCount - 1) {
            advanceFrame();
        }
    }

    /**
     * written from callers: setupJuice's restart, as ShootingJumpActivity.transitionTo(2) does for
     * its ball (stop(), show()); callers hide a set again afterwards where needed.
     */
    public final void reset() {
        stop();
        show();
    }

    /**
     * written from callers: lays the view out at position with the set's size (Sprite.removeView
     * uses currentSize, which bounds tests use too).
     */
    public final void updateLayout() {
        currentSize = size;
        removeView();
    }
}
