/*
 * Shows a popup with a StandardInfo's question name, performance and solution next to an angle
 * label on the skeleton view. It first dismisses any popup the activity still holds, then builds
 * and measures the content to learn its height. It places the popup above the label when there is
 * room and below otherwise, clamps it into the window's visible frame, and stores it on the
 * activity so the next call can close it.
 */
package prinovia

import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sytetec.SVPActivity
import com.sytetec.view.SVPAngleInfoPopupView
import pose.skeleton.StandardInfo

class ShowAngleInfoPopup(private val activity: SVPActivity) : (StandardInfo, RectF) -> Unit {
    override fun invoke(standardInfo: StandardInfo, labelRect: RectF) {
        // 关闭已存在的 popup
        activity.popupWindow?.dismiss()
        activity.popupWindow = null

        // Converts dp to pixels: at density 3 the width is 840 px and the margin 24 px.
        val density = activity.resources.displayMetrics.density
        val popupWidth = (280 * density).toInt()
        val margin = (8 * density).toInt()

        val popupView = SVPAngleInfoPopupView(activity)
        popupView.layoutParams = ViewGroup.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A null or blank field gets the same fixed placeholder text.
        popupView.questionNameView.text = standardInfo.questionName?.takeIf { it.isNotBlank() } ?: "暂无配置"
        popupView.questionPerformanceView.text = standardInfo.questionPerformance?.takeIf { it.isNotBlank() } ?: "暂无配置"
        popupView.solutionContentView.text = standardInfo.solution?.takeIf { it.isNotBlank() } ?: "暂无配置"

        // 在 showAtLocation 之前预先测量高度
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The popup is at least 125 dp tall: a measured 300 px at density 3 becomes 375 px.
        val popupHeight = popupView.measuredHeight.coerceAtLeast((125 * density).toInt())
        val popupWindow = PopupWindow(popupView, popupWidth, popupHeight, true).apply {
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener(AngleInfoPopupDismissListener(activity))
        }

        // labelRect 是骨骼点屏幕坐标转换到 skeletonView 本地坐标的结果，需要加上 skeletonView 的屏幕偏移量才能用于 PopupWindow 定位
        val skeletonLocation = IntArray(2)
        activity.skeletonView.getLocationOnScreen(skeletonLocation)
        // Adds the skeleton view's screen offset to turn the label rect into screen coordinates.
        val labelCenterX = labelRect.centerX() + skeletonLocation[0]
        val labelTop = labelRect.top + skeletonLocation[1]
        val labelBottom = labelRect.bottom + skeletonLocation[1]

        // Centres the popup over the label: with label centre 500 and width 840, x starts at 80
        // before clamping.
        var popupX = (labelCenterX - popupWidth / 2).toInt()
        // 获取可见区域，将弹窗位置限制在其中
        val visibleFrame = Rect()
        activity.skeletonView.getWindowVisibleDisplayFrame(visibleFrame)

        val popupY: Int
        // Goes above only if the space between the label top and the frame top fits height plus
        // margin: with label top 600, frame top 100, height 375 and margin 24, 500 >= 399, so y =
        // 201.
        if (labelTop - visibleFrame.top >= popupHeight + margin) {
            popupY = (labelTop - popupHeight - margin).toInt()
        } else {
            popupY = (labelBottom + margin).toInt()
        }
        // The final clamp keeps both edges at least one margin inside the visible frame when the
        // popup fits. Otherwise the left and top edges are kept one margin inside.
        popupX = popupX.coerceAtMost(visibleFrame.right - popupWidth - margin).coerceAtLeast(visibleFrame.left + margin)
        val clampedY = popupY.coerceAtMost(visibleFrame.bottom - popupHeight - margin).coerceAtLeast(visibleFrame.top + margin)

        popupWindow.showAtLocation(activity.skeletonView, Gravity.NO_GRAVITY, popupX, clampedY)
        activity.popupWindow = popupWindow
    }

}
