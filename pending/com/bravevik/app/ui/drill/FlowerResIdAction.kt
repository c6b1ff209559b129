/*
 * A callback that ignores its numeric argument and sets the target's image resource from the
 * flower type.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class FlowerResIdAction(
    private val target: BaseRPGIVObj<*>,
    private val flowerInfo: GameFlowerPlanting.FlowerInfo,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        // The mapping follows enum ordinal order, so ordinals 0 to 4 map to five drawables, for
        // example ordinal 1 gives sunflower; any other ordinal throws a Throwable.
        target.mResId = when (flowerInfo.type.ordinal) {
            0 -> R.drawable.meigui
            1 -> R.drawable.sunflower
            2 -> R.drawable.meihua
            3 -> R.drawable.juhua
            4 -> R.drawable.heimeigui
            else -> throw Throwable("type error")
        }
    }
}
