/*
 * Inflates the angle-info popup layout into this FrameLayout and exposes its three text views as
 * public properties, so callers set the name, performance and analysis text directly.
 */
package com.sytetec.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.sytetec.R

/**
 * 关节角度详细信息浮页
 * 显示题目名称、题目表现和详细分析
 */
class SVPAngleInfoPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val questionNameView: TextView
    val questionPerformanceView: TextView
    val solutionContentView: TextView

    init {
        // Attaching to this view (true) must happen before the findViewById calls below, because
        // they search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_angle_info_popup, this, true)

        questionNameView = findViewById(R.id.tvQuestionName)
        questionPerformanceView = findViewById(R.id.tvQuestionPerformance)
        solutionContentView = findViewById(R.id.tvSolutionContent)
    }


}
