/*
 * Runs a two-player brick-throwing drill. config.json supplies groups of enemies, and one group is
 * picked per round; a row of enemies then descends from above the canvas toward a line at 80% of
 * its height. Pose results are split into left and right halves, which move the bear and panda
 * sprites sideways and, when a throw is detected, play a frame animation whose end is handled by
 * ShootBrickCallback or BearCatchCallback; shootBricks launches one or three bricks per throw
 * through glogPlayer. Each brick's per-tick listener checks props first and then live enemies,
 * lowering blood and scoring kills through onHit, while enemies that cross the line score their
 * minusScore through blockPitcher. All items live in effectPool, and makeEnemy reads the group
 * that makeMap chooses, so the config must be loaded and makeMap run before tweens and pose input
 * do anything.
 */
package com.bravevik.app.utils

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.human.ThrowDetect
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import app.drill.anim.DrawableCache
import game.core.app.scene.drill.engine.IntervalBlock
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.engine.MathUtil.randomBetween
import com.bravevik.app.ui.drill.engine.MathUtil.chance as randomChance
import com.bravevik.app.ui.drill.engine.MathUtil.randomOf
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import game.core.app.util.BearCatchCallback
import game.core.app.util.DoBlockCallback
import game.core.app.util.EnemyHurtCallback
import game.core.app.util.EnemyHurtEndCallback
import game.core.app.util.MushroomEffectCallback
import game.core.app.util.MushroomEffectFactory
import game.core.app.util.PotionEffectCallback
import game.core.app.util.PotionEffectFactory
import game.core.app.util.PotionRotateCallback
import game.core.app.util.PropRotateCallback
import game.core.app.util.ShootBrickCallback
import com.bravevik.app.util.SoundPlayer
import game.core.app.util.TimeBlockCallback
import com.bravevik.app.util.GameUtil.gloGson
import com.bravevik.app.util.GameUtil.random as globalRandom
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem
import app.base.view.ItemSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.io.FileReader
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

/**
 * Shared mutable state (score, the two PlayInfo objects, the lateinit sprites and each enemy's
 * EnemyInfo) is touched both from tween listeners and from the pose coroutine that runs under
 * mutex.
 */
class DoubleGameLionPitcher : GameKtBaseActivity() {
    /**
     * Kinds of prop an enemy can drop; glogPlayer restarts the catching player's "mushroomEffect"
     * or "potionEffect" animation for the matching kind.
     */
    enum class EffectKind {
        Mushroom, //蘑菇
        Potion, //药水
    }

    /**
     * Pool categories passed to GameItem.create; this class only asks effectPool.getItems for Prop
     * and Enemy, so the glowing prop halo, typed Null, is never tested against bricks.
     */
    enum class EffectType {
        SceneBg, //场上背景
        Player, //玩家
        Brick, //砖块
        Enemy, //敌人
        Prop, //道具
        Null
    }

    /**
     * Root of config.json; makeMap picks one EnemyGroup from enemys at random for the round.
     */
    @Keep
    data class GameConfig(
        val enemys: List<EnemyGroup> = emptyList()
    )

    /**
     * One pool of enemy types; makeEnemy picks a random Enemy from it for each row, and makeMap
     * caches the pictures of all of them at their configured sizes.
     */
    @Keep
    data class EnemyGroup(
        val enemyGroup: List<Enemy> = emptyList()
    )

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor and fields
     * absent from config.json keep these values when Gson fills the object. blood is copied into
     * EnemyInfo.nowBlood, so one config entry serves any number of live enemies.
     */
    @Keep
    data class Enemy(
        val blood: Int = 1,
        val addScore: Int = 5,
        val minusScore: Int = -5, //敌人未被豆包打到、到达底部时的分数
        val width: Int = 100, //宽度 gdp
        val height: Int = 100, //高度 gdp
        val hitRect: List<Float> = listOf(0f, 0f, 1f, 1f),
        //碰撞区域相对于敌人宽/高的比例
        //0:left 1:top 2:right 3:bottom
        val pic: String = "1.png",
        val hurtPic: String = "2.png",
        val moveFrameAnim: List<String>? = null,
        val moveType: Int = 1, //1为竖直向下运动,其他为随机角度运动并在左右边界反弹
        val speedRatio: Float = 0.5f, //移动速度为 canvasHeight * speedRatio
    )

