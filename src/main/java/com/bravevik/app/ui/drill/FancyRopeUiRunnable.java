package com.bravevik.app.ui.drill;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;

/**
 * Mode 0 refreshes the score text for the new interaction (written from callers: it runs right
 * after onInteractionStarted sets repeatTotal, the shown maximum). Any other mode swaps the right foot and hand marks for
 * the jumping-jack pose and then schedules step 2.
 */
public final class FancyRopeUiRunnable implements Runnable {
    public final int mode;
    public final FancyRopeActivity owner;

    public FancyRopeUiRunnable(FancyRopeActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.refreshDrillScore();
                return;
            default:
                ConstraintLayout.LayoutParams rightFootLp = (ConstraintLayout.LayoutParams) owner.rightFootMark.getLayoutParams();
                // When open, the foot margin is 0 dp and the hand margin 100 dp. When closed they
                // swap.
                rightFootLp.setMarginStart(DensityUtils.dpToPx(owner.getContext(), owner.jumpingJackOpen ? 0.0F : 100.0F));
                // Setting the params back is what requests a new layout. Changing the margin alone
                // does not.
                owner.rightFootMark.setLayoutParams(rightFootLp);

                ConstraintLayout.LayoutParams rightHandLp = (ConstraintLayout.LayoutParams) owner.rightHandMark.getLayoutParams();
                rightHandLp.setMarginStart(DensityUtils.dpToPx(owner.getContext(), owner.jumpingJackOpen ? 100.0F : 0.0F));
                owner.rightHandMark.setLayoutParams(rightHandLp);

                // DrillStepTask mode 2 runs 50 ms after the margins change.
                owner.mHandler.postDelayed(new DrillStepTask(owner, 2), 50);
        }
    }
}
