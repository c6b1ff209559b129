/*
 * Bottom-anchored, full-window dialog that asks whether to redo homework, with a check icon whose
 * state is held in isPass. Tapping either the icon or the mistake-book text flips isPass and
 * redraws the icon. Cancel and Confirm both close the dialog before calling back through
 * RedoCallback.
 */
package com.bravevik.app.ui.homework

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravevik.app.R

class HwRedoDialog(context: Context, internal val listener: RedoCallback, internal var isPass: Boolean) : Dialog(context, R.style.dialog) {

    interface RedoCallback {
        fun onCancel()
        fun onResult(result: Boolean)
    }

    init {
        val rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_hw_redo, null)
        this.window?.setContentView(rootView)
        this.window?.attributes?.gravity = Gravity.BOTTOM
        this.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what makes the window apply the gravity and size
        // changes above.
        this.window?.attributes = this.window?.attributes
        // Back press and outside taps cannot close it; only Cancel or Confirm can.
        this.setCancelable(false)

        val ivIcon = rootView.findViewById<ImageView>(R.id.ivIcon)

        val mistake = rootView.findViewById<TextView>(R.id.tvMistakeBook)
        // 初始勾选状态
        if (isPass) {
            ivIcon.setBackgroundResource(R.drawable.bg_check2)
            ivIcon.setImageResource(R.mipmap.ic_gou)
        } else {
            ivIcon.setBackgroundResource(R.drawable.bg_check)
            ivIcon.setImageDrawable(null)
        }
        // The icon and the text share this one listener, so tapping either one gives the same
        // result.
        val toggleListener = View.OnClickListener {
            isPass = !isPass
            if (isPass) {
                ivIcon.setBackgroundResource(R.drawable.bg_check2)
                ivIcon.setImageResource(R.mipmap.ic_gou)
            } else {
                ivIcon.setBackgroundResource(R.drawable.bg_check)
                ivIcon.setImageDrawable(null)
            }
        }
        ivIcon.setOnClickListener(toggleListener)
        mistake.setOnClickListener(toggleListener)

        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        rootView.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // Confirm reports the inverse of isPass. For example, opened with isPass true and
            // tapped once, isPass becomes false and onResult receives true.
            val result = !isPass
            dismiss()
            listener.onResult(result)
        }
    }

}
