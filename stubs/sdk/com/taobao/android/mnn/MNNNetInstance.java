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
//   - a frame (points or "none") may end with "ball x1,y1,x2,y2,score": the ball's box seen in that
//     frame, corners 0..1 of the model's square input like the points;
//   - several persons in one frame (multi-person models) are separated by " | ".
// After the last frame the last one repeats. The "keypoints" output tensor is [1, P, 14, 3] holding y, x, score per
// point of each of the frame's P persons; a multi-person model's "boxes" (pose.MnnBoxDetector) is [1, P, 5]: y1, x1,
// y2, x2 of each person's points in input pixels and the person's best point score.
// A ball model (file name ending in ball_det.mnn: ball_det, basketball_det) reads the same frames
// but outputs "boxes": the frame's ball as y1, x1, y2, x2 in input pixels and its score (no ball:
// no box). The input side is the one the image conversion fitted the frame into (MNNImageProcess).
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
            java.util.List<float[]> balls = new java.util.ArrayList<>();
            MNNNetInstance net = new MNNNetInstance(1L, readFrames(file, balls));
            net.balls = balls;
            net.ballModel = fileName != null && fileName.endsWith("ball_det.mnn");
            return net;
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
    /** True for a ball detection model: it outputs the frames' ball boxes. */
    boolean ballModel;
    /** The ball box (x1, y1, x2, y2, score, 0..1 of the input) of each frame, null where none. */
    private java.util.List<float[]> balls = new java.util.ArrayList<>();

    private MNNNetInstance(long netInstance, java.util.List<float[]> frames) {
        this.mNetInstance = netInstance;
        this.frames = frames;
    }

    static java.util.List<float[]> readFrames(String file) throws java.io.IOException {
        return readFrames(file, new java.util.ArrayList<>());
    }

    /** The frames of the file; balls gets each frame's ball box or null. */
    static java.util.List<float[]> readFrames(String file, java.util.List<float[]> balls) throws java.io.IOException {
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
            float[] ball = null;
            int ballAt = line.indexOf("ball ");
            if (ballAt >= 0) {
                String[] v = line.substring(ballAt + 5).trim().split(",");
                ball = new float[5];
                for (int i = 0; i < 5; i++) {
                    ball[i] = Float.parseFloat(v[i]);
                }
                line = line.substring(0, ballAt).trim();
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
                balls.add(ball);
            }
        }
        return frames;
    }

    synchronized float[] nextFrame() {
        if (frames.isEmpty()) {
            return new float[POINTS * 3];
        }
        float[] frame = frames.get(Math.min(next, frames.size() - 1));
        lastBall = balls.get(Math.min(next, balls.size() - 1));
        next++;
        return frame;
    }

    /** The ball box of the frame nextFrame() gave last, or null. */
    private float[] lastBall;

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

        /** The ball box of the frame of the last run, in input pixels as the ball model gives it. */
        private float[] boxes = new float[0];
        /** Side of the square input, set when an image is converted into it (0 before). */
        int inputSide;

        public void run() {
            output = nextFrame();
            float[] ball = lastBall;
            boxes = ball == null ? new float[0] : new float[]{ball[1] * inputSide, ball[0] * inputSide,
                    ball[3] * inputSide, ball[2] * inputSide, ball[4]};
        }

        public Tensor getInput(String name) {
            return new Tensor(1L, new int[]{1, 3, inputSide, inputSide}, new float[0]);
        }

        public Tensor getOutput(String name) {
            if (ballModel && "boxes".equals(name)) {
                return new Tensor(3L, new int[]{1, boxes.length / 5, 5}, boxes);
            }
            int persons = Math.max(1, output.length / (POINTS * 3));
            if ("boxes".equals(name)) {
                float[] personBoxes = new float[persons * 5];
                for (int p = 0; p < persons; p++) {
                    float y1 = 1, x1 = 1, y2 = 0, x2 = 0, score = 0;
                    for (int i = p * POINTS; i < (p + 1) * POINTS; i++) {
                        y1 = Math.min(y1, output[i * 3]);
                        x1 = Math.min(x1, output[i * 3 + 1]);
                        y2 = Math.max(y2, output[i * 3]);
                        x2 = Math.max(x2, output[i * 3 + 1]);
                        score = Math.max(score, output[i * 3 + 2]);
                    }
                    float[] box = {y1 * inputSide, x1 * inputSide, y2 * inputSide, x2 * inputSide, score};
                    System.arraycopy(box, 0, personBoxes, p * 5, 5);
                }
                return new Tensor(3L, new int[]{1, persons, 5}, personBoxes);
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

            /** An image was converted into this (input) tensor, fitted into a square of the given side. */
            void fitInput(int side) {
                inputSide = side;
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
