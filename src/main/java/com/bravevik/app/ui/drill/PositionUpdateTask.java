package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

import org.jbox2d.common.Vec2;

/**
 * Places a new item on the UI thread; kind picks the drill (written from callers).
 * Kind 1 (DrillPanel.spawnBall): shows the ball of the drop side at viewX and puts the ball body
 * at (bodyX, bodyY) in body units (pixels / 700), then marks the ball falling (ballState 2).
 * Kind 0 (ActionRunnable, BodyTouchDrillActivity's triple target) is not written yet: it does nothing.
 */
public final class PositionUpdateTask implements Runnable {
    public final Object target;
    public final int viewX;
    public final float bodyX;
    public final float bodyY;
    public final int kind;

    public PositionUpdateTask(Object target, int viewX, float bodyX, float bodyY, int kind) {
        this.target = target;
        this.viewX = viewX;
        this.bodyX = bodyX;
        this.bodyY = bodyY;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        DrillPanel panel = (DrillPanel) target;
        // Nothing creates the ball body; without one no ball is shown or dropped.
        if (panel.ballBody == null) {
            return;
        }
        ImageView ballView = panel.dropSide < 50 ? panel.blueBall : panel.redBall;
        panel.ballBody.setTransform(new Vec2(bodyX, bodyY), 0f);
        panel.ballBody.setLinearVelocity(new Vec2(0f, 0f));
        panel.ballBody.setAngularVelocity(0f);
        panel.ballBody.setAwake(true);
        ballView.setRotation(0f);
        ballView.setAlpha(1f);
        ballView.setTranslationX(viewX);
        ballView.setTranslationY(700f * bodyY - ballView.getHeight() / 3f);
        ballView.setVisibility(View.VISIBLE);
        panel.ballState = 2;
    }
}
