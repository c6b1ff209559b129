package detectors;

import android.graphics.Matrix;
import android.graphics.RectF;

import ai.ll.detector.od.BBox;
import com.taobao.android.mnn.MNNImageProcess;
import com.taobao.android.mnn.MNNNetInstance;

import java.util.ArrayList;

import model.ModelSettings;
import model.NativeNet;

/**
 * The ball (or basketball) box model. It runs like pose.MnnBoxDetector: the camera frame is fitted
 * into the square input, the session runs, and the boxes are mapped back into frame pixels. With
 * the MNN stand-in no model loads and detect() finds nothing.
 */
public final class BallDetector extends NativeNet {
    public MNNNetInstance.Session.Tensor inputTensor;

    public BallDetector(int forwardType, ModelSettings settings) {
        init(settings, forwardType);
    }

    @Override
    public void configure() {
        // As in MnnBoxDetector: batch 1, then the session is resized.
        inputTensor = session.getInput(null);
        int[] dims = inputTensor.getDimensions();
        dims[0] = 1;
        inputTensor.reshape(dims);
        session.reshape();
    }

    /**
     * Boxes in pixels of the frame turned by rotation degrees, each with its score in s. As in
     * MnnBoxDetector only boxes under 0.01 are dropped: the drills apply BallDetectHelper.ballMinScore.
     */
    public ArrayList<BBox> detect(byte[] data, int imageWidth, int imageHeight, int rotation) {
        ArrayList<BBox> boxes = new ArrayList<>();
        if (session == null || inputTensor == null) {
            return boxes;
        }
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{128.0f, 128.0f, 128.0f};
        config.normal = new float[]{0.0078f, 0.0078f, 0.0078f};
        config.source = MNNImageProcess.Format.YUV_NV21;
        config.dest = MNNImageProcess.Format.RGB;
        Matrix.ScaleToFit scaleToFit = NativeNet.scaleToFitFor(rotation);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0.0f, 0.0f, imageWidth, imageHeight), new RectF(0.0f, 0.0f, inputSize, inputSize), scaleToFit);
        matrix.postRotate(rotation, inputSize / 2, inputSize / 2);
        matrix.invert(matrix);
        MNNImageProcess.convertBuffer(data, imageWidth, imageHeight, inputTensor, config, matrix);
        session.run();
        int width = NativeNet.rotatedWidth(rotation, imageWidth, imageHeight);
        int height = NativeNet.rotatedHeight(rotation, imageWidth, imageHeight);
        float fMax = Math.max(width, height);
        float offsetX = (fMax - width) / 2.0f;
        float offsetY = (fMax - height) / 2.0f;
        // written from callers: output "boxes", five floats a box in input pixels, y1, x1, y2, x2,
        // score (the layout MnnBoxDetector reads).
        MNNNetInstance.Session.Tensor boxTensor = session.getOutput("boxes");
        float[] values = boxTensor.getFloatData();
        int boxCount = values.length / 5;
        for (int i = 0; i < boxCount; i++) {
            int offset = i * 5;
            float score = values[offset + 4];
            if (score < 0.01f) {
                continue;
            }
            // input pixels -> 0..1 -> frame pixels of the centred square (CENTER fit)
            float x1 = values[offset + 1] / inputSize * fMax - offsetX;
            float y1 = values[offset] / inputSize * fMax - offsetY;
            float x2 = values[offset + 3] / inputSize * fMax - offsetX;
            float y2 = values[offset + 2] / inputSize * fMax - offsetY;
            boxes.add(new BBox(x1, y1, x2, y2, score));
        }
        return boxes;
    }
}
