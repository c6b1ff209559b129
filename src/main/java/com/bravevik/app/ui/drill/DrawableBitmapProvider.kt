/*
 * Renders the side_wall image into a new Bitmap sized from the activity's canvas scale. It returns
 * null when the drawable can't be loaded, and each call allocates a new bitmap.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat

import androidx.appcompat.content.res.AppCompatResources

import androidx.navigation.GeneralUtils

import com.bravevik.app.R

// 把 side_wall 墙体绘制成指定尺寸的 Bitmap。
class DrawableBitmapProvider(
    private val activity: TinyAreaMultiActivity
) : () -> Bitmap? {

    override fun invoke(): Bitmap? {
        // The resource is fetched through the activity's context so it follows its theme and
        // density.
        val drawable = AppCompatResources.getDrawable(activity.activity, R.mipmap.side_wall)

        return drawable?.let { sourceDrawable ->

            val width = activity.canvasSize.widthOf(159).toInt()

                ?: GeneralUtils.dpToPx(sourceDrawable.intrinsicWidth).toInt()

            val height = activity.canvasSize.heightOf(192).toInt()

                ?: GeneralUtils.dpToPx(sourceDrawable.intrinsicHeight).toInt()

            // Any drawable that isn't fully opaque gets ARGB_8888 to keep its alpha; fully opaque
            // ones use RGB_565, which takes two bytes per pixel instead of four.
            val config = if (sourceDrawable.opacity != PixelFormat.OPAQUE) {

                Bitmap.Config.ARGB_8888

            } else {

                Bitmap.Config.RGB_565

            }

            Bitmap.createBitmap(width, height, config).also { bitmap ->

                val canvas = Canvas(bitmap)

                // Setting bounds to the full bitmap size makes the drawable stretch to fill it
                // instead of drawing at its intrinsic size.
                sourceDrawable.setBounds(0, 0, width, height)

                sourceDrawable.draw(canvas)

            }

        }

    }
}
