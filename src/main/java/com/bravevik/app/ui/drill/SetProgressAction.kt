/*
 * Sets the progress value from the first argument; null changes nothing, and the second argument
 * is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

class SetProgressAction(private val progress: ProgressObj<*>) : Function2<Float?, Float, Unit>{
    override fun invoke(p1: Float?, p2: Float) {

        val v = p1

        if(v != null){
            progress.mProgress = v
        }
    }
}
