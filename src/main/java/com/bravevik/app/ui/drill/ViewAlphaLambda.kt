/*
 * Passes each non-null animated value to PoseUtils.setUniformScale. Alpha follows a triangle that
 * peaks at 1, so 0.5 and 1.5 both give 0.5. Null values are ignored and fraction is not read.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.PoseUtils

private class ViewAlphaLambda(private val baseObj: BaseRPGIVObj<Any>) : (Number?, Float) -> Unit {
    override fun invoke(normalValue: Number?, fraction: Float) {
        normalValue?.toFloat()?.run {
            baseObj.let {
                PoseUtils.setUniformScale(this, it)
                if (this@run < 1) {
                    it.alpha = this@run
                } else {
                    it.alpha = 2 - this@run
                }
            }
        }
    }
}
