/*
 * Configures a one-second anim named burpAnim with values from 0 to 2, binds start and end actions
 * to obj, and starts it.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.anim.AnimBlockBuilder

class BurpAnimConfigurator(
  private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<Any?>,
) : (AnimBlockBuilder) -> Unit {
  override fun invoke(anim: AnimBlockBuilder) {
    anim.duration(1f)
    anim.values(0, 2f)
    anim.name("burpAnim")
    anim.onEnd = BurpAnimEndAction(obj)
    anim.onStart = BurpAnimStartAction(obj)
    anim.start()
  }
}
