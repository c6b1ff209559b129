package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Start of the flower's fall ("moveAnim"): the flower shows the image of the soil type it belongs
 * to (the same images spawnFlower picks).
 */
class FlowerIconChangeCallback(
    private val flower: BaseRPGIVObj<*>,
    private val belongObj: GameFlowerPlanting.GroundObjInfo,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        flower.mResId = when (belongObj.groundObjType) {
            GameFlowerPlanting.SoilType.DaisySoil -> R.mipmap.flower_daisy_idle_1
            GameFlowerPlanting.SoilType.RoseSoil -> R.mipmap.flower_rose_idle_1
            GameFlowerPlanting.SoilType.HydrangeaSoil -> R.mipmap.flower_hydrangea_idle_1
            GameFlowerPlanting.SoilType.SunflowerSoil -> R.mipmap.flower_sunflower_idle_1
            GameFlowerPlanting.SoilType.TulipSoil -> R.mipmap.flower_tulip_idle_1
            else -> return
        }
    }
}
