// Stand-in for the ai.ll detector SDK (vendor AAR, not on Maven Central): a detection box.
package ai.ll.detector.od;

/** A detected box: corners (x1, y1) to (x2, y2) and its score s. */
public class BBox {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public float s;

    public BBox() {
    }

    public BBox(float x1, float y1, float x2, float y2) {
        this(x1, y1, x2, y2, 0f);
    }

    public BBox(float x1, float y1, float x2, float y2, float s) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.s = s;
    }
}
