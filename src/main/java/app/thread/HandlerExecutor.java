package app.thread;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts each task to the held handler's thread.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        // With no handler the task is dropped and never runs inline.
        if (handler != null) {
            handler.post(runnable);
        }
    }
}
