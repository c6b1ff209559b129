/*
 * Callback that ignores its argument and switches the object's flow to "blinkAnim" on each call.
 */
package com.bravevik.app.ui.drill

internal class BlinkAnimLambda(
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>,
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    obj.setFlowName("blinkAnim")
  }
}
