/*
 * Relays ExoPlayer events to the web page via wrapper.webView.callHandler, so the page learns when
 * audio fails, becomes ready or finishes.
 */
package com.bravevik.app.ui.base

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class AudioPlayerListener(private val wrapper: SoSoJumpRopeBleActivityWrapper) :
    Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        wrapper.webView.callHandler("onAudioPlayError", error.errorCode.toString(), null)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Other states send nothing; READY recurs after each rebuffer, so onAudioPlayStart can be
        // sent more than once.
        when (playbackState) {
            Player.STATE_READY -> {
                wrapper.webView.callHandler("onAudioPlayStart", null, null)
            }

            Player.STATE_ENDED -> {
                wrapper.webView.callHandler("onAudioPlayEnd", null, null)
            }
        }
    }
}
