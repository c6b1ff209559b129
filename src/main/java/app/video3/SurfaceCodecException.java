/*
 * Wraps a codec IllegalStateException and its MediaCodecInfo as a MediaCodecDecoderException; the
 * Surface is only queried for its identity hash and validity, and both results are discarded.
 */
package app.video3;

import android.view.Surface;

import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class SurfaceCodecException extends MediaCodecDecoderException {
    public SurfaceCodecException(IllegalStateException cause, MediaCodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        System.identityHashCode(surface);
        // The null check lets a null surface pass without throwing.
        if(surface != null) {
            surface.isValid();
        }
    }
}
