/*
 * Ball with data for its travel: a start point and rectangle, a target rectangle, a move duration,
 * a drift limit and an area hint. The class only stores and returns these values without computing
 * anything. The boxed Integer fields stay null until set, while maxDrift is a primitive that
 * defaults to zero.
 */
package com.fenratia.gsport.model.object;

import android.graphics.PointF;
import android.graphics.RectF;

public class Football extends Ball {

    private float maxDrift;
    private Integer moveDuration;
    private Integer areaHint;

    private PointF fromPoint;
    private RectF fromRect;
    private RectF toRect;

    public Integer getAreaHint() {
        return areaHint;
    }

    public PointF getFromPoint() {
        return fromPoint;
    }

    public RectF getFromRect() {
        return fromRect;
    }

    public float getMaxDrift() {
        return maxDrift;
    }

    public Integer getMoveDuration() {
        return moveDuration;
    }

    public RectF getToRect() {
        return toRect;
    }

    public void setAreaHint(Integer areaHint) {
        this.areaHint = areaHint;
    }

    public void setFromPoint(PointF fromPoint) {
        this.fromPoint = fromPoint;
    }

    public void setMoveDuration(Integer moveDuration) {
        this.moveDuration = moveDuration;
    }
}
