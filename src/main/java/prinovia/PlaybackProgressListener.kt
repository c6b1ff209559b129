/*
 * On each progress tick, updates the control panel's seek bar, progress bar, time bubble and time
 * text, except while seeking or when the duration is not positive. It then queues a key-frame
 * marker layout, syncs the skeleton to the position and refreshes the mark button for the
 * skeleton's current frame.
 */
package prinovia

import com.sytetec.SVPActivity
import player.PlayerHolder

/**
 * 播放进度回调
 */
class PlaybackProgressListener(private val activity: SVPActivity) : PlayerHolder.ProgressListener {
    override fun onProgressUpdated(positionMs: Long, durationMs: Long) {
        val cp = activity.controlPanel
        cp.durationMs = durationMs
        // While seeking, the seek bar is left alone, but the duration is still stored.
        if (!cp.isSeeking && durationMs > 0) {
            cp.seekBar?.max = durationMs.toInt()
            cp.seekBar?.progress = positionMs.toInt()
            cp.updateProgressBar(positionMs.toInt(), durationMs.toInt())
            cp.updateTimeBubblePosition(positionMs.toInt())
            cp.updateTimeText(positionMs.toInt())
        }
        // post runs the marker layout later on the panel's message queue.
        cp.post { cp.layoutKeyFrameMarkers() }

        activity.syncSkeletonToPosition(positionMs)
        activity.controlPanel.updateMarkButton(activity.skeletonView.currentFrameNo)
    }
}
