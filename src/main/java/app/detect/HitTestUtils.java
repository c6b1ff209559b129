/*
 * Geometric hit tests in pixel coordinates. isTouchingBox treats the rectangle as grown by a
 * radius. The keypoint variants test entries 6 and 7 of a keypoint array, with a radius or limit
 * scaled from the frame width and height through TrackOverrideCreator.sqrtOfPowerPlus.
 */
package app.detect;

import android.graphics.PointF;
import android.graphics.RectF;

import app.util.TrackOverrideCreator;
import logging.AppLog;

public final class HitTestUtils {

    /**
     * 是否击中运动框
     */   
    public static  Boolean isTouchingBox(PointF point, RectF rect, float radius) {
        
        if (containsPoint(rect, point)) {
            
            return true;
        }else if (isWithinDistance( radius, new PointF(rect.left, rect.top), point)
                ||isWithinDistance( radius, new PointF(rect.right, rect.top), point)
                || isWithinDistance( radius,  new PointF(rect.left, rect.bottom), point)
                || isWithinDistance( radius, new PointF(rect.right, rect.bottom), point)) {
           

            return true;
        }else {
            // Outside the corner circles, the point still hits if it lies in the strip beside an
            // edge. Example: with rect (0,0,100,50), radius 10 and point (105,25), y is inside and
            // |105 − 50| = 55 < 50 + 10, so the result is true; the strip tests use strict
            // comparisons.
            return point.y > rect.top && point.y < rect.bottom
                ?
                 (Math.abs(point.x - (rect.left + (rect.right - rect.left) / (float)2))
                    < (rect.right - rect.left) / (float)2 + radius ?
                     true : false) :
                (point.x > rect.left && point.x < rect.right ?
                (Math.abs(point.y - (rect.top + (rect.bottom - rect.top) / (float)2))
                    < (rect.bottom - rect.top) / (float)2 + radius ? true : false) : false);
                                
        }

    }

    /**
     * 判断手腕是否是否在框之中
     */
    public static boolean isWristInBox(int width, int height, PointF[] kptPos, RectF rect, float ratio) {
        // Needs at least 14 keypoints, though only entries 6 and 7 are read; a shorter or null
        // array gives false.
        if (kptPos != null && kptPos.length >= 14) {
           float distance = (float) TrackOverrideCreator.sqrtOfPowerPlus(height, 2.0, Math.pow(width, 2.0)) * ratio;
           return HitTestUtils.isTouchingBox(kptPos[6], rect, distance) || HitTestUtils.isTouchingBox(kptPos[7], rect, distance);
        } else {
           return false;
        }
    }


    public static Boolean isWithinDistance(float threshold, PointF point1, PointF point2) {
        return distance(point1, point2) <= threshold;
    }



    public static Boolean containsPoint(RectF rect, PointF point) {
        return rect.contains(point.x, point.y);
    }

    public static boolean isBallHit(int width, int height, PointF wrist, PointF ball, float ratio) {
        if (wrist != null && ball != null) {
            // The limit adds a fixed 0.04 to ratio before scaling, so a ratio of 0 still allows
            // some reach.
            float limit = ((ratio + 0.04F) * (float) TrackOverrideCreator.sqrtOfPowerPlus(height, 2.0, Math.pow(width, 2.0)));
            boolean isHit = distance(wrist, ball) < limit;
            // Only hits are logged, and the distance is computed again for the log line.
            if (isHit) {
                AppLog.logFormatted("ballHitDetect", "dis: %s, limit: %s", new Object[]{distance(wrist, ball), limit});
            }

            return isHit;
        } else {
            return false;
        }
    }

    public static float distance(PointF p1, PointF p2) {
        return (float)TrackOverrideCreator.sqrtOfPowerPlus(p1.y - p2.y, 2.0D, Math.pow(p1.x - p2.x, 2.0D));
    }


    /**
     * 判断手腕是否击中球
     */
    public static boolean isWristHitBall(int width, int height, PointF[] kptPos, PointF ball, float ratio) {
        return kptPos != null && kptPos.length >= 14 && ball != null ? isBallHit(width, height, kptPos[6], ball, ratio) || isBallHit(width, height, kptPos[7], ball, ratio) : false;
    }




}
