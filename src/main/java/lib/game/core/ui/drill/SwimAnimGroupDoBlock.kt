package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameNetFish

/**
 * Each cycle of GameNetFish's octopus loop (swimAnimGroup) sends an octopus: catching it squirts
 * ink over the scene (inkAnim).
 */
class SwimAnimGroupDoBlock(private val game: GameNetFish) : () -> Unit {
    override fun invoke() {
        // written from callers: octopus frame file names, following the fish frames' pattern
        val images = Array(2) { i -> game.assetLoader.drawable("net_fish_octopus_${i + 1}.png") }
        NetFishSwimmer.spawn(game, GameNetFish.FishType.Octopus, GameNetFish.LayerType.Negative, images)
    }
}
