/*
 * Mirrors player events into the activity. Buffering shows the loading indicator and ready hides
 * it. An error hides it and shows a short toast with the error message. A change in playing state
 * updates the control panel and skeleton view, and shows the controls again if they are hidden.
 */
package prinovia

import android.widget.Toast
import com.sytetec.SVPActivity
import androidx.media3.exoplayer.ExoPlaybackException
import player.PlayerHolder

/**
 * 播放器状态监听
 */
class PlayerStateListener(private val activity: SVPActivity) : PlayerHolder.StateListener {
    override fun onPlayerStateChanged(state: PlayerHolder.PlayerState) {
        when (state) {
            PlayerHolder.PlayerState.BUFFERING -> activity.showLoading()
            PlayerHolder.PlayerState.READY -> SVPActivity.hideLoading(activity)
            else -> Unit
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        SVPActivity.hideLoading(activity)
        Toast.makeText(activity, "播放错误: ${error.message}", Toast.LENGTH_SHORT).show()
    }

    override fun onPlayingChanged(playing: Boolean) {
        activity.controlPanel.setPlaying(playing)
        activity.skeletonView.playing = playing
        if (!activity.controlsVisible) {
            activity.showControlPanel()
        }
    }
}
