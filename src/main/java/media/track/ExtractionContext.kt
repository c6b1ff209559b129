package media.track

import android.media.MediaMetadataRetriever

/**
 * Facts about one input file: duration in ms, container mime, display size (already swapped for a
 * 90/270 degree rotation), rotation in degrees and bit rate.
 */
data class ExtractionContext(
    val duration: Long,
    val mime: String?,
    val width: Int,
    val height: Int,
    val rotation: Int,
    val bitrate: Int
) {
    constructor(retriever: MediaMetadataRetriever) : this(
        retriever.intOf(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong(),
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE),
        retriever.displaySize(true),
        retriever.displaySize(false),
        retriever.intOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION),
        retriever.intOf(MediaMetadataRetriever.METADATA_KEY_BITRATE)
    )
}

private fun MediaMetadataRetriever.intOf(key: Int): Int =
    extractMetadata(key)?.trim()?.toLongOrNull()?.toInt() ?: 0

private fun MediaMetadataRetriever.displaySize(width: Boolean): Int {
    val w = intOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    val h = intOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    val rotated = intOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0
    return if (width != rotated) w else h
}
