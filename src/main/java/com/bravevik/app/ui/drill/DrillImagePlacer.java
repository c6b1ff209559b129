/*
 * Positions drill hint images from a posted Runnable; the constructor chosen fixes the mode, the
 * target type and how the two numbers are stored in x and y. The mode 0 path places a doubled-size
 * ball image and a hint image side by side on one horizontal line in a BodyTouchDrillActivity.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class DrillImagePlacer implements Runnable {
    public final int mode;
    public final Object target;
    public final float y;
    public final int x;

    /**
     * Mode 0: leftPadding becomes the horizontal anchor x, and movementY becomes the shared
     * vertical position y.
     */
    public DrillImagePlacer(BodyTouchDrillActivity fragment, int leftPadding, float movementY) {
        this.mode = 0;
        this.target = fragment;
        this.x = leftPadding;
        this.y = movementY;
    }

    /**
     * Mode 1 stores correctFactor in y and buttonCenterX in x, which is the reverse of how the
     * mode 0 constructor fills the two fields.
     */
    public DrillImagePlacer(ComboPopup popup, float correctFactor, int buttonCenterX) {
        this.mode = 1;
        this.target = popup;
        this.y = correctFactor;
        this.x = buttonCenterX;
    }

    @Override
    public final void run() {
        int m = this.mode;
        float arrowDirection = this.y;
        int textCountWidth = this.x;
        Object o2 = this.target;
        // Mode 1 (ComboPopup icon scale via util.ViewAnimator, which exists nowhere) was taken out because nothing creates it.
        switch (m) {
            case 0: 
                final BodyTouchDrillActivity drillPageView = (BodyTouchDrillActivity)o2;
                drillPageView.ballView.setImageResource(2131690825);
                drillPageView.ballView.setScaleX(2.0f);
                drillPageView.ballView.setScaleY(2.0f);
                // The ball's left edge goes one ball width right of x, and the hint's right edge
                // sits 10 px left of x. For example, with x 200, ball width 80 and hint width 60,
                // the ball x is 280 and the hint x is 130. Both widths are layout widths, so the
                // 2x scale does not change them.
                drillPageView.ballView.setX((float)(textCountWidth + drillPageView.ballView.getWidth()));
                drillPageView.hintView.setVisibility(View.VISIBLE);
                drillPageView.hintView.setImageResource(2131690783);
                drillPageView.hintView.setX((float)(textCountWidth - 10 - drillPageView.hintView.getWidth()));
                drillPageView.hintView.setY(arrowDirection);
                drillPageView.ballView.setY(arrowDirection);
                return;
        }
    }
}
