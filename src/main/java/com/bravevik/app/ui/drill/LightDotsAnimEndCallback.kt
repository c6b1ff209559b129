package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/** End of a soil's light-dots blink: the dots are hidden until updateSoilLight shows them again. */
class LightDotsAnimEndCallback(private val dots: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        dots.visibility = View.GONE
    }
}
