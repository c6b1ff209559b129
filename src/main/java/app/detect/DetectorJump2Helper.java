package app.detect;

import android.content.Context;

import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;

import jump.JumpAction;

/**
 * Double-jump detector for the competition check: one window of skeleton frames (14 points per
 * frame, x then y, 28 floats a frame) goes to the 5-second action model and comes back as one
 * score per class (normal, double, no rope). HumanActionCameraActivity creates the single
 * instance once, under a lock on this class.
 *
 * The action model runs on the MNN native runtime, which this build does not carry (see the
 * MNNNetNative stand-in), so no window can be scored here: detect answers null, "no verdict",
 * which the caller already treats as no AI data for the upload.
 */
public final class DetectorJump2Helper {
    public static volatile DetectorJump2Helper instance;

    public final Context context;
    /** The 5-second action model, as installed from the app's assets. */
    public final String modelPath;

    public DetectorJump2Helper(Context context) {
        this.context = context;
        this.modelPath = AppFileUtils.getFilesPath(context, ResourceUpdateManager.ModelFile.action_5s.path);
    }

    /** Null input (an empty batch) or no model runtime: null, no verdict. */
    public JumpAction detect(float[] input) {
        if (input == null) {
            return null;
        }
        LogUtils.debug("DetectorJump2Helper", "detect(): no MNN runtime for " + modelPath + ", " + input.length / 28 + " frames unscored");
        return null;
    }
}
