package app.dispatch4;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraExecutorRejectHandler implements RejectedExecutionHandler {

    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Logger2.error("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
