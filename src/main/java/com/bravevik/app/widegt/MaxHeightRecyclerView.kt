/*
 * Keeps a RecyclerView's height under a maximum read from styleable index 0, defaulting to the
 * screen height.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var maxHeight: Int = androidx.navigation.GeneralUtils.getScreenHeight()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        maxHeight = array.getDimension(
            0,
            androidx.navigation.GeneralUtils.getScreenHeight().toFloat()
        ).toInt()
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's height spec is discarded and replaced by AT_MOST maxHeight, so the list
        // wraps its content up to the cap whatever the parent allows.
        val expandSpec = MeasureSpec.makeMeasureSpec(
            maxHeight,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthSpec, expandSpec)
    }
}
