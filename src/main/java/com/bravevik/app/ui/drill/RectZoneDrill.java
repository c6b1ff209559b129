/*
 * Zone-reaching drill: a rectangle is picked at random from three columns and three posture types,
 * and the player's keypoints must reach it within 4500 ms. drawObject, run each frame, times out
 * old zones, starts new ones while canHit() is true and posts the active zone for drawing.
 * drawHumanAction tests keypoints against the zone, scores by time left and starts a new zone at
 * once. Both methods share zones, zoneActive, zoneStartTime and the current zone types.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResult.BodyIndex;
import com.bravevik.app.ui.drill.viewproxy.RectViewProxy;

import app.detect.RandomUtils;
import app.drill3.DrillBaseActivity;
import runnables.DrillPoseRunnable;

public final class RectZoneDrill extends DrillBaseActivity {


    public boolean hitEnabled = true;
    public boolean hasHit = false;
    public RectF[] zones;
    public long zoneStartTime = 0;
    public boolean zoneActive = false;
    public final long zoneDurationMillis = 4500;
    /**
     * These random starting values give the first resetZone a previous pick to avoid.
     */
    public VerticalZone verticalZone = RandomUtils.randomEnumValue(VerticalZone.class);
    public HorizontalZone horizontalZone = RandomUtils.randomEnumValue(HorizontalZone.class);

    public final void resetZone() {
        // The one-element array is allocated once, and its element is replaced on each reset.
        if (zones == null) {
            zones = new RectF[1];
        }
        float width = getCanvasWidth();
        float height = getCanvasHeight();
        float zoneWidth = width * 0.3f;

        HorizontalZone newHzone;
        // Each axis must differ from the previous pick, so consecutive zones never share a column
        // or a posture type. These loops need each enum to keep at least two values.
        do {
            newHzone = RandomUtils.randomEnumValue(HorizontalZone.class);
        } while (newHzone == horizontalZone);
        horizontalZone = newHzone;

        VerticalZone newVzone;
        do {
            newVzone = RandomUtils.randomEnumValue(VerticalZone.class);
        } while (newVzone == verticalZone);
        verticalZone = newVzone;

        float x = 0;
        float hEndX = 0;
        // Each column is 30% of the width and starts at 10%, 35% or 60%; e.g. MIDDLE on a 1000 px
        // canvas spans 350 to 650.
        switch (horizontalZone) {
            case LEFT:
                x = width * 0.10f;
                hEndX = x + zoneWidth;
                break;
            case MIDDLE:

                x = width * 0.35f;
                hEndX = x + zoneWidth;
                break;
            case RIGHT:

                x = width * 0.60f;
                hEndX = x + zoneWidth;
                break;
        }

        float y = 0;
        float vLen = 0;
        switch (verticalZone) {
            case PRONE:

                y = height * 0.3f;
                vLen = (height * 0.9f) - y;
                break;
            case SQUAT:

                y = height * 0.45f;
                vLen = (height * 0.9f) - y;
                break;
            case JUMP:

                y = height * 0.6f;
                vLen = (height * 0.7f) - y;
                break;
        }

        // vLen is the top and vLen + y the bottom. On a 1000 px canvas this gives 600 to 900 for
        // PRONE, 450 to 900 for SQUAT and 100 to 700 for JUMP.
        zones[0] = new RectF(x, vLen, hEndX, vLen+y);

        zoneStartTime = System.currentTimeMillis();
        zoneActive = true;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // drawObject posts the zone for drawing only when rectView is non-null.
        rectView = new RectViewProxy(getContext());
    }


    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int originWidth, int originHeight, boolean intersects) {
        // Null results, intersecting frames and disabled hits skip scoring and only run the base
        // drawing.
        if (humanResult == null || intersects) {
            return super.drawHumanAction(humanResult, originWidth, originHeight, intersects);
        }
        PointF[] keypoints = humanResult.getBodyKeyPoints();
        RectF bodyRect = humanResult.getBodyRect(true);

        if (!hitEnabled) {
            return super.drawHumanAction(humanResult, originWidth, originHeight, intersects);
        }

        if (drillActive && canHit()) {
            boolean hit;
            if (zoneActive) {
                RectF[] zones = this.zones;
                // Fewer than 14 keypoints or no zone counts as a miss, which keeps the fixed
                // indices 1 to 13 in range.
                if(keypoints == null || keypoints.length<14 || zones == null || zones.length == 0){
                    hit = false;
                } else {
                    // PRONE needs point 1 with a y past the zone top and inside the column. SQUAT
                    // adds the same top test with points 2 and 3 inside the column. JUMP also
                    // needs points 10 and 11 inside the column.
                    switch (verticalZone){
                        case PRONE:
                            hit = keypoints[1].y > zones[0].top && keypoints[1].x > zones[0].left && keypoints[1].x < zones[0].right;
                            break;
                        case SQUAT:
                            hit = keypoints[1].y > zones[0].top
                                    && keypoints[2].x > zones[0].left && keypoints[2].x < zones[0].right
                                    && keypoints[3].x > zones[0].left && keypoints[3].x < zones[0].right;
                            break;
                        case JUMP:
                            // mean of the lower point of each pair must lie above the zone's bottom edge
                            float middleY = ((keypoints[10].y > keypoints[11].y ? keypoints[10].y : keypoints[11].y)
                                            + (keypoints[12].y > keypoints[13].y ? keypoints[12].y : keypoints[13].y)) / 2;
                            hit = middleY < zones[0].bottom
                                    && keypoints[10].x > zones[0].left && keypoints[10].x < zones[0].right
                                    && keypoints[11].x > zones[0].left && keypoints[11].x < zones[0].right
                            ;
                            break;
                        default:
                            hit = false;
                    }
                }
            } else {
                hit = false;
            }
            if (hit) {
                // The score is 1 plus each full 300 ms left of the 4500 ms window, with time left
                // clamped at zero. A hit after 1500 ms scores 1 + 3000/300 = 11, an immediate hit
                // 16 and a late one 1.
                long countingDowne = System.currentTimeMillis() - zoneStartTime;
                countingDowne = zoneDurationMillis - countingDowne;
                if (countingDowne < 0) {
                    countingDowne = 0;
                }
                int score = (int) (1 + countingDowne / 300);
                onHit(false, score);
                runOnUiThread(new DrillPoseRunnable(this,score, zones[0], 5));
                // A new zone starts right after the hit, which also restarts the timer.
                resetZone();
            }
        }
        return super.drawHumanAction(humanResult, originWidth, originHeight, intersects);
    }

    public RectViewProxy rectView;

    @Override
    public final BodyIndex[] getBodyPointIndex() {
        return new BodyIndex[]{BodyIndex.head, BodyIndex.neck
                , BodyIndex.left_shoulder, BodyIndex.right_shoulder
                , BodyIndex.left_buttocks, BodyIndex.right_buttocks};
    }


    @Override
    public final void drawObject(boolean clear) {
        if (!drillActive) {
            return;
        }
        if(zoneActive){
            // A zone older than 4500 ms is cleared with task 19 and counted as a timeout. It is
            // replaced only if hits are still allowed.
            if(Math.abs(System.currentTimeMillis() - zoneStartTime)>zoneDurationMillis){
                zoneActive = false;
                runOnUiThread(new ClearUiTask(this,19));
                onTimeout();
                if(canHit()){
                    resetZone();
                }
            } else {
                // If hits become disallowed before the window ends, the zone is cleared and timed
                // out the same way, with no replacement.
                if(!canHit()){
                    zoneActive = false;
                    runOnUiThread(new ClearUiTask(this,19));
                    onTimeout();
                }
            }
        } else{
            // With no active zone, a new one starts as soon as canHit() allows.
            if(canHit()){
                resetZone();
            }
        }
        // The active zone is posted for drawing on every frame, after any reset above.
        if (zoneActive) {
            RectF[] zones = this.zones;
            if (zones != null && rectView != null && zones.length != 0) {
                runOnUiThread(new DrillPayloadUiTask(8,this, zones[0]));
            }
        }

        super.drawObject(clear);
    }

    public enum HorizontalZone {
        LEFT,
        MIDDLE,
        RIGHT
    }

    public enum VerticalZone {
        PRONE,
        SQUAT,
        JUMP
    }

}
