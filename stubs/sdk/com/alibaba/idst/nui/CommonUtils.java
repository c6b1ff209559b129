// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

/** Locates and installs the engine's model files. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The directory the engine's model files are installed into. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "asr_my").getAbsolutePath();
    }

    /** Installs the model files shipped in the SDK's assets; the stand-in engine needs none, only the directory. */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }
}
