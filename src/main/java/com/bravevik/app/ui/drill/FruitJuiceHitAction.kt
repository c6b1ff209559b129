/*
 * Handles a merge of two fruit blocks. It recycles both sprites, adds the score, and shows the
 * score popup, hit effect and any combo banner. It then plays a short juice splash and spawns the
 * next-level block at the merge point. The score and the next level come from the merged level's
 * index in levelTable, but the juice art comes from the level's enum ordinal. The juice sprite is
 * faded by an animation on drillRunner whose end callback is a DrillItemRemover.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.internal.Lambda
import kotlin.math.pow
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

/**
 * firstView and secondView are the two merged sprites. fruitType is the merged block whose level
 * drives the score, juice and next level. position is the merge point used for the popup, hit
 * effect, juice and new block.
 */
class FruitJuiceHitAction(
    private val firstView: DrillSprite,
    private val secondView: DrillSprite,
    private val game: GameDurian,
    private val fruitType: GameDurian.DurianBlock,
    private val position: PointF,
) : Lambda<Unit>(1), (Number) -> Unit {

    override fun invoke(
        progress: Number,
    ) {

        // Both merged sprites go through DrillSprite.recycle before their views are appended to
        // the game's spriteList.
        DrillSprite.recycle(this.firstView)
        DrillSprite.recycle(this.secondView)

        game.spriteList().add(
            this@FruitJuiceHitAction.firstView.view()
        )

        game.spriteList().add(
            this@FruitJuiceHitAction.secondView.view()
        )

        /*
         * ==========================================================
         * Score
         * ==========================================================
         */

        val addScore =
            2.toDouble().pow(
                this.game.levelTable().levels.indexOf(
                    this.fruitType.level,
                ) + 1,
            ).toInt()

        // addScore is 2 raised to the level's index in levelTable plus one, so index 0 gives 2 and
        // index 2 gives 8. A level missing from the table (index -1) gives 1.
        this.game.onHit(
            false,
            addScore,
        )

        // refreshDrillScore runs after onHit, so it sees the state that onHit left.
        this.game.refreshDrillScore()

        // 显示 +分数
        // The base's score popup shows "+addScore" at the merge point.
        this.game.showScoreAnim(addScore, this.position)

        // Hit effect at the merge point: the engine's hit feedback image.
        this.game.showHitFeedback(this.position)

        /*
         * ==========================================================
         * Perfect / Nice
         * ==========================================================
         */

        when (this.game.comboCount) {

            // Only combo counts of exactly 3 and 5 show a banner, and the banner is placed at the
            // canvas center rather than at the merge point.
            3 -> {

                this.game.showNice(
                    position =
                        PointF(
                            this.game.getCanvasWidth() / 2f,
                            this.game.getCanvasHeight() / 2f,
                        ),
                )

                SoundUtils.playDefault(
                    "sound/effect/kill_fruit_nice.mp3",
                )
            }

            5 -> {

                this.game.showPerfect(
                    position =
                        PointF(
                            this.game.getCanvasWidth() / 2f,
                            this.game.getCanvasHeight() / 2f,
                        ),
                )

                SoundUtils.playDefault(
                    "sound/effect/kill_fruit_perfect.mp3",
                )

                // Only the Perfect branch clears comboCount here, so a count of 3 or 4 is kept as
                // it is.
                this.game.comboCount = 0
            }
        }

        /*
         * ==========================================================
         * Juice
         * ==========================================================
         */

        val juiceView =
            DrillSprite.create(
                type = DrillSprite.ViewType.ImageView,
                parent =
                this.game.sceneLayout,

                registry =
                this.game.itemRegistry(),

                kind =
                GameDurian.BlockStyle.Null,
            )

        // An elevation of 10 draws the juice above sibling views that have a lower elevation.
        juiceView.view().elevation = 10f

        // 果汁图片与尺寸按方块等级选择
        when (fruitType.level.ordinal) {
            // Each size is a base pixel value times game.scale, passed through layoutScale's
            // scaleX and scaleY. Ordinals 4 to 6 share the largest size and one image. Any other
            // ordinal leaves the juice without a size or image set here.
            0 -> {

                juiceView.setSize(
                    ItemSize(
                        width =
                            this.game
                                .layoutScale()
                                .scaleX(
                                    184 * this.game.scale,
                                ),

                        height =
                            this.game
                                .layoutScale()
                                .scaleY(
                                    197 * this.game.scale,
                                ),
                    ),
                )

                juiceView.imageView().setImageDrawable(
                    this.game.atlas().getDrawable("watermelon_kiwifruit_juice.png"),
                )
            }

            1 -> {

                juiceView.setSize(
                    ItemSize(
                        width =
                            this.game
                                .layoutScale()
                                .scaleX(
                                    211 * this.game.scale,
                                ),

                        height =
                            this.game
                                .layoutScale()
                                .scaleY(
                                    194 * this.game.scale,
                                ),
                    ),
                )

                juiceView.imageView().setImageDrawable(
                    this.game.atlas().getDrawable("watermelon_mangosteen_juice.png"),
                )
            }

            2 -> {

                juiceView.setSize(
                    ItemSize(
                        width =
                            this.game
                                .layoutScale()
                                .scaleX(
                                    255 * this.game.scale,
                                ),

                        height =
                            this.game
                                .layoutScale()
                                .scaleY(
                                    234 * this.game.scale,
                                ),
                    ),
                )

                juiceView.imageView().setImageDrawable(
                    this.game.atlas().getDrawable("watermelon_pitaya_juice.png"),
                )
            }

            3 -> {

                juiceView.setSize(
                    ItemSize(
                        width =
                            this.game
                                .layoutScale()
                                .scaleX(
                                    276 * this.game.scale,
                                ),

                        height =
                            this.game
                                .layoutScale()
                                .scaleY(
                                    254 * this.game.scale,
                                ),
                    ),
                )

                juiceView.imageView().setImageDrawable(
                    this.game.atlas().getDrawable("watermelon_coconut_juice.png"),
                )
            }

            4,
            5,
            6,
            -> {

                juiceView.setSize(
                    ItemSize(
                        width =
                            this.game
                                .layoutScale()
                                .scaleX(
                                    317 * this.game.scale,
                                ),

                        height =
                            this.game
                                .layoutScale()
                                .scaleY(
                                    291 * this.game.scale,
                                ),
                    ),
                )

                juiceView.imageView().setImageDrawable(
                    this.game.atlas().getDrawable("watermelon_watermelon_juice.png"),
                )
            }

            else -> {}
        }

        juiceView.moveTo(position)

        DrillSprite.attach(juiceView)

        DrillAnimations.fadeScaleAnim(
            target = juiceView,
            gameFAnimGroup = this.game.drillRunner,
            fadeInOnly = false,
            durationTime = 0.3f,
        ).apply {

            // onEnd is assigned before start() so that the remover is in place for the animation's
            // end.
            onEnd =
                DrillItemRemover(
                    juiceView,
                )

            start()

            this.name = "disappearAnim"

            // Storing the animation under the same key as its name lets it be looked up later as
            // "disappearAnim".
            juiceView.anims["disappearAnim"] =
                this
        }

        /*
         * ==========================================================
         * 生成新方块
         * ==========================================================
         *
         * 取高一级的方块，最高不超过最后一级。
         */

        val newLevel =
            this.game.levelTable().levels[
            kotlin.math.min(
                this.game.levelTable().levels.indexOf(
                    this.fruitType.level,
                ) + 1,
                this.game.levelTable().levels.size - 1,
            ),
            ]

        // newLevel is the next entry in levelTable, capped at the last entry. With 7 levels, index
        // 2 gives 3 and index 6 stays 6, and an absent level (index -1) yields the first.
        // highestBlock rises only when newLevel sits later in the table.
        if (this.game.levelTable().levels.indexOf(
                newLevel,
            ) > this.game.levelTable().levels.indexOf(
                this.game.highestBlock,
            )
        ) {

            this.game.highestBlock =
                newLevel
        }

        // The new block is spawned at the same merge point with the Merge2 event.
        val block =
            this.game.spawnBlock(
                level =
                newLevel,
                position =
                position,
                event =
                GameDurian.BlockEvent.Merge2,
            )

        // The block is collapsed to zero scale before "scaleAnim" plays, so it is not shown at
        // full size ahead of that animation.
        PoseUtils.setUniformScale(
            0f,
            block.view(),
        )

        block.playAnim("scaleAnim")
    }
}
