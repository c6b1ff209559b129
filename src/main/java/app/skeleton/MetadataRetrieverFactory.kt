/*
 * Factory function that returns a new MediaMetadataRetriever on each invocation.
 */
package app.skeleton

import android.media.MediaMetadataRetriever

internal object MetadataRetrieverFactory : () -> MediaMetadataRetriever {
    override fun invoke(): MediaMetadataRetriever {
        return MediaMetadataRetriever()
    }
}
