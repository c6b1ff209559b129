/*
 * Shows the distance label with the given energy bean count appended, hiding it when the count is
 * zero or less.
 */
package app.run

import androidx.core.view.isVisible
import app.databinding.MapBinding

class EnergyTextUpdater(
    private val binding: MapBinding,
    private val energyBean: Int,
) {
    fun update() {
        binding.distanceLabel.isVisible = energyBean > 0
        binding.distanceLabel.text = "能量豆+" + energyBean
    }
}
