/*
 * Handles the operation panel's three buttons by the activity's current mode: SELECT works on the
 * skeleton view's per-frame edit records, BRUSH and ERASER on the whiteboard's path-list
 * snapshots, and any other mode changes nothing. onUndo steps back, onRedo wipes all edits, and
 * onReset reapplies the last undone step. Each handler ends with refreshOperationPanel, so the
 * panel refreshes even when nothing changed. When these handlers push, skeleton stacks are capped
 * at 50 entries and whiteboard stacks at 20 by dropping index 0, the oldest.
 */
package prinovia

import com.sytetec.SVPActivity
import com.sytetec.view.SVPOperationPanel
import skeleton.EditMode

class OperationPanelActions(private val activity: SVPActivity) : SVPOperationPanel.OperationListener {

    override fun onUndo() {
        when (activity.currentMode) {
            EditMode.SELECT -> {
                val skeletonView = activity.skeletonView
                if (skeletonView.undoStack.isNotEmpty()) {
                    val lastRecord = skeletonView.undoStack.last()
                    // 如果lastRecord属于非同一帧(不相等)，先跳转到lastRecord的帧
                    if (skeletonView.currentFrame == null || skeletonView.currentFrame!!.frameNo != lastRecord.frameNo) {
                        skeletonView.onSeekToFrame?.invoke(lastRecord.frameNo, lastRecord.timeMs)
                    } else {
                        // 如果相等，则进行撤销
                        val record = skeletonView.undoStack.removeAt(skeletonView.undoStack.size - 1)
                        skeletonView.redoStack.add(record)
                        // With 50 entries, adding the 51st removes the oldest at index 0.
                        if (skeletonView.redoStack.size > 50) skeletonView.redoStack.removeAt(0)
                        // Restores the frame's state from before the edit, then seeks again so
                        // playback lands on the edited frame before redraw and listeners run.
                        skeletonView.applyFrameEdits(record.frameNo, record.stateBefore)
                        skeletonView.onSeekToFrame?.invoke(record.frameNo, record.timeMs)
                        skeletonView.invalidate()
                        skeletonView.onPointMoveChanged?.invoke()
                    }
                }
            }
            EditMode.BRUSH, EditMode.ERASER -> {
                // 画笔/橡皮撤销：回退到上一步绘制
                val whiteboard = activity.whiteboardView
                val currentPaths = whiteboard.completedPaths
                // Both empty means the board is at its first state; returning here keeps redoStack
                // intact.
                if (currentPaths.isEmpty() && whiteboard.undoStack.isEmpty()) {
                    // 已经回到最初状态，无需操作（重做栈保留不动）
                } else {
                    // 将当前 paths 移入 redo 栈
                    whiteboard.redoStack.add(currentPaths.toMutableList())
                    if (whiteboard.redoStack.size > 20) whiteboard.redoStack.removeAt(0)
                    // 从 undoStack 弹出上一状态，或移除最后一条路径
                    if (whiteboard.undoStack.isNotEmpty()) {
                        currentPaths.clear()
                        currentPaths.addAll(whiteboard.undoStack.removeAt(whiteboard.undoStack.size - 1))
                    } else {
                        // undoStack 为空时移除当前最后一条路径
                        if (currentPaths.isNotEmpty()) {
                            currentPaths.removeAt(currentPaths.size - 1)
                        }
                    }
                    whiteboard.invalidate()
                    whiteboard.onDrawingChanged?.invoke()
                }
            }
            else -> {}
        }
        activity.refreshOperationPanel()
    }

    /**
     * In SELECT this wipes edit history instead of re-applying an undone step.
     */
    override fun onRedo() {
        when (activity.currentMode) {
            EditMode.SELECT -> {
                val skeletonView = activity.skeletonView
                // redoStack is not part of this check, so when only the redo stack holds records
                // nothing is cleared.
                val hasAnyEdits = skeletonView.undoStack.isNotEmpty() || skeletonView.editsByFrame.isNotEmpty() || skeletonView.pointOffsets.isNotEmpty()
                if (hasAnyEdits) {
                    skeletonView.undoStack.clear()
                    skeletonView.redoStack.clear()
                    skeletonView.editsByFrame.clear()
                    skeletonView.pointOffsets.clear()
                    // adjustedPoints is rebuilt from referencePoints only when references exist;
                    // otherwise it keeps its current points.
                    if (skeletonView.referencePoints.isNotEmpty()) {
                        skeletonView.adjustedPoints.clear()
                        skeletonView.adjustedPoints.addAll(skeletonView.referencePoints)
                    }
                    skeletonView.invalidate()
                    skeletonView.onPointMoveChanged?.invoke()
                }
            }
            EditMode.BRUSH, EditMode.ERASER -> {
                // 画笔/橡皮重置：清空所有 completedPaths、redoStack 和 undoStack
                val whiteboard = activity.whiteboardView
                // Skipping when all three are empty avoids a redraw and a spurious
                // onDrawingChanged call.
                val hasAnyContent = whiteboard.completedPaths.isNotEmpty() || whiteboard.undoStack.isNotEmpty() || whiteboard.redoStack.isNotEmpty()
                if (hasAnyContent) {
                    whiteboard.completedPaths.clear()
                    whiteboard.undoStack.clear()
                    whiteboard.redoStack.clear()
                    whiteboard.invalidate()
                    whiteboard.onDrawingChanged?.invoke()
                }
            }
            else -> {}
        }
        activity.refreshOperationPanel()
    }

    /**
     * Re-applies the most recently undone step; in SELECT it seeks straight to the record's frame
     * with no first-press seek as in onUndo.
     */
    override fun onReset() {
        when (activity.currentMode) {
            EditMode.SELECT -> {
                val skeletonView = activity.skeletonView
                if (skeletonView.redoStack.isNotEmpty()) {
                    val record = skeletonView.redoStack.removeAt(skeletonView.redoStack.size - 1)
                    skeletonView.undoStack.add(record)
                    if (skeletonView.undoStack.size > 50) skeletonView.undoStack.removeAt(0)
                    // stateAfter is the frame's state after the edit, the counterpart of
                    // stateBefore used by onUndo.
                    skeletonView.applyFrameEdits(record.frameNo, record.stateAfter)
                    skeletonView.onSeekToFrame?.invoke(record.frameNo, record.timeMs)
                    skeletonView.invalidate()
                    skeletonView.onPointMoveChanged?.invoke()
                }
            }
            EditMode.BRUSH, EditMode.ERASER -> {
                // 画笔/橡皮复原：从 redoStack 恢复到 undoStack.add(completedPaths.copy)
                val whiteboard = activity.whiteboardView
                if (whiteboard.redoStack.isNotEmpty()) {
                    // 将当前 paths 移入 undo 栈
                    whiteboard.undoStack.add(whiteboard.completedPaths.toMutableList())
                    if (whiteboard.undoStack.size > 20) whiteboard.undoStack.removeAt(0)
                    // 从 redo 栈恢复
                    val restored = whiteboard.redoStack.removeAt(whiteboard.redoStack.size - 1)
                    whiteboard.completedPaths.clear()
                    whiteboard.completedPaths.addAll(restored)
                    whiteboard.invalidate()
                    whiteboard.onDrawingChanged?.invoke()
                }
            }
            else -> {}
        }
        activity.refreshOperationPanel()
    }
}
