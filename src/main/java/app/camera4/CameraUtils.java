/*
 * Static helpers for camera2 frames and sizes. imageToBytes turns an Image into one byte array:
 * for YUV input copyPlane copies the Y plane and then interleaves the two chroma planes, and
 * compressed formats go through getFirstPlaneBytes. chooseOptimalSize ranks supported output sizes
 * by aspectRatioDiff, then by area difference, then by sizeDistance. Both scoring helpers also try
 * the swapped width and height, so portrait and landscape requests match the same sizes.
 */
package app.camera4;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.util.Size;


import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class CameraUtils {
    /**
     * Manhattan distance between size and the request, taking the smaller of the straight and the
     * swapped comparison. For a 1280x720 request, 720x1280 scores 0 and 1920x1080 scores 640 + 360
     * = 1000.
     */
    public static int sizeDistance(int width, int height, Size size) {
        return Math.min(Math.abs(size.getWidth() - width) + Math.abs(size.getHeight() - height), Math.abs(size.getWidth() - height) + Math.abs(size.getHeight() - width));
    }

    // Copies a plane row by row into out, writing one byte every step positions from offset on.
    public static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        int readLength;
        // duplicate gives its own position, so these reads leave the plane's buffer position where
        // it was.
        ByteBuffer buffer = plane.getBuffer().duplicate();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] row = new byte[rowStride];
        for (int y = 0; y < height; y++) {
            // When both source and destination are tightly packed, each row is one bulk copy of
            // width bytes.
            if (pixelStride == 1 && step == 1) {
                buffer.get(out, offset, width);
                offset += width;
                readLength = width;
            } else {
                // Reads only up to the row's last pixel, not a full stride. With width 4 and
                // pixelStride 2 that is 7 bytes, of which indexes 0, 2, 4 and 6 are kept.
                readLength = ((width - 1) * pixelStride) + 1;
                buffer.get(row, 0, readLength);
                for (int x = 0; x < width; x++) {
                    out[offset] = row[x * pixelStride];
                    offset += step;
                }
            }
            // Skips the row's padding to reach the next row. No skip follows the last row, so the
            // position ends just after the final pixel.
            if (y < height - 1) {
                ((Buffer) buffer).position((buffer.position() + rowStride) - readLength);
            }
        }
    }

    // YUV formats are converted to NV21 byte order; JPEG and HEIC return the first plane as is.
    public static byte[] imageToBytes(Image image) {
        byte[] bytes;
        if (image == null) {
            return null;
        }
        int format = image.getFormat();
        // Both YUV_420 codes share one conversion. The Y plane is copied whole, then plane 2 fills
        // the even offsets after it and plane 1 the odd ones.
        if (format == 17 || format == 35) {
            Image.Plane[] planes = image.getPlanes();
            if (planes == null || planes.length < 3) {
                throw new IllegalArgumentException("Invalid YUV_420 image planes.");
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int ySize = width * height;
            // Chroma dimensions round up. A 5x3 image has 3x2 chroma samples, so the array is 15 +
            // 3*2*2 = 27 bytes.
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            bytes = new byte[(chromaWidth * chromaHeight * 2) + ySize];
            copyPlane(planes[0], width, height, bytes, 0, 1);
            copyPlane(planes[2], chromaWidth, chromaHeight, bytes, ySize, 2);
            copyPlane(planes[1], chromaWidth, chromaHeight, bytes, ySize + 1, 2);
        } else if (format == 256) {
            // Compressed data sits in the first plane and is returned unchanged.
            bytes = getFirstPlaneBytes(image);
        } else if (format == 842094169) {
            Image.Plane[] planes = image.getPlanes();
            if (planes == null || planes.length < 3) {
                throw new IllegalArgumentException("Invalid YV12 image planes.");
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int ySize = width * height;
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            bytes = new byte[(chromaWidth * chromaHeight * 2) + ySize];
            copyPlane(planes[0], width, height, bytes, 0, 1);
            // As in the YUV_420 branch, plane 2 goes to the even offsets and plane 1 to the odd
            // ones, giving the V-then-U order of NV21.
            copyPlane(planes[2], chromaWidth, chromaHeight, bytes, ySize, 2);
            copyPlane(planes[1], chromaWidth, chromaHeight, bytes, ySize + 1, 2);
        } else if (format == 1212500294) {
            bytes = getFirstPlaneBytes(image);
        } else {
            // Any other format is rejected with its numeric code.
            throw new IllegalArgumentException("Unsupported image format: " + format);
        }
        return bytes;
    }

    public static Size chooseOptimalSize(CameraCharacteristics cameraCharacteristics, Class<?> cls, int width, int height) {
        // Non-positive requests fall back to 1280x720, the same size returned when the camera
        // lists no usable sizes.
        if (width <= 0) {
            width = 1280;
        }
        if (height <= 0) {
            height = 720;
        }
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            return new Size(1280, 720);
        }
        // Sizes for the given output class are tried first, then those listed for format 35.
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(cls);
        if (outputSizes == null || outputSizes.length == 0) {
            outputSizes = streamConfigurationMap.getOutputSizes(35);
        }
        if (outputSizes == null || outputSizes.length == 0) {
            return new Size(1280, 720);
        }
        // The first listed size seeds the best scores. Every test below is strict, so a later size
        // must beat it, and among equal scores the earliest listed size is kept.
        Size size = outputSizes[0];
        float bestRatioDiff = aspectRatioDiff(width, height, size);
        long bestAreaDiff = Math.abs((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) width) * ((long) height)));
        int bestDistance = sizeDistance(width, height, size);
        // Prefer the closest aspect ratio, then the closest area, then the closest dimensions.
        for (Size candidate : outputSizes) {
            float ratioDiff = aspectRatioDiff(width, height, candidate);
            long areaDiff = Math.abs((((long) candidate.getWidth()) * ((long) candidate.getHeight())) - (((long) width) * ((long) height)));
            int distance = sizeDistance(width, height, candidate);
            // Ratio differences within 0.001 count as equal. Example: for a 1280x720 request,
            // 1920x1080 and 1280x720 tie on ratio, and 1280x720 wins with area difference 0.
            // 640x480 loses at once, since its ratio is off by about 0.44.
            if (ratioDiff < bestRatioDiff - 0.001f || ((Math.abs(ratioDiff - bestRatioDiff) <= 0.001f && areaDiff < bestAreaDiff) || (Math.abs(ratioDiff - bestRatioDiff) <= 0.001f && areaDiff == bestAreaDiff && distance < bestDistance))) {
                bestRatioDiff = ratioDiff;
                bestDistance = distance;
                bestAreaDiff = areaDiff;
                size = candidate;
            }
        }
        return size;
    }

    public static float aspectRatioDiff(int width, int height, Size size) {
        if (width <= 0 || height <= 0 || size.getWidth() <= 0 || size.getHeight() <= 0) {
            // Degenerate sizes score Float.MAX_VALUE, so any valid size beats them on ratio.
            return Float.MAX_VALUE;
        }
        float ratio = ((float) size.getWidth()) / ((float) size.getHeight());
        float requested = ((float) width) / ((float) height);
        // Compares with the requested ratio and with its inverse, so a 1920x1080 size scores 0
        // against a 720x1280 request.
        return Math.min(Math.abs(ratio - requested), Math.abs(ratio - (((float) height) / ((float) width))));
    }

    public static byte[] getFirstPlaneBytes(Image image) {
        Image.Plane[] planes = image.getPlanes();
        if (planes != null && planes.length != 0) {
            ByteBuffer buffer = planes[0].getBuffer().duplicate();
            // Copies from the buffer's current position up to its limit.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        }
        throw new IllegalArgumentException("Image planes are empty.");
    }
}
