/*
 * Forwards user drags to the panel. While tracking, each change updates the bar, time bubble and
 * time text, but onSeekBarChangeListener fires at most once per tapThresholdMs, with positionMs
 * holding the last dispatch time. Releasing always dispatches the final progress before
 * onSeekStopListener.
 */
package app.player.ui

import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import com.sytetec.view.SVPControlPanel

/**
 * Seek bar behaviour for the player control panel.
 */
class SeekBarListener(private val panel: SVPControlPanel) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by code, or arriving outside a drag, is ignored.
        if (!fromUser) return
        if (!panel.isSeeking) return

        if (seekBar != null) {
            panel.updateProgressBar(progress, seekBar.max)
            panel.updateTimeBubblePosition(progress)
            panel.updateTimeText(progress)
        }

        val now = SystemClock.uptimeMillis()
        // positionMs is reset to 0 on start and stop, so the first change of a drag compares full
        // uptime against the threshold and dispatches at once.
        if (now - panel.positionMs >= panel.tapThresholdMs) {
            panel.positionMs = now
            panel.onSeekBarChangeListener?.invoke(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        panel.isSeeking = true
        panel.positionMs = 0L
        panel.timeLabelBubble?.visibility = View.VISIBLE
        panel.onSeekStartListener?.invoke()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        panel.isSeeking = false
        panel.positionMs = 0L
        if (seekBar != null) {
            panel.onSeekBarChangeListener?.invoke(seekBar.progress.toLong())
        }
        panel.onSeekStopListener?.invoke()
    }
}
