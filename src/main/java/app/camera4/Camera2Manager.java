/*
 * Holds an activity, its camera service and a started background thread with a handler on that
 * thread's looper. All four are kept as Object fields, so callers cast them back.
 */
package app.camera4;

import android.app.Activity;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class Camera2Manager {
    public Object handlerThread;
    public Object handler;
    public Object cameraManager;
    public Object context;

    public Camera2Manager(Activity activity) {
        context = activity;
        cameraManager = (CameraManager) activity.getSystemService("camera");
        HandlerThread handlerThread = new HandlerThread("camera2-manager");
        this.handlerThread = handlerThread;
        // The thread must be running before getLooper can hand its looper to the new handler.
        handlerThread.start();
        this.handler = new Handler(((HandlerThread) this.handlerThread).getLooper());
    }

    /**
     * Leaves every field null, so callers must check before casting or posting.
     */
    public Camera2Manager() {
        Handler handler = null;
        this.context = null;
        this.cameraManager = null;
        this.handlerThread = null;
        this.handler = handler;
    }
}
