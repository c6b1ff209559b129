package com.bravevik.app.widegt.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Full-screen dialog fragment with a view binding. The content fades in once laid out; back (when
 * the dialog is cancelable) fades it out and then dismisses. A back press during the fade-in is
 * held until the fade-in ends.
 */
abstract class BaseAnimDialogFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DialogFragment() {

    private var _binding: VB? = null

    /** Only valid between onCreateView and onDestroyView. */
    val binding: VB
        get() = checkNotNull(_binding) { "binding is only available while the view exists" }

    /** True while the fade-in runs. */
    private var entering = false

    /** True once the fade-out has started. */
    private var exiting = false

    /** Work held back until the fade-in has finished. */
    private var pendingTask: (() -> Unit)? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** Window animation style of the dialog; 0 means none. */
    open fun windowAnimationStyle(): Int = android.R.style.Animation_Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onDialogKey(this, dialogInterface, keyCode, event)
        }
        view.alpha = 0f
        view.post { runPostedAnimTask(this) }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setWindowAnimations(windowAnimationStyle())
        val listener = ViewTreeObserver.OnGlobalLayoutListener { onWindowLayout(window, this) }
        layoutListener = listener
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onStop() {
        layoutListener?.let { dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onStop()
    }

    override fun onDestroyView() {
        _binding?.root?.animate()?.cancel()
        _binding = null
        pendingTask = null
        super.onDestroyView()
    }

    /** Fades the content out and then dismisses; repeated calls do nothing. */
    fun animateOut() {
        if (exiting) return
        if (entering) {
            pendingTask = { animateOut() }
            return
        }
        val root = _binding?.root
        if (root == null) {
            runPostedDialogTask(this)
            return
        }
        exiting = true
        root.animate().alpha(0f).setDuration(ANIM_DURATION_MS)
            .withEndAction { runPostedDialogTask(this) }
            .start()
    }

    companion object {
        private const val ANIM_DURATION_MS = 200L

        /** Keeps the dialog window full-screen when a layout pass finds it resized. */
        @JvmStatic
        fun onWindowLayout(window: Window, fragment: BaseAnimDialogFragment<*>) {
            if (!fragment.isAdded) return
            val attrs = window.attributes
            if (attrs.width != WindowManager.LayoutParams.MATCH_PARENT ||
                attrs.height != WindowManager.LayoutParams.MATCH_PARENT
            ) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

        /** Fades the content in; runs once the view is laid out. */
        @JvmStatic
        fun runPostedAnimTask(fragment: BaseAnimDialogFragment<*>) {
            val root = fragment._binding?.root ?: return
            fragment.entering = true
            root.animate().alpha(1f).setDuration(ANIM_DURATION_MS)
                .withEndAction {
                    fragment.entering = false
                    root.post { runPendingTask(fragment) }
                }
                .start()
        }

        /** Runs and clears the work held back during the fade-in. */
        @JvmStatic
        fun runPendingTask(fragment: BaseAnimDialogFragment<*>) {
            val task = fragment.pendingTask
            fragment.pendingTask = null
            task?.invoke()
        }

        /** Ends the fade-out: dismisses the dialog, tolerating saved state. */
        @JvmStatic
        fun runPostedDialogTask(fragment: BaseAnimDialogFragment<*>) {
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }

        /**
         * Back key down: a cancelable dialog fades out, and the key is consumed either way. Other
         * keys and the key-up keep the default handling.
         */
        @JvmStatic
        fun onDialogKey(
            fragment: BaseAnimDialogFragment<*>,
            dialog: DialogInterface?,
            keyCode: Int,
            event: KeyEvent?,
        ): Boolean {
            if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_DOWN) return false
            if (fragment.isCancelable) {
                fragment.animateOut()
            }
            return true
        }
    }
}
