/*
 * Runs a single-pose model on one frame and decodes its "keypoints" output into one PoseResult in
 * frame pixel coordinates, with an average score. detectPose fills the inherited input tensor,
 * runs the inherited session and maps each BodyPart through indexMap, or through fallbackMap when
 * the output's point count differs from indexMap's size. release frees the inherited session and
 * net, then the optional mask session and net.
 */
package pose;

import android.graphics.Matrix;
import android.graphics.RectF;

import model.NativeNet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MnnPoseDetector extends PoseNet {
    public static final MnnPoseDetector instance = new MnnPoseDetector();
    public com.taobao.android.mnn.MNNNetInstance.Session.Tensor tensorCache;
    /**
     * A single worker thread, so any tasks given to it run one at a time in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The mask model of the cent_move_mask mode (DetecterHelper.initBody sets these up): its net,
     * session and "heatmap" input. Null in every other mode; nothing in the checkout runs it yet.
     */
    public graphics.NetSession maskNet;
    public graphics.NetSession.Session maskSession;
    public com.taobao.android.mnn.MNNNetInstance.Session.Tensor heatmapTensor;

    @Override
    public final void release() {
        // NativeNet.release frees the session, then the net, and nulls both.
        super.release();
        // the mask session (if any) goes with it, session before net
        if (maskSession != null) {
            maskSession.release();
            maskSession = null;
        }
        if (maskNet != null) {
            maskNet.release();
            maskNet = null;
        }
        heatmapTensor = null;
    }

    public final PoseResult detectPose(byte[] data, int imageWidth, int imageHeight, float rotation, com.taobao.android.mnn.MNNImageProcess.Format format) {
        System.nanoTime();
        com.taobao.android.mnn.MNNImageProcess.Config config = new com.taobao.android.mnn.MNNImageProcess.Config();
        // Preprocessing and the inverted fit-and-rotate matrix match MnnBoxDetector.detectBoxes,
        // but the frame goes into this.tensor.
        config.mean = new float[]{128.0f, 128.0f, 128.0f};
        config.normal = new float[]{0.0078f, 0.0078f, 0.0078f};
        config.source = format;
        config.dest = com.taobao.android.mnn.MNNImageProcess.Format.RGB;
        Matrix.ScaleToFit scaleToFit = NativeNet.scaleToFitFor(rotation);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, imageWidth, imageHeight), new RectF(0.0f, 0.0f, this.inputSize, this.inputSize), scaleToFit);
        int size = this.inputSize;
        matrix.postRotate(rotation, size / 2, size / 2);
        matrix.invert(matrix);
        com.taobao.android.mnn.MNNImageProcess.convertBuffer(data, imageWidth, imageHeight, this.tensor, config, matrix);
        session.run();
        int width = NativeNet.rotatedWidth(rotation, imageWidth, imageHeight);
        int height = NativeNet.rotatedHeight(rotation, imageWidth, imageHeight);
        com.taobao.android.mnn.MNNNetInstance.Session.Tensor keypointTensor = session.getOutput("keypoints");
        float[] values = keypointTensor.getFloatData();
        // The third output dimension is taken as the number of points, and it is also the divisor
        // of the average score.
        int length = keypointTensor.getDimensions()[2];
        PoseResult poseResult = new PoseResult();
        float fMax = Math.max(width, height);
        float offsetX = (fMax - width) / 2.0f;
        float offsetY = (fMax - height) / 2.0f;
        List parts = Arrays.asList(BodyPart.values());
        HashMap map = indexMap;
        // A matching count trims parts to the first length constants and uses indexMap; any other
        // count keeps all BodyPart values, reads slots through fallbackMap and marks the result
        // mirrored.
        if (length == map.size()) {
            parts = parts.subList(0, length);
        } else {
            poseResult.mirrored = true;
            map = fallbackMap;
        }
        poseResult.keypoints = new ArrayList(parts.size());
        float total = 0.0f;
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            BodyPart bodyPart = (BodyPart) it.next();
            // Only the first pose's triples are read: slot n starts at n x 3, laid out as y, x,
            // score, so slot 4 reads floats 12, 13 and 14.
            int index = ((Integer) map.get(bodyPart.ordinal())).intValue() * 3;
            float y = values[index];
            float x = values[index + 1];
            float score = values[index + 2];
            Keypoint keypoint = new Keypoint();
            keypoint.part = bodyPart;
            // Coordinate scaling follows the same three ScaleToFit cases as detectBoxes, including
            // the CENTER padding offset and the out-of-frame reset for START and END.
            if (scaleToFit == Matrix.ScaleToFit.CENTER) {
                keypoint.position.x = (int) ((x * fMax) - offsetX);
                keypoint.position.y = (int) ((y * fMax) - offsetY);
            } else if (scaleToFit == Matrix.ScaleToFit.START || scaleToFit == Matrix.ScaleToFit.END) {
                keypoint.position.x = (int) (x * fMax);
                keypoint.position.y = (int) (y * fMax);
                Point2F point2F = keypoint.position;
                float px = point2F.x;
                // Points outside the visible frame are dropped
                if (px > width || point2F.y > height || px < 0.0f || point2F.y < 0.0f) {
                    point2F.x = 0.0f;
                    point2F.y = 0.0f;
                    score = 0.0f;
                }
            } else {
                keypoint.position.x = (int) (x * width);
                keypoint.position.y = (int) (y * height);
            }
            keypoint.score = score;
            // Zeroed out-of-frame scores still count toward the total.
            total += score;
            poseResult.keypoints.add(keypoint);
        }
        // Example: 17 points scoring 0.9 each, except two reset to 0, give 13.5 / 17, about 0.79.
        poseResult.score = total / length;
        return poseResult;
    }
}
