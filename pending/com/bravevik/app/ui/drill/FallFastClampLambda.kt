/*
 * Ignores its argument and writes the configured offset into mOffset.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class FallFastClampLambda(val fast: GameFallFast) : Lambda<Unit>(1), (Number) -> Unit {
  override operator fun invoke(p1: Number) {
    var offset: Int = this.fast.config().offset
    // Only negative offsets are kept.
    if (offset >= 0) {
      // A config offset of 5 becomes 0, while -12 passes through unchanged.
      offset = 0
    }

    this.fast.mOffset = offset
  }
}
