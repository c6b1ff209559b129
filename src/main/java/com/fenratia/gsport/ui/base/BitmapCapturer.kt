package com.fenratia.gsport.ui.base

import android.graphics.Bitmap

/**
 * Takes a still frame of the drill screen; the frame arrives through [Callback], null when nothing
 * could be captured.
 */
interface BitmapCapturer {
    fun interface Callback {
        fun onBitmap(bitmap: Bitmap?)
    }
}
