package app.video3;

import android.view.Surface;

import codec.CodecDecoderException;
import codec.CodecInfo;

/**
 * Only cause and codecInfo reach the superclass; the surface is not stored.
 */
public final class SurfaceCodecException extends CodecDecoderException {
    public SurfaceCodecException(IllegalStateException cause, CodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        System.identityHashCode(surface);
        if(surface != null) {
            surface.isValid();
        }
    }
}
