/*
 * Static helper that sets the platform parser parameter overriding in-band caption declarations to
 * the given value.
 */
package com.google.android.exoplayer2.source.chunk;

import android.media.MediaParser;

public final class CaptionDeclarationParamSetter {
    public static void c(MediaParser parser, Boolean value) {
        parser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }
}
