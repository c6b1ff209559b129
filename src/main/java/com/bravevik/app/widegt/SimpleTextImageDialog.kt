/*
 * Shows a full-window dialog anchored at the bottom with an optional title, content, image and two
 * buttons. The init block runs initWindow, which inflates the layout, sets it as the window
 * content, sizes the window and then passes the root view to initViews. initViews hides each part
 * whose argument is null or empty, so callers pick which parts appear just by which values they
 * pass. A tap on the root view dismisses without touching the callback, while each button calls
 * its callback method first and then dismisses.
 */
package com.bravevik.app.widegt

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R

class SimpleTextImageDialog(
    context: Context,
    private val title: String? = null,
    private val content: String? = null,
    private val imageUrl: String? = null,
    private val txtOK: String? = null,
    private val txtCancel: String? = null,
    private val ready: Boolean? = null,
    private val callback: Callback? = null
) : Dialog(context, R.style.dialog_normal) {

    init {
        initWindow()
    }

    private fun initViews(rootView: View) {
        rootView.setOnClickListener {
            dismiss()
        }
        // setOnClickListener marks the view clickable even with a null listener, so taps on this
        // view are consumed here and do not reach the root listener's dismiss.
        rootView.findViewById<View>(R.id.ic).setOnClickListener(null)
        val titleTextView = rootView.findViewById<TextView>(R.id.title)
        if (TextUtils.isEmpty(title)) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = title
        }

        val contentTextView = rootView.findViewById<TextView>(R.id.content)
        if (TextUtils.isEmpty(content)) {
            contentTextView.visibility = View.GONE
        } else {
            contentTextView.text = content
        }

        val imageViews = rootView.findViewById<ImageView>(R.id.thumb)
        val constraintLayout = rootView.findViewById<ConstraintLayout>(R.id.bottom_text_layout)
        val bottomTextView = rootView.findViewById<TextView>(R.id.bottom_text)
        // An empty imageUrl hides both the thumbnail and the bottom text layout, so the ready flag
        // only matters when an image is shown.
        if (TextUtils.isEmpty(imageUrl)) {
            imageViews.visibility = View.GONE
            constraintLayout.visibility = View.GONE
        } else {
            GlideImageUtil.loadCropped(DensityUtils.dp2px(context,16f), imageViews, imageUrl)
            // ready is nullable, and only true selects the first label; null and false both give
            // the second.
            if (ready == true) {
                bottomTextView.text = "课前准备中"
            } else {
                bottomTextView.text = "直播中"
            }
        }

        val textViewCancel = rootView.findViewById<TextView>(R.id.txt_cancel)
        if (TextUtils.isEmpty(txtCancel)) {
            textViewCancel.visibility = View.GONE
        } else {
            textViewCancel.text = txtCancel
            // A null callback still lets the button dismiss the dialog.
            textViewCancel.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View) {
                    callback?.onCancel()
                    dismiss()
                }
            })
        }

        val confirm = rootView.findViewById<TextView>(R.id.txt_confirm)
        if (TextUtils.isEmpty(txtOK)) {
            confirm.visibility = View.GONE
        } else {
            confirm.text = txtOK
            confirm.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View) {
                    callback?.onConfirm()
                    dismiss()
                }
            })
        }
    }

    private fun initWindow() {
        val window = window!!
        val customView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_dialog_simple_text_img, null)
        window.setContentView(customView)
        val lp = window.attributes
        // Matching the parent in both directions makes the root view cover the window, so a tap
        // anywhere outside the inner views reaches the dismiss listener.
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // A back-key cancel dismisses the dialog without calling Callback.onCancel.
        setCancelable(true)
        initViews(customView)
    }

    /**
     * 回调
     */
    interface Callback {
        /**
         * Only the cancel button calls this, and outside taps or the back key do not.
         */
        fun onCancel()
        fun onConfirm()
    }
}
