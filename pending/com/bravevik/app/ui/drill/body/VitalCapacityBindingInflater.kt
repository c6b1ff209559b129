package com.bravevik.app.ui.drill.body

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.VitalCapacityUiBinding

/**
 * Inflates the vital capacity binding; parent and attachToParent are forwarded unchanged.
 */
object VitalCapacityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> VitalCapacityUiBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VitalCapacityUiBinding {
        return VitalCapacityUiBinding.inflate( inflater, parent, attachToParent )
    }
}
