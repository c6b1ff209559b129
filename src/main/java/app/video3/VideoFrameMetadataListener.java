/*
 * Callback interface that receives a frame's presentation time, release time and formats for a
 * frame about to be rendered.
 */
package app.video3;

import android.media.MediaFormat;

public interface VideoFrameMetadataListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, androidx.media3.common.Format format, MediaFormat mediaFormat);
}
