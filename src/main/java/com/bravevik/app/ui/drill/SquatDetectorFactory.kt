/*
 * Creates the SquatDetectV2 instance used by the game's lazy squatDetector delegate.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.SquatDetectV2

internal object SquatDetectorFactory : Function0<SquatDetectV2> {
    override fun invoke(): SquatDetectV2 {
        return SquatDetectV2()
    }
}
