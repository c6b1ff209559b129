/*
 * Supplies the eleven smoke frames as an array of drawables loaded through the activity's context.
 * A new set is loaded on each call, and index order is playback order, from smoke_1 at index 0 to
 * smoke_11 at index 10.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.bravevik.app.R

// smoke 烟雾帧动画资源提供器。
class SmokeFrameDrawablesProvider(
    private val activity: TinyAreaMultiActivity
) : () -> Array<Drawable?> {

    override fun invoke(): Array<Drawable?> {
        // Entries are typed nullable, so whatever plays them has to handle a missing frame;
        // changing the list changes the animation's length.
        return arrayOf(

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_1),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_2),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_3),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_4),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_5),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_6),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_7),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_8),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_9),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_10),

            AppCompatResources.getDrawable(activity.activity, R.drawable.smoke_11)

        )

    }
}
