/*
 * Adjusts the base drill scene for sit-ups. The alignment check, each tuning getter, the model
 * parameters and the alignment layout take a sit-up branch when isSitup() is true and otherwise
 * defer to the base class. Sit-up thresholds come from the current drill when they are positive.
 * They fall back to fixed defaults when the drill is null or the value is zero or below.
 */
package app.drill3

import android.graphics.RectF
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.R
import com.bravevik.app.ui.drill.BaseDrillScene

open class DrillAlignFragment : BaseDrillScene() {

    override fun checkBodyInAlign(result: HumanResult?, effectiveCount: Int, rect: RectF): Boolean {
        return if (isSitup()) {
            // For sit-ups a null result is never aligned. Otherwise the result is first appended
            // to resultQueue, so the rect test runs over the queued history including this frame,
            // and effectiveCount is not used.
            result?.run {
                val rs = resultQueue.apply {
                    add(result)
                }
                rs.isInRect(
                    rect,
                    alignMargin,
                    1,
                    false,
                    true,
                    body_align_visible
                )
            } ?: false
        } else {
            super.checkBodyInAlign(result, effectiveCount, rect)
        }
    }

    override fun getBody_align_visible(): Float {
        return if (isSitup()) {
            currentDrill?.run {
                // For example, body_align_visible 0 gives 0.4, while 0.6 stays 0.6, and a null
                // currentDrill also gives 0.4.
                body_align_visible.takeIf { it > 0 }
            } ?: 0.4f
        } else {
            super.getBody_align_visible()
        }
    }

    override fun getBody_average_visible(): Float {
        return if (isSitup()) {
            currentDrill?.run {
                body_average_visible_situp.takeIf { it > 0 }
            } ?: 0.1f
        } else {
            super.getBody_average_visible()
        }
    }

    override fun getBody_replace_visible(): Float {
        return if (isSitup()) {
            currentDrill?.run {
                body_replace_visible_situp.takeIf { it > 0 }
            } ?: 0.1f
        } else {
            super.getBody_replace_visible()
        }
    }

    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            if (isSitup()) {
                isSitup = true
                // The sit-up rates apply only when largeBodyFreq still equals 2500 * 1000; any
                // other value from the base is left as it is, and so are the FPS fields.
                if (largeBodyFreq == 2500 * 1000) {
                    largeBodyFreq = 2200 * 1000
                    bigToSmallFPS = 10f
                    smallToBigFPS = 20f
                }
            }
        }
    }

    override fun getScreencap_frame_rate(): Long {
        return if (isSitup()) {
            currentDrill?.run {
                // The drill value is an Int widened to Long, and the default is 8.
                screencap_frame_rate.takeIf { it > 0 }?.toLong()
            } ?: 8
        } else {
            super.getScreencap_frame_rate()
        }
    }

    override fun startAlign() {
        if (isSitup()) {
            // 贴顶对齐父布局
            (preAlignView.ivMoveBack.layoutParams as ConstraintLayout.LayoutParams).run {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                preAlignView.setIvMoveBack(this)
            }
            // 设置尺寸以及左右上下边距
            (preAlignView.ivAlign.layoutParams as ConstraintLayout.LayoutParams).run {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                // Both sides get 42 dp and top and bottom get 25 dp, each converted to whole
                // pixels by truncation.
                marginStart = GeneralUtils.dpToPx(42f).toInt()
                marginEnd = GeneralUtils.dpToPx(42f).toInt()
                topMargin = GeneralUtils.dpToPx(25f).toInt()
                bottomMargin = GeneralUtils.dpToPx(25f).toInt()
                preAlignView.setAlignBody(this)
            }
            // 设置对齐图片
            preAlignView.setAlignBody(R.drawable.fs_800_situp_align)
            // 设置背景背面图片
            preAlignView.ivMoveBack.setImageResource(R.drawable.fs_800_situp_back)
        }
        // The sit-up layout and images are set before super.startAlign(), so the base alignment
        // starts with them already in place.
        super.startAlign()
    }

    // Not an override: the drill base has no head-visibility getter (as SitUpDrill/StandingDrill).
    // Outside sit-ups the drill's min_head_visible applies, 0.8 when unset (as StandingDrill).
    open fun getMinHeadVisible(): Float {
        // For sit-ups an unset min_head_visible_situp gives 0.2: for example, 0 gives 0.2 and 0.3
        // stays 0.3.
        return if (isSitup()) {
            currentDrill?.run {
                min_head_visible_situp.takeIf { it > 0 }
            } ?: 0.2f
        } else {
            currentDrill?.run {
                min_head_visible.takeIf { it > 0 }
            } ?: 0.8f
        }
    }

    open fun isSitup(): Boolean = throw NullPointerException()
}
