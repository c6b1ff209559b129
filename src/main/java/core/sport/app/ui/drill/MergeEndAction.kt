package core.sport.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameSummonDragon
import com.bravevik.app.util.SoundPlayer

/**
 * End of a merge (GameSummonDragon MergeFishBlock): the fish drawn onto [targetFish] leave the
 * scene and one fish of level [mergeType] appears at its centre. Level 5 is the dragon: the
 * whole seconds left are added as score and the drill ends with Success.
 */
class MergeEndAction(
    private val bindFishList: List<Pair<DrillSprite, PointF>>,
    private val mergeType: Int,
    private val game: GameSummonDragon,
    private val targetFish: DrillSprite
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        for (pair in bindFishList) pair.first.recycle()
        val center = targetFish.center()
        targetFish.recycle()
        if (mergeType >= 5) {
            val score = (game.getRemainTimeMills() / 1000).toInt()
            if (score > 0) {
                game.onHit(false, score)
                game.refreshDrillScore()
                game.showScoreAnim(score, center)
            }
            SoundPlayer.play("sound/effect/summon_dragon_win.mp3")
            game.finishDrill(GameKtBaseActivity.EndType.Success)
        } else {
            GameSummonDragon.spawnCaughtFish(game, mergeType, center)
        }
    }
}
