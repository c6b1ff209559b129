package media.synth

import android.view.Surface

/**
 * Surfaces of a video part: [createSurface] gives the decoder's output surface,
 * [onSurfaceAvailable] hands over the encoder's input surface.
 */
interface SurfaceCallback {
    fun createSurface(): Surface

    fun onSurfaceAvailable(surface: Surface)

    fun onSurfaceChanged(surface: Surface)

    fun onSurfaceDestroyed()
}
