/*
 * Hosts the TextureView that renders an AliPlayer. Every constructor inflates the layout into this
 * view and installs a surface listener. setPlayer attaches the player's output to the texture if
 * the texture is already ready.
 */
package com.bravevik.app.ui.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aliyun.player.AliPlayer
import com.bravevik.app.R
import app.databinding.TextureBaseBinding
import app.live.action.LiveSurfaceListener

class LiveVideoView : ConstraintLayout {
    lateinit var binding: TextureBaseBinding

    internal var player: AliPlayer? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init()
    }

    fun init() {
        // With attachToParent set to true, the inflated layout becomes a child of this view, and
        // binding is usable once any constructor returns.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.widget_live_video_view,
            this, true, null
        )
        binding.textureView.surfaceTextureListener = LiveSurfaceListener(this)
    }

    fun setPlayer(player: AliPlayer?) {
        this.player = player
        // Before the texture is available, the player is only stored; the field is internal, so
        // the surface listener holding this view can reach it.
        if (binding.textureView.isAvailable && player != null) {
            player.setSurface(Surface(binding.textureView.surfaceTexture))
        }
    }

}
