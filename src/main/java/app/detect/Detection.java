package app.detect;

import ai.ll.detector.od.BBox;
import com.sensetime.stmobile.model.STHumanAction;

/**
 * One detected person (or face) of a frame, as DetecterHelper.getResults builds it. Face results
 * carry only the label; box, action and score stay null.
 */
public class Detection {
    /** Bounding box from the box detector, or null. */
    public BBox box;
    /** Body key points in the SenseTime action layout that HumanResult.convert reads. */
    public STHumanAction action;
    /** Average key point score. */
    public Float score;
    /** Name of the model that produced this detection. */
    public String label;
}
