package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

/**
 * 绳摆拍打动画的逐帧更新。
 *
 * @param swing 绳摆拍打动画激活标志
 * @param arrows 箭头移动信息
 * @param threshold 触发 "swingAnim" 的阈值
 * @param mRopeView 麻花绳 DrillSprite（超出画布范围时重置）
 * @param animation 所属动画（根据 Boss 状态设置时间倍率）
 * @param fishAnim 游戏界面
 * @param speed 每单位时间的移动量
 * @param direction 出界方向: 0=右侧 1=左侧
 */
class SwingAnimationLambda(
    private val swing: Ref.BooleanRef,
    private val arrows: Ref.ObjectRef<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo>,
    private val threshold: Float,
    private val mRopeView: DrillSprite,
    private val animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val fishAnim: GameBubbleFish,
    private val speed: Float,
    private val direction: Int,
) : Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, dt: Number) {
        val dtv = dt.toFloat()

        // Fires "swingAnim" once: clearing the flag stops later frames past the threshold from
        // replaying it.
        if (swing.element && arrows.element.x <= threshold) {
            mRopeView.playAnim("swingAnim")
            swing.element = false
        }
        // Set on every frame, so the 0.5 rate ends as soon as the boss is no longer slowed.
        animation.speed =
            if (fishAnim.mBossStatus.isSlowed) 0.5f else 1f

        // Example: x 100, speed 50 and dt 0.5 give 75; negative results clamp to 0.
        val newX = arrows.element.x - speed * dtv
        arrows.element.x = if (newX < 0) 0f else newX

        // 麻花绳移出画布后重置
        if (direction == 0 && mRopeView.position.x > fishAnim.getCanvasWidth() ||
            direction == 1 && mRopeView.position.x < -mRopeView.size.width
        ) {
            DrillSprite.reset(mRopeView)
        }
    }
}
