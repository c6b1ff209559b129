/*
 * Detects a touch between a tracked body part and a ball by comparing their distance with a
 * threshold scaled to the person's size. The threshold is the ball's radius2 plus the body part's
 * radius, times the diagonal of the person rectangle. Hands use a point from getHandPoint instead
 * of the raw keypoint. hitCheck runs the test against a given point without changing any state.
 * hitDetect scans the target balls and, on the first touch, marks the ball hit, stamps the end
 * time and trims the body list to the touching part.
 */
package com.fenratia.gsport.model.action;

import android.graphics.PointF;
import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.ObjectModel;

public class TouchBallAction extends Action {

    public float getDistance(PointF a, PointF b) {
        float distance = (float) Math.sqrt(Math.pow((a.x - b.x), 2) + Math.pow((a.y - b.y), 2));
        return distance;
    }

    public boolean hitCheck(Rect humanRect, HumanResult result, Ball ball, PointF point) {
        if (humanRect == null || result == null) return false;
        PointF[] bodyKeyPoints = result.getBodyKeyPoints();
        if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
            return false;
        }
        // Example: a 300 by 400 rectangle gives a diagonal of 500, so radii summing to 0.08 allow
        // a distance of up to 40.
        float index = (float) Math.sqrt(Math.pow(humanRect.width(), 2) + Math.pow(humanRect.height(), 2));
        float distance;
        for (Body b : this.getBody()) {
            double radius = (ball.getRadius2() + b.getRadius()) * index;
            // valueOf throws IllegalArgumentException unless body_part exactly names a BodyIndex
            // constant.
            HumanResult.BodyIndex bodyIndex = HumanResult.BodyIndex.valueOf(b.getBody_part());
            PointF pointF = bodyKeyPoints[bodyIndex.ordinal()];
            if (bodyIndex == HumanResult.BodyIndex.left_hand || bodyIndex == HumanResult.BodyIndex.right_hand) {
                pointF = result.getHandPoint(bodyIndex == HumanResult.BodyIndex.left_hand, 0.5f);
            }
            if (pointF == null || point == null)
                continue;
            distance = getDistance(pointF, point);

            if (distance < radius) return true;
        }
        return false;
    }

    @Override
    public ObjectModel hitDetect(Rect humanRect, HumanResult result) {
        if (humanRect == null || result == null) return null;
        PointF[] bodyKeyPoints = result.getBodyKeyPoints();
        if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
            return null;
        }

        float index = (float)Math.sqrt(Math.pow(humanRect.width(), 2) + Math.pow(humanRect.height(), 2));
        float distance;
        for (ObjectModel oM : this.getTarget_object()) {
            Ball ball = (Ball) oM;
            Body target_body = null;
            for (Body b : this.getBody()) {
                double radius = (ball.getRadius2() + b.getRadius()) * index;
                HumanResult.BodyIndex bodyIndex = HumanResult.BodyIndex.valueOf(b.getBody_part());
                PointF pointF = bodyKeyPoints[bodyIndex.ordinal()];
                if (bodyIndex == HumanResult.BodyIndex.left_hand || bodyIndex == HumanResult.BodyIndex.right_hand) {
                    pointF = result.getHandPoint(bodyIndex == HumanResult.BodyIndex.left_hand, 0.5f);
                }
                PointF ball_p = ball.getPoint();
                // A missing hand point or ball point skips this body part instead of failing the
                // frame.
                if (pointF == null || ball_p == null) continue;
                distance = getDistance(pointF, ball_p);

                if (distance < radius) {
                    ball.setHit(true);
                    b.setPoint(pointF);
                    setEnd_time(System.currentTimeMillis());
                    target_body = b;
                    break;
                }
            }
            if (target_body != null) {
                // After a touch the action keeps only the touching body, so later reads of getBody
                // see that part alone.
                this.getBody().clear();
                this.getBody().add(target_body);
                return ball;
            }
        }
        return null;
    }
}
