/*
 * Returns a new SquatDetectV2 per call, so callers never share detector state.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.SquatDetectV2

object SquatDetectFactory : Function0<SquatDetectV2> {
    override fun invoke(): SquatDetectV2 {
        return SquatDetectV2()
    }
}
