package com.bravevik.app.ui.live

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the detail page's lifecycle: the live preview pauses while the page is hidden, plays again
 * when it returns, and the player is released with the page.
 */
class PlayerLifecycleObserver(private val livePlayer: LiveVideoPlayer) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        livePlayer.player?.start()
    }

    override fun onPause(owner: LifecycleOwner) {
        livePlayer.player?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        livePlayer.player?.stop()
        livePlayer.player?.release()
        livePlayer.player = null
        owner.lifecycle.removeObserver(this)
    }
}
