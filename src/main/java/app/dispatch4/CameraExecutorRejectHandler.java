/*
 * A rejection handler for the camera pool that only logs an error. The rejected task is neither
 * run nor rethrown, so the caller of execute sees no failure.
 */
package app.dispatch4;

import androidx.camera.core.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraExecutorRejectHandler implements RejectedExecutionHandler {

    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Logger.e("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
