/*
 * Callback that ignores its numeric argument and sets the object's status to ObjStatus.Dead on
 * each call.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus

internal class DeadStatusLambda(
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : (Number) -> Unit {
  override fun invoke(p1: Number) {
    obj.mStatus = ObjStatus.Dead
  }
}
