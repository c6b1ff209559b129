/*
 * Ignores its numeric argument, sets the target's status to Dead, then tints the second object
 * with one fixed color used for every view state.
 */
package com.bravevik.app.ui.drill

import android.content.res.ColorStateList
import android.graphics.Color
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus
import kotlin.jvm.internal.Lambda

class BaseRPGIVObjDeadTintLambda(
    val target: BaseRPGIVObj<*>,
    val tintTarget: BaseRPGIVObj<*>
  ) : Lambda<Unit>(1), (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    this.target.mStatus = ObjStatus.Dead
    this.tintTarget.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffec45")))
  }
}
