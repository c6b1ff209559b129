/*
 * Runs one of two UI actions on a GalaxianDrillActivity, chosen by the code given at construction.
 * Code 0 fires from the ship by reusing hidden bullets in the pool. Any other code resets the bomb
 * sprite at a random x along the top of the screen and plays a warning sound.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import app.audio.SoundPoolHelper;

import java.util.Random;

public final class GalaxianActionTask implements Runnable {

    public final int action;

    public final GalaxianDrillActivity drill;

    public GalaxianActionTask(GalaxianDrillActivity shootDrill, int i) {
        this.action = i;
        this.drill = shootDrill;
    }

    @Override
    public final void run() {
        int i = this.action;
        GalaxianDrillActivity shootDrill = this.drill;
        switch (i) {
            case 0: {
                // Number of bullets still to fire in this volley
                int remaining;
                // With the speed boost, the first two hidden bullets become side shots at 1/8 and
                // 7/8 of the ship width, halfway down the ship. The third becomes a center shot at
                // the ship's top edge, which alone plays the fire sound. If the pool runs out of
                // hidden bullets first, the loop ends without the center shot or the sound.
                if (shootDrill.isSpeedBoostActive) {
                    remaining = 3;
                } else {
                    remaining = 1;
                }
                int i2 = 0;
                while (true) {
                    Bullet[] bulletArr = shootDrill.bullets;
                    if (i2 >= bulletArr.length) {
                        return;
                    }
                    Bullet bullet = bulletArr[i2];
                    if (bullet.hidden) {
                        if (remaining <= 1) {
                            bullet.show(shootDrill.shipView.getX() + (shootDrill.shipView.getWidth() / 2), shootDrill.shipView.getY());
                            SoundPoolHelper.getInstance().play(shootDrill.getApplicationContext(), "sound/effect/galaxian_fire.mp3");
                            return;
                        }
                        float y = shootDrill.shipView.getY() + (shootDrill.shipView.getHeight() / 2);
                        float x;
                        if (remaining == 3) {
                            x = shootDrill.shipView.getX() + (shootDrill.shipView.getWidth() / 8);
                        } else if (remaining != 2) {
                            x = 0.0f;
                        } else {
                            x = shootDrill.shipView.getX() + ((shootDrill.shipView.getWidth() * 7) / 8);
                        }
                        bulletArr[i2].show(x, y);
                        remaining--;
                    }
                    i2++;
                }
            }
            default:
                BombSprite drillTarget2 = shootDrill.bomb;
                // x lies in [w/4, 3w/4): a width of 1000 gives 250 to 749. nextInt needs a
                // positive bound, so screenWidth must be at least 2.
                float nextInt = (shootDrill.screenWidth / 4.0f) + new Random().nextInt((int) shootDrill.screenWidth / 2);
                drillTarget2.visible = false;
                drillTarget2.pendingHits = 3;
                PointF pointF = drillTarget2.touchPoint;
                pointF.x = nextInt;
                pointF.y = 0.0f;
                drillTarget2.hitCount = 0;
                drillTarget2.frameIndex = 0;
                GalaxianDrillActivity shootDrill2 = drillTarget2.owner;
                shootDrill2.bombView.setVisibility(View.VISIBLE);
                // The view's bottom center sits on the touch point. With y at 0, the bomb starts
                // just above the top edge.
                shootDrill2.bombView.setX(pointF.x - (shootDrill2.bombView.getWidth() / 2));
                shootDrill2.bombView.setY(pointF.y - shootDrill2.bombView.getHeight());
                SoundPoolHelper.getInstance().play(shootDrill.getApplicationContext(), "sound/effect/warning.mp3");
                return;
        }
    }
}
