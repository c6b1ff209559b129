package app.result;

import java.util.ArrayList;

import ai.ll.detector.od.BBox;

/**
 * One frame's ball detection: the boxes found (in frame pixels, already mirrored when the image
 * is) and the name of the model that produced them.
 */
public final class DetectResult {
    public ArrayList<BBox> boxes;
    public String modelName;
}
