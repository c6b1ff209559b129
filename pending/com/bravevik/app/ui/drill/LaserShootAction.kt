/*
 * Two-float callback, arguments unused. It swaps the prop's image to the long laser shot, sets the
 * sprite's data to true and plays the matching laser sound through SoundUtils.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 发射激光
 * @param bubble 外部类实例，用于获取资源
 * @param drillItem 道具视图
 */
class LaserShootAction(private val bubble: GameSuperBubble, private val drillItem: DrillSprite) :
    (Float, Float) -> Unit {
    override fun invoke(x: Float, y: Float) {
        val view = drillItem.imageView()
        imgset(
            bubble,
            "super_bubble_long_laser_shoot.png", view
        )
        drillItem.data = true
        SoundUtils.playOrLoad(bubble.assets().soundPath("super_bubble_long_laser_shoot.mp3"))
    }
}
