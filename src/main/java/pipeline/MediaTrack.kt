package pipeline

import android.media.MediaFormat

/**
 * One track ("video" or "audio") of an input part.
 */
interface MediaTrack {
    val format: MediaFormat?

    val type: String

    val isValid: Boolean

    fun start()

    fun stop()
}
