/*
 * Zero-argument supplier that reads and returns the vegetable game's edgeSprites2 value afresh on
 * each call.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class VegetableFieldSupplier(val vegetable: GameCrazyVegetable) : Lambda<Any?>(0),
    () -> Any? {
  override operator fun invoke(): Any? {
    return this.vegetable.edgeSprites2
  }
}
