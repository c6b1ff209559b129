package app.detect;

import android.content.Context;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;

import pose.FloatHolder;

/**
 * Jump-action detector used by HumanLogUploader.detectTripleJump: one window of skeleton frames
 * (14 points per frame, x then y, 28 floats a frame) goes to the action model and comes back as
 * one score per class (normal, double, no rope). The caller creates the single instance once,
 * under a lock on this class. Sibling of DetectorJump2Helper, which runs the 5-second model.
 *
 * The action model runs on the MNN native runtime, which this build does not carry (see the
 * MNNNetNative stand-in), so no window can be scored here: detect answers null, "no verdict",
 * which the caller already treats as no AI data.
 */
public final class DetectorJumpHelper {
    public static volatile DetectorJumpHelper instance;

    public final Context context;
    /** The action model, as installed from the app's assets. */
    public final String modelPath;

    public DetectorJumpHelper(Context context) {
        this.context = context;
        this.modelPath = AppFileUtils.getFilesPath(context, ResourceUpdateManager.ModelFile.action.path);
    }

    /** Null input (an empty batch) or no model runtime: null, no verdict. */
    public FloatHolder detect(float[] input) {
        if (input == null) {
            return null;
        }
        LogUtils.debug("DetectorJumpHelper", "detect(): no MNN runtime for " + modelPath + ", " + input.length / 28 + " frames unscored");
        return null;
    }
}
