package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameNetFish

/**
 * The "more fish" prop effect of GameNetFish (propEffectAnim): while it runs the avatar is active,
 * so every spawn wave holds 4 groups (see spawnFish).
 */
class PropEffectBlock(private val game: GameNetFish) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = { game.mAvatarInfo.isActive = true }
        anim.onEnd = { game.mAvatarInfo.isActive = false }
        anim.onCancel = { game.mAvatarInfo.isActive = false }
    }
}
