/*
 * Picks a random constant of an enum from one shared Random seeded with a value from 0 to 9.
 */
package app.detect;

import java.util.Random;

public final class RandomUtils {
    public static final Random RANDOM = new Random((int)(Math.random() * 10));

    public static <T extends Enum<T>> T randomEnumValue(Class<T> enumType) {
        Object[] values = enumType.getEnumConstants();
        return (T) values[RANDOM.nextInt(values.length)];
    }
}
