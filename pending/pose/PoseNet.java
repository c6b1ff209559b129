package pose;

import graphics.NetSession;
import net.NativeNet;

public class PoseNet extends NativeNet
{
    public NetSession.TensorBuffers.Tensor tensor;

    static
    {
        // Runs once, when the class loads.
        new PoseNet();
    }

    @Override
    public final void configure()
    {
        tensor = session.getInput( null);
        int[] shape = tensor.getDimensions();
        // Forces a batch size of 1. The session must be reshaped after the dimension change.
        shape[0] = 1;
        tensor.setDimensions(shape);
        session.reshape();
    }
}
