/*
 * Holds one named body part with a point and a radius as plain mutable fields; every member is a
 * getter or setter, and any field may be null.
 */
package com.fenratia.gsport.model;

import android.graphics.PointF;

public class Body   {

    private String body_part;
    private PointF point;
    private Double radius;

    public String getBody_part() {
        return body_part;
    }

    public PointF getPoint() {
        return point;
    }

    public Double getRadius() {
        return radius;
    }

    public void setBody_part(String body_part) {
        this.body_part = body_part;
    }

    public void setPoint(PointF point) {
        this.point = point;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }
}
