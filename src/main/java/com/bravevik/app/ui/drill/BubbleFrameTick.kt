/*
 * A per-frame callback that, while the animation's elapsed time is at most 2, keeps the sprite
 * vertically centred on the bubble's avatar.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BubbleFrameTick(
    private val animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val bubble: GameSuperBubble,
    private val avatarView: DrillSprite,
) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        p1 as Number
        p2 as Number
        // Keep the sprite vertically centred on the avatar during the first two seconds
        if (animation.elapsed <= 2f) {
            // Only y is recomputed; x keeps the sprite's current value.
            val originPos = avatarView.point
            // The top is the avatar top plus half the avatar height minus half the sprite height.
            // An avatar at y 100 with height 200 and a sprite of height 50 gives 100 + 100 - 25 =
            // 175.
            originPos.y = bubble.mAvatar.point.y + bubble.mAvatar.size.height / 2 - avatarView.size.height / 2
            avatarView.moveTo(originPos)
        }
    }
}
