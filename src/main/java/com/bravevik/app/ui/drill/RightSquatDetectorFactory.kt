/*
 * Supplies a new squat detector for the right player's lazy property.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.SquatDetectV2

object RightSquatDetectorFactory : () -> SquatDetectV2 {
    override fun invoke(): SquatDetectV2 = SquatDetectV2()
}
