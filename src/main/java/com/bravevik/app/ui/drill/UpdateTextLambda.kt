/*
 * Shows an animated value as whole-number text, rounded up, and writes the text only when it
 * differs from what is shown.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGTVObj
import kotlin.jvm.functions.Function2
import kotlin.math.ceil

class UpdateTextLambda(
    val textView: BaseRPGTVObj<Any?>
) : Function2<Number?, Number, Unit> {
    override fun invoke(p1: Number?, p2: Number) {
        if (p1 != null) {
            // Rounding is upward: 2.1 and 2.9 both show 3, while -0.5 shows 0.
            val roundedValue = ceil(p1.toFloat()).toInt()
            val newText = roundedValue.toString()
            // 避免重复设置相同的文本
            if (textView.text != newText) {
                textView.text = newText
            }
        }
    }
}
