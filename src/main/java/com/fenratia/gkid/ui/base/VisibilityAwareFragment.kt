/*
 * Reports a fragment's visibility through onVisibilityChanged by combining resume and pause with
 * hide and show, and mirrors the result in isVisibleToUser.
 */
package com.fenratia.gkid.ui.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle

/**
 * 监听fragment可见状态的fragment
 */
abstract class VisibilityAwareFragment : BaseFragment() {
    var isVisibleToUser = false

    @CallSuper
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide or show before resume is ignored here; onResume then reports the current state.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            isVisibleToUser = !hidden
            onVisibilityChanged(!hidden)
        }
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        // A hidden fragment has already reported false, so pausing it stays silent; e.g. hide()
        // while resumed sends false, and the later onPause sends nothing.
        if (!isHidden) {
            isVisibleToUser = false
            onVisibilityChanged(false)
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            isVisibleToUser = true
            onVisibilityChanged(true)
        }
    }

    open fun onVisibilityChanged(visible: Boolean) {
    }
}
