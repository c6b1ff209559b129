/*
 * Per-frame update for a moving bubble-fish prop. It flips the arrow offset. Once the prop is off
 * the top edge, it recycles the prop and removes its arrows. Otherwise it moves the arrows to the
 * prop and passes each live fish or prop that fits inside the prop's scaled radius to handleHit.
 * Both invoke arguments go unused; all state comes from the captured sprite, animation, arrow
 * settings and fish state.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

/**
 * 泡泡鱼道具移动时的碰撞更新
 * @param drillItem 被移动的道具
 * @param drillAnim 当前动画，用于读取已运行时间
 * @param animParams 箭头动画配置（偏移 ±25）
 * @param fishState 道具状态，包含箭头列表与缩放比例
 * @param bubbleFish 外部类实例，用于碰撞处理
 */
class BubbleFishUpdater(
    private val drillItem: DrillSprite,
    private val drillAnim: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val animParams: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo,
    private val fishState: GameBubbleFish.BubbleFishState,
    private val bubbleFish: GameBubbleFish
) : (Number, Float) -> Unit {
    override operator fun invoke(p1: Number, p2: Float) {
        // Used for arrow sync and as the collision centre; the off-screen test below reads
        // drillItem.point and size instead.
        val point = drillItem.currentPoint()
        // 每 0.5 秒切换一次箭头偏移方向
        if (((drillAnim.elapsed / 0.5f).toInt() % 2) == 0) {
            // Example: elapsed 1.2 s gives 1.2/0.5 = 2.4, toInt 2, even, so +25; elapsed 0.7 s
            // gives 1, odd, so -25.
            animParams.arrow = 25f
        } else {
            animParams.arrow = -25f
        }
        if (drillItem.point.y + drillItem.size.height <= 0f) {
            // 道具已完全移出屏幕顶部
            drillItem.recycle()
            fishState.arrows.forEach { it.remove() }
            return
        }
        // 同步箭头坐标
        fishState.arrows.forEach { it.moveTo(point) }
        // Collision radius, e.g. width 200 and scale 1.5 give 100 * 1.5 = 150; a target qualifies
        // only if its own half-width is at most this and its centre is inside this circle.
        val halfOverlay = drillItem.size.width / 2 * fishState.scale
        bubbleFish.spriteLayer()
            .findByKinds(GameBubbleFish.ObjectType.Fish, GameBubbleFish.ObjectType.Prop)
            .forEach {
                if (it.kind == GameBubbleFish.ObjectType.Fish) {
                    // 只与可被碰撞且不大于道具范围的鱼碰撞
                    if ((it.data as GameBubbleFish.FishInfo).isAlive && (it.size.width / 2f <= halfOverlay) && com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil.isInCircle(it.centerPoint(), point, halfOverlay)) {
                        // The !! cannot fail here because kind was just compared equal to Fish.
                        bubbleFish.handleHit(it.kind!!, it, drillItem)
                    }
                } else {
                    // 只与可被碰撞且不大于道具范围的道具碰撞
                    if ((it.data as GameBubbleFish.PropInfo).isAlive && (it.size.width / 2f <= halfOverlay) && com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil.isInCircle(it.centerPoint(), point, halfOverlay)) {
                        bubbleFish.handleHit(it.kind!!, it, drillItem)
                    }
                }
            }
    }
}
