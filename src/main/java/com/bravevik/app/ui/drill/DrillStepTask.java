/*
 * Runs one UI step on a FancyRopeActivity. Step 0 hides its overlay, step 1 shows it and hides the
 * right indicator, and any other value plays a burst at each hand mark.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * UI steps posted by FancyRopeActivity, selected by {@code step}.
 */
public final class DrillStepTask implements Runnable {

    public final int step;

    public final FancyRopeActivity drill;

    public DrillStepTask(final FancyRopeActivity drill,
                         int step) {
        this.step = step;
        this.drill = drill;
    }

    @Override
    public final void run() {
        switch (this.step) {
        case 0:
          this.drill.hideOverlay();
          break;
        case 1:
          this.drill.showOverlay();
          this.drill.rightIndicator.setVisibility(View.INVISIBLE);
          break;
        default:
          // Each burst point is the hand mark's centre in the parent's coordinates: legacyLayout's
          // offset plus the mark's own offset plus half its size. Sizes are halved as ints, so an
          // 81-px mark adds 40.
          float left = this.drill.legacyLayout.getX()
              + this.drill.leftHandMark.getX()
              + this.drill.leftHandMark.getWidth() / 2;

          float top = this.drill.legacyLayout.getY()
              + this.drill.leftHandMark.getY()
              + this.drill.leftHandMark.getHeight() / 2;

          this.drill.showFlyingBurst(left, top);

          left = this.drill.legacyLayout.getX()
              + this.drill.rightHandMark.getX()
              + this.drill.rightHandMark.getWidth() / 2;

          top = this.drill.legacyLayout.getY()
              + this.drill.rightHandMark.getY()
              + this.drill.rightHandMark.getHeight() / 2;

          this.drill.showFlyingBurst(left, top);
        }
    }
}
