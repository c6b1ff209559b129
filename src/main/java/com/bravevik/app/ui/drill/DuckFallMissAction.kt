package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.utils.SoundUtils

/**
 * 动作2：
 * - 更换 mResId；
 * - 播放 miss 音效；
 * - onHit(true, 0)；
 * - 若 (y/canvasHeight) > 1f，则置 1f；
 * - 设置进度条进度 1f - (y/canvasHeight)
 */
class DuckFallMissAction(
    private val obj: BaseRPGIVObj<*>,
    private val box: GameJumpBox,
    private val progress: ViewBoundFAnim
) : ((Float) -> Unit) {
    override fun invoke(p1: Float) {
        obj.mResId = 2131690338
        box.apply {
            SoundUtils.playDefault("sound/effect/miss.wav")
            onHit(true, 0)
            // 计算 1f - (obj.mPos.top.toFloat()/canvasHeight)，比例最大不超过 1f
            val percentY = obj.mPos.top.toFloat() / canvasHeight
            // Only the upper end is clamped. y=900 on a 600 canvas gives 1.5, clamped to 1, so
            // progress is 0.
            val fraction = if (percentY > 1f) 1f else percentY
            // Progress falls as the object moves down. y=150 on a 600 canvas gives 0.75.
            progress.setDuration(1f - fraction, 0) // older engine name setProgress(time, repeat)
        }
    }
}
