package palette;

import android.graphics.Color;

/**
 * Ten debug-overlay colours for a score in tenths: index 0 (lowest) is red, index 9 (highest)
 * is green, with the hue stepping evenly in between.
 */
public final class ColorPalette {
    public static final int[] colors = new int[10];

    static {
        for (int i = 0; i < colors.length; i++) {
            // Hue 0 (red) to 120 (green).
            colors[i] = Color.HSVToColor(new float[]{120f * i / (colors.length - 1), 1f, 1f});
        }
    }

    private ColorPalette() {
    }
}
