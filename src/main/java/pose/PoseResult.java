/*
 * Holds one detection: its keypoints, an optional bounding box, scores and several lists, with
 * only box, selector and the hand lists left null by the constructor.
 */
package pose;

import ai.ll.detector.od.BBox;

import java.util.ArrayList;

public final class PoseResult {
    public BBox box;
    public ArrayList<Keypoint> keypoints = new ArrayList<>();
    public Float score;
    /**
     * Set true by MnnPoseDetector when it decodes through fallbackMap.
     */
    public boolean mirrored;
    public final int stage;
    public SelectionAdapter selector;
    public ArrayList lines;
    public ArrayList arcs;
    public Float averageScore;
    /** Hand keypoints of the whole-body model (PoseEstimator), first and second hand. */
    public java.util.List<Keypoint> hands;
    public java.util.List<Keypoint> hands2;
    public final ArrayList extras;

    public PoseResult() {
        Float fValueOf = Float.valueOf(0.0f);
        this.score = fValueOf;
        this.lines = new ArrayList();
        this.arcs = new ArrayList();
        this.averageScore = fValueOf;
        this.stage = 1;
        this.mirrored = false;
        this.extras = new ArrayList();
    }
}
