// Stand-in for the MNN Android Java API (com.taobao.android.mnn from the MNN project, bundled as sources/AAR, not on Maven Central; native inference, HOST only): a loaded model and its sessions.
// Pose from a keypoint file: when the system property pose.keypoints names a file (or a test calls
// useKeypoints), every model loads and each Session.run() takes the next frame of that file as the
// model's "keypoints" output, so the project's detectors (pose.MnnPoseDetector ...) get the body
// points of one frame per run. Without the setting no model loads, as before.
//
// Keypoint file format (plain text, UTF-8), one line per camera frame:
//   - 14 points "x,y,score" separated by spaces, in pose.BodyPart order (TOP, NECK, RIGHT_SHOULDER,
//     RIGHT_ELBOW, RIGHT_WRIST, LEFT_SHOULDER, LEFT_ELBOW, LEFT_WRIST, RIGHT_HIP, RIGHT_KNEE,
//     RIGHT_ANKLE, LEFT_HIP, LEFT_KNEE, LEFT_ANKLE); x and y are 0..1 of the model's square input
//     (y down), score 0..1;
//   - "none" for a frame with no person (every score 0);
//   - "N* <frame>" repeats a frame N times; blank lines and lines starting with # are skipped;
//   - several persons in one frame (multi-person models) are separated by " | ".
// After the last frame the last one repeats. The "keypoints" output tensor is [1, P, 14, 3] holding y, x, score per
// point of each of the P persons; "boxes" is [1, P, 5]: y1, x1, y2, x2 of the person's points in a 160-pixel
// input (the size the multi-person models load at, app.detect.DetecterHelper) and the best point score.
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
        String file = keypointsFile != null ? keypointsFile : System.getProperty("pose.keypoints");
        if (file == null || file.isEmpty()) {
            return null;
        }
        try {
            return new MNNNetInstance(1L, readFrames(file));
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The keypoint file a test names instead of the pose.keypoints property (null: the property). */
    public static volatile String keypointsFile;

    public static void useKeypoints(String file) {
        keypointsFile = file;
    }

    static final int POINTS = 14;
    private java.util.List<float[]> frames = new java.util.ArrayList<>();
    private int next;

    private MNNNetInstance(long netInstance, java.util.List<float[]> frames) {
        this.mNetInstance = netInstance;
        this.frames = frames;
    }

    static java.util.List<float[]> readFrames(String file) throws java.io.IOException {
        java.util.List<float[]> frames = new java.util.ArrayList<>();
        for (String raw : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(file), java.nio.charset.StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int repeat = 1;
            int star = line.indexOf("* ");
            if (star > 0 && line.substring(0, star).matches("\\d+")) {
                repeat = Integer.parseInt(line.substring(0, star));
                line = line.substring(star + 2).trim();
            }
            String[] persons = line.split("\\|");
            float[] out = new float[POINTS * 3 * persons.length];
            for (int p = 0; p < persons.length; p++) {
                String person = persons[p].trim();
                if (person.equals("none")) {
                    continue;
                }
                String[] points = person.split("\\s+");
                for (int i = 0; i < POINTS && i < points.length; i++) {
                    String[] v = points[i].split(",");
                    out[(p * POINTS + i) * 3] = Float.parseFloat(v[1]);
                    out[(p * POINTS + i) * 3 + 1] = Float.parseFloat(v[0]);
                    out[(p * POINTS + i) * 3 + 2] = Float.parseFloat(v[2]);
                }
            }
            for (int r = 0; r < repeat; r++) {
                frames.add(out);
            }
        }
        return frames;
    }

    synchronized float[] nextFrame() {
        if (frames.isEmpty()) {
            return new float[POINTS * 3];
        }
        float[] frame = frames.get(Math.min(next, frames.size() - 1));
        next++;
        return frame;
    }

    public static class Config {
        public int forwardType = MNNForwardType.FORWARD_CPU.type;
        public int numThread = 4;
        public String[] saveTensors = null;
        public String[] outputTensors = null;
    }

    public Session createSession(Config config) {
        return new Session(1L);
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

        /** The keypoints of the frame of the last run. */
        private float[] output = new float[POINTS * 3];

        public void reshape() {
        }

        public void run() {
            output = nextFrame();
        }

        public Tensor getInput(String name) {
            return new Tensor(1L, new int[]{1, 3, 0, 0}, new float[0]);
        }

        public Tensor getOutput(String name) {
            int persons = Math.max(1, output.length / (POINTS * 3));
            if ("boxes".equals(name)) {
                float[] boxes = new float[persons * 5];
                for (int p = 0; p < persons; p++) {
                    float y1 = 1, x1 = 1, y2 = 0, x2 = 0, score = 0;
                    for (int i = p * POINTS; i < (p + 1) * POINTS; i++) {
                        y1 = Math.min(y1, output[i * 3]);
                        x1 = Math.min(x1, output[i * 3 + 1]);
                        y2 = Math.max(y2, output[i * 3]);
                        x2 = Math.max(x2, output[i * 3 + 1]);
                        score = Math.max(score, output[i * 3 + 2]);
                    }
                    float[] box = {y1 * 160, x1 * 160, y2 * 160, x2 * 160, score};
                    System.arraycopy(box, 0, boxes, p * 5, 5);
                }
                return new Tensor(3L, new int[]{1, persons, 5}, boxes);
            }
            return new Tensor(2L, new int[]{1, persons, POINTS, 3}, output);
        }

        public void release() {
            mSessionInstance = 0;
        }

        /** An input or output tensor of the session. */
        public class Tensor {
            /** Native handle of the tensor. */
            public final long mTensorInstance;

            private int[] dims;
            private float[] data;

            private Tensor(long tensorInstance, int[] dims, float[] data) {
                this.mTensorInstance = tensorInstance;
                this.dims = dims;
                this.data = data;
            }

            public void reshape(int[] dims) {
                this.dims = dims;
            }

            public int[] getDimensions() {
                return dims;
            }

            public void setInputIntData(int[] data) {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public void setInputFloatData(float[] data) {
                throw new UnsupportedOperationException(UNAVAILABLE);
            }

            public float[] getFloatData() {
                return data;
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
