/*
 * Immutable pair of an int type and a String value, set once in the constructor.
 */
package app.user.profile;

public final class IntStringPair {
    public final int type;
    public final String value;

    public IntStringPair(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
