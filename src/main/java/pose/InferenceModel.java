/*
 * Runs a float network through the MNN session held by NativeNet, keeping one instance per model
 * path. infer relies on inputTensor and inputBuffer having been set by configure.
 */
package pose;

import com.taobao.android.mnn.MNNNetInstance;

import model.ModelSettings;
import model.NativeNet;

import java.util.Arrays;
import java.util.HashMap;

public final class InferenceModel extends NativeNet {
    /**
     * Holds one instance per model, keyed by the model path.
     */
    public static final HashMap instances = new HashMap();

    public float[] inputBuffer = null;
    public MNNNetInstance.Session.Tensor inputTensor;

    @Override
    public final void configure() {
        inputTensor = session.getInput( null);
        inputBuffer = new float[inputTensor.getFloatData().length];
    }

    public static InferenceModel getOrCreate( ModelSettings config) {
        if (!instances.containsKey(config.modelPath)) {
            instances.put(config.modelPath, new InferenceModel());
        }

        InferenceModel instance = (InferenceModel) instances.get(config.modelPath);
        // init runs on every lookup, including when the instance already existed.
        instance.init(config, 1);
        return instance;
    }

    public final FloatHolder infer(float[] inputData) {
        // The input is zero-padded or truncated to the tensor size: a 3-value input into a 4-slot
        // buffer leaves the last slot 0.
        Arrays.fill(inputBuffer, 0);
        System.arraycopy(inputData, 0, inputBuffer, 0, Math.min(inputBuffer.length, inputData.length));
        inputTensor.setInputFloatData(inputBuffer);
        System.nanoTime();
        session.run();
        System.nanoTime();
        // The output tensor's float data is wrapped in a new FloatHolder for each call.
        float[] result = session.getOutput(null).getFloatData();
        FloatHolder holder=new FloatHolder();
        holder.values=result;
        return holder;
    }
}
