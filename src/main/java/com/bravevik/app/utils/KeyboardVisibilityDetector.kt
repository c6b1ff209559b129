/*
 * Watches the root view's layout passes to tell when the soft keyboard opens or closes, and tells
 * every registered listener once per change. The observer is attached in init, so watching starts
 * at construction. Listeners are called in the order they were added.
 */
package com.bravevik.app.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * 监听虚拟键盘弹出和收起状态，通知接口回调
 *
 */
class KeyboardVisibilityDetector(private val activityRootView: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private val listeners = LinkedList<KeyboardVisibilityListener>()
    private var keyboardShown = false

    init {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addListener(listener: KeyboardVisibilityListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        activityRootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = activityRootView.rootView.height
        // heightDiff is the root view's height minus the visible frame height; for example, 2000 -
        // 1200 = 800, which counts as shown.
        val heightDiff = screenHeight - (r.bottom - r.top)
        /**
         * 当前屏幕有效高度与屏幕高度差大于500，则认为键盘在弹出
         */
        if (!keyboardShown && heightDiff > 500) {
            // keyboardShown makes the callbacks fire only on a change; a difference of exactly 500
            // changes neither state.
            keyboardShown = true
            for (l in listeners) {
                l.onKeyboardShown()
            }
        } else if (keyboardShown && heightDiff < 500) {
            keyboardShown = false
            for (l in listeners) {
                l.onKeyboardHidden()
            }
        }
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
