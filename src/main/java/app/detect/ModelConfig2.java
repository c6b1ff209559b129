package app.detect;

import android.content.Context;

/**
 * Licence and body-model answers for the pose pipeline: HomeActivity's "License授权失败" check,
 * HumanActionCameraActivity's "You should be authorized first!" check, and which jump-rope
 * algorithm section (weimang or shangtang) of a drill's alg_config applies.
 */
public final class ModelConfig2 {

    private ModelConfig2() {
    }

    /**
     * Licence authorisation of the SenseTime (shangtang) pose SDK. The SDK and its licence cannot
     * be had in this build, so the check stays in force and answers not authorised.
     */
    public static boolean isAuthorized(Context context) {
        return false;
    }

    /** The licence check HomeActivity runs at start; the same SDK licence as isAuthorized. */
    public static boolean isSupported(Context context) {
        return isAuthorized(context);
    }

    /**
     * True when the in-house (weimang) body model runs. The shangtang parameters fit only the
     * SenseTime model, which needs its licence; DetecterHelper otherwise runs the MNN pose models.
     */
    public static boolean isWeimangModel(Context context) {
        return !isAuthorized(context);
    }

    /** Same choice as isWeimangModel: the weimang algorithm section instead of shangtang. */
    public static boolean isAltAlgorithm(Context context) {
        return isWeimangModel(context);
    }
}
