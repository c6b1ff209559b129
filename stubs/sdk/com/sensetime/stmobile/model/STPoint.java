// Stand-in for the SenseTime STMobile SDK (vendor AAR, not on Maven Central): its plain pose data classes.
package com.sensetime.stmobile.model;

/** A 2-D key point. */
public class STPoint {
    private final float x;
    private final float y;

    public STPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
