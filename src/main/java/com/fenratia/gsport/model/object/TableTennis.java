/*
 * Ball with the geometry of a path: start and fall points and rectangles, a target rectangle, and
 * shadow counterparts for several of them. It also stores a move duration, drift bounds and an
 * area hint. Every field is an object or boxed type, so each getter returns null until its setter
 * runs. Values are stored as given, with no computation or cross-checking between fields.
 */
package com.fenratia.gsport.model.object;

import android.graphics.PointF;
import android.graphics.RectF;

public class TableTennis extends Ball {

    private Integer moveDuration;
    private PointF fallPoint;
    private PointF fromPoint;
    /**
     * The shadow fields pair by name with the main ones: pointShadow with Ball's point,
     * fromPointShadow with fromPoint, and likewise for the rectangles.
     */
    private PointF pointShadow;
    private PointF fromPointShadow;
    /**
     * fallRect and fallPoint have no shadow counterpart here.
     */
    private RectF fallRect;
    private RectF fromRect;
    private RectF toRect;
    private RectF toRectShadow;
    private RectF fromRectShadow;
    /**
     * Unlike Football's primitive maxDrift, both drift bounds are Float and may be null, so
     * unboxing them into a float throws until they are set.
     */
    private Float maxDrift;
    private Float minDrift;
    /**
     * Kept as a boxed Integer, so callers must null-check it before using it as an int.
     */
    private Integer areaHint;

    public Integer getAreaHint() {
        return areaHint;
    }

    public PointF getFallPoint() {
        return fallPoint;
    }

    public RectF getFallRect() {
        return fallRect;
    }

    public PointF getFromPoint() {
        return fromPoint;
    }

    public PointF getFromPointShadow() {
        return fromPointShadow;
    }

    public RectF getFromRect() {
        return fromRect;
    }

    public RectF getFromRectShadow() {
        return fromRectShadow;
    }

    public Float getMaxDrift() {
        return maxDrift;
    }

    public Float getMinDrift() {
        return minDrift;
    }

    public Integer getMoveDuration() {
        return moveDuration;
    }

    public PointF getPointShadow() {
        return pointShadow;
    }

    public RectF getToRect() {
        return toRect;
    }

    public RectF getToRectShadow() {
        return toRectShadow;
    }

    public void setAreaHint(Integer areaHint) {
        this.areaHint = areaHint;
    }

    public void setFallPoint(PointF fallPoint) {
        this.fallPoint = fallPoint;
    }

    public void setFallRect(RectF fallRect) {
        this.fallRect = fallRect;
    }

    public void setFromPoint(PointF fromPoint) {
        this.fromPoint = fromPoint;
    }

    public void setFromPointShadow(PointF fromPointShadow) {
        this.fromPointShadow = fromPointShadow;
    }

    public void setFromRect(RectF fromRect) {
        this.fromRect = fromRect;
    }

    public void setFromRectShadow(RectF fromRectShadow) {
        this.fromRectShadow = fromRectShadow;
    }

    public void setMaxDrift(Float maxDrift) {
        this.maxDrift = maxDrift;
    }

    public void setMinDrift(Float minDrift) {
        this.minDrift = minDrift;
    }

    public void setMoveDuration(Integer moveDuration) {
        this.moveDuration = moveDuration;
    }

    public void setPointShadow(PointF pointShadow) {
        this.pointShadow = pointShadow;
    }

    public void setToRect(RectF toRect) {
        this.toRect = toRect;
    }

    public void setToRectShadow(RectF toRectShadow) {
        this.toRectShadow = toRectShadow;
    }
}
