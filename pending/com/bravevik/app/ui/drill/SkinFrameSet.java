package com.bravevik.app.ui.drill;

import app.drill.anim.FrameAnimatedSprite;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class SkinFrameSet extends FrameAnimatedSprite {
    public int difficulty;
    public boolean extended;
    public final int mode;
    public float scale;
    // written from callers: hit count per difficulty (2/3/4), set by applyDifficulty only
    public int h;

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
}
