/*
 * Supplies the ten kick_bomb_explode frames as an array of drawables loaded through the activity's
 * context. Each call loads a fresh set, and array order sets playback order, so frame 1 is at
 * index 0 and frame 10 at index 9.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.bravevik.app.R

// kick_bomb_explode 帧图集。
class BlastFrameDrawablesProvider(
    private val activity: TinyAreaMultiActivity
) : () -> Array<Drawable?> {

    override fun invoke(): Array<Drawable?> {
        // The element type is nullable, so code that plays these frames has to cope with a missing
        // entry; adding or removing a frame changes the array length and so the animation's
        // length.
        return arrayOf(

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_1),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_2),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_3),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_4),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_5),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_6),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_7),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_8),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_9),

            AppCompatResources.getDrawable(activity.activity, R.drawable.kick_bomb_explode_10)

        )

    }
}
