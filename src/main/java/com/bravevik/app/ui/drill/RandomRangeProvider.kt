/*
 * Supplier that returns randomBetween(5, 12) each time it is invoked.
 */
package com.bravevik.app.ui.drill

import drillanim.randomBetween

object RandomRangeProvider : Function0<Int> {
    override fun invoke() = randomBetween(5, 12)
}
