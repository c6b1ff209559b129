/*
 * Counts a repetition each time the first detected ball box goes below a line set by keypoints 10
 * and 11 and then comes back up near keypoints 6 and 7, held almost still. The flag wasDown holds
 * which half of the cycle is expected. The history array keeps the last accepted ball centres and
 * serves both to reject sudden jumps and to test stillness. Each path ends by handing the frame to
 * the superclass.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.os.Bundle;

import app.camera5.CameraRenderer;
import app.drill3.BasketballStandingDrill;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;

public class BodyBallDrill extends BasketballStandingDrill {

    public static final int STATE_IDLE = 0;
    /**
     * Set once the ball is seen low, and cleared when the upward half is counted, so each down-up
     * cycle scores once.
     */
    public boolean wasDown = false;
    public PointF[] keyPoints;
    public List<BBox> boxes;
    public final PointF center = new PointF();
    /**
     * Recent ball centres, newest at index 0, filled with points at the origin by initData so
     * reads never meet null.
     */
    public final PointF[] history = new PointF[4];

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        for (int i = history.length - 1; i>=0; i--){
            history[i] = new PointF(0,0);
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int width, int height, boolean t) {
        // With no result, a set flag or an inactive drill the frame only goes to the superclass.
        if (result == null || t || !drillActive) return super.drawHumanAction(result, width, height, t);

        // Boxes and keypoints keep their last non-null values, so a frame missing one of them
        // reuses the previous one.
        if (result.getbBoxes() != null) {
            boxes = result.getbBoxes();
        }
        PointF[] pointFS = result.getBodyKeyPoints();
        if (pointFS != null) {
            keyPoints = pointFS.clone();
        }

        if (boxes == null || boxes.size() <= 0 || keyPoints == null)
            return super.drawHumanAction(result, width, height, t);

        BBox boundingbox = boxes.get(0);

        center.x = (boundingbox.x1 + boundingbox.x2) / 2f;
        center.y = (boundingbox.y1 + boundingbox.y2) / 2f;

        // low confidence or a jump from the last frame: only remember the position
        if (boundingbox.s < 0.1f||Math.abs(center.x-history[0].x)>200||Math.abs(center.y-history[0].y)>200) {
            // Only the newest entry is overwritten, so a real move of over 200 px, say y 100 to
            // 400, is accepted on the next frame, which is then compared against 400.
            history[0].x = center.x;
            history[0].y = center.y;
            return super.drawHumanAction(result, width, height, t);
        }

        if (wasDown) {
            // Up means the ball centre is above keypoint 10 (smaller y), keypoints 6 and 7 are
            // within 100 px vertically, their horizontal gap is under twice the box width, and
            // their mid height is within one box height of the ball.
            boolean isUp = center.y < keyPoints[10].y&&Math.abs(keyPoints[6].y-keyPoints[7].y) < 100&&Math.abs(keyPoints[6].x-keyPoints[7].x) < Math.abs(boundingbox.x1-boundingbox.x2)*2&&Math.abs((keyPoints[6].y+keyPoints[7].y)/2-center.y)<Math.abs(boundingbox.y1-boundingbox.y2);

            if (isUp) {
                // the ball has to stay almost still over the recent frames
                float totXs = Math.abs(center.y - history[0].y);
                // Sums the vertical movement across the current centre and the three history gaps:
                // for example 10 + 15 + 12 + 8 = 45, under 50, so the repetition counts.
                for (int i = 1; i < history.length; i++) {
                    totXs += Math.abs(history[i-1].y - history[i].y);
                }
                if (totXs<50) {
                    wasDown = false;
                    onHit(false, 1);
                    runOnUiThread(new DrillTaskRunnable(this, 1));
                }
            }
        } else {
            // Down means the ball centre is below the mean y of keypoints 10 and 11, and those two
            // are below keypoints 6 and 7 respectively.
            boolean isDown = (center.y > (keyPoints[10].y + keyPoints[11].y) / 2f)&& keyPoints[10].y>keyPoints[6].y &&keyPoints[11].y>keyPoints[7].y;

            if (isDown) {
                wasDown = true;
            }
        }
        // Values are copied into the existing PointF objects rather than moving references, so
        // each slot keeps its own object and the oldest entry drops out.
        for (int x=history.length-1;x>0;x--){
            history[x].x = history[x-1].x;
            history[x].y = history[x-1].y;
        }
        history[0].x = center.x;
        history[0].y = center.y;
        return super.drawHumanAction(result, width, height, t);
    }
}
