/*
 * Connects a TextureView's surface to the live video view's player. Each available texture is
 * wrapped in a new Surface for the player, and the previously held Surface is released. On
 * destruction the player is detached and the held Surface released.
 */
package app.live.action

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.bravevik.app.ui.live.LiveVideoView

class LiveSurfaceListener(private val view: LiveVideoView) : TextureView.SurfaceTextureListener {
    private var surface: Surface? = null
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // With a null player, the argument is not evaluated, so no Surface is created or held.
        view.player?.setSurface(Surface(surfaceTexture).also {
            surface?.release()
            surface = it
        })
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Returning true lets TextureView release the SurfaceTexture itself.
        view.player?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        view.player?.surfaceChanged()
    }
}
