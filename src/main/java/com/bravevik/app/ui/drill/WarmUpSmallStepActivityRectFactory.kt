/*
 * Supplies the RectF that WarmUpSmallStepActivity refills each frame as its body box.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF

internal object WarmUpSmallStepActivityRectFactory : Function0<RectF> {
    override fun invoke(): RectF {
        return RectF()
    }
}
