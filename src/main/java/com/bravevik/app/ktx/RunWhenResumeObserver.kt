/*
 * One-shot observer for the given activity's lifecycle: on ON_RESUME it unregisters itself and
 * runs the action once, while on ON_DESTROY it only unregisters. The caller must register it on
 * that lifecycle.
 */
package com.bravevik.app.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bravevik.app.ui.drill.DrillDispatchRunnable
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity

class RunWhenResumeObserver(
    activity: SkeletonVideoAnalyzeActivity,
    action: DrillDispatchRunnable
) : LifecycleEventObserver {
    private val lifecycleOwner: LifecycleOwner = activity
    private val action: Runnable = action

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            lifecycleOwner.lifecycle.removeObserver(this)
            action.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
