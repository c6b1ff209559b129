/*
 * Spawns fish for the bubble-fish game each time it is invoked. It increments the game's spawn
 * counter, decides how many fish to create, and for each one picks a type and size, builds an
 * image sprite, places it just outside the left or right edge, starts its swim and swing
 * animations, and attaches it. All shared state lives on the GameBubbleFish passed in: the
 * counter, the score-based ratio, the caches and the scene size. Per-fish BooleanRef and ObjectRef
 * holders are passed to both the update listener and the swing initialiser, so both work on the
 * same values.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.utils.AppCommonUtils
import app.drill.anim.DrawableCache
import gameutil.ImageFlip
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BubbleFishSpawnLambda(private val fish: GameBubbleFish) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        fish.spawnCounter += 1
        // The incremented counter is the stage, so the first call sees 1, and the 25th, 50th and
        // later multiples take the ten-fish branch.
        val stage = fish.spawnCounter
        // every 25th round spawns a whole school of fish
        val count = if (stage % 25 == 0) {
            10
        } else {
            AppCommonUtils.random.nextInt(1) + 1
        }
        repeat(count) {
            fish.difficultyHelper
            // The ratio drops by 0.0005 per score point from 0.4, so a score of 200 gives 0.3.
            // From a score of 800 upward it is clamped to 0. It is written back to the game on
            // every loop iteration.
            var ratio = 0.4f - fish.getScore() * 0.0005f
            if (ratio < 0.0f) {
                ratio = 0.0f
            }
            fish.difficultyRatio = ratio
            // Five equal weights of 10, one for each FishType value passed alongside. A null pick
            // falls back to Red.
            val economy = listOf(*Array(5) { 10 })
            val fishColor = PoseUtils.pickWeightedCount(
                economy,
                GameBubbleFish.FishType.values()
            ) as GameBubbleFish.FishType?
            val resolvedColor = fishColor ?: GameBubbleFish.FishType.Red
            // The value is 0 or 1. 0 starts the fish on the left; 1 starts it on the right with a
            // flipped image. The same value is also handed to the update listener.
            val resolveDirection = AppCommonUtils.random.nextInt(2)
            // The weights 70, 25 and 5 line up with Small, Middle and Big. A null pick falls back
            // to Small.
            val fishSize = PoseUtils.pickWeightedCount(
                listOf(70, 25, 5),
                arrayOf(
                    GameBubbleFish.FishSize.Small,
                    GameBubbleFish.FishSize.Middle,
                    GameBubbleFish.FishSize.Big
                )
            ) as GameBubbleFish.FishSize?
            val resolvedSize = fishSize ?: GameBubbleFish.FishSize.Small
            val sprite = DrillSprite.create(
                DrillSprite.ViewType.ImageView,
                fish.sceneLayout,
                fish.getSpriteParent(),
                GameBubbleFish.ObjectType.Fish
            )
            sprite.view.elevation = 15.0f
            // Speed depends on both the resolved type and the resolved size, so it must come after
            // both are settled.
            sprite.speed = fish.getSpeedFor(resolvedColor, resolvedSize)
            // Only right-side fish request the XArrow flip. Left-side fish pass null.
            val spawnAngle = if (resolveDirection == 1) ImageFlip.ArrowDirection.XArrow else null
            val itemSize = sprite.itemSize
            val fishImageName = when (resolvedColor) {
                GameBubbleFish.FishType.Red -> "bubble_fish_red.png"
                GameBubbleFish.FishType.Yellow -> "bubble_fish_yellow.png"
                GameBubbleFish.FishType.Green -> "bubble_fish_green.png"
                GameBubbleFish.FishType.Blue -> "bubble_fish_blue.png"
                GameBubbleFish.FishType.Gray -> "bubble_fish_gray.png"
            }
            val fishDrawable = fish.getDrawableCache().getDrawable(
                DrawableCache.DrawableAttr(
                    fishImageName,
                    itemSize.width,
                    itemSize.height,
                    spawnAngle
                )
            )
            sprite.imageView.setImageDrawable(fishDrawable)
            // A curve sample for a random index from 0 to 100 pushes the start position that much
            // further outside the edge.
            val directionOffset = fish.getOffsetCurve().sample(AppCommonUtils.random.nextInt(101))
            // Vertical position is drawn from 10% of canvas height up to 75% minus the fish
            // height. For a 1000 px canvas and a 100 px fish, that range is 100 to 650.
            val position = PoseUtils.randomBetween(
                fish.getCanvasHeight() * 0.1,
                (fish.getCanvasHeight() * 0.75) - itemSize.height
            )
            // start just off-screen on the left or right edge
            val mirrored: Float = if (resolveDirection == 0) {
                sprite.setPosition(PointF(-itemSize.width - directionOffset, position))
                90.0f
            } else {
                sprite.setPosition(PointF(fish.getCanvasWidth() + directionOffset, position))
                -90.0f
            }
            // A per-type value derived from canvas width. For example, Green on a 1000 px canvas
            // gives 350. It is passed to the swim animation and scales the two random values
            // below.
            val youSpeedupTimes = when (resolvedColor) {
                GameBubbleFish.FishType.Red -> fish.getCanvasWidth() * 0.25f
                GameBubbleFish.FishType.Yellow -> fish.getCanvasWidth() * 0.2f
                GameBubbleFish.FishType.Green -> fish.getCanvasWidth() * 0.35f
                GameBubbleFish.FishType.Blue -> fish.getCanvasWidth() * 0.15f
                GameBubbleFish.FishType.Gray -> fish.getCanvasWidth() * 0.2f
            }
            sprite.info = GameBubbleFish.FishInfo(resolvedColor, resolvedSize)
            val xInited = Ref.BooleanRef()
            xInited.element = true
            // Two independent random values in the range from 0 up to youSpeedupTimes, both handed
            // to the update listener.
            val randomFloat = AppCommonUtils.random.nextFloat() * youSpeedupTimes
            val randomNear = AppCommonUtils.random.nextFloat() * youSpeedupTimes
            val arrowRef = Ref.ObjectRef<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo>()
            val arrowAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.arrowMoveAnim(
                sprite,
                fish.animScope,
                mirrored,
                youSpeedupTimes,
                50.0f
            )
            // The ref is filled right after arrowMoveAnim returns and before the listener and
            // swing initialiser receive it, so both get the swim animation's ArrowMoveInfo.
            arrowRef.element = arrowAnim.data as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo
            val sneedListener = ProgressUpdateLambda2(
                xInited,
                arrowRef,
                randomFloat,
                sprite,
                arrowAnim,
                fish,
                randomNear,
                resolveDirection
            )
            arrowAnim.addUpdate("speed", sneedListener)
            arrowAnim.start()
            // apply sets the animation's name to "swimAnim" and also yields that string as the map
            // key, so the name and the key match.
            sprite.anims.put("swimAnim".apply { arrowAnim.name = this; }, arrowAnim)
            val arrowAnim2 =
                com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.alphaBlockAnim(fish.animScope, 0.25f, BubbleFishAnimInit(sprite, arrowRef, mirrored, fish, resolvedColor, xInited));
            arrowAnim2.name = "swingAnim";
            sprite.anims.put("swingAnim", arrowAnim2);
            // Attaching comes last, after the image, position, info and both animations are in
            // place.
            DrillSprite.attach(sprite)
        }
    }
}
