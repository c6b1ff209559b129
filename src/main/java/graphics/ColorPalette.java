package graphics;

import android.graphics.PointF;

/**
 * Maps detection coordinates from the analysed image onto the screen.
 */
public final class ColorPalette {
    private ColorPalette() {
    }

    /**
     * Returns new points scaled per axis from an imageWidth x imageHeight image onto a
     * screenWidth x screenHeight canvas (x * screenWidth / imageWidth, y * screenHeight /
     * imageHeight), as DrawDetectView scales the human box. Null entries stay null; with an
     * unknown image size the points are returned unchanged.
     */
    public static PointF[] scalePoints(PointF[] points, int screenWidth, int screenHeight, int imageWidth, int imageHeight) {
        if (points == null || imageWidth == 0 || imageHeight == 0) {
            return points;
        }
        float scaleX = 1.0f * screenWidth / imageWidth;
        float scaleY = 1.0f * screenHeight / imageHeight;
        PointF[] out = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            PointF p = points[i];
            out[i] = p == null ? null : new PointF(p.x * scaleX, p.y * scaleY);
        }
        return out;
    }
}
