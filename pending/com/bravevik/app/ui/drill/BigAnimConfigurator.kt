/*
 * Fills an AnimBlockBuilder for one obj and attaches BigAnimEndAction as its end step, but leaves
 * starting the animation to the caller.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.anim.AnimBlockBuilder

class BigAnimConfigurator(private val obj: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj<*>) : (AnimBlockBuilder) -> Unit {
  /**
   * A half-second pulse: scale 1 to 1.5 and back to 1.
   */
  override fun invoke(anim: AnimBlockBuilder) {
    anim.duration(0.5f)
    anim.values(1f, 1.5f, 1f)
    anim.name("bigAnim")
    // Runs once the pulse finishes and gets the same obj this configurator was built with.
    anim.onEnd = BigAnimEndAction(obj)
  }
}
