package lib.game.core.ui.drill

import android.graphics.drawable.Drawable
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameNetFish
import com.bravevik.app.ui.drill.engine.MathUtil

/**
 * Sends one special fish (a prop fish or the octopus) along the score fishes' swim line of
 * GameNetFish: it starts at a random row of the start line, swims with the same angle and
 * speed rule as the score fish, and is recycled once it has left the canvas on the left. A prop
 * fish gets a glowing back light that follows it (FishInfo.bindObj); its "remove" animation takes
 * the light away when the fish is caught. Written from callers (GameNetFish,
 * NetFishSpawn).
 */
internal object NetFishSwimmer {

    fun spawn(game: GameNetFish, fishType: GameNetFish.FishType, layer: GameNetFish.LayerType, images: Array<Drawable>) {
        val config = game.sceneConfig
        val scene = game.getCl_drill_scene()
        val back: DrillSprite? = if (layer == GameNetFish.LayerType.Prop) {
            DrillSprite.create(DrillSprite.ViewType.ImageView, scene, game.effectPool, GameNetFish.LayerType.Null).apply {
                view.elevation = 20.9f
                imageView().setImageDrawable(game.assetLoader.drawable("net_fish_fish_back_light.png"))
                setSize(app.base.view.ItemSize(game.canvasSize.toWidthPx(235), game.canvasSize.toHeightPx(238)))
            }
        } else null

        DrillSprite.create(DrillSprite.ViewType.ImageView, scene, game.effectPool, layer).apply {
            view.elevation = 21f
            imageView().setImageDrawable(images.first())
            setSize(config.getSizeFor(fishType))
            view.rotation = -config.fishAngle
            // A random row of the start line, then half the sprite further along the swim path.
            val row = MathUtil.randomIn(size.height / 2f, config.sceneWidth - size.height / 2f)
            val start = MathUtil.pointAt(config.centerA.x, config.centerA.y, -90 + config.fishAngle, row)
            moveTo(MathUtil.pointAt(start.x, start.y, config.fishAngle, size.width / 2))
            data = GameNetFish.FishInfo(fishType = fishType, bindObj = back)

            val frameAnim = DrillAnimations.frameDrawableAnim(
                this, game.tweenManager,
                Pair(AnimTimeMode.AllInterval, mutableListOf(0.1f)),
                startDrawables = images,
            )
            frameAnim.start()
            addAnim("swimFrameAnim", frameAnim)
            val swimAnim = DrillAnimations.arrowMoveAnim(
                this, game.tweenManager,
                arrow = -90 - config.fishAngle,
                speed = config.getSpawnX(fishType) / 50f,
                totalTime = 50f,
            )
            swimAnim.addListener("speed") { _, _ ->
                if (rect().right <= -size.width) {
                    back?.recycle()
                    recycle()
                }
            }
            swimAnim.start()
            addAnim("swimAnim", swimAnim)
            // Played when the fish is caught, right before it is recycled.
            val remove = DrillAnimation(game.tweenManager)
            remove.onStart = { back?.recycle() }
            addAnim("remove", remove)
            attach()
            back?.moveTo(point)
            back?.attach()
        }
    }
}
