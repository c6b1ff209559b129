/*
 * Runs one of three visual effects on the drill activity's views, chosen by kind: 0 fires a laser
 * from the ship, 1 advances every visible bullet one step, and any other value shows a bomb blast
 * with scoring. The runnable only reads and writes fields of the activity passed in, and because
 * it changes views it must run on the UI thread.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.camera.AnimatorFactory;
import app.audio.SoundPoolHelper;

public final class DrillEffectRunnable implements Runnable {
    /**
     * Selects the effect in run(); every value other than 0 and 1 falls to the blast branch.
     */
    public final int kind;
    public final GalaxianDrillActivity keyPath;

    public DrillEffectRunnable(GalaxianDrillActivity drillActivity, int kind) {
        this.kind = kind;
        this.keyPath = drillActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int index = 0;
        GalaxianDrillActivity drillActivity = this.keyPath;
        switch (kind) {
            case 0:
                SoundPoolHelper.getInstance().play(drillActivity.getApplicationContext(), "sound/effect/laser.mp3");
                drillActivity.laserView.setVisibility(View.VISIBLE);
                drillActivity.laserView.setScaleX(1.0f);
                // Stretches the laser to 30 times its height; with the view's default centre
                // pivot, the offset of 15 heights below puts the stretched beam's lower end half a
                // height under the ship's top, and the x above centres it on the ship.
                drillActivity.laserView.setScaleY(30.0f);
                drillActivity.laserView.setAlpha(1.0f);
                drillActivity.laserView.setX(drillActivity.shipView.getX() + (drillActivity.shipView.getWidth() / 2) - (drillActivity.laserView.getWidth() / 2));
                drillActivity.laserView.setY(drillActivity.shipView.getY() - drillActivity.laserView.getHeight() * 15);
                ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(drillActivity.laserView, "scaleX", 1.0f, 0.1f);
                scaleAnimator.setDuration(200L);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(drillActivity.laserView, "alpha", 1.0f, 0.0f);
                AnimatorSet laserSet = AnimatorFactory.newSetWithDuration(objectAnimator, 200L);
                // Both the fade and the horizontal shrink wait laserDuration before starting, so
                // the beam stays fully visible for that long and then collapses over 200 ms.
                laserSet.play(objectAnimator).after(drillActivity.laserDuration);
                laserSet.play(scaleAnimator).after(drillActivity.laserDuration);
                laserSet.start();
                // Stamps the firing time into the activity's lastHitTime.
                drillActivity.lastHitTime = System.currentTimeMillis();
                return;
            case 1:
                while (true) {
                    // Walks every bullet in array order; hidden ones are skipped and their
                    // timestamps are left alone.
                    Bullet[] bulletArr = drillActivity.bullets;
                    if (index < bulletArr.length) {
                        Bullet bullet = bulletArr[index];
                        if (!bullet.hidden) {
                            // The previous position is saved before the move, so both the old and
                            // the new position are held after this step.
                            bullet.lastPosition.x = bullet.position.x;
                            bullet.lastPosition.y = bullet.position.y;
                            // Elapsed time since the last step is clamped to 30–100 ms, so a long
                            // pause cannot make a bullet jump far. Example: bullet.size 1500 over
                            // a clamped 100 ms moves it 150 pixels up.
                            long currentTimeMillis = System.currentTimeMillis() - bullet.touchTime;
                            if (currentTimeMillis < 30) {
                                currentTimeMillis = 30;
                            }
                            if (currentTimeMillis > 100) {
                                currentTimeMillis = 100;
                            }
                            float outerRotatedSize = (bullet.size * ((float) currentTimeMillis)) / 1000.0f;
                            bullet.position.y -= outerRotatedSize;
                            bullet.host.bulletViews[bullet.index].setY(bullet.position.y);
                            // Hides the bullet once its bottom edge is above the screen top; for
                            // example, y -40 with height 30 gives -10, which is below 0.
                            if (bullet.position.y + bullet.host.bulletViews[bullet.index].getHeight() < 0.0f) {
                                bullet.hide();
                            }
                            // Restarting the timer after each step makes the next step measure
                            // only the time since this one.
                            bullet.touchTime = System.currentTimeMillis();
                        }
                        index++;
                    } else {
                        return;
                    }
                }
            default:
                drillActivity.refreshDrillScore();
                // The score is refreshed first, then the 50-point animation is shown at the bomb's
                // touch point.
                drillActivity.showScoreAnim(50, drillActivity.bomb.touchPoint, true);
                drillActivity.bigBlastView.setVisibility(View.VISIBLE);
                drillActivity.bigBlastView.setAlpha(1.0f);
                // Centres the blast image on the bomb touch point by subtracting half its width
                // and half its height.
                drillActivity.bigBlastView.setX(drillActivity.bomb.touchPoint.x - (drillActivity.bigBlastView.getWidth() / 2));
                drillActivity.bigBlastView.setY(drillActivity.bomb.touchPoint.y - (drillActivity.bigBlastView.getHeight() / 2));
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(drillActivity.bigBlastView, "alpha", 1.0f, 0.0f);
                AnimatorSet blastSet = AnimatorFactory.newSetWithDuration(objectAnimator2, 400L);
                // The blast stays opaque for 100 ms before fading; the sound starts right after
                // the animation is started.
                blastSet.play(objectAnimator2).after(100L);
                blastSet.start();
                SoundPoolHelper.getInstance().play(drillActivity.getApplicationContext(), "sound/effect/blast.mp3");
                return;
        }
    }
}
