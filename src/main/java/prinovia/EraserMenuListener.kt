/*
 * Applies the width chosen in the eraser menu through the whiteboard view's setLineWidth, the same
 * setter the brush menu uses.
 */
package prinovia

import com.sytetec.SVPActivity
import com.sytetec.view.SVPEraserMenuPanel

/**
 * 橡皮擦大小变更监听器
 */
class EraserMenuListener(private val activity: SVPActivity) : SVPEraserMenuPanel.WidthListener {
    override fun onWidthSelected(widthDp: Float) {
        activity.whiteboardView.setLineWidth(widthDp)
    }
}
