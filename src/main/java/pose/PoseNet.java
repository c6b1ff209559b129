/*
 * Prepares an MNN session's default input for single images: configure forces the batch dimension
 * to one, then reshapes the session to match.
 */
package pose;

import com.taobao.android.mnn.MNNNetInstance;

import model.NativeNet;

public class PoseNet extends NativeNet
{
    public MNNNetInstance.Session.Tensor tensor;

    static
    {
        new PoseNet();
    }

    @Override
    public final void configure()
    {
        tensor = session.getInput( null);
        int[] shape = tensor.getDimensions();
        shape[0] = 1;
        tensor.reshape(shape);
        session.reshape();
    }
}
