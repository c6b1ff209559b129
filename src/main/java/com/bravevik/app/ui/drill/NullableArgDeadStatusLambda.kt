/*
 * Marks the object's status Dead when invoked; the nullable numeric argument is never read.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import kotlin.jvm.internal.Lambda

internal class NullableArgDeadStatusLambda(
    private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        obj.mStatus = ObjStatus.Dead
    }
}
