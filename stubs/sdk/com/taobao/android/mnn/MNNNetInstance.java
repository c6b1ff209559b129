// Stand-in for the MNN Android Java API (com.taobao.android.mnn from the MNN project, bundled as sources/AAR, not on Maven Central; native inference, HOST only): a loaded model and its sessions.
package com.taobao.android.mnn;

/**
 * A model loaded by the native MNN library. Without that library no model can be loaded:
 * createFromFile returns null, as MNN does when loading fails, so no instance, session or tensor
 * ever exists on this host.
 */
public class MNNNetInstance {
    private static final String UNAVAILABLE = "MNN native library is not available on this host";

    /** Native handle of the net (0 once released). */
    public long mNetInstance;

    private MNNNetInstance(long netInstance) {
        this.mNetInstance = netInstance;
    }

    public static MNNNetInstance createFromFile(String fileName) {
        return null;
    }

    public static class Config {
        public int forwardType = MNNForwardType.FORWARD_CPU.type;
        public int numThread = 4;
        public String[] saveTensors = null;
        public String[] outputTensors = null;
    }

    public Session createSession(Config config) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }

    public void release() {
        mNetInstance = 0;
    }

    /** An inference session of this net. */
    public class Session {
        /** Native handle of the session (0 once released). */
        public long mSessionInstance;

        private Session(long sessionInstance) {
            this.mSessionInstance = sessionInstance;
        }

        /** The net this session belongs to. */
        public MNNNetInstance getNet() {
            return MNNNetInstance.this;
        }

        public void reshape() {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }

        public void run() {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }

        public Tensor getInput(String name) {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }

        public Tensor getOutput(String name) {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }

        public void release() {
            mSessionInstance = 0;
        }

        /** An input or output tensor of the session. */
        public class Tensor {
            /** Native handle of the tensor. */
            public final long mTensorInstance;

            private Tensor(long tensorInstance) {
                this.mTensorInstance = tensorInstance;
            }

            public void reshape(int[] dims) {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public int[] getDimensions() {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public void setInputIntData(int[] data) {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public void setInputFloatData(float[] data) {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public float[] getFloatData() {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public int[] getIntData() {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public byte[] getUINT8Data() {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }
        }
    }
}
