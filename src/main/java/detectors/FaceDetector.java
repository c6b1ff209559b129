package detectors;

import android.graphics.Matrix;
import android.graphics.RectF;

import ai.ll.detector.od.BBox;
import com.taobao.android.mnn.MNNImageProcess;
import com.taobao.android.mnn.MNNNetInstance;

import graphics.NetSession;
import model.NativeNet;
import pose.BodyPart;
import pose.Keypoint;
import pose.PoseResult;

/**
 * Face detection in two models: the box model is this NativeNet's own (net/session, loaded by
 * load()) and finds the face; the key-point model, whose session DetecterHelper sets up in the
 * session/inputTensor fields declared here, reads the points inside that box. Both run through the
 * MNN stand-in as pose.MnnPoseDetector runs its model; without a loaded model detectPose() finds
 * nothing (null).
 */
public final class FaceDetector extends NativeNet {
    public static final FaceDetector INSTANCE = new FaceDetector();

    /** Input tensor of the box model (NativeNet's session, reached here as super.session). */
    public MNNNetInstance.Session.Tensor boxInput;
    /**
     * The key-point model (set up by DetecterHelper.initBody). This field hides NativeNet.session,
     * which holds the box model: DetecterHelper assigns the key-point session under this name.
     */
    public NetSession.Session session;
    public MNNNetInstance.Session.Tensor inputTensor;

    @Override
    public void configure() {
        // Box model input; settings of the face pair carry inputSize -1, so the model's own size is taken.
        boxInput = super.session.getInput(null);
        int[] dims = boxInput.getDimensions();
        if (inputSize <= 0) {
            inputSize = dims[2];
        }
        super.session.reshape();
    }

    /**
     * The best face of the frame turned by rotation degrees, in frame pixels: box, key points and
     * score; null when no face (or no model). Mirroring is left to the caller (DetecterHelper flips
     * x itself), so mirror is not used here.
     */
    public PoseResult detectPose(float rotation, int imageWidth, int imageHeight, MNNImageProcess.Format format, boolean mirror, byte[] data) {
        if (super.session == null || boxInput == null || session == null || !session.isLoaded() || inputTensor == null) {
            return null;
        }
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{128.0f, 128.0f, 128.0f};
        config.normal = new float[]{0.0078f, 0.0078f, 0.0078f};
        config.source = format;
        config.dest = MNNImageProcess.Format.RGB;
        // frame -> box-model input, as in MnnPoseDetector (kept un-inverted for the crop below)
        Matrix.ScaleToFit scaleToFit = NativeNet.scaleToFitFor(rotation);
        Matrix toInput = new Matrix();
        toInput.setRectToRect(new RectF(0.0f, 0.0f, imageWidth, imageHeight), new RectF(0.0f, 0.0f, inputSize, inputSize), scaleToFit);
        toInput.postRotate(rotation, inputSize / 2, inputSize / 2);
        Matrix matrix = new Matrix();
        toInput.invert(matrix);
        MNNImageProcess.convertBuffer(data, imageWidth, imageHeight, boxInput, config, matrix);
        super.session.run();
        int width = NativeNet.rotatedWidth(rotation, imageWidth, imageHeight);
        int height = NativeNet.rotatedHeight(rotation, imageWidth, imageHeight);
        float fMax = Math.max(width, height);
        float offsetX = (fMax - width) / 2.0f;
        float offsetY = (fMax - height) / 2.0f;
        // written from callers: output "boxes", five floats a box in input pixels, y1, x1, y2, x2,
        // score (the layout MnnBoxDetector reads); the highest score is the face.
        float[] boxValues = super.session.getOutput("boxes").getFloatData();
        BBox box = null;
        for (int i = 0; i + 4 < boxValues.length; i += 5) {
            float score = boxValues[i + 4];
            if (score < 0.01f || (box != null && score <= box.s)) {
                continue;
            }
            box = new BBox(boxValues[i + 1] / inputSize * fMax - offsetX, boxValues[i] / inputSize * fMax - offsetY,
                    boxValues[i + 3] / inputSize * fMax - offsetX, boxValues[i + 2] / inputSize * fMax - offsetY, score);
        }
        if (box == null || box.x2 <= box.x1 || box.y2 <= box.y1) {
            return null;
        }
        // frame -> turned frame -> face box -> key-point input square
        int[] dims = inputTensor.getDimensions();
        int pointSize = dims[2];
        Matrix toCrop = new Matrix(toInput);
        toCrop.postScale(fMax / inputSize, fMax / inputSize);
        toCrop.postTranslate(-offsetX, -offsetY);
        Matrix boxToInput = new Matrix();
        boxToInput.setRectToRect(new RectF(box.x1, box.y1, box.x2, box.y2), new RectF(0.0f, 0.0f, pointSize, pointSize), Matrix.ScaleToFit.FILL);
        toCrop.postConcat(boxToInput);
        Matrix cropMatrix = new Matrix();
        toCrop.invert(cropMatrix);
        MNNImageProcess.convertBuffer(data, imageWidth, imageHeight, inputTensor, config, cropMatrix);
        session.run();
        // written from callers: output "keypoints", three floats a point (y, x, score) in 0..1 of
        // the face box, in BodyPart order.
        float[] values = session.getOutput("keypoints").getFloatData();
        BodyPart[] parts = BodyPart.values();
        int count = Math.min(values.length / 3, parts.length);
        PoseResult poseResult = new PoseResult();
        poseResult.box = box;
        poseResult.keypoints = new java.util.ArrayList<Keypoint>(count);
        float total = 0.0f;
        for (int i = 0; i < count; i++) {
            Keypoint keypoint = new Keypoint();
            keypoint.part = parts[i];
            keypoint.position.x = (int) (box.x1 + values[i * 3 + 1] * (box.x2 - box.x1));
            keypoint.position.y = (int) (box.y1 + values[i * 3] * (box.y2 - box.y1));
            keypoint.score = values[i * 3 + 2];
            total += values[i * 3 + 2];
            poseResult.keypoints.add(keypoint);
        }
        poseResult.score = count == 0 ? 0.0f : total / count;
        return poseResult;
    }

    /** Frees the key-point session (with its net), then the box model; a second call does nothing. */
    @Override
    public void release() {
        if (session != null) {
            session.release();
            session = null;
        }
        inputTensor = null;
        boxInput = null;
        super.release();
    }
}