    /**
     * Starts with an empty enemy list and is replaced in onAlignComplete; if reading or parsing
     * fails, the earlier value stays.
     */
    var gameConfig = GameConfig()
    /**
     * Set only by makeMap, so makeEnemy must not run before it.
     */
    lateinit var mChooseEnemyGroup: EnemyGroup
    /**
     * Kept within 2 to 5: each kill lowers it by 0.1 and each enemy that reaches the line raises
     * it by 0.1, e.g. starting at 3, two kills and one miss give 2.9.
     */
    var score = 3f

    /**
     * assetLoader.prepare is called before getFile looks up config.json.
     */
    override fun onAlignComplete() {
        assetLoader.prepare()
        //读取敌人配置
        try {
            val configF = assetLoader.getFile("config.json")
            if (configF == null) {
                finishDrill(GameKtBaseActivity.EndType.Exception)
            }
            val configE = FileReader(configF!!)
            // Gson maps the JSON onto GameConfig; the reader is closed only on success, and any
            // exception is printed and leaves gameConfig unchanged.
            gameConfig = gloGson.fromJson(configE, GameConfig::class.java)
            configE.close()
            Log.d("gamedebug", "mGameConfig:$gameConfig")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preloads the six sound files that this class later plays through SoundPlayer.play.
     */
    override fun onAlignFinished() {
        //预加载音效
        SoundPlayer.preload("sound/rpg/cat_wb_attack.mp3", null)
        SoundPlayer.preload("sound/effect/miss.wav", null)
        SoundPlayer.preload("sound/effect/bounce.wav", null)
        SoundPlayer.preload("sound/effect/eatprop.mp3", null)
        SoundPlayer.preload("sound/effect/shoot_arrow.mp3", null)
        SoundPlayer.preload("sound/effect/cake_battle_get_goal.mp3", null)
    }

    /**
     * The pool refresh is skipped until makeMap has set drillActive, and again whenever the drill
     * is not started.
     */
    override fun updateTweens(updateTime: Float, passedTime: Float) {
        super.updateTweens(updateTime, passedTime)
        if (isDrillStarted && drillActive) {
            effectPool.refreshAll()
        }
    }

    //记录砖块信息
    data class BrickInfo(
        val belongIndex: Int,
        val isBig: Boolean,
    )

    //记录道具信息
    data class PropInfo(
        val propBg: GameItem,
        val propType: EffectKind,
    )

    /**
     * Per-enemy state kept in GameItem.data; nowBlood starts at bindEnemy.blood and glogPlayer
     * lowers it by one per hit, and only items above zero count as targets.
     */
    data class EnemyInfo(
        val bindEnemy: Enemy,
        var nowBlood: Int
    )

    //记录玩家的道具效果
    data class PlayInfo(
        var bigEffect: Boolean = false,
        var threeShootEffect: Boolean = false,
    )

    /**
     * Sizes are read from the canvas when the object is first created through metricsProp, so
     * canvasSize and canvasHeight must already be set at that first use. bigSize is the margin
     * left free on each side of an enemy row.
     */
    inner class Metrics {
        val bigSize = canvasSize.toWidthPx(100)
        /**
         * Used by glogPlayer as the brick spin rate: the view's rotation changes by this value
         * times each tick's delta, in degrees.
         */
        val centerX = 360f
        /**
         * Angle offset for the two side bricks of a triple shot, in the same units as the
         * arrowMoveAnim direction.
         */
        val bearCatchSize = 15f
        /**
         * Duration given to the mushroomEffect and potionEffect alpha block animations of both
         * players.
         */
        val mushroomRadTime = 5f
        val makeNewNpcSize = 360f
        /**
         * Line that an enemy's bottom edge must reach to count as missed, e.g. 1536 px on a 1920
         * px tall canvas.
         */
        val lionHeight = canvasHeight * 0.8f
        /**
         * Number of pooled items that makeMap creates and recycles before the scene is built.
         */
        val squareSize = 80
    }

    /**
     * Built on first access, which is in makeMap; IntervalBlock wires TimeBlockCallback and
     * DoBlockCallback into this animation.
     */
    val missedAnim: DrillAnimation by lazy {
        val timeBlock = TimeBlockCallback(this@DoubleGameLionPitcher)
        val doBlock = DoBlockCallback(this@DoubleGameLionPitcher)
        DrillAnimation(tweenManager).apply {
            IntervalBlock(timeBlock, doBlock).invoke(this)
        }
    }
    /**
     * Lazy so that Metrics reads the canvas size only at first use; metrics is just an alias for
     * it.
     */
    val metricsProp by lazy { Metrics() }
    val metrics get() = metricsProp
    /**
     * One ThrowDetect per player, each fed only with that player's side of the frame.
     */
    val throwDetectBear by lazy { ThrowDetect() }
    val throwDetectPanda by lazy { ThrowDetect() }
    /**
     * Holds enemy drawables keyed by DrawableAttr; makeMap fills it with the same name and size
     * that makeEnemy later asks for.
     */
    val drawableCacheProp by lazy {
        DrawableCache()
    }
    val drawableCache get() = drawableCacheProp
    val assetLoaderProp by lazy {
        AssetLoader("drill/lion_pitcher")
    }
    val assetLoader get() = assetLoaderProp
    /**
     * Set in makeMap and read by the pose handler and shootBricks, so neither may run before
     * makeMap.
     */
    lateinit var mBear: GameItem
    lateinit var mPanda: GameItem
    /**
     * Power-up flags for each player, read by shootBricks and glogPlayer.
     */
    lateinit var mBearInfo: PlayInfo
    lateinit var mPandaInfo: PlayInfo

    /**
     * Spawns one row of a single enemy type, chosen at random from the group, just above the top
     * edge; the group must not be empty. Row size uses integer arithmetic: with canvasWidth 1080,
     * bigSize 150 and bodySize 150, (1080 - 300) / 150 - 1 gives 4 enemies and (780 - 600) / 3
     * gives a margin of 60. The x positions are then 150, 360, 570 and 780, so the last enemy ends
     * at 930, 150 px from the right edge.
     */
    fun makeEnemy() {
        val enemy = mChooseEnemyGroup.enemyGroup[globalRandom.nextInt(mChooseEnemyGroup.enemyGroup.lastIndex + 1)]
        val bodySize = canvasSize.toWidthPx(enemy.width)
        var numInLine = (canvasWidth - metrics.bigSize * 2) / bodySize - 1 //每行的数量
        if (numInLine < 1) numInLine = 1
        // A single enemy is centered instead, and the zero margin avoids dividing by numInLine -
        // 1, which would be 0.
        val bodyMargin = if (numInLine == 1) {
            0
        } else {
            (canvasWidth - metrics.bigSize * 2 - bodySize * numInLine) / (numInLine - 1)
        }
        for (i in 0 until numInLine) {
            val npc = GameItem.create(
                GameItem.ViewType.ImageView,
                cl_drill_scene,
                effectPool,
                EffectType.Enemy
            )
            npc.view().elevation = 10f
            npc.setSize(ItemSize(bodySize, canvasSize.toHeightPx(enemy.height)))
            npc.setPosition(
                if (numInLine == 1) {
                    PointF(
                        canvasWidth / 2f - npc.size.width / 2f,
                        -npc.size.height.toFloat()
                    )
                } else {
                    PointF(
                        i.toFloat() * (bodyMargin + bodySize) + metrics.bigSize,
                        -npc.size.height.toFloat()
                    )
                }
            )
            npc.imageView().setImageDrawable(
                drawableCache.getDrawable(
                    DrawableCache.DrawableAttr(enemy.pic, npc.size.width, npc.size.height, null)
                )
            )
            // Each enemy item gets a fresh EnemyInfo, so hits on one member of the row do not
            // lower another's blood.
            npc.data = EnemyInfo(enemy, enemy.blood)
            val moveFrameAnim = enemy.moveFrameAnim
            if (moveFrameAnim != null) {
                // Each frame of the looping move animation lasts 0.1, and its drawables are looked
                // up at the enemy's own pixel size, matching what makeMap cached.
                val time = Pair(AnimTimeMode.AllInterval, listOf(0.1f))
                val drawables = Array(moveFrameAnim.size) { index ->
                    drawableCache.getDrawable(
                        DrawableCache.DrawableAttr(moveFrameAnim[index], npc.size.width, npc.size.height, null)
                    )
                }
                val frameAnim = DrillAnimations.frameDrawableAnim(npc, tweenManager, time, true, drawables, 1073741823)
                frameAnim.start()
                npc.addAnim("moveFrameAnim", frameAnim)
            }
            // moveType 1 falls straight down at angle 180; any other value starts at a random
            // angle and bounces off the side walls.
            when (enemy.moveType) {
                1 -> { //竖直向下运动
                    // Speed is a share of canvas height, e.g. a speedRatio of 0.5 on a 1920 px
                    // canvas gives 960.
                    val moveAnim = DrillAnimations.arrowMoveAnim(npc, tweenManager, 180f, enemy.speedRatio * canvasHeight, 1000f)
                    // Checked on each tick: once the bottom edge reaches lionHeight, the miss is
                    // scored and the enemy is recycled before it leaves the screen.
                    moveAnim.addListener("collision") { _, _ ->
                        val rect = npc.rect()
                        val center = npc.center()
                        //到达底部算漏掉
                        if (rect.bottom >= metrics.lionHeight) {
                            blockPitcher(enemy.minusScore, center)
                            npc.recycle()
                        }
                    }
                    // Recycles the enemy if the move animation ends without a miss or a kill.
                    moveAnim.onEnd = { _ -> npc.recycle() }
                    moveAnim.start()
                    npc.addAnim("moveAnim", moveAnim)
                }
                else -> { //随机角度运动,碰到左右边界时反弹
                    val startAngle = randomBetween(120, 240).toFloat()
                    val moveAnim = DrillAnimations.arrowMoveAnim(npc, tweenManager, startAngle, enemy.speedRatio * canvasHeight, 1000f)
                    // Holds the live direction; the listener steers the enemy by assigning its
                    // arrow field.
                    val cycleParams = moveAnim.info as DrillAnimations.ArrowMoveInfo
                    moveAnim.addListener("adjust") { _, _ ->
                        val rect = npc.rect()
                        val center = npc.center()
                        if (rect.bottom >= metrics.lionHeight) {
                            blockPitcher(enemy.minusScore, center)
                            npc.recycle()
                        } else if (rect.left <= 0f) {
                            cycleParams.arrow = randomBetween(120, 180).toFloat()
                        } else if (rect.right >= canvasWidth) {
                            cycleParams.arrow = randomBetween(180, 240).toFloat()
                        }
                    }
                    moveAnim.onEnd = { _ -> npc.recycle() }
                    moveAnim.start()
                    npc.addAnim("moveAnim", moveAnim)
                }
            }
            //受伤动画
            npc.addAnim(
                "hurtAnim",
                DrillAnimations.alphaBlockAnim(tweenManager, 0.5f) {
                    // The hurt flash routes its start and end through EnemyHurtCallback and
                    // EnemyHurtEndCallback; glogPlayer restarts it on each hit that does not kill.
                    onStart = EnemyHurtCallback(npc, this@DoubleGameLionPitcher, enemy)
                    onEnd = EnemyHurtEndCallback(npc)
                }
            )
            // Played by glogPlayer when blood reaches zero; it swaps in hurtPic and stops every
            // other animation of the enemy, including moveAnim and the miss check in its listener.
            val deadAnim = AnimHelper.scaleAnim(npc, tweenManager, false, loop = false, speed = 0.3f)
            deadAnim.onStart = { _ ->
                npc.imageView().setImageDrawable(
                    drawableCache.getDrawable(
                        DrawableCache.DrawableAttr(enemy.hurtPic, npc.size.width, npc.size.height, null)
                    )
                )
                npc.stopAnims(npc.anims.keys.filter { it != "deadAnim" }.toTypedArray())
            }
            // After the scale-out there is a 20% chance of dropping a prop at the enemy's center;
            // the enemy is recycled either way.
            deadAnim.onEnd = { _ ->
                //有概率掉落道具
                if (randomChance(0.2f)) {
                    SoundPlayer.play("sound/effect/bounce.wav")
                    // Falls back to Mushroom if randomOf returns null.
                    val missKind = randomOf(EffectKind.values()) ?: EffectKind.Mushroom
                    val pointPro = npc.center()
                    // Glow behind the prop, typed Null so bricks do not test against it, and spun
                    // by PotionRotateCallback.
                    val propBg = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, EffectType.Null).apply {
                        setSize(ItemSize(canvasSize.toWidthPx(207), canvasSize.toHeightPx(208)))
                        view().elevation = 10.9f
                        when (missKind) {
                            EffectKind.Mushroom -> imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_mushroom_light.png"))
                            EffectKind.Potion -> imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_potion_light.png"))
                        }
                        setCenter(pointPro)
                        val rotationAnim = DrillAnimation(tweenManager)
                        AnimHelper.RotateBlock(1000f, PotionRotateCallback(this, this@DoubleGameLionPitcher)).invoke(rotationAnim)
                        addAnim("rotationAnim", rotationAnim)
                        attach()
                    }
                    // The collectable itself, typed Prop so glogPlayer checks it; its PropInfo
                    // keeps the glow, and PropRotateCallback receives both the glow and the prop
                    // for the "remove" animation.
                    GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, EffectType.Prop).apply {
                        view().elevation = 11f
                        when (missKind) {
                            EffectKind.Mushroom -> {
                                setSize(ItemSize(canvasSize.toWidthPx(123), canvasSize.toHeightPx(121)))
                                imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_mushroom.png"))
                            }
                            EffectKind.Potion -> {
                                setSize(ItemSize(canvasSize.toWidthPx(134), canvasSize.toHeightPx(147)))
                                imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_potion.png"))
                            }

                        }
                        setCenter(pointPro)
                        data = PropInfo(
                            propBg, missKind
                        )
                        val removeAnim = DrillAnimation(tweenManager)
                        PropRotateCallback(propBg, this).invoke(removeAnim)
                        addAnim("remove", removeAnim)
                        attach()
                    }
                }
                npc.recycle()
            }
            npc.addAnim("deadAnim", deadAnim)
            npc.attach()
        }
    }

