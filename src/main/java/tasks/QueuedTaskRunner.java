package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A task queue drained one task per post by app.privoria.DispatchRunnable's default kind (the
 * pre-native task runner of the Chromium base library). The drain polls pendingTasks under lock,
 * runs the task outside it, and sets the thread priority from traits.priority (1 normal, 2
 * slightly raised, anything else background). A null pendingTasks makes the drain a no-op.
 */
public final class QueuedTaskRunner {
    public final String traceName;
    public final Object lock = new Object();
    public Queue<Runnable> pendingTasks = new ArrayDeque<>();
    public final Traits traits;

    public QueuedTaskRunner(String traceName, Traits traits) {
        this.traceName = traceName;
        this.traits = traits;
    }

    /** The priority the drain reads before running a task. */
    public static final class Traits {
        public final int priority;

        public Traits(int priority) {
            this.priority = priority;
        }
    }
}
