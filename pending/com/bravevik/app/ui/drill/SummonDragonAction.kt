package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 召唤龙投射物操作。
 *
 * 调用时移除 [sprite]，并调用 [GameSummonDragon.summonAt] 在 [position] 处继续处理。
 *
 * @property sprite 投射物精灵视图
 * @property dragon 召唤龙游戏对象
 * @property index 精灵索引
 * @property position 目标位置
 */
class SummonDragonAction(
    private val sprite: DrillSprite,
    private val dragon: GameSummonDragon,
    private val index: Int,
    private val position: PointF
) : (Number) -> Unit {
    override fun invoke(it: Number) {
        // Removes the projectile first, then summons at position. The numeric argument is ignored.
        DrillSprite.remove(sprite)
        GameSummonDragon.summonAt(index, position, dragon)
    }
}
