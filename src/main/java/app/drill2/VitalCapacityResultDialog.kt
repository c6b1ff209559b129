/*
 * Shows a vital capacity result in a modal dialog that cannot be cancelled. The caller sets drill,
 * gender, capacity and highlight before the dialog is shown. onCreateView copies these into a
 * BgMusicFileTask, then reads its binding and range values back out to fill in the range labels,
 * the capped capacity figure and the gender caption. When a highlight is given, the marker is
 * placed after layout. onStart sets the window width.
 */
package app.drill2

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.animation.ActivityClickRouter
import app.listeners.ClickDispatcher
import com.bravevik.app.R
import com.bravevik.app.ui.drill.body.VitalCapacityDrill
import vitalcapacity.VitalCapacityGrading

class VitalCapacityResultDialog : DialogFragment() {

    var capacity : Int = 0
    /**
     * lateinit: it must be assigned before the view is created, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gender : VitalCapacityGrading.Gender
    lateinit var vitalCapEndView : BgMusicFileTask
    var highlight : VitalCapacityGrading.ClassGrade?= null
    @JvmField var drill : VitalCapacityDrill?= null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no drill there is nothing to show, so the dialog closes itself and creates no view.
        if(drill == null) {dismiss();return null;}
        vitalCapEndView = BgMusicFileTask(drill!!).apply {
                this.highlight = this@VitalCapacityResultDialog.highlight
                this.gender    = this@VitalCapacityResultDialog.gender
                this.capacity  = this@VitalCapacityResultDialog.capacity
            }
        val binding = vitalCapEndView.binding

        binding.cancelButton.setOnClickListener(ActivityClickRouter(this, 8))
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 5))

        dialog?.setOnKeyListener(BackKeyListener())

        // 设置区间标签
        val ranges = vitalCapEndView.ranges()
        // Only an empty list is tested, yet indices 0 to 4 are read, so any list that is not empty
        // needs at least five values.
        if (ranges.isNotEmpty()) {
            binding.rangeLabel0.text = "<${ranges[0].toInt()}"
            binding.rangeLabel1.text = "${ranges[1].toInt()}"
            binding.rangeLabel2.text = "${ranges[2].toInt()}"
            binding.rangeLabel3.text = "${ranges[3].toInt()}"
            binding.rangeLabel4.text = ">${ranges[4].toInt()}"
        }

        // 先读毫升值并做上限限制（<=9999）
        val cap = vitalCapEndView.capacity
        // For example, 12345 ml is shown as 9999 ml. Values of 9999 or less are shown unchanged.
        val displayCap = if (cap > 9999) 9999 else cap   // 关键：最终展示值被限制到 9999

        // 用 SpannableString 渲染「数字 + ml」，ml 字号为数字的 50%
        val span = SpannableString("${displayCap}ml").apply {
            // For "9999ml" the span runs from index 4 to 6, so only "ml" is drawn at half size.
            setSpan(
                RelativeSizeSpan(0.5f),                       // 50% 字号
                displayCap.toString().length,                       // 从 "ml" 开始
                length,                            // 到字符串末尾
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.capacityText.text = span

        // 性别文案
        val genderText = if (vitalCapEndView.gender == VitalCapacityGrading.Gender.MALE) {
            "男生成绩区间"
        } else {
            "女生成绩区间"
        }
        binding.genderText.text = genderText


        //高亮刻度图显隐
        val hl = vitalCapEndView.highlight
        val indicator = binding.highlightMarker
        val line = binding.highlightLine
        val anchor = binding.highlightAnchor
        val tv = binding.capacityText

        // With no highlight, the whole scale is hidden, and the capacity text is centred between
        // the guideline and the confirm button.
        if (hl == null) {
            anchor.visibility = View.GONE
            indicator.visibility = View.GONE
            line.visibility = View.GONE
            binding.genderText.visibility = View.GONE

            // anchor 隐藏后重新设置 capacityText 的约束
            (tv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = R.id.horizontal_guideline
                bottomToTop = R.id.err_confirm_button
                verticalBias = 0.5f
                topMargin = 0
                bottomMargin = 0
            }.also { tv.layoutParams = it }
        } else {
            anchor.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            indicator.visibility = View.VISIBLE
            binding.genderText.visibility = View.VISIBLE

            (tv.layoutParams as ConstraintLayout.LayoutParams).apply {
                // -1 clears the top-to-top and bottom-to-bottom constraints, so the text sits just
                // below the guideline and above the anchor with a bias of 0.
                topToTop = -1
                bottomToBottom = -1
                topToBottom = R.id.horizontal_guideline
                bottomToTop = R.id.highlight_anchor
                verticalBias = 0.0f
            }.also { tv.layoutParams = it }

            //布局完成后
            binding.highlightAnchor.post {
                val guideline = binding.horizontalGuideline

                // 先把指示器初始放到锚点
                indicator.visibility = View.VISIBLE
                indicator.scaleX = 1f
                indicator.scaleY = 1f

                // 把 guideline.y 映射到锚点内的可视坐标，再投影到 lineView 坐标
                val anchorY = anchor.height.toFloat()                      // 目标像素高度
                // This is the guideline's offset from the top of the anchor, limited to the range
                // 0 to the anchor's height.
                val rawGY   = (guideline.y - anchor.y)                     // 以 anchor 顶为0
                val clampY  = rawGY.coerceIn(0f, anchorY)                  // 夹到边界上
                val lineLoc = IntArray(2); val anchorLoc = IntArray(2)
                line.getLocationInWindow(lineLoc)
                anchor.getLocationInWindow(anchorLoc)
                // Example: anchor height 200, guideline.y 350, anchor.y 300, so the clamped offset
                // is 50. With the anchor at window y 600 and the line at 580, lineY = 20 + 50 =
                // 70, and the marker moves by 70 - 350 = -280.
                val lineY   = (anchorLoc[1] - lineLoc[1]) + clampY        // 从线视图顶累计

                // 夹到视线高度范围内计算需要移动的距离（lineView顶为0）
                val targetY = (lineY - guideline.y.toFloat())
                indicator.animate().translationY(targetY)
            }
        }
        return vitalCapEndView.binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window->
            val displayMetrics = resources.displayMetrics
            // 85% of the screen width, for example 918 px on a 1080 px screen. The height wraps
            // the content.
            val width = (displayMetrics.widthPixels * 0.85).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object{
        const val INITIAL_STATE = 0
    }

}
