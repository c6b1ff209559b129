package app.drill.anim;

/**
 * A straight line y = slope * x + intercept.
 */
public final class Line {
    public final float slope;
    public final float intercept;

    public Line(float slope, float intercept) {
        this.slope = slope;
        this.intercept = intercept;
    }
}
