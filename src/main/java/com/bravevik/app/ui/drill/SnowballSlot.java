/*
 * Takes the ball view and the effect view at the same index from SnowballFightActivity's
 * sparkViews and fastEffectViews, and starts both hidden. launch sets active, places and shows the
 * ball, and sets its velocity from the activity's viewHeight and its laser or fire state. hide
 * hides both views and clears active. ballDrawable must be assigned before launch, which loads the
 * ball images from it.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;

/**
 * One snowball: its ball view and a companion view that is shown behind it in laser mode.
 */
public final class SnowballSlot {
    public float velocity;
    public boolean leftSide;
    public boolean bonusHit = false;
    public AssetLoader ballDrawable;
    public final SnowballFightActivity activity;
    public final ImageView ballView;
    public final ImageView shadowView;
    public boolean active = false;

    public SnowballSlot(final SnowballFightActivity activity, final int jx) {
        this.activity = activity;
        ballView = activity.sparkViews[jx];
        shadowView = activity.fastEffectViews[jx];
        active = false;
        ballView.setVisibility(View.INVISIBLE);
        shadowView.setVisibility(View.INVISIBLE);
    }

    public void hide() {
        ballView.setVisibility(View.INVISIBLE);
        shadowView.setVisibility(View.INVISIBLE);
        active = false;
    }

    // type 0 is thrown upward from above the player view; other types start near the top and move down.
    public void launch(final float xP, final int buttonId) {
        active = true;
        bonusHit = false;
        // Only buttonId 0 takes the upward branch below.
        leftSide = buttonId == 0;
        ImageView snowOrigin = ballView;
        snowOrigin.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.INVISIBLE);
        snowOrigin.setScaleX(1.0f);
        snowOrigin.setScaleY(1.0f);
        // Centered on xP using the view's current width, which is 0 before layout.
        snowOrigin.setX(xP - (snowOrigin.getWidth() / 2));
        if (leftSide) {
            // Negative velocity means upward; with viewHeight 1000 it is -1500 in laser mode,
            // otherwise -1000.
            velocity = activity.laserActive ? (-activity.viewHeight) * 1.5f : -activity.viewHeight;
            // The ball's bottom edge sits the player view's height above the bottom of the
            // activity area.
            snowOrigin.setY((activity.viewHeight - activity.playerView.getHeight()) - snowOrigin.getHeight());
            snowOrigin.setImageDrawable(ballDrawable.drawable("ball2"));
            if (activity.laserActive) {
                shadowView.setVisibility(View.VISIBLE);
                shadowView.setX(xP - (shadowView.getWidth() / 2));
                shadowView.setY((activity.viewHeight - activity.playerView.getHeight()) - (snowOrigin.getHeight() / 2));
            } else if (activity.fireActive) {
                bonusHit = true;
                snowOrigin.setScaleX(2.0f);
                snowOrigin.setScaleY(2.0f);
            }
        } else {
            // Downward throws always move at half the view height, with no laser or fire variant.
            velocity = (float) activity.viewHeight / 2;
            // buttonId 1 starts a fifth of the way down; every other id except 0 starts a quarter
            // of the way down.
            snowOrigin.setY(buttonId == 1 ? activity.viewHeight / 5.0f : activity.viewHeight / 4.0f);
            snowOrigin.setImageDrawable(ballDrawable.drawable("ball1"));
        }
    }
}
