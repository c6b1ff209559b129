/*
 * Moves the target of a moving-target drill. relocateTarget first needs BasketballHintHelper to
 * report a ball; otherwise it shows the hint and leaves the target where it is. X alternates
 * between a left band and a right band, and every fourth spawn can land anywhere in the middle
 * 60%. Y lies between the average heights of keypoints 8/9 and 12/13. A spot within 300 px of the
 * old target on both axes is redrawn; then the target is stored, given six seconds and the side
 * flipped.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Bundle;

import app.detect.BasketballHintHelper;
import app.init.TaskRunner;

import java.util.Random;

public final class SpawnDrillActivity extends MovingTargetDrill {
    public static final int DEFAULT_MODE = 0;

    public boolean mirrored;
    public int spawnCount;

    @Override
    public final void initData(Bundle bundle) {
        playStartSound = true;
        super.initData(bundle);
    }

    @Override
    public final void startDrill() {
        getApplicationContext();
        BasketballHintHelper.setBallVisible(getBall_visible());
        super.startDrill();
    }

    @Override
    public final void relocateTarget() {
        if (!BasketballHintHelper.hasBall()) {
            BasketballHintHelper.showBallHint();
            return;
        }
        int randomX = new Random(System.currentTimeMillis()).nextInt(getCanvasWidth() * 10 / 100);
        // On a 1000 px wide canvas, x is 200–299 in the left band, or 800–899 when mirrored.
        float x = getCanvasWidth() * 20 / 100 + randomX + (this.mirrored ? getCanvasWidth() * 60 / 100 : 0);
        // Every fourth target may appear anywhere across the middle of the canvas
        if (++this.spawnCount % 4 == 0) {
            int maxX = getCanvasWidth() * 60 / 100;
            x = new Random(System.currentTimeMillis()).nextInt(maxX) + (getCanvasWidth() * 20 / 100);
        }

        PointF[] keyPoints = this.keyPoints;
        int shoulderY = (int) (keyPoints[8].y + keyPoints[9].y) / 2;
        int base = (int) (keyPoints[12].y + keyPoints[13].y) / 2;

        if (base > (getCanvasHeight() * 4 / 5)) {
            base = getCanvasHeight() * 4 / 5;
        }
        int offset = shoulderY;
        // When the lower keypoints sit at or above the upper ones, y is drawn from the 100 pixels just
        // above base.
        if (base <= shoulderY) {
            offset = base - 100;
        }

        Random rand = new Random(System.currentTimeMillis() >> 1);
        // range stays positive only because the branch above forces it to 100 when base is not
        // below shoulderY; nextInt throws on a bound of zero or less.
        int range = base - offset;
        float y = rand.nextInt(range) + offset;
        int loopNum = 1;
        PointF targetPosition = this.targetPosition;
        // Retry until the new target is far enough from the previous one
        while (Math.abs(targetPosition.x - x) < 300.0f && Math.abs(targetPosition.y - y) < 300.0f && loopNum < 500) {
            long l = loopNum;
            int randomXOffset = new Random(System.currentTimeMillis() + l).nextInt(getCanvasWidth() / 2);
            x = getCanvasWidth() / 4 + randomXOffset;
            y = new Random(System.currentTimeMillis() / 2L + l).nextInt(range) + offset;
            loopNum++;
        }
        targetPosition.x = x;
        targetPosition.y = y;
        runOnUiThread(new TaskRunner(this, 3));
        // The target expires six seconds after placement, and hitRecorded is cleared for it.
        this.targetExpireTime = System.currentTimeMillis() + 6000L;
        this.hitRecorded = false;
        this.mirrored = !this.mirrored;
    }
}
