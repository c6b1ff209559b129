package player

import android.content.Context
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer

/**
 * Owns the ExoPlayer of the skeleton video player and forwards its state and progress.
 */
class PlayerHolder(context: Context) {

    enum class PlayerState { IDLE, BUFFERING, READY, ENDED }

    interface StateListener {
        fun onPlayerStateChanged(state: PlayerState)
        fun onPlayerError(error: ExoPlaybackException)
        fun onPlayingChanged(playing: Boolean)
    }

    interface ProgressListener {
        fun onProgressUpdated(positionMs: Long, durationMs: Long)
    }

    @JvmField
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    var stateListener: StateListener? = null
    var progressListener: ProgressListener? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                val state = when (playbackState) {
                    Player.STATE_BUFFERING -> PlayerState.BUFFERING
                    Player.STATE_READY -> PlayerState.READY
                    Player.STATE_ENDED -> PlayerState.ENDED
                    else -> PlayerState.IDLE
                }
                stateListener?.onPlayerStateChanged(state)
            }

            override fun onPlayerError(error: PlaybackException) {
                if (error is ExoPlaybackException) stateListener?.onPlayerError(error)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                stateListener?.onPlayingChanged(isPlaying)
            }
        })
    }

    /** Reports the current position; called by the activity's position updater. */
    fun pollProgress() {
        progressListener?.onProgressUpdated(player.currentPosition, player.duration.coerceAtLeast(0L))
    }

    fun release() {
        stateListener = null
        progressListener = null
        player.release()
    }
}
