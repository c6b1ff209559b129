/*
 * Renders the mortar_shadow image into a new Bitmap sized from the activity's canvas scale, or
 * returns null when the drawable can't be loaded. It follows the same steps as the side_wall
 * provider.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat

import androidx.appcompat.content.res.AppCompatResources

import androidx.navigation.GeneralUtils

import com.bravevik.app.R

// 把 mortar_shadow 阴影绘制成指定尺寸的 Bitmap。
class ShadowBitmapProvider(
    private val activity: TinyAreaMultiActivity
) : () -> Bitmap? {

    override fun invoke(): Bitmap? {
        val drawable = AppCompatResources.getDrawable(activity.activity, R.mipmap.mortar_shadow)

        return drawable?.let {
            val width = activity.canvasSize.widthOf(139).toInt()

                ?: GeneralUtils.dpToPx(it.intrinsicWidth).toInt()

            val height = activity.canvasSize.heightOf(135).toInt()

                ?: GeneralUtils.dpToPx(it.intrinsicHeight).toInt()

            // A translucent shadow needs ARGB_8888 to keep its alpha; only a fully opaque drawable
            // is drawn into the smaller RGB_565 format.
            val config = if (it.opacity != PixelFormat.OPAQUE) {

                Bitmap.Config.ARGB_8888

            } else {

                Bitmap.Config.RGB_565

            }

            Bitmap.createBitmap(width, height, config).also { bitmap ->

                Canvas(bitmap).also { canvas ->

                    it.setBounds(0, 0, width, height)

                    it.draw(canvas)

                }

            }

        }

    }
}
