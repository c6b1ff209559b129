package com.bravevik.app.ui.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Image helpers for ScanActivity's pick-from-album path.
 */
final class ImageUtils {

    private ImageUtils() {
    }

    /** The picture behind a content or file uri, or null when it can't be opened or decoded. */
    static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
