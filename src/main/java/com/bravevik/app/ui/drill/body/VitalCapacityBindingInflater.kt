/*
 * Inflates the audio wave binding by passing its three arguments unchanged to the generated
 * inflate method.
 */
package com.bravevik.app.ui.drill.body

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.AudioWaveBaseBinding
object VitalCapacityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AudioWaveBaseBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AudioWaveBaseBinding {
        return AudioWaveBaseBinding.inflate( inflater, parent, attachToParent )
    }
}
