/*
 * Runs a pose network on one camera frame and turns two ranges of its output into keypoints.
 * estimatePose builds a matrix that rotates the frame, crops 160 px from each side and scales the
 * rest to the model input. It has MNN convert the frame through that matrix, runs the session, and
 * maps each x, y, score triplet of the "pose" output back to frame pixels.
 */
package pose;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import com.taobao.android.mnn.MNNImageProcess;
import com.taobao.android.mnn.MNNNetInstance;

import model.NativeNet;

public final class PoseEstimator extends PoseNet {

    public static final PoseEstimator instance = new PoseEstimator();

    public final PoseResult estimatePose(byte[] rgba, int w, int h, float rotationDegrees) {
        MNNImageProcess.Format format = MNNImageProcess.Format.YUV_NV21;
        PoseResult returnValue = new PoseResult();
        long estartTime = System.nanoTime();

        MNNImageProcess.Config options = new MNNImageProcess.Config();
        // Per-channel mean and scale applied to the converted RGB values before they enter the
        // tensor.
        options.mean = new float[]{103.53f, 116.28f, 123.675f};
        options.normal = new float[]{0.017429193f, 0.017507004f, 0.017124753f};
        options.source = format;
        options.dest = MNNImageProcess.Format.RGB;

        int sw = NativeNet.rotatedWidth((rotationDegrees), w, h);
        int sh = NativeNet.rotatedHeight((rotationDegrees), w, h);

        // Width left after the two 160 px crops; output x is scaled by it, so a frame 480 wide
        // gives 160.
        float pad = (float) (sw - 320);

        // crop 160 px off each side and map the rest onto the 192x256 model input
        Matrix matrix = new Matrix();
        matrix.setRectToRect(
                new RectF(160.0f, 0.0f, sw - 160, sh),
                new RectF(0.0f, 0.0f, 192, 256),
                Matrix.ScaleToFit.FILL);
        // Pre-operations apply to points first: centre the source frame, rotate it, move it to the
        // rotated frame's centre, then crop and scale; inverting yields the model-to-source
        // direction.
        matrix.preTranslate(sw / 2f, sh / 2f);
        matrix.preRotate((rotationDegrees), 0.0f, 0.0f);
        matrix.preTranslate(-w / 2f, -h / 2f);
        matrix.invert(matrix);

        MNNImageProcess.convertBuffer(rgba, w, h, tensor, options, matrix);

        {
            // Runs after convertBuffer fills the input tensor and before any output tensor is read.
            session.run();
            long etime = System.nanoTime();
            MNNNetInstance.Session.Tensor pose = session.getOutput("pose");
            float[] poses = pose.getFloatData();

            // Only sizes the lists; the loops read fixed indices.
            int npose = pose.getDimensions()[0];
            List<Keypoint> keypoints = new ArrayList<Keypoint>(npose);
            List<Keypoint> hands = new ArrayList<Keypoint>(npose);
            // x is mirrored back into the rotated frame's coordinates
            for (int i = 91; i < 112; ++i) {
                Keypoint keypoint = new Keypoint();
                // Output coordinates are twice the input size (384x512); with sw 480, x 192 gives
                // 192/384*160+160 = 240, mirrored to 240.
                keypoint.position.x = sw - (poses[i * 3 + 0] / 384.0f * pad + 160.0f);
                keypoint.position.y = poses[i * 3 + 1] / 512.0f * sh;
                keypoint.score = poses[i * 3 + 2];
                keypoints.add(keypoint);
            }
            returnValue.hands = keypoints;
            // Points 112 to 132 go to hands2, while 91 to 111 went to hands.
            for (int i = 112; i < 133; ++i) {
                Keypoint keypoint = new Keypoint();
                keypoint.position.x = sw - (poses[i * 3 + 0] / 384.0f * pad + 160.0f);
                keypoint.position.y = poses[i * 3 + 1] / 512.0f * sh;
                keypoint.score = poses[i * 3 + 2];
                hands.add(keypoint);
            }
            returnValue.hands2 = hands;
        }

        return returnValue;
    }
}
