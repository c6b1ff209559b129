package jump;

/**
 * One verdict of the double-jump detector for a window of skeleton frames. scores holds one value
 * per class, in the detector's order: normal jump, double jump, no rope.
 */
public class JumpAction {
    public float[] scores;

    public JumpAction(float[] scores) {
        this.scores = scores;
    }
}
