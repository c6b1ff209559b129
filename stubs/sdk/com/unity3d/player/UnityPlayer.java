// Stand-in for the Unity engine's player (unity-classes.jar, not on Maven Central; HOST only).
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * The view that shows the Unity scene. Without the Unity engine it stays empty, and messages
 * sent to scene objects are logged as undeliverable.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Calls method on the scene object named gameObject with one string argument. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.w(TAG, "Unity engine is not available on this host; dropped " + gameObject + "." + method);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
