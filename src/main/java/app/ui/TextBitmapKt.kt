/*
 * Builds a bitmap from the receiver string via QRCodeUtils.createQrCode, passing black and white
 * colors.
 */
@file:JvmName("TextBitmapKt")

package app.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.fenratia.gkid.utils.QRCodeUtils

fun String.createTextBitmap(width: Int, height: Int): Bitmap =
    QRCodeUtils.createQrCode(this, width, height, Color.BLACK, Color.WHITE)
