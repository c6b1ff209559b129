/*
 * Supplies the nine smoke_spark frames as an array of drawables loaded through the activity's
 * context. Each call loads them fresh, in playback order from index 0 to index 8.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.bravevik.app.R

// smoke_spark 火花帧动画资源提供器。
class SparkFrameDrawablesProvider(
    private val activity: TinyAreaMultiActivity
) : () -> Array<Drawable?> {

    override fun invoke(): Array<Drawable?> {
        // The nullable element type means any frame could come back null, and the array length
        // sets how many frames the spark effect shows.
        return arrayOf(

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_1),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_2),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_3),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_4),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_5),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_6),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_7),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_8),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_spark_9)

        )

    }
}
