/*
 * Runs one action picked by an integer kind against a target that is stored as a plain Object and
 * cast to the type that kind expects. Callers create it with the target and the kind, then post it
 * to a Handler or to runOnUiThread. For example, LiveDrillActivity.DrillListener posts kind 0 to
 * refresh the score. Some kinds show toasts or forward to their target. Any kind not matched by a
 * case takes one task from a QueuedTaskRunner under its lock, sets the thread priority and runs
 * the task.
 */
package app.privoria;

import android.os.Process;
import android.widget.Toast;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.utils.TaskQueue;
import com.bravevik.app.widegt.HurdleViewsManager;
import com.bravevik.app.widegt.WheelView2;
import com.bravevik.app.widegt.dialog.BaseAnimDialogFragment;
import com.melveren.org.chromium.base.EarlyTraceEvent;
import com.melveren.org.chromium.base.TraceEvent;

import camera.preview.RendererPreview;
import tasks.QueuedTaskRunner;

public final class DispatchRunnable implements Runnable {
    @Override
    public void run() {
        // Kinds 2 (UnityHybridBaseActivity.onHybridTaskPosted) and 7 (WheelView2.onWheelTaskPosted): no file creates them and neither method exists; taken out.
        switch (type){
            // The target here is the DrillListener itself, and the score refresh runs on its outer
            // LiveDrillActivity.
            case 0:((LiveDrillActivity.DrillListener) this.activity).activity.refreshDrillScore();
                break;
            case 1: ((UserProfileEditActivity) this.activity).toastShort("上传头像失败，请重新操作");
                break;
            case 3:Toast.makeText((BaseActivity) this.activity, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                break;
            case 4:{
                TaskQueue.Node node=(TaskQueue.Node)activity;
                try {
                    // Exceptions are printed instead of rethrown, so a failing node task does not
                    // escape run().
                    node.task.run();
                }catch (Exception e){e.printStackTrace();}
            }
            break;
            case 5:((RendererPreview) activity).updateOutput();
                break;
            case 6:HurdleViewsManager.runHitHurdleLeftTask((HurdleViewsManager)activity);
                break;
            case 8:BaseAnimDialogFragment.runPostedAnimTask((BaseAnimDialogFragment)activity);
                break;
            default: {
                QueuedTaskRunner runner = (QueuedTaskRunner) activity;
                String traceName = runner.traceName;
                Object earlyTraceLock = EarlyTraceEvent.sLock;
                // When tracing is off the resource is null, and try-with-resources skips close()
                // for a null resource.
                try (TraceEvent event = TraceEvent.sEnabled ? new TraceEvent(traceName) : null) {
                    Runnable task;
                    // Only the null check and the poll happen under runner.lock. The task runs
                    // after the lock is released, so other threads are not blocked while it runs.
                    synchronized (runner.lock) {
                        if (runner.pendingTasks == null) {
                            return;
                        }
                        task = runner.pendingTasks.poll();
                    }
                    // Maps the runner's priority to Android thread priorities: 1 gives 0
                    // (default), 2 gives -1 (more favorable), and any other value gives 10
                    // (background).
                    switch (runner.traits.priority) {
                        case 1: Process.setThreadPriority(0); break;
                        case 2: Process.setThreadPriority(-1); break;
                        default: Process.setThreadPriority(10); break;
                    }
                    task.run();
                }
            }
        }
    }

    public DispatchRunnable(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;
    public final Object activity;
}
