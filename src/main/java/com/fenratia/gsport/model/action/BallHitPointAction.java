/*
 * Detects a ball hit by checking whether the first detected box lies close enough to the first
 * target Ball. The allowed distance is the ball's radius scaled by a size unit derived from the
 * human rectangle, plus half the box width.
 */
package com.fenratia.gsport.model.action;

import app.util.TrackOverrideCreator;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.List;

import app.detect.HitTestUtils;

public class BallHitPointAction extends Action {
    private static final String TAG = "BallHitPointAction";

    /**
     * Minimum detection score; a box whose s is below it is ignored.
     */
    float ball_visible;

    public void setBall_visible(float ball_visible) {
        this.ball_visible = ball_visible;
    }

    @Override
    public ObjectModel hitDetect(Rect human, HumanResult humanResult) {
        if (human != null && humanResult != null) {
            List<BBox> bBoxes = humanResult.getbBoxes();
            if (bBoxes != null && bBoxes.size() > 0) {
                BBox bBox = bBoxes.get(0);
                if (bBox == null)
                    return null;
                if (bBox.s < ball_visible) {
                    return null;
                }
                RectF box = new RectF(bBox.x1,
                        bBox.y1,
                        bBox.x2,
                        bBox.y2);
                // Size unit computed by TrackOverrideCreator from the human rectangle's height and
                // width, so the hit radius scales with how large the person appears.
                float smallAreaUnit = (float) TrackOverrideCreator.sqrtOfPowerPlus(human.height(), 2.0, Math.pow(human.width(), 2.0));
                // Expects the first target object to be a Ball; the cast throws otherwise.
                Ball ball = (Ball) getTarget_object().get(0);
                PointF p1 = ball.getPoint();
                if (p1 == null) {
                    return null;
                }
                double radius = ball.getRadius2() * smallAreaUnit;
                PointF p2 = new PointF(box.centerX(), box.centerY());
                float distance = HitTestUtils.distance(p1, p2);
                // For example, a scaled radius of 40 and a box width of 30 count as a hit at any
                // distance up to 55.
                if (distance <= radius + Math.abs(box.width()) / 2) {
                    LogUtils.debug(TAG, "hitDetect(): distance = [" + distance + "], box.s = [" + bBox.s + "]");
                    return ball;
                }
            }
        }
        return null;
    }
}
