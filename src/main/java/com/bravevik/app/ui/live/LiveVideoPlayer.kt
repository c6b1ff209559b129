package com.bravevik.app.ui.live

import android.text.TextUtils
import android.view.View
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import com.bravevik.app.App
import app.dispatch2.PlayerEventCallbackDispatcher
import app.dispatch2.MultiCallback
import app.dispatch2.AccountResultCallbacks

class LiveVideoPlayer(activity: LiveDetailActivity) {
    var videoView: LiveVideoView? = null
    var url: String? = null
    var clickListener: PlayerOverlayListener? = null
    var playerState:Int = -1
    var player : AliPlayer? = null

    init {
        activity.lifecycle.addObserver(PlayerLifecycleObserver(this))
        player = AliPlayerFactory.createAliPlayer(App.instance)
        // With autoplay on, playback begins as soon as preparation completes, and audio starts
        // muted.
        player?.setAutoPlay(true)
        player?.setMute(true)
        player?.setOnErrorListener(MultiCallback(activity, 28))
        player?.setOnCompletionListener(PlayerEventCallbackDispatcher(this, 26))
        player?.setOnStateChangedListener(AccountResultCallbacks(this, 17))
    }

    fun prepare() {
        // An unset or empty url makes prepare a no-op, so url must be assigned before calling it.
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (playerState == 3) {
            return
        }
        videoView?.binding?.textureView?.visibility = View.VISIBLE
        val realUrl = url!!
        // 指定最大延时
        val isArtcSource = realUrl.startsWith("artc://")
        if (isArtcSource) {
            val maxDelayTime = 1000
            val config = player?.getConfig()
            if (config != null) {
                config.mMaxDelayTime = maxDelayTime
                // 指定无缓冲
                config.mHighBufferDuration = 10
                config.mStartBufferDuration = 10
                player?.setConfig(config)
            }
        }
        val urlSource: UrlSource = UrlSource()
        urlSource.setUri(realUrl)
        player?.setDataSource(urlSource)
        player?.prepare()
    }

    abstract class PlayerOverlayListener {
        abstract fun hideOverlay()
        abstract fun showOverlay()
    }

}
