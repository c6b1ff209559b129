/*
 * Positions a ball, a hand and a bounce view from coordinates captured at construction, reading
 * the views, the side flag and the scale animator from the owner. The ball is shown and centred on
 * the target, or hidden. The hand is placed on the left or right side, and its image shows whether
 * the state is flipped. The bounce view is placed over the hand and is shown only when not
 * flipped. The scale animator is cancelled or started to match.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.R;

public final class ToggleViewTask implements Runnable {

    public final boolean visible;
    public final float targetX;
    public final float targetY;
    public final boolean flipped;
    public final PrivoRiaCallback owner;
    public final float startX;
    public final float endX;
    public final float topY;
    public final float bottomY;

    public ToggleViewTask(PrivoRiaCallback privoRiaCallback, boolean isVisible, float targetX, float targetY, boolean isFlipped, float startX, float endX, float topY, float bottomY) {
        owner = privoRiaCallback;
        visible = isVisible;
        this.targetX = targetX;
        this.targetY = targetY;
        flipped = isFlipped;
        this.startX = startX;
        this.endX = endX;
        this.topY = topY;
        this.bottomY = bottomY;
    }

    @Override
    public void run() {
        PrivoRiaCallback owner = this.owner;
        final float startX = this.startX;
        final float endX = this.endX;
        final float topY = this.topY;
        final float bottomY = this.bottomY;
        boolean flipped = this.flipped;
        View ballView = owner.getBallView();
        ballView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Half the size is subtracted so the view's centre, not its top-left corner, lands on
            // the target: a 60 px wide ball with targetX 200 gets X 170.
            int width = ballView.getWidth() / 2;
            ballView.setX(targetX - width);
            int height = ballView.getHeight() / 2;
            ballView.setY(targetY - height);
        }
        ImageView handView = owner.getHandView();
        handView.setImageResource(flipped ? R.drawable.hand_fist : R.drawable.hand_palm);
        // On the left the hand's left edge sits 20 dp right of startX; otherwise its right edge
        // sits 20 dp left of endX.
        if (owner.leftHandActive) {
            handView.setX(startX + owner.getDp(20));
        } else {
            float width = handView.getWidth();
            handView.setX(endX - width - owner.getDp(20));
        }
        handView.setY(owner.leftHandActive ? topY : bottomY);
        // Centres the bounce view horizontally over the hand: a hand at x 50 that is 100 wide and
        // a bounce view 40 wide give x 50 + 30 = 80.
        owner.getBounceView().setX(handView.getX() + (handView.getWidth() - owner.getBounceView().getWidth()) / 2);
        // The bounce view's bottom edge sits at the hand's vertical middle.
        owner.getBounceView().setY(handView.getY() + handView.getHeight() / 2 - owner.getBounceView().getHeight());
        owner.getBounceView().setVisibility(flipped ? View.GONE : View.VISIBLE);
        // The animator is cancelled only when flipped and running; in every other case it is
        // started if it is not already running.
        if (flipped && owner.getScaleAnimator().isRunning()) {
            owner.getScaleAnimator().cancel();
        } else if (!owner.getScaleAnimator().isRunning()) {
            owner.getScaleAnimator().start();
        }
    }
}
