package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameNetFish
import com.bravevik.app.ui.drill.engine.MathUtil

/**
 * Each cycle of GameNetFish's prop-fish loop (downAnimGroup) sends a time prop (+5 s when caught)
 * or a "more fish" prop, picked at random, with its three swim frames.
 */
class DownAnimGroupDoBlock(private val game: GameNetFish) : () -> Unit {
    override fun invoke() {
        val type = MathUtil.randomItem(GameNetFish.FishType.TimePropFish, GameNetFish.FishType.MorePropFish)
            ?: GameNetFish.FishType.TimePropFish
        val prefix = if (type == GameNetFish.FishType.TimePropFish) "net_fish_time_prop_fish_" else "net_fish_more_prop_fish_"
        val images = Array(3) { i -> game.assetLoader.drawable("$prefix${i + 1}.png") }
        NetFishSwimmer.spawn(game, type, GameNetFish.LayerType.Prop, images)
    }
}
