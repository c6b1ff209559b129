/*
 * Forwards width and color choices from the brush menu panel straight to the whiteboard view's
 * setters.
 */
package prinovia

import com.sytetec.SVPActivity
import com.sytetec.view.SVPBrushMenuPanel

/**
 * 白板画笔设置变更监听器
 */
class BrushMenuListener(private val activity: SVPActivity) : SVPBrushMenuPanel.BrushMenuListener {
    override fun onWidthSelected(widthDp: Float) {
        activity.whiteboardView.setLineWidth(widthDp)
    }

    override fun onColorSelected(color: Int) {
        activity.whiteboardView.setColor(color)
    }
}
