/*
 * Switches the object's drawable to the defy-attack hit image when invoked, ignoring the numeric
 * argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import kotlin.jvm.internal.Lambda

internal class DefyAttackHitResLambda(
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        obj.mResId = R.drawable.game_common_defy_attack_hit
    }
}
