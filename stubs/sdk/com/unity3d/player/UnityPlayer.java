// Stand-in for the Unity engine's player (unity-classes.jar, not on Maven Central; HOST only).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The view that shows the Unity scene. Without the Unity engine it stays empty; messages sent to
 * scene objects are kept in sentMessages (the game that would read them is not here), and
 * callFromGame makes the calls the game's C# code makes into the host activity.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    /** The activity hosting the player; the game's C# code calls its methods (as in the engine). */
    public static Activity currentActivity;

    /** Every message the app sent to the game, as {gameObject, method, message}, oldest first. */
    public static final List<String[]> sentMessages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /** Calls method on the scene object named gameObject with one string argument. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.w(TAG, "Unity engine is not available on this host; kept " + gameObject + "." + method);
        sentMessages.add(new String[]{gameObject, method, message});
    }

    /**
     * What the game's AndroidJavaObject.Call on currentActivity does: calls the public method of
     * that name taking args.length strings, on the engine's own thread (not the UI thread), and
     * returns when it has run.
     */
    public static void callFromGame(String method, String... args) throws Exception {
        Method target = null;
        for (Method m : currentActivity.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                target = m;
            }
        }
        if (target == null) {
            throw new NoSuchMethodException(method);
        }
        Method call = target;
        Throwable[] failure = new Throwable[1];
        Thread unityMain = new Thread(() -> {
            try {
                call.invoke(currentActivity, (Object[]) args);
            } catch (InvocationTargetException e) {
                failure[0] = e.getCause();
            } catch (Throwable e) {
                failure[0] = e;
            }
        }, "UnityMain");
        unityMain.start();
        unityMain.join();
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
