/*
 * When the animation is cancelled, this marks the dead prop Dead at once and refreshes its
 * manager. When it ends normally, it hands the prop to deadAfterDelay in a coroutine, unless
 * skipEnd was set.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.drill.anim.ObjStatus as PropStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeadPropAnimListener(
    private val skipEnd: Ref.BooleanRef,
    private val activity: TinyAreaMultiActivity,
    private val prop: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager,
    private val cancelled: Ref.BooleanRef,
    private val deadProp: TinyAreaMultiActivity.TinyAreaPropIV,
    private val cancelManager: TinyAreaMultiActivity.PropManager
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationCancel(p0: Animator) {
        cancelled.element = true
        deadProp.mStatus = PropStatus.Dead
        cancelManager.refreshStates()
    }
    override fun onAnimationStart(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
        // A set skipEnd suppresses exactly one end and is then reset, so the next end runs
        // normally. The coroutine is tied to the host's lifecycle.
        if (skipEnd.element) skipEnd.element = false
        else activity.activity.lifecycleScope.launch { deadAfterDelay(skipEnd, prop, manager) }
    }
}
