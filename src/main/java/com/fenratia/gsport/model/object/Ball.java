/*
 * Base for ball objects: a number, a position point, and a radius from which radius2 (radius / 2)
 * is derived lazily and cached. setRadius clears the cache so the next read recomputes it.
 * getDiameter doubles radius2, so it equals radius, and it throws on unboxing while radius is
 * unset.
 */
package com.fenratia.gsport.model.object;

import android.graphics.PointF;

public abstract class Ball extends ObjectModel {
    private static final String TAG = "Ball";
    private Integer no;
    private PointF point;
    private Double radius;
    private Double radius2;
    boolean isHit = false;

    private Double getRadius() {
        return radius;
    }

    public Double getDiameter() {
        return getRadius2() * 2;
    }

    public Integer getNo() {
        return no;
    }

    public PointF getPoint() {
        return point;
    }

    public Double getRadius2() {
        if (this.radius2 != null) {
            return radius2;
        } else if (radius == null) {
            return null;
        } else {
            // Caches the half value. Example: radius 40.0 stores and returns 20.0.
            return this.radius2 = radius / 2;
        }
    }

    public boolean isHit() {
        return isHit;
    }

    public void setHit(boolean hit) {
        isHit = hit;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public Ball setPoint(PointF point) {
        this.point = point;
        return this;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
        // Clears the cached half so a stale value is not returned after the radius changes.
        this.radius2 = null;
    }
}
