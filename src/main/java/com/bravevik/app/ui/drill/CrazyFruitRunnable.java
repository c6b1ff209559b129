/*
 * UI task for CrazyFruitDrill chosen by caseId. Case 0 resets a round: it sets the background when
 * a background layout exists, and sizes every fruit and banana view on a 667 by 375 base against
 * sceneLayout. It also hides the fruits, zeroes propCounts and effectEndTimes, schedules effects
 * 15 to 17 and plays the start sound. Any other id clears bonusSprite.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.detect.ViewScaler;

public final class CrazyFruitRunnable implements Runnable {
public final int caseId;

public final CrazyFruitDrill host;

public CrazyFruitRunnable(CrazyFruitDrill crazyFruitDrill, int i) {
    this.caseId = i;

    this.host = crazyFruitDrill;
}

@Override
public final void run() {
    switch (caseId) {
        case 0:
            CrazyFruitDrill cfd = host;
            // With no background layout only the background step is skipped; the rest of the reset
            // still runs.
            if(cfd.backgroundLayout != null ) {
                cfd.backgroundLayout.setBackgroundResource(2131689741);
            }
            ViewScaler.ScaleSpec fruitSpec = new ViewScaler.ScaleSpec();
            fruitSpec.baseX = 667;
            fruitSpec.baseY = 375;
            fruitSpec.targetWidth = 120;
            fruitSpec.targetHeight = 120;
            fruitSpec.refWidth = cfd.sceneLayout.getWidth();
            fruitSpec.refHeight = cfd.sceneLayout.getHeight();

            ViewScaler.ScaleSpec bananaSpec = new ViewScaler.ScaleSpec();
            bananaSpec.baseX = 667;
            bananaSpec.baseY = 375;
            bananaSpec.targetWidth = 74;
            bananaSpec.targetHeight = 52;
            bananaSpec.refWidth = cfd.sceneLayout.getWidth();
            bananaSpec.refHeight = cfd.sceneLayout.getHeight();
            // Fruit views are hidden as well as sized, while banana views keep their current
            // visibility.
            for (int i = 0; i < cfd.fruitViews.length; i++) {
                cfd.fruitViews[i].setVisibility(View.INVISIBLE);
                fruitSpec.applyToImage(cfd.fruitViews[i]);
            }

            for (int i = 0; i < cfd.bananaLeftViews.length; i++) {
                bananaSpec.applyToImage(cfd.bananaLeftViews[i]);
            }

            for (int i = 0; i < cfd.bananaRightViews.length; i++) {
                bananaSpec.applyToImage(cfd.bananaRightViews[i]);
            }

            // Counters and effect end times are cleared before effects 15, 16 and 17 are scheduled
            // and the start sound plays.
            for (int i = 0; i < cfd.propCounts.length; i++) {
                cfd.propCounts[i] = 0;
            }
            for (int i = 0; i < cfd.effectEndTimes.length; i++) {
                cfd.effectEndTimes[i] = 0L;
            }
            cfd.scheduleEffect(15);
            cfd.scheduleEffect(16);
            cfd.scheduleEffect(17);
            cfd.playSoundPoolAsserts("sound/crazy_fruit/start.mp3");
            break;

        default:
            host.bonusSprite = null;
            break;
    }
}
}
