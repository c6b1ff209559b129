/*
 * Shows a full-screen progress indicator on a rounded white background and keeps one current
 * instance in a weak static reference. LoadingDialogProvider reuses that instance for the same
 * activity or replaces it for a new one. While started, the dialog observes its activity's
 * lifecycle and on ON_DESTROY dismisses itself at once and clears the shared reference.
 */
package com.fenratia.gkid.ui.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenratia.gkiduibase.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loading Dialog
 */
class LoadingDialog(private val activity: ComponentActivity) : Dialog(activity, R.style.dialog_full),
    LifecycleEventObserver {

    /**
     * Set by the first dismiss and cleared in onStart and onStop; while set, show does nothing,
     * and so does a further dismiss on a hidden dialog.
     */
    private val dismissing = AtomicBoolean(false)

    private var showStartTime = 0L

    private val progressBar: ProgressBar

    /**
     * Calls Dialog.dismiss directly, skipping the delay logic; kept as one instance so
     * removeCallbacks can cancel a pending post.
     */
    private val dismissRunnable = Runnable { super.dismiss() }

    /**
     * Cancel is ignored until the dialog has been shown for this long
     */
    private val minShowMillis = 3 * 1000L

    /**
     * Minimum time the dialog stays shown before a dismiss takes effect
     */
    private val dismissDelayMillis = 500L

    init {
        setContentView(R.layout.layout_loading)
        progressBar = findViewById<ProgressBar>(R.id.pb_loading)
        val density = context.resources.displayMetrics.density
        progressBar.background = GradientDrawable().also {
            // 8 dp in pixels, e.g. 16 px at density 2.
            it.cornerRadius = density * 8
            it.setColor(Color.WHITE)

        }
    }

    companion object {
        private var currentDialog: WeakReference<LoadingDialog>? = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Zeroing the start time makes the computed delay negative, so dismiss does not
                // wait on a dying activity's view.
                showStartTime = 0
                progressBar.removeCallbacks(dismissRunnable)
                dismiss()
                // Clears the reference only if it still points here, leaving a newer dialog in
                // place.
                if (currentDialog?.get() == this) {
                    currentDialog = null
                }
            }
            else -> {}
        }
    }

    override fun cancel() {
        // E.g. shown at 10000 ms, a cancel at 12000 is ignored, one at 13000 proceeds.
        if (System.currentTimeMillis() >= showStartTime + minShowMillis) {
            super.cancel()
        }
    }

    /**
     * Dismiss is postponed until the dialog has been shown for [dismissDelayMillis];
     * repeated calls on a hidden dialog are ignored
     */
    override fun dismiss() {
        if (isShowing || !dismissing.get()) {
            dismissing.set(true)
            progressBar.removeCallbacks(dismissRunnable)
            // E.g. shown at 1000 and dismissed at 1200, the delay is 300, so the dismiss is
            // posted; dismissed at 1600, it is -100, so it dismisses at once, via post when off
            // the main thread.
            val delay = showStartTime + dismissDelayMillis - System.currentTimeMillis()
            if (delay > 0) {
                progressBar.postDelayed(dismissRunnable, delay)
            } else if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    super.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                progressBar.post(dismissRunnable)
            }
        }
    }

    override fun onStart() {
        showStartTime = System.currentTimeMillis()
        dismissing.set(false)
        activity.lifecycle.addObserver(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        dismissing.set(false)
        activity.lifecycle.removeObserver(this)
    }

    override fun show() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Not shown again while already showing or while a dismiss is pending.
            if (!isShowing && !dismissing.get()) {
                super.show()
            }
        }
    }

    object LoadingDialogProvider {

        fun obtain(activity: ComponentActivity): LoadingDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            }

            // Activity change, dialog in previous activity will be dismissed automatically
            val oldDialog = currentDialog?.get()
            // A null old dialog compares unequal, so the else branch creates the first one; a
            // reused dialog whose dismiss is still pending stays hidden, since show ignores it.
            return if (oldDialog?.activity == activity) {
                oldDialog.show()
                oldDialog
            } else {
                oldDialog?.dismiss()
                val loadingDialog = LoadingDialog(activity)
                currentDialog = WeakReference(loadingDialog)
                loadingDialog.show()
                loadingDialog
            }
        }
    }
}
