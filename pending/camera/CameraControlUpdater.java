/*
 * Runnable that moves a Camera2Control to the active or inactive state it was built with, and does
 * nothing when the control is already in that state. Activating flushes a deferred update to the
 * camera. Deactivating fails and drops the outstanding completer, so no future stays pending while
 * results cannot arrive.
 */
package camera;

import androidx.activity.j_2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.dispatch2.CameraInstance;

import app.dispatch4.BaseCameraException;

public final class CameraControlUpdater implements Runnable {
    public final Camera2Control control;
    public final boolean active;

    public CameraControlUpdater(Camera2Control control, boolean active) {
        this.control = control;
        this.active = active;
    }

    @Override
    public final void run() {
        Camera2Control control = this.control;
        // Acting only on a real transition keeps repeated runs with the same flag from
        // rescheduling camera work or failing a fresh completer.
        if (control.active != this.active) {
            control.active = this.active;
            if (this.active) {
                if (control.pendingUpdate) {
                    CameraInstance camera = control.camera;
                    // getClass() here throws NullPointerException when camera is null, before
                    // anything is queued.
                    camera.getClass();
                    camera.executor.execute(new j_2(camera, 2));
                    control.pendingUpdate = false;
                }
                return;
            }
            CallbackToFutureAdapter.Completer<Void> completer = control.completer;
            if (completer != null) {
                completer.setException(new BaseCameraException("The camera control has became inactive."));
                control.completer = null;
            }
        }
    }
}
