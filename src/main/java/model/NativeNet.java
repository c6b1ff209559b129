package model;

import android.graphics.Matrix;

import com.fenratia.gkid.utils.LogUtils;
import com.taobao.android.mnn.MNNNetInstance;

import java.util.HashMap;

/**
 * Base of the MNN detectors (body, hand, 3d pose, multi-body box, crop): one model file loaded
 * into one MNN session whose input is a square of inputSize pixels. Subclasses pick their input
 * and output tensors in configure(), which runs after every (re)load.
 */
public abstract class NativeNet {
    /** The loaded model, or null before loading, after release or when the file failed to load. */
    public MNNNetInstance net;
    /** The session of net, or null whenever net is. */
    public MNNNetInstance.Session session;
    /** Side of the square model input in pixels, from the settings of the last load. */
    public int inputSize;
    /** MNNForwardType value the session was created with. */
    public int forwardType;
    /** Requested precision: 0 normal, 2 when fp16 was asked for; kept for the detectors. */
    public int precision;
    /**
     * Output slot of each key point, keyed by BodyPart ordinal (pose.MnnPoseDetector and
     * pose.MnnBoxDetector read slot * 3). written from callers: the models' own slot order is not in
     * the checkout, so both maps are the identity over all BodyPart values; fallbackMap is the one
     * MnnPoseDetector reads (flagging the result mirrored) when the point count differs.
     */
    // indexMap covers the 14 base points (HumanResult.BodyIndex), the size MnnPoseDetector compares
    // the model's point count with; a model with another count (27) is read through fallbackMap.
    public final HashMap<Integer, Integer> indexMap = identityMap(com.fenratia.gsport.human.HumanResult.getKeyPointSize(false));
    public final HashMap<Integer, Integer> fallbackMap = identityMap(pose.BodyPart.values().length);

    private static HashMap<Integer, Integer> identityMap(int size) {
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(i, i);
        }
        return map;
    }

    /** Picks the input and output tensors of a fresh session. The default does nothing. */
    public void configure() {
    }

    /** Loads the model with fp16 asked for or not (precision 2 or 0). */
    public void load(int forwardType, ModelSettings settings, boolean fp16) {
        init(settings, forwardType, fp16 ? 2 : 0);
    }

    public void init(ModelSettings settings, int forwardType) {
        init(settings, forwardType, 0);
    }

    /**
     * Replaces any loaded model with the one in settings. A file that MNN cannot load leaves no
     * net and no session, and configure() is not called.
     */
    public void init(ModelSettings settings, int forwardType, int precision) {
        release();
        this.forwardType = forwardType;
        this.precision = precision;
        this.inputSize = settings.inputSize;
        net = MNNNetInstance.createFromFile(settings.modelPath);
        if (net == null) {
            LogUtils.error("NativeNet", "model not loaded: " + settings.modelPath);
            return;
        }
        MNNNetInstance.Config config = new MNNNetInstance.Config();
        config.forwardType = forwardType;
        session = net.createSession(config);
        configure();
    }

    /** Frees the session before the net; a second call does nothing. */
    public void release() {
        if (session != null) {
            session.release();
            session = null;
        }
        if (net != null) {
            net.release();
            net = null;
        }
    }

    /**
     * How a camera frame is fitted into the square model input. The frame is centred whatever
     * the rotation, as the keypoint mapping back to the frame assumes equal margins on both sides.
     */
    public static Matrix.ScaleToFit scaleToFitFor(float rotation) {
        return Matrix.ScaleToFit.CENTER;
    }

    /** Width of a width x height frame after turning it by rotation degrees (90 and 270 swap). */
    public static int rotatedWidth(float rotation, int width, int height) {
        return isQuarterTurn(rotation) ? height : width;
    }

    /** Height of a width x height frame after turning it by rotation degrees (90 and 270 swap). */
    public static int rotatedHeight(float rotation, int width, int height) {
        return isQuarterTurn(rotation) ? width : height;
    }

    private static boolean isQuarterTurn(float rotation) {
        int degrees = ((Math.round(rotation) % 360) + 360) % 360;
        return degrees == 90 || degrees == 270;
    }
}
