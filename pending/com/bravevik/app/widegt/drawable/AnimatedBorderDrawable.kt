package com.bravevik.app.widegt.drawable

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner

fun Int.getDp(): Float = toFloat().getDp();

fun Float.getDp(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
}


/**
 * Averages the values that [block] extracts from two colors.
 *
 * @param block extracts one color channel
 */
fun mix(this1: Int, that: Int, block: (Int) -> Int): Int {
    // Integer division truncates, so 255 and 0 give 127.
    return (block(this1) + block(that)) / 2
}


/**
 * Inserts the midpoint colour between each adjacent pair, e.g. [A, B, C] becomes [A, mix(A,B), B,
 * mix(B,C), C]; n colours give 2n−1.
 */
fun IntArray.sprit(): IntArray {
    // Fewer than two colours have no pairs, so a copy is returned unchanged.
    if (this.size < 2) return copyOf()
    return this.take(size - 1)
        .zip(takeLast(size - 1))
        .mapIndexed { index, that ->
            if (index == this.size - 2) {
                listOf(that.first, mix(that.first, that.second), that.second)
            } else {
                listOf(that.first, mix(that.first, that.second))
            }
        }.flatten().toIntArray()
}

fun mix(this_: Int, that: Int): Int = Color.argb(
    mix(this_, that) { Color.alpha(it) },
    mix(this_, that) { Color.red(it) },
    mix(this_, that) { Color.green(it) },
    mix(this_, that) { Color.blue(it) }
)


private fun Context.findLifecycleOwner(): LifecycleOwner? {
    var context = this
    while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
            return context
        }
        context = context.baseContext
    }
    return if (this is LifecycleOwner) this else null
}