    /**
     * Launches one brick from point at direction params for player order, where 0 is the bear and
     * any other value the panda. A per-tick listener stops checking after the first of these
     * happens: the brick leaves the top, touches a prop or touches a live enemy.
     */
    fun glogPlayer(order: Int, point: PointF, params: Float, playInfo: PlayInfo) {
        SoundPlayer.play("sound/effect/shoot_arrow.mp3")
        val brick = GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, EffectType.Brick)
        brick.view().elevation = 19f
        if (order == 0) {
            brick.imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_brick.png"))
        } else {
            brick.imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_brick.png"))
        }
        // Base size is 90 x 57 design units; with bigEffect both sides are scaled by 1.5, e.g. 135
        // px becomes 202 after toInt truncation.
        brick.setSize(ItemSize(canvasSize.toWidthPx(90), canvasSize.toHeightPx(57)))
        if (playInfo.bigEffect) brick.size.run {
            width = (width * 1.5).toInt()
            height = (height * 1.5).toInt()
        }
        brick.setPosition(PointF(point.x, point.y))
        // Records the shooter and whether the brick was big at launch.
        brick.data = BrickInfo(
            order,
            playInfo.bigEffect
        )
        // Half the brick's width serves as the collision radius around its center, for the
        // top-edge test and for both hit tests.
        val putPitcher1 = brick.size.width / 2f
        // Speed is one canvas height; angle 0 is the opposite of the 180 used for falling enemies.
        val flyAnim = DrillAnimations.arrowMoveAnim(brick, tweenManager, params, canvasHeight.toFloat(), 10f)
        flyAnim.addListener("collision") collision@{ _, delta ->
            val center = brick.center()
            //飞出屏幕顶部后移除
            if (RectF(center.x - putPitcher1, center.y - putPitcher1, center.x + putPitcher1, center.y + putPitcher1).bottom <= 0f) {
                brick.recycle()
                return@collision
            }
            val view = brick.view()
            // Bear bricks spin one way and panda bricks the other.
            if (order == 0) {
                view.rotation = view.rotation - metrics.centerX * delta
            } else {
                view.rotation = metrics.centerX * delta + view.rotation
            }
            //碰到道具
            for (prop in effectPool.getItems(EffectType.Prop)) {
                if (!CollisionUtil.intersectsCircle(prop.rect(), center, putPitcher1)) continue
                val propInfo = prop.data as PropInfo
                SoundPlayer.play("sound/effect/eatprop.mp3")
                when (propInfo.propType) {
                    EffectKind.Mushroom -> {
                        // The effect goes to the player who threw the brick; stop then start
                        // restarts it, so a second pickup begins a new mushroomRadTime run.
                        val effect = if (order == 0) mBear.findAnim("mushroomEffect") else mPanda.findAnim("mushroomEffect")
                        effect?.stop()
                        effect?.start()
                    }
                    EffectKind.Potion -> {
                        val effect = if (order == 0) mBear.findAnim("potionEffect") else mPanda.findAnim("potionEffect")
                        effect?.stop()
                        effect?.start()
                    }
                }
                prop.playAnim("remove")
                brick.recycle()
                return@collision
            }
            //碰到还活着且已进入屏幕的敌人
            val aliveEnemies = effectPool.getItems(EffectType.Enemy).filter {
                (it.data as EnemyInfo).nowBlood > 0 && it.point.y >= -it.size.height / 2
            }
            // Targets are enemies with blood left whose top is at most half their height above the
            // screen; enemies at blood 0 are skipped, so a brick cannot hit one during its
            // deadAnim.
            for (enemyItem in aliveEnemies) {
                val enemyInfo = enemyItem.data as EnemyInfo
                val enemy = enemyInfo.bindEnemy
                // Shrinks the item rect to the configured hitRect fractions. left and top are
                // saved first, so all four edges are offset from the original corner: width 200 at
                // left 100 with fractions 0.1 and 0.9 gives left 120 and right 280.
                val hitRect = enemyItem.rect()
                val left = hitRect.left
                val top = hitRect.top
                hitRect.right = enemy.hitRect[2] * enemyItem.size.width + left
                hitRect.bottom = enemy.hitRect[3] * enemyItem.size.height + top
                hitRect.left = enemy.hitRect[0] * enemyItem.size.width + left
                hitRect.top = enemy.hitRect[1] * enemyItem.size.height + top
                if (!CollisionUtil.intersectsCircle(hitRect, center, putPitcher1)) continue
                SoundPlayer.play("sound/rpg/cat_wb_attack.mp3")
                // Blood is lowered before the test, so an enemy with blood 1 dies on the first hit
                // and one with blood 3 on the third.
                if (--enemyInfo.nowBlood <= 0) {
                    enemyItem.playAnim("deadAnim")
                    val addScore = enemy.addScore
                    val pos = enemyItem.center()
                    SoundPlayer.play("sound/effect/cake_battle_get_goal.mp3")
                    onHit(false, addScore)
                    refreshDrillScore()
                    // A kill lowers score by 0.1, clamped to the range 2 to 5.
                    score = (score - 0.1f).coerceAtLeast(2.0f).coerceAtMost(5.0f)
                    // Floating text appears only for kills worth 10 or more, while the explosion
                    // shows for every kill.
                    if (addScore >= 10) {
                        SceneHelper.showFloatText(
                            PointF(pos.x, pos.y),
                            "+$addScore",
                            SceneHelper.scoreStylePlus,
                            cl_drill_scene,
                            effectPool,
                            tweenManager
                        )
                    }
                    SceneHelper.showBoom(
                        PointF(pos.x, pos.y),
                        false,
                        true,
                        0.3f,
                        cl_drill_scene,
                        effectPool,
                        tweenManager
                    )
                } else {
                    // Restarts the hurt flash on a surviving enemy; when no hurtAnim is
                    // registered, the listener returns at once.
                    val hurtAnim = enemyItem.findAnim("hurtAnim") ?: return@collision
                    hurtAnim.stop()
                    hurtAnim.start()
                }
                brick.recycle()
                return@collision
            }
        }
        // Ends the flight if the brick never meets anything.
        flyAnim.onEnd = { _ -> brick.recycle() }
        flyAnim.start()
        brick.addAnim("flyAnim", flyAnim)
        brick.attach()
    }

    /**
     * Builds the round in a fixed order: pick the enemy group, fill the pool, cache enemy
     * pictures, add the background, bear and panda, spawn the first row, start missedAnim, and
     * only then set drillActive. This keeps updateTweens and drawHumanAction idle until everything
     * exists. gameConfig.enemys must not be empty, since List.random throws on an empty list.
     */
    fun makeMap() {
        mChooseEnemyGroup = gameConfig.enemys.random()
        //预先创建对象
        for (i in 0 until metrics.squareSize)
            GameItem.create(
                cl_drill_scene,
                effectPool
            ).run {
                recycle()
            }
        // Caches each picture under the exact name and pixel size that makeEnemy later passes to
        // getDrawable.
        for (enemy in mChooseEnemyGroup.enemyGroup) {
            drawableCache.putDrawable(
                assetLoader.drawable(enemy.pic),
                DrawableCache.DrawableAttr(
                    enemy.pic, canvasSize.toWidthPx(enemy.width), canvasSize.toHeightPx(enemy.height), null
                )
            )
            drawableCache.putDrawable(
                assetLoader.drawable(enemy.hurtPic),
                DrawableCache.DrawableAttr(
                    enemy.hurtPic, canvasSize.toWidthPx(enemy.width), canvasSize.toHeightPx(enemy.height), null
                )
            )
            enemy.moveFrameAnim?.forEach {
                drawableCache.putDrawable(
                    assetLoader.drawable(it),
                    DrawableCache.DrawableAttr(it, canvasSize.toWidthPx(enemy.width), canvasSize.toHeightPx(enemy.height), null)
                )
            }
        }
        GameItem.create(
            GameItem.ViewType.ImageView,
            cl_drill_scene,
            effectPool,
            EffectType.SceneBg
        ).run {
            imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_bg.png"))
            setSize(ItemSize(canvasWidth, canvasHeight))
            attach()
        }
        // Fresh power-up flags each round; shootBricks reads them by reference.
        mBearInfo = PlayInfo()
        mPandaInfo = PlayInfo()
        GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, EffectType.Player).run {
            view().elevation = 20f
            imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_bear_catch_1.png"))
            setSize(ItemSize(canvasSize.toWidthPx(270), canvasSize.toHeightPx(219)))
            // The bear is centered at a quarter of the width and the panda at three quarters, each
            // with 30% of its height below the bottom edge.
            setPosition(
                PointF(
                    canvasWidth / 4 - size.width / 2f,
                    canvasHeight - size.height * 0.7f
                )
            )
            addAnim(
                "mushroomEffect", DrillAnimations.alphaBlockAnim(
                    tweenManager, metrics.mushroomRadTime, MushroomEffectCallback(this@DoubleGameLionPitcher)
                )
            )
            addAnim(
                "potionEffect", DrillAnimations.alphaBlockAnim(
                    tweenManager, metrics.mushroomRadTime, PotionEffectCallback(this@DoubleGameLionPitcher)
                )
            )
            // Four-frame throw animation at 0.05 per frame, not repeated; ShootBrickCallback
            // handles its end.
            addAnim(
                "shootBrickAnim", DrillAnimations.frameDrawableAnim(
                    this,
                    tweenManager,
                    Pair(
                        AnimTimeMode.AllInterval,
                        listOf(0.05f)
                    ),
                    startDrawables = Array(4) { i ->
                        assetLoader.drawable("lion_pitcher_bear_catch_${i + 1}.png")
                    },
                    repeatCount = 0
                ).apply {
                    onEnd = ShootBrickCallback(this@DoubleGameLionPitcher, this@run)
                }
            )
            attach()
            mBear = this
        }
        // Same setup as the bear, but with the panda's images and size, the Factory variants of
        // the effect callbacks, and BearCatchCallback handling the end of the throw.
        GameItem.create(GameItem.ViewType.ImageView, cl_drill_scene, effectPool, EffectType.Player).run {
            view().elevation = 20f
            imageView().setImageDrawable(assetLoader.drawable("lion_pitcher_panda_catch_1.png"))
            setSize(ItemSize(canvasSize.toWidthPx(224), canvasSize.toHeightPx(184)))
            setPosition(
                PointF(
                    canvasWidth / 4 * 3 - size.width / 2f,
                    canvasHeight - size.height * 0.7f
                )
            )
            addAnim(
                "mushroomEffect", DrillAnimations.alphaBlockAnim(
                    tweenManager, metrics.mushroomRadTime, MushroomEffectFactory(this@DoubleGameLionPitcher)
                )
            )
            addAnim(
                "potionEffect", DrillAnimations.alphaBlockAnim(
                    tweenManager, metrics.mushroomRadTime, PotionEffectFactory(this@DoubleGameLionPitcher)
                )
            )
            addAnim(
                "shootBrickAnim", DrillAnimations.frameDrawableAnim(
                    this,
                    tweenManager,
                    Pair(
                        AnimTimeMode.AllInterval,
                        listOf(0.05f)
                    ),
                    startDrawables = Array(4) { i ->
                        assetLoader.drawable("lion_pitcher_panda_catch_${i + 1}.png")
                    },
                    repeatCount = 0
                ).apply {
                    onEnd = BearCatchCallback(this@DoubleGameLionPitcher, this@run)
                }
            )
            attach()
            mPanda = this
        }
        // Only one row is spawned here.
        makeEnemy()
        missedAnim.start()
        effectPool.refreshAll()
        // Set last so that frame updates and pose input start only after the scene is complete.
        drillActive = true
    }


    /**
     * Scores an enemy that reached lionHeight. order carries that enemy's minusScore (e.g. -5),
     * which is passed to onHit with true and shown as the float text "-5". score rises by 0.1,
     * staying within 2 to 5.
     */
    @SuppressLint("SetTextI18n")
    fun blockPitcher(order: Int, pos: PointF) {
        score = (score + 0.1f).coerceAtLeast(2.0f).coerceAtMost(5.0f)
        SoundPlayer.play("sound/effect/miss.wav")
        onHit(true, order)
        refreshDrillScore()
        SceneHelper.showFloatText(
            PointF(pos.x, pos.y),
            order.toString(),
            SceneHelper.scoreStyleMinus,
            cl_drill_scene,
            effectPool,
            tweenManager
        )
    }

    /**
     * Returns false with no result. While the drill runs, the moves and throw checks are queued as
     * a coroutine on the main dispatcher and serialized by mutex, and the base class's result is
     * returned without waiting for them.
     */
    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        if (g == null) return false
        if (isDrillStarted && drillActive) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    g.allHumanResults?.let {
                        if (it.isEmpty()) return@let
                        //按左右半屏分出两个玩家
                        val pair = SceneHelper.splitLeftRight(
                            it, canvasWidth, null
                        )
                        // The person on the left drives the bear within 0 to canvasWidth / 2 and
                        // the person on the right drives the panda within the other half. Only x
                        // follows the pose, and a null side leaves that player unchanged.
                        pair?.run {
                            first?.let { left ->
                                SceneHelper.mapToRange(
                                    left, Pair(0f, canvasWidth / 2f)
                                )?.let { point ->
                                    mBear.moveTo(PointF(point.x - mBear.size.width / 2f, mBear.point.y))
                                }
                                // checkThrow result ordinals 0 and 1 start the throw animation;
                                // any other result does nothing.
                                when (throwDetectBear.checkThrow(left).ordinal) {
                                    0, 1 -> {
                                        mBear.playAnim("shootBrickAnim")
                                    }
                                }
                            }
                            second?.let { right ->
                                SceneHelper.mapToRange(
                                    right, Pair(canvasWidth / 2f, canvasWidth.toFloat())
                                )?.let { point ->
                                    mPanda.moveTo(PointF(point.x - mPanda.size.width / 2f, mPanda.point.y))
                                }
                                when (throwDetectPanda.checkThrow(right).ordinal) {
                                    0, 1 -> {
                                        mPanda.playAnim("shootBrickAnim")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    /**
     * Marks the record complete before the base class ends the drill.
     */
    override fun endDrill() {
        record?.is_complete = 1
        super.endDrill()
    }

    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            // Keeps the base model parameters and turns on setMultiCentMove.
            setMultiCentMove(true)
        }
    }


    fun getTargetCount() = 0
    override fun isChallengeMode() = false

    /**
     * drillActive is cleared first so updates pause while the scene is rebuilt; in battle mode the
     * pool is kept and makeMap is not called here.
     */
    override fun startDrill() {
        drillActive = false
        super.startDrill()
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            effectPool.releaseAll()
            makeMap()
        }
        // frameTicker starts in every mode.
        frameTicker.start()
    }

    override fun onLayoutChanged(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removes its own listener before building, so makeMap runs only once along this path.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        makeMap()
    }

    companion object {
        //从熊猫或熊的位置发射砖块,三连发时额外向两侧各发射一块
        @JvmStatic
        fun shootBricks(pitcher: DoubleGameLionPitcher, index: Int) {
            // The brick's start is a fixed offset from the thrower's top-left corner: 214, 49 for
            // the bear and 38, 23 for the panda, converted with canvasSize.toPx.
            val start = if (index == 0) {
                val rect = pitcher.mBear.rect()
                PointF(
                    pitcher.canvasSize.toPx(214) + rect.left,
                    pitcher.canvasSize.toPx(49) + rect.top
                )
            } else {
                val rect = pitcher.mPanda.rect()
                PointF(
                    pitcher.canvasSize.toPx(38) + rect.left,
                    pitcher.canvasSize.toPx(23) + rect.top
                )
            }
            // Uses the thrower's own PlayInfo, so big bricks and triple shots apply per player.
            val playInfo = if (index == 0) pitcher.mBearInfo else pitcher.mPandaInfo
            // A triple shot fires at 0 and at plus and minus bearCatchSize, i.e. 0, 15 and -15,
            // all from the same point.
            if (playInfo.threeShootEffect) {
                pitcher.glogPlayer(index, start, 0f, playInfo)
                pitcher.glogPlayer(index, start, pitcher.metrics.bearCatchSize + 0f, playInfo)
                pitcher.glogPlayer(index, start, 0f - pitcher.metrics.bearCatchSize, playInfo)
            } else {
                pitcher.glogPlayer(index, start, 0f, playInfo)
            }
        }
    }

}
