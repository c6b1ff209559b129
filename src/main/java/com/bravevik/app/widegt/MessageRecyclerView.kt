/*
 * Ignores all touches while the view is disabled: dispatch returns false before the list or its
 * children see them.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MessageRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        return super.dispatchTouchEvent(ev)
    }
}
