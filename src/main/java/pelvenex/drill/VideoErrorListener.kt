package pelvenex.drill

import android.media.MediaPlayer
import android.view.View
import app.databinding.VideoPlayerBinding

/**
 * The PK result video failed to play: its area is hidden, the same as when setting it up throws
 * in bindChallengeResult. Returning true keeps the player from calling the completion listener.
 */
class VideoErrorListener(private val binding: VideoPlayerBinding) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        binding.controlsContainer.visibility = View.GONE
        return true
    }
}
