package app.math;

/**
 * Minimum text length for an edit screen; the name editor fills it from the "minLength" extra.
 */
public class MinLengthRule {
    public int minLength;

    public int getValue() {
        return minLength;
    }

    public void setValue(int value) {
        minLength = value;
    }
}
