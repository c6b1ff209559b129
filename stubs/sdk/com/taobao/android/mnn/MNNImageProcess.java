// Stand-in for the MNN Android Java API (com.taobao.android.mnn from the MNN project, bundled as sources/AAR, not on Maven Central; native inference, HOST only): image to tensor conversion.
package com.taobao.android.mnn;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MNNImageProcess {
    public enum Format {
        RGBA(0),
        RGB(1),
        BGR(2),
        GRAY(3),
        BGRA(4),
        YUV_420(10),
        YUV_NV21(11);

        public final int type;

        Format(int type) {
            this.type = type;
        }
    }

    public enum Filter {
        NEAREST(0),
        BILINEAR(1),
        BICUBIC(2);

        public final int type;

        Filter(int type) {
            this.type = type;
        }
    }

    public enum Wrap {
        CLAMP_TO_EDGE(0),
        ZERO(1),
        REPEAT(2);

        public final int type;

        Wrap(int type) {
            this.type = type;
        }
    }

    /** Per-channel (value - mean) * normal, from source format to dest format. */
    public static class Config {
        public float[] mean = {0.0f, 0.0f, 0.0f, 0.0f};
        public float[] normal = {1.0f, 1.0f, 1.0f, 1.0f};
        public Format source = Format.RGBA;
        public Format dest = Format.BGR;
        public Filter filter = Filter.NEAREST;
        public Wrap wrap = Wrap.CLAMP_TO_EDGE;
    }

    /**
     * Writes the image, mapped through matrix, into the tensor. The keypoint-file model of
     * MNNNetInstance does not look at pixels, so the frame is taken and nothing is written; only the
     * side of the square input is kept: matrix maps input pixels onto the frame, so its inverse
     * maps the frame into the input, its larger side spanning the whole input.
     */
    public static boolean convertBuffer(byte[] buffer, int width, int height, MNNNetInstance.Session.Tensor tensor,
                                        Config config, Matrix matrix) {
        if (tensor == null) {
            throw new UnsupportedOperationException("MNN native library is not available on this host");
        }
        Matrix toInput = new Matrix();
        if (matrix != null && matrix.invert(toInput)) {
            android.graphics.RectF frame = new android.graphics.RectF(0, 0, width, height);
            toInput.mapRect(frame);
            tensor.fitInput(Math.round(Math.max(frame.width(), frame.height())));
        }
        return true;
    }

    public static boolean convertBitmap(Bitmap sourceBitmap, MNNNetInstance.Session.Tensor tensor, Config config,
                                        Matrix matrix) {
        throw new UnsupportedOperationException("MNN native library is not available on this host");
    }
}
