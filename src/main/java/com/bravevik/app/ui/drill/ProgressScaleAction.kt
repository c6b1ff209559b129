/*
 * Copies the animation fraction into the progress and squashes the duck vertically, from full
 * height at 0 to half height at 1; a null time is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

class ProgressScaleAction(private val progressObj: ProgressObj<*>, private val box: GameJumpBox) : (Number?, Number) -> Unit {
    override fun invoke(time: Number?, curr: Number) {
        if(time != null) {
            progressObj.mProgress = time.toFloat()
            box.mDuck.scaleY = 1F - (progressObj.mProgress * 0.5F)
        }
    }
}
