/*
 * Each call supplies the Int returned by randomBetween(5, 8).
 */
package com.bravevik.app.ui.drill

import drillanim.randomBetween

@JvmField
val FiveToEightSupplier: () -> Int = {
    randomBetween(5, 8)
}
