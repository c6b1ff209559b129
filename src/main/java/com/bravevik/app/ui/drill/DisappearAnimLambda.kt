/*
 * Two-float callback that ignores both values and switches the object's flow to "disappearAnim" on
 * each call.
 */
package com.bravevik.app.ui.drill

internal class DisappearAnimLambda(
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : (Float, Float) -> Unit {
  override fun invoke(p1: Float, p2: Float) {
    obj.setFlowName("disappearAnim")
  }
}
