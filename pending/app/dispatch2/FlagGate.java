/*
 * Tracks an on/off flag and, on each switch from on to off, zeroes the counter in state while
 * holding its lock. A call with the current value changes nothing.
 */
package app.dispatch2;

import java.util.concurrent.Executor;

import executor.SequentialExecutor;

public final class FlagGate {
    public final UploadInfoHelper state = new UploadInfoHelper();
    public final Executor executor;
    public boolean enabled = false;

    public FlagGate(CameraInstance cameraInstance, SequentialExecutor sequentialExecutor) {
        this.executor = sequentialExecutor;
    }

    public final void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        // Switching on leaves the counter as it was.
        if (!enabled) {
            UploadInfoHelper uploadInfoHelper = this.state;
            synchronized (uploadInfoHelper.lock) {
                uploadInfoHelper.counter = 0;
            }
        }
    }
}
