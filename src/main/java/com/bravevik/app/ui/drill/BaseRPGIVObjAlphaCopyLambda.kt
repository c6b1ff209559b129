/*
 * Two-argument callback that ignores both arguments and copies the source object's current alpha
 * onto the target on every call.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class BaseRPGIVObjAlphaCopyLambda(
    val target: BaseRPGIVObj<Any>,
    val source: BaseRPGIVObj<*>
  ) : Lambda<Unit>(2), (Number, Float) -> Unit {
  override operator fun invoke(p1: Number, p2: Float) {
    val alpha: Float = this.source.getAlpha()
    this.target.setAlpha(alpha)
  }
}
