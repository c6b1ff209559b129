/*
 * Keeps a camera's capture-option builder and one CallbackToFutureAdapter completer for the latest
 * options request. getOptions tags the built options with the completer's hash code.
 * updateCompleter installs a new completer and either schedules camera work at once or, while
 * inactive, leaves pendingUpdate for CameraControlUpdater. CaptureResultListener later resolves
 * the completer.
 */
package camera;

import androidx.activity.j_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.dispatch2.CameraInstance;

import app.dispatch4.BaseCameraException;

import executor.TaskExecutor;

import java.util.concurrent.Executor;

public final class Camera2Control {

    public boolean active = false;
    public final CameraInstance camera;
    public final Executor executor;
    public boolean pendingUpdate = false;
    public final Object lock = new Object();
    public options.CaptureOptions.Builder sessionBuilder = new options.CaptureOptions.Builder();
    public final CaptureResultListener captureResultListener = new CaptureResultListener(this);
    public CallbackToFutureAdapter.Completer<Void> completer;

    public final options.CaptureOptions getOptions() {
        synchronized (lock) {
            CallbackToFutureAdapter.Completer<Void> completer = this.completer;
            if (completer != null) {
                // The value is the completer's hash code. CaptureResultListener compares a result
                // tag against this number to decide whether that result answers the pending
                // request.
                this.sessionBuilder.mutableConfig.insertOption(options.CaptureOptions.REQUEST_KEY, completer.hashCode());
            }
            return sessionBuilder.build();
        }
    }

    public final void updateCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
        // Set before the active check. If the control is inactive, the flag stays true so that a
        // later activation still pushes the update.
        this.pendingUpdate = true;
        CallbackToFutureAdapter.Completer<Void> prevCompleter = completer;
        if (prevCompleter == null) {
            prevCompleter = null;
        }
        this.completer = newCompleter;

        if (active) {
            CameraInstance camera = this.camera;
            camera.getClass();
            camera.executor.execute(new j_2(camera, 2));
            this.pendingUpdate = false;
        }
        // The replaced completer is failed after the new one is stored, so its future ends with an
        // exception instead of staying open.
        if (prevCompleter != null) {
            prevCompleter.setException(new BaseCameraException("Camera2CameraControl was updated with new options."));
        }
    }

    public Camera2Control(CameraInstance camera, TaskExecutor executor) {
        this.camera = camera;
        this.executor = executor;
    }
}
