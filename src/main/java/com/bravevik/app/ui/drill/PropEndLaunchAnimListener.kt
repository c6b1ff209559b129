/*
 * Sets the shared cancelled flag on cancel. On an end not blocked by skipEnd, it starts
 * randomBlinkStart in the host's lifecycle coroutine scope.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PropEndLaunchAnimListener(
    private val skipEnd: Ref.BooleanRef,
    private val activity: TinyAreaMultiActivity,
    private val prop: TinyAreaMultiActivity.TinyAreaPropIV,
    private val cancelled: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationCancel(p0: Animator) { cancelled.element = true }
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
    /**
     * Unlike the bomb listeners, this one only reads skipEnd and never resets it, so a set flag
     * keeps blocking later ends.
     */
    override fun onAnimationEnd(p0: Animator) { if (!skipEnd.element) { activity.activity.lifecycleScope.launch { randomBlinkStart(skipEnd, prop) } } }
}
