/*
 * Runs submitted tasks on a thread pool with an unbounded queue, whose threads come from one
 * shared factory that names them CameraX-core_camera_ followed by a running number. The
 * constructor starts the pool at one core and one maximum thread. updatePoolSize later resizes the
 * pool to the number of available camera ids, first putting in a fresh one-thread pool if the
 * current one has been shut down. The replacement and execute both hold the same lock, so execute
 * always reads the executor field under that lock.
 */
package app.dispatch4;

import app.camera.CameraRegistry;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraExecutor implements Executor {
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // The factory is static, so this counter is shared by every pool of every instance, and
        // names keep rising across replacements: 0, 1, then 2 for the first thread of a new pool.
        public final AtomicInteger threadCount = new AtomicInteger(0);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", Integer.valueOf(this.threadCount.getAndIncrement())));
            return thread;
        }
    };
    public final Object lock = new Object();
    /**
     * Not final because updatePoolSize swaps in a new pool once this one is shut down; it is read
     * and written only under lock.
     */
    public ThreadPoolExecutor executor;

    public CameraExecutor() {
        // With the unbounded LinkedBlockingQueue, tasks beyond the running threads wait in the
        // queue instead of being refused for lack of room.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.setRejectedExecutionHandler(new CameraExecutorRejectHandler());
        this.executor = threadPoolExecutor;
    }

    public final void updatePoolSize(CameraRegistry cameraRegistry) {
        ThreadPoolExecutor threadPoolExecutor;
        // Throws NullPointerException for a null registry before the lock is taken.
        cameraRegistry.getClass();
        synchronized (this.lock) {
            if (this.executor.isShutdown()) {
                ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
                threadPoolExecutor2.setRejectedExecutionHandler(new CameraExecutorRejectHandler());
                this.executor = threadPoolExecutor2;
            }
            threadPoolExecutor = this.executor;
        }
        // The size is derived from the camera count, clamped to at least 1: three ids give core
        // and maximum 3, and zero ids give 1.
        int max = Math.max(1, cameraRegistry.getAvailableCameraIds().size());
        // Maximum is set before core so that growing, for example from 1 to 3, does not leave core
        // above maximum in between, which ThreadPoolExecutor refuses; the resize runs outside the
        // lock on the captured pool.
        threadPoolExecutor.setMaximumPoolSize(max);
        threadPoolExecutor.setCorePoolSize(max);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Throws NullPointerException for a null task before the lock is taken.
        runnable.getClass();
        synchronized (this.lock) {
            this.executor.execute(runnable);
        }
    }
}
