/*
 * Ranks sizes by closeness to a reference width and height, so sorting puts the best match first;
 * describeCameras sorts JPEG sizes against the screen's real pixel size and reports the first.
 * Each tier only breaks ties left by the one before.
 */
package camera.debug;

import android.util.Size;

import java.util.Comparator;

/**
 * 按与参考尺寸的宽高比差、面积差、宽高差依次排序。<br>
 * Orders sizes by aspect ratio delta, then area delta, then width/height mismatch to the reference size.<br>
 */
public final class PreviewSizeComparator implements Comparator {

    public final int width;
    public final int height;

    public PreviewSizeComparator(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size otherSize = (Size) second;
        int width = this.width;
        int height = this.height;
        // Takes the smaller of the plain and swapped reference ratio, so 1920x1080 against a
        // 1080x1920 screen scores 0; invalid sizes get Float.MAX_VALUE and sort after valid ones.
        int compare = Float.compare(
                DeviceInfoUtil.aspectRatioDelta(width, height, size),
                DeviceInfoUtil.aspectRatioDelta(width, height, otherSize));
        if (compare != 0) {
            return compare;
        }
        // Products are widened to long so large dimensions cannot overflow int.
        int areaCompare = Long.compare(
                Math.abs(((long) width) * ((long) height) - (((long) size.getWidth()) * ((long) size.getHeight()))),
                Math.abs(((long) width) * ((long) height)
                        - (((long) otherSize.getWidth()) * ((long) otherSize.getHeight()))));
        // Final tie-break is the summed width and height gap, again the smaller of the plain and
        // rotated match.
        return areaCompare != 0
            ? areaCompare
            : Integer.compare(
                DeviceInfoUtil.sizeMismatch(width, height, size),
                DeviceInfoUtil.sizeMismatch(width, height, otherSize));
    }
}
