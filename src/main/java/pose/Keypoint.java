/*
 * One body point with its part, pixel position and score.
 */
package pose;

public final class Keypoint {
    public BodyPart part = BodyPart.TOP;
    public final Point2F position = new Point2F();
    public Float score = Float.valueOf(0.0f);
}
