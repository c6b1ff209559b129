package com.bravevik.app.ui.settings;

import android.graphics.Bitmap;

import qrcode.QrCodeDecoder;

/**
 * QR helpers for ScanActivity's pick-from-album path.
 */
final class Utils {

    private Utils() {
    }

    /** Decodes a QR code from the whole bitmap on the calling thread. */
    static UZResult<String> syncScanQRCodeReturnResult(Bitmap bitmap) {
        if (bitmap == null) {
            return UZResult.error(UZResult.ERROR_NO_IMAGE);
        }
        String text = QrCodeDecoder.decode(bitmap);
        if (text == null || text.isEmpty()) {
            return UZResult.error(UZResult.ERROR_NO_QRCODE);
        }
        return UZResult.success(text);
    }
}
