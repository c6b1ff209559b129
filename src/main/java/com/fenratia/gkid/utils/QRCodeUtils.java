/*
 * Renders a string as a QR code bitmap of width×height pixels. ZXing's QRCodeWriter encodes the
 * string into a BitMatrix scaled to that size. Each set module becomes foregroundColor, each clear
 * one becomes backgroundColor, and the pixel array fills an ARGB_8888 bitmap. Empty input, a
 * negative size or a WriterException during encoding give null.
 */
package com.fenratia.gkid.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public final class QRCodeUtils {

    /**
     * create QR code bitmap.
     * @param width  image width
     * @param height image height
     */
    public static Bitmap createQrCode(String url, int width, int height,
                                          final int foregroundColor, final int backgroundColor) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Negative sizes are refused here. QRCodeWriter would otherwise throw
        // IllegalArgumentException, which the catch below does not handle.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            /** 1. set encoding hints */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            //字符编码  
            String characterEncoding = "UTF-8";
            if (!TextUtils.isEmpty(characterEncoding)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterEncoding);
            }
            //容错级别
            String errorCorrectionLevel = "M";
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                // Level M lets about 15% of the code words be recovered if damaged.
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            //边界距
            String marginBorderDistance = "1";
            if (!TextUtils.isEmpty(marginBorderDistance)) {
                // A margin of 1 module, narrower than the QR standard's 4-module quiet zone,
                // leaves more of the image for the code itself.
                hst.put(EncodeHintType.MARGIN, marginBorderDistance);
            }

            /** 2.set BitMatrix class to encode the passed string into the QR data matrix. */
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);

            /** 3.configure pixels
             */
            int[] pixels = new int[width * height];
            // Fills rows in order: pixel (x, y) goes to index y*width+x. For example, with width
            // 200, (5, 2) lands at 405, which matches the stride given to setPixels.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // foreground color for set modules, background color otherwise
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = foregroundColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }
            /** 4.create and return bitmap based on pixels info
             */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the rows are packed without padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e){
            LogUtils.exception("QRCodeUtils", e);
        }
        return null;
    }

}
