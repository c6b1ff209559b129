/*
 * Applies an EditMode to the SVPActivity's views: it stores the mode on the activity, then each
 * branch sets the scroll view's move gestures, the skeleton view's keypoint editing flag, which
 * menu panels are visible, and whether the whiteboard accepts input. Every call reads and writes
 * Android views, so it belongs on the UI thread. The mode is stored before any branch runs, so any
 * code reached from refreshOperationPanel or updateGravityVisibility that reads currentMode sees
 * the new value.
 */
package prinovia

import com.sytetec.SVPActivity
import skeleton.EditMode

/**
 * Implements the function type, so an instance can be passed wherever an (EditMode) -> Unit
 * callback is expected.
 */
class ApplyEditMode(private val activity: SVPActivity) : (EditMode) -> Unit {
    override fun invoke(mode: EditMode) {
        activity.currentMode = mode

        when (mode) {
            EditMode.NORMAL -> {
                activity.scrollView.setMoveGesturesEnabled(false)
                // 重置缩放和位移
                activity.scrollView.scaleFactor = 1f
                // Scale 1 with zero offsets is the untransformed view; applyTransform runs only
                // after all three fields are set, so it uses the complete values.
                activity.scrollView.offsetX = 0f
                activity.scrollView.offsetY = 0f
                activity.scrollView.applyTransform()
                activity.skeletonView.keypointEditMode = false
                // All four menu panels are hidden in this mode.
                activity.operationPanel.visibility = android.view.View.GONE
                activity.keypointMenuPanel.visibility = android.view.View.GONE
                activity.brushMenuPanel.visibility = android.view.View.GONE
                activity.eraserMenuPanel.visibility = android.view.View.GONE
                // 普通模式也显示白板
                activity.whiteboardView.visibility = android.view.View.VISIBLE
                activity.whiteboardView.isEnabled = false  // 禁用触摸事件
                activity.updateGravityVisibility()
            }
            EditMode.MOVE -> {
                // This is the only thing MOVE changes: panels, whiteboard, keypoint flag and zoom
                // stay as the previous mode left them, and updateGravityVisibility is not called.
                activity.scrollView.setMoveGesturesEnabled(true)
            }
            // SELECT and KEYPOINT take the same branch, so they produce an identical view state.
            EditMode.SELECT, EditMode.KEYPOINT -> {
                activity.scrollView.setMoveGesturesEnabled(false)
                // 进入骨骼点选择模式
                activity.skeletonView.keypointEditMode = true
                activity.brushMenuPanel.visibility = android.view.View.GONE
                activity.eraserMenuPanel.visibility = android.view.View.GONE
                // 骨骼点选择模式也需要显示白板（禁用触摸但保持可见）
                activity.whiteboardView.visibility = android.view.View.VISIBLE
                activity.whiteboardView.isEnabled = false  // 禁用触摸事件
                activity.operationPanel.visibility = android.view.View.VISIBLE
                activity.refreshOperationPanel()
                // 只有在当前没有显示关键点设置面板时才显示
                if (activity.keypointMenuPanel.visibility != android.view.View.VISIBLE) {
                    activity.keypointMenuPanel.visibility = android.view.View.VISIBLE
                    // Copies the skeleton view's display range, angle label flag and selected
                    // point indices into the panel as its starting values.
                    activity.keypointMenuPanel.displayRange = activity.skeletonView.displayRange
                    activity.keypointMenuPanel.setAngleMarkingEnabled(activity.skeletonView.showAngleLabels)
                    activity.keypointMenuPanel.setInitialSelectedPoints(activity.skeletonView.selectedPointIndices)
                }
                activity.updateGravityVisibility()
            }
            EditMode.BRUSH -> {
                // 画笔模式
                activity.scrollView.setMoveGesturesEnabled(false)
                activity.skeletonView.keypointEditMode = false
                activity.operationPanel.visibility = android.view.View.VISIBLE
                activity.refreshOperationPanel()
                activity.keypointMenuPanel.visibility = android.view.View.GONE
                activity.brushMenuPanel.visibility = android.view.View.VISIBLE
                activity.eraserMenuPanel.visibility = android.view.View.GONE
                activity.whiteboardView.visibility = android.view.View.VISIBLE
                // Unlike NORMAL and SELECT, the whiteboard is enabled here so strokes can be
                // drawn.
                activity.whiteboardView.isEnabled = true
                // 只有在橡皮模式被启用时才关闭，避免重复切换
                if (activity.whiteboardView.eraserMode) {
                    // Flipping only when the flag is true always leaves eraserMode false on
                    // leaving this branch.
                    activity.whiteboardView.eraserMode = !activity.whiteboardView.eraserMode
                }
                activity.updateGravityVisibility()
            }
            EditMode.ERASER -> {
                // 橡皮模式工具栏
                activity.scrollView.setMoveGesturesEnabled(false)
                activity.skeletonView.keypointEditMode = false
                activity.operationPanel.visibility = android.view.View.VISIBLE
                activity.refreshOperationPanel()
                activity.keypointMenuPanel.visibility = android.view.View.GONE
                activity.brushMenuPanel.visibility = android.view.View.GONE
                activity.eraserMenuPanel.visibility = android.view.View.VISIBLE
                activity.whiteboardView.visibility = android.view.View.VISIBLE
                // Enabled so erasing strokes reach the whiteboard.
                activity.whiteboardView.isEnabled = true
                // 只有在橡皮模式未启用时才启用，避免重复切换
                if (!activity.whiteboardView.eraserMode) {
                    // Flipping only when the flag is false always leaves eraserMode true on
                    // leaving this branch.
                    activity.whiteboardView.eraserMode = !activity.whiteboardView.eraserMode
                }
                activity.updateGravityVisibility()
            }
        }
    }

}
