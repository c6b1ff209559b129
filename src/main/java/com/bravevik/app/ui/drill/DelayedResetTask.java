/*
 * Runs one of two actions on the owning activity, chosen by mode. Mode 0 clears one entry of a
 * DrillView's targetSlots. Any other mode refreshes a StretchBackDrill's score, shows the score
 * animation at the foot point and plays a success sound chosen by index. The owner must be the
 * class that the chosen mode casts it to.
 */
package com.bravevik.app.ui.drill;

import app.audio.SoundPoolHelper;
import app.drill3.DrillBaseActivity;

/**
 * 按照任务编号执行的演练任务
 */
public final class DelayedResetTask implements Runnable {

    /**
     * 任务编号
     */
    public final int mode;
    public final DrillBaseActivity owner;
    /**
     * 目标序号
     */
    public final int index;

    public DelayedResetTask(DrillBaseActivity owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((DrillView) this.owner).targetSlots[this.index] = null;
                break;
            default:
                final StretchBackDrill _this = (StretchBackDrill) this.owner;
                final int index = this.index;
                final int tmp = StretchBackDrill.DEFAULT_STATE;
                _this.refreshDrillScore();
                _this.showScoreAnim(index, _this.getFootPoint(), true);
                // Index picks the clip: 3 or below gets the first, 4 to 7 the second, anything
                // higher the third.
                if (index <= 3) {
                    SoundPoolHelper.getInstance().play(_this.getApplicationContext(), "sound/success/stretchback_succeed_2_1.wav");
                } else if (index <= 7) {
                    SoundPoolHelper.getInstance().play(_this.getApplicationContext(), "sound/success/stretchback_succeed_2_2.wav");
                } else {
                    SoundPoolHelper.getInstance().play(_this.getApplicationContext(), "sound/success/stretchback_succeed_2_5.wav");
                }
                break;
        }
    }
}
