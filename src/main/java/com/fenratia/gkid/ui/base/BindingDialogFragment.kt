/*
 * Dialog fragment base that inflates its layout through data binding and turns the dialog into a
 * full-screen, title-less window with a transparent status bar. Subclasses supply the layout and
 * may override the background colour and the window animation style, which is applied at most once
 * per instance.
 */
package com.fenratia.gkid.ui.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenratia.gkiduibase.R

abstract class BindingDialogFragment<B : ViewDataBinding>  :
    BaseSupportFragment() {

    private var animShown = false

    lateinit var binding: B

    override fun generateRootView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        // Without an inflater no view is made and binding stays unset.
        inflater ?: return null
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        rootView = binding.root
        return binding.root
    }

    /**
     *dialog 背景色
     */
    @ColorInt
    open fun getBgColor(): Int? = 0

    open fun getStyleStart(): Int = R.style.DialogFragAnimationBottom

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, so the no-title request
        // happens here while the dialog is still empty. A null getBgColor keeps the theme
        // background; the default 0 gives a fully transparent one.
        val window = dialog.window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        getBgColor()?.let { it ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(it))
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.apply {
            // This flag lets the window paint the status bar itself, which the transparent colour
            // set next relies on.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        dialog?.window?.statusBarColor = 0
        kotlin.run{
            // onStart runs on every return to the foreground, so animShown keeps the style from
            // being set again; a style id of 0 or less skips it, e.g. overriding getStyleStart to
            // return 0 disables the animation.
            if (animShown || getStyleStart() <= 0) {
                return@run
            }
            dialog?.window?.setWindowAnimations(getStyleStart())
            animShown = true
        }
    }

}
