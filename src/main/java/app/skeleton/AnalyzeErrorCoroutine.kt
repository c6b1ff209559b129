/*
 * Runs a DrillDispatchRunnable built from the dialog builder at once if the host is resumed and
 * drops it if the host is destroyed. In any other state, a lifecycle observer holds the runnable
 * until the next ON_RESUME.
 */
package app.skeleton

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bravevik.app.ui.drill.DrillDispatchRunnable
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity

internal fun analyzeError(host: SkeletonVideoAnalyzeActivity, builder: AlertDialog.Builder) {
    val callback = DrillDispatchRunnable(builder, 0x0b)
    val state = host.lifecycle.currentState
    if (state == Lifecycle.State.DESTROYED) {
        // 已销毁：丢弃回调
    } else if (state == Lifecycle.State.RESUMED) {
        callback.run()
    } else {
        // 等到 RESUMED 再执行
        host.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // The observer removes itself before running, so the callback fires once even
                    // if the activity resumes again later.
                    host.lifecycle.removeObserver(this)
                    callback.run()
                }
            }
        })
    }
}
