package graphics;

/**
 * Helpers for enums stored as plain ints: a value is the constant's ordinal plus one, and 0
 * stands for null. Every ordinal-style method maps a value back to the 0-based ordinal.
 */
public final class CameraStateHelper {

    private CameraStateHelper() {
    }

    /** The 0-based ordinal of a stored value, e.g. 1 gives 0. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int toOrdinal(int value) {
        return ordinal(value);
    }

    public static int toIndex(int value) {
        return ordinal(value);
    }

    public static int indexOf(int value) {
        return ordinal(value);
    }

    public static int mapState(int value) {
        return ordinal(value);
    }

    public static int mapSlot(int value) {
        return ordinal(value);
    }

    public static int typeOf(int value) {
        return ordinal(value);
    }

    public static int resolveLevel(int value) {
        return ordinal(value);
    }

    /** The stored values of an enum with count constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static boolean typesEqual(int a, int b) {
        return a == b;
    }

    public static int typeHash(int value) {
        return value;
    }
}
