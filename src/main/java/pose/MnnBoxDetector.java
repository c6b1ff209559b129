/*
 * Detects several boxes in one camera frame, each with its own keypoints, and turns the model
 * outputs into PoseResult objects in frame pixel coordinates. configure must run first, once the
 * inherited session exists, to fetch the input tensor and fix its batch size at 1. detectBoxes
 * then fills that tensor from the frame, runs the session and decodes the "boxes" and "keypoints"
 * outputs. The static instance holds inputTensor, so every caller of instance shares it.
 */
package pose;

import ai.ll.detector.od.BBox;

import android.graphics.Matrix;
import android.graphics.RectF;

import model.NativeNet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class MnnBoxDetector extends NativeNet {
    public static final MnnBoxDetector instance = new MnnBoxDetector();
    public com.taobao.android.mnn.MNNNetInstance.Session.Tensor inputTensor;

    @Override
    public final void configure() {
        // getInput(null) takes the session's input without naming it; the batch dimension is
        // forced to 1 and both tensor and session are reshaped so the new shape takes effect.
        this.inputTensor = session.getInput(null);
        int[] dims = this.inputTensor.getDimensions();
        dims[0] = 1;
        this.inputTensor.reshape(dims);
        session.reshape();
    }

    public final ArrayList detectBoxes(byte[] data, int imageWidth, int imageHeight, float rotation, com.taobao.android.mnn.MNNImageProcess.Format format) {
        System.nanoTime();
        com.taobao.android.mnn.MNNImageProcess.Config config = new com.taobao.android.mnn.MNNImageProcess.Config();
        // Each channel is mapped as (value - 128) x 0.0078, so 0 becomes about -1.0 and 255 about
        // 0.99, while the frame is converted from format to RGB.
        config.mean = new float[]{128.0f, 128.0f, 128.0f};
        config.normal = new float[]{0.0078f, 0.0078f, 0.0078f};
        config.source = format;
        config.dest = com.taobao.android.mnn.MNNImageProcess.Format.RGB;
        Matrix.ScaleToFit scaleToFit = NativeNet.scaleToFitFor(rotation);
        Matrix matrix = new Matrix();
        // The matrix fits the whole frame into the inputSize square using the rotation's
        // ScaleToFit, rotates about the square's centre, then is inverted so it maps tensor
        // coordinates back to frame coordinates for convertBuffer.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, imageWidth, imageHeight), new RectF(0.0f, 0.0f, this.inputSize, this.inputSize), scaleToFit);
        int size = this.inputSize;
        matrix.postRotate(rotation, size / 2, size / 2);
        matrix.invert(matrix);
        com.taobao.android.mnn.MNNImageProcess.convertBuffer(data, imageWidth, imageHeight, this.inputTensor, config, matrix);
        session.run();
        System.nanoTime();
        // width and height are the frame size after rotation, which every decoded coordinate below
        // uses.
        int width = NativeNet.rotatedWidth(rotation, imageWidth, imageHeight);
        int height = NativeNet.rotatedHeight(rotation, imageWidth, imageHeight);
        com.taobao.android.mnn.MNNNetInstance.Session.Tensor keypointTensor = session.getOutput("keypoints");
        com.taobao.android.mnn.MNNNetInstance.Session.Tensor boxTensor = session.getOutput("boxes");
        float[] keypointValues = keypointTensor.getFloatData();
        float[] boxValues = boxTensor.getFloatData();
        int[] dims = keypointTensor.getDimensions();
        // The keypoint tensor's second dimension gives the box count and its third the points per
        // box; the box tensor holds five floats per box.
        int pointCount = dims[2];
        int boxCount = dims[1];
        ArrayList<PoseResult> arrayList = new ArrayList();
        for (int boxIndex = 0; boxIndex < boxCount; boxIndex++) {
            // Each box is read as top, left, bottom, right, score; the four edges are divided by
            // inputSize into 0-1 units before BBox takes them in left, top, right, bottom order.
            int offset = boxIndex * 5;
            float inputScale = this.inputSize;
            float left = boxValues[offset + 1] / inputScale;
            float top = boxValues[offset + 0] / inputScale;
            float right = boxValues[offset + 3] / inputScale;
            float bottom = boxValues[offset + 2] / inputScale;
            float boxScore = boxValues[offset + 4];
            BBox bBox = new BBox(left, top, right, bottom, boxScore);
            // Boxes scoring under 0.01 are skipped, so the result list can be shorter than
            // boxCount or empty.
            if (!(bBox.s < 0.01)) {
                PoseResult poseResult = new PoseResult();
                // Normalized values are scaled by the longer rotated side; with CENTER the padding
                // is split evenly and half is subtracted. Example: width 480, height 640 gives
                // fMax 640 and offsetX 80, so x 0.5 maps to 320 - 80 = 240, the middle of the
                // frame.
                float fMax = Math.max(width, height);
                float offsetX = (fMax - width) / 2.0f;
                float offsetY = (fMax - height) / 2.0f;
                if (scaleToFit == Matrix.ScaleToFit.CENTER) {
                    bBox.x1 = (bBox.x1 * fMax) - offsetX;
                    bBox.y1 = (bBox.y1 * fMax) - offsetY;
                    bBox.x2 = (bBox.x2 * fMax) - offsetX;
                    bBox.y2 = (bBox.y2 * fMax) - offsetY;
                } else if (scaleToFit == Matrix.ScaleToFit.START || scaleToFit == Matrix.ScaleToFit.END) {
                    bBox.x1 *= fMax;
                    bBox.y1 *= fMax;
                    bBox.x2 *= fMax;
                    bBox.y2 *= fMax;
                }
                List parts = Arrays.asList(BodyPart.values());
                HashMap map = indexMap;
                // indexMap is keyed by BodyPart ordinal; when the point count matches its size
                // only the first pointCount parts are used, otherwise every BodyPart is looked up.
                if (pointCount == map.size()) {
                    parts = parts.subList(0, pointCount);
                }
                poseResult.keypoints = new ArrayList(pointCount);
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    BodyPart bodyPart = (BodyPart) it.next();
                    // Points are stored as y, x, score triples, box after box. Example: pointCount
                    // 17, boxIndex 1 and mapped slot 5 give 5 x 3 + 1 x 17 x 3 = 66.
                    int index = ((Integer) map.get(bodyPart.ordinal())).intValue() * 3 + boxIndex * pointCount * 3;
                    float y = keypointValues[index];
                    float x = keypointValues[index + 1];
                    float score = keypointValues[index + 2];
                    Keypoint keypoint = new Keypoint();
                    keypoint.part = bodyPart;
                    // Positions are truncated to whole pixels by the int cast.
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
                        // Other ScaleToFit values stretch each axis to its own rotated side, with
                        // no padding offset.
                        keypoint.position.x = (int) (x * width);
                        keypoint.position.y = (int) (y * height);
                    }
                    keypoint.score = score;
                    poseResult.keypoints.add(keypoint);
                }
                poseResult.box = bBox;
                arrayList.add(poseResult);
            }
        }
        return arrayList;
    }
}
