package app.detect;

/**
 * Process-wide orientation of the current drill: true when the camera frames and the layout are
 * landscape (frames wider than high).
 */
public final class OrientationState {

    public static boolean landscape;

    private OrientationState() {
    }
}
