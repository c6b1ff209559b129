// Stand-in for the SenseTime STMobile SDK (vendor AAR, not on Maven Central): its plain pose data classes.
package com.sensetime.stmobile.model;

/** One detected body: its key points and each point's score. */
public class STMobileBodyInfo {
    public STPoint[] keyPoints;
    public float[] keyPointsScore;
    public int keyPointsCount;

    public STPoint[] getKeyPoints() {
        return keyPoints;
    }

    public float[] getKeyPointsScore() {
        return keyPointsScore;
    }
}
