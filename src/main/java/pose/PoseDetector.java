/*
 * Estimates 3D body keypoints from an NV21 camera frame using a single shared detector. The frame
 * is normalized, rotated and scaled into the square model input by MNN's image conversion, then
 * the session runs and the "joints" and "confs" outputs are paired into Keypoint3D entries, one
 * per joint, in joint order.
 */
package pose;

import android.graphics.Matrix;
import android.graphics.RectF;
import com.taobao.android.mnn.MNNImageProcess;
import com.taobao.android.mnn.MNNNetInstance;

import java.util.List;

public final class PoseDetector extends PoseNet {
    public static final PoseDetector instance = new PoseDetector();

    @Override
    public final void release() {
        super.release();
    }

    public final PoseResult detectPose(byte[] image, int width, int height, float rotation) {
        final MNNImageProcess.Format imageFormat = MNNImageProcess.Format.YUV_NV21;
        System.nanoTime();
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        // Per channel, mean is subtracted and the result multiplied by normal during conversion.
        config.mean = new float[]{103.53F, 116.535F, 122.4F};
        config.normal = new float[]{0.01743F, 0.01751F, 0.01712F};
        config.source = imageFormat;
        config.dest = MNNImageProcess.Format.RGB;
        config.filter = MNNImageProcess.Filter.BICUBIC;
        Matrix.ScaleToFit scaleType = Matrix.ScaleToFit.CENTER;
        final Matrix imageToModelPlaneTransform = new Matrix();
        {
            RectF from = new RectF(0, 0, width - 1, height - 1);
            RectF to = new RectF(0, 0, inputSize, inputSize);
            // CENTER keeps the aspect ratio: a 640x480 frame into a 256 input scales by 256/639,
            // so the image is about 192 tall and centered about 32 from the top.
            imageToModelPlaneTransform.setRectToRect(from, to, scaleType);
            // Rotation is about the center of the model plane, so the frame stays centered.
            imageToModelPlaneTransform.postRotate(rotation, inputSize / 2, inputSize / 2);
            // The inverse maps model-plane coordinates back to image coordinates, the direction
            // passed to convertBuffer.
            imageToModelPlaneTransform.invert(imageToModelPlaneTransform);
        }
        MNNImageProcess.convertBuffer(image, width, height, tensor, config, imageToModelPlaneTransform);
        session.run();
        MNNNetInstance.Session.Tensor tensor1 = session.getOutput("joints");
        MNNNetInstance.Session.Tensor tensor2 = session.getOutput("confs");
        float[] arr1 = tensor1.getFloatData();
        float[] arr2 = tensor2.getFloatData();
        // Dimension 1 is the joint count; joints holds three floats per joint and confs one, so
        // joint 2 reads arr1[6..8] and arr2[2].
        int size = tensor1.getDimensions()[1];
        PoseResult result = new PoseResult();
        result.selector = new SelectionAdapter(0);

        for(int i = 0; i < size; i++)
        {
            final Keypoint3D kp = new Keypoint3D();
            kp.score =arr2[i];
            kp.x =arr1[i * 3 + 0];
            kp.y =arr1[i * 3 + 1];
            kp.z =arr1[i * 3 + 2];
            ((List) result.selector.data).add(kp);
        }
        return result;
    }
}
