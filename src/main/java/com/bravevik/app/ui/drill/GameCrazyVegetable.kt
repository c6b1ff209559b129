/*
 * Runs a body-controlled slingshot game in which the player aims by moving sideways, squats to
 * swap the loaded vegetable between tomato and corn, and jumps to fire it at waves of enemies
 * walking toward a barricade. startDrill resets state, reads GameConfig from the drill's JSON and
 * calls initScene, which builds the background, barricade, HP bar, slingshot, five vegetable slots
 * with cooldown sprites, loads the first vegetable and starts the first wave and the spawn loop.
 * Each enemy and vegetable is a pooled DrillSprite whose data holds an EnemyInfo or VegeInfo, and
 * whose behaviour is a set of animations registered under string names ("moveAnim", "hurtAnim",
 * "cd", "loadToSlingshot", "flyAnim" and others). Other methods start them with playAnim or
 * findAnim by those names, so a name must match on both sides. drawHumanAction handles each pose
 * frame under a mutex, and the slingshot responds only while its status is Stretch.
 */
package com.bravevik.app.ui.drill

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.JumpDetectV2
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil.toBitmapDrawable
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.GameDrillBase.AnimSequence as RepeatBlock
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.utils.game.ViewFab.ProgressView
import com.bravevik.app.utils.game.ViewFab.Slingshot
import com.bravevik.app.utils.AppCommonUtils.gson as gloGson
import com.bravevik.app.utils.AppCommonUtils.random as gloRandom
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

/**
 * 疯狂蔬菜：用弹弓发射蔬菜消灭怪物
 */
class GameCrazyVegetable : GameKtBaseActivity() {
    /** 蔬菜类型 */
    enum class VegetableType { Tomato, Corn, Potato, Chili, Onion }

    /** 怪物类型 */
    enum class EnemyType { Snail, Fork, Bow, Shield, Burrow, Crab, Bomb }
    /**
     * createVegetable sets Ready when a vegetable sprite is built, Loaded when its loadToSlingshot
     * animation starts and Fly when its flight starts.
     */
    enum class VegeStatus { CD, Ready, Jumping, Loaded, Fly }
    /** 弹弓状态 */
    enum class SlingshotStatus { ShrinkEnemy, ShrinkLoading, ShrinkCatch, Stretching,Stretch,Rebounding }
    /** 精灵类型 */
    enum class SpriteType { SceneBg, Slingshot, Vegetable, GuardBar, Enemy, Prop,Null }
    /** 攻击类型 */
    enum class AttackType{ Fire,Bomb }
    /** 炸弹怪的出现状态 */
    enum class BombState{Null,Show,Dead}

    /**
     * Each enemy keeps a current status and an orderStatus. applyOrderStatus acts on orderStatus
     * for Show, Move, Idle and Attack and does nothing for the other values.
     */
    enum class EnemyStatus{ Init,IOMove,Show,Move,Idle,Attack,Hurt,Dizzy,Dead}

    /** 蔬菜
     * @param fromIndex 蔬菜所在的槽位
     */
    data class VegeInfo(var vegetableType: VegetableType, var vegeStatus: VegeStatus, var fromIndex: Int)

    /**敌人信息
     * @param status 敌人当前的状态
     * @param orderStatus 预先设置的状态，当前动作结束后按此状态继续
     */
    data class EnemyInfo(val enemyType: EnemyType, var blood:Int, var attack:Int,
        var status: EnemyStatus = EnemyStatus.Move, var orderStatus: EnemyStatus = EnemyStatus.Move
    )

    /**
     * One cooldown sprite per slot, indexed 0 to 4. The index equals the VegeInfo.fromIndex of the
     * vegetable that sat in that slot, and its "cd" animation is played as soon as that vegetable
     * leaves.
     */
    lateinit var mVegeCDArr: Array<DrillSprite>
    /**
     * Waiting vegetables by slot (0 to 2 tomato, 3 to 4 corn). A slot is set to null when its
     * vegetable is taken for the slingshot, and getNextVege picks only from non-null entries.
     */
    lateinit var mVegeArr: Array<DrillSprite?>

    /**
     * A ProgressView sprite whose mProgress is set by onGuardDamaged to the barricade's remaining
     * share of guardMaxBlood.
     */
    lateinit var mGuardHpBar: DrillSprite
    /**
     * The barricade sprite. onGuardDamaged swaps its image among three damage stages.
     */
    lateinit var mGuard: DrillSprite

    /**
     * spawnEnemies compares this with bombTargetCount, and startDrill resets it to 0 outside
     * battle mode.
     */
    var mBombCount = 0 // 达到 bombTargetCount 后出现炸弹怪

    /** 弹弓 */
    lateinit var mSlingshot: Slingshot
    /** 弹弓上没有蔬菜时拾取到的道具蔬菜 */
    var mPendingVegetable: VegetableType? = null
    /** 弹弓上已装载的蔬菜 */
    var mLoadedVege: DrillSprite? = null

    /**
     * An animated hint drawn over the slingshot pouch. updateSlingshot moves and rotates it along
     * with the loaded vegetable, and its "readyAnim" plays each time a vegetable finishes loading.
     */
    lateinit var mBedKnotEffect: DrillSprite

    /**
     * Written every pose frame in drawHumanAction and bounded by ±maxAimAngle (85) while the body
     * center stays inside the canvas.
     */
    var mAimAngle = 0F // 瞄准角度，由人体中心的水平位置计算

    /**
     * Starts with defaults. startDrill replaces it when the drill carries a non-empty game_config
     * JSON.
     */
    var mGameConfig = GameConfig()

    /** 蹲起检测，蹲起时切换蔬菜 */
    val mSquatDetect by lazy { SquatDetectV2() }
    /** 跳跃检测，跳跃时发射蔬菜 */
    val mJumpDetect by lazy {
        // Built lazily on first use, so canvasHeight must already be measured. Its first use is in
        // drawHumanAction, which runs only after initScene has set drillActive.
        val detect = JumpDetectV2()
        detect.setAdjustDisRatio(canvasHeight, 0.02F)
        // With multi-jump turned off, a single jump is reported as one jump, which starts
        // mJumpAnim only once.
        detect.mAllowMultiJump = false
        detect
    }
    /** 弹弓上蔬菜的中心点 */
    val mSlingShotCenter: PointF by lazy { mSlingshot.vegeCenterP }

    /** 弹弓状态，Stretch 时才响应瞄准、切换和发射 */
    var mSlingShotStatus = CatchInfo()
    /**
     * Holds the type actually loaded. prepareVegetable and switchVegetable set it from the chosen
     * sprite's VegeInfo, which can differ from the requested type because getNextVege falls back
     * to the other slot group.
     */
    var mCurrentVegetable = VegetableType.Tomato // 当前装载的蔬菜类型
    /**
     * Remaining barricade HP. onGuardDamaged compares new values against it to tell damage from
     * other updates, and initScene sets it to guardMaxBlood.
     */
    var mGuardBlood: Int = 1000

    /**
     * Only Null allows a bomb wave. spawnEnemies switches it to Show as soon as it picks the bomb
     * enemy, so later waves pick regular enemies until the state returns to Null, which startDrill
     * does outside battle mode.
     */
    var mBombState = BombState.Null // 炸弹怪状态

    /**
     * Always written through setGTime, which clamps it to [minGTime, maxGTime]. With the defaults,
     * initScene sets (5 + 2.5) / 3 = 2.5, the minimum, and each barricade hit raises it by
     * perAddGTime (0.3).
     */
    var mGTime = 5F

    /** 场景参数 */
    val mLayoutConfig: SpawnConfig by lazy { SpawnConfig() }
    /**
     * The single source for the game's drawables, sound paths and the background-music file, all
     * looked up by file name. onAlignComplete prepares it before the scene is built.
     */
    val mAssetLoader: AssetLoader by lazy(CrazyVegetableAssetFactory)
    /**
     * The spawn loop as one DrillAnimation, configured by invoking the alias-named sequence of
     * SpawnTimeBlock and SpawnBlock on it. initScene starts it after the first wave has been
     * spawned directly.
     */
    val mSpawnAnim by lazy {
        val block = RepeatBlock(SpawnTimeBlock(this), SpawnBlock(this))
        DrillAnimation(tweenManager).also { block.invoke(it) }
    }
    /**
     * A lazily built 0.3-second block whose values run from 0 to 1. Its start, update and end are
     * handled by the three callback objects that receive this activity.
     */
    val mSquatAnim by lazy {
        val anim = DrillAnimations.alphaBlockAnim(tweenManager, 0.3F)
        anim.setValues(0, 1)
        anim.onStart = SlingshotDrawLambda(this)
        anim.onUpdate = VegetableFloatUpdater(this)
        anim.onEnd = CrazyVegetableReadyAction(this)
        anim
    }
    /**
     * A 0.05-second block running from 1 to 0, started by drawHumanAction when a jump is detected
     * while the slingshot is stretched.
     */
    val mJumpAnim by lazy { // 武器释放
        val anim = DrillAnimations.alphaBlockAnim(tweenManager, 0.05F)
        anim.setValues(1, 0)
        // One FloatRef is shared by the start and update callbacks so they read the same angle. It
        // starts out holding mAimAngle as it was when this lazy value was first accessed.
        val startAngle = Ref.FloatRef()
        startAngle.element = mAimAngle
        anim.onStart = ReboundLambda(this, startAngle)
        anim.onUpdate = VegetableRotateAction(this, startAngle)
        anim.onEnd = ShootFinishCallback(this)
        anim
    }

    /** 设置敌人状态，orderStatus 为空时只修改当前状态 */
    fun changeEnemyStatus(enemyInfo: EnemyInfo, status: EnemyStatus, orderStatus: EnemyStatus? = null) {
        // A null orderStatus leaves the queued follow-up status untouched, so a caller can change
        // the current status without cancelling what comes next.
        orderStatus?.let { enemyInfo.orderStatus = it }
        enemyInfo.status = status
    }

    /** 敌人发射火球或炸弹 */
    fun launchEnemyAttack(enemy: DrillSprite, attackType: AttackType) {
        // The firing enemy's data must be an EnemyInfo. It is passed to the end callback so the
        // impact can use that enemy's attack value.
        val enemyInfo = enemy.data as EnemyInfo
        val bullet = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene, effectPool, SpriteType.Null)
        bullet.view().elevation = 13.0F
        if (attackType == AttackType.Fire) {
            bullet.setSize(ItemSize(canvasSize.scaleWidth(76).toInt(), canvasSize.scaleHeight(160).toInt()))
            // The fireball starts 0.35 of the enemy's height below the enemy's center. For an
            // enemy 195 pixels tall, (195 × 0.35) = 68.25 truncates to 68 pixels.
            val start = enemy.center()
            start.y += (enemy.size.height * 0.35F).toInt().toFloat()
            bullet.setCenter(start)
            val frames = arrayOf(
                mAssetLoader.drawable("crazy_vege_slingshot_attack_fireball_1.png"),
                mAssetLoader.drawable("crazy_vege_slingshot_attack_fireball_2.png"),
                mAssetLoader.drawable("crazy_vege_slingshot_attack_fireball_3.png"))
            // Frames change every 0.125 seconds with a very large repeat count, so the fireball
            // keeps cycling until the sprite is recycled. It starts right away, unlike the bomb's
            // frames.
            val fireAnim = DrillAnimations.frameDrawableAnim(bullet, tweenManager,
                AnimTimeMode.AllInterval to listOf(0.125F), true, frames, 1073741823)
            fireAnim.start()
            bullet.addAnim("moveFrameAnim", fireAnim)
        } else {
            bullet.setSize(ItemSize(canvasSize.scaleWidth(86).toInt(), canvasSize.scaleHeight(85).toInt()))
            val start = enemy.center()
            // The bomb starts 0.4 of the enemy's height below the center, lower than the fireball.
            start.y += (enemy.size.height * 0.4F).toInt().toFloat()
            bullet.setCenter(start)
            // In flight the bomb shows a static image. Its three-frame blast animation plays once
            // (repeat count 0) and is only stored here under "bombBlastAnim" for a later playAnim.
            bullet.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_bomb_bomb.png"))
            val frames = arrayOf(
                mAssetLoader.drawable("crazy_vege_bomb_fire_bullet_1.png"),
                mAssetLoader.drawable("crazy_vege_bomb_fire_bullet_2.png"),
                mAssetLoader.drawable("crazy_vege_bomb_fire_bullet_3.png"))
            val blastAnim = DrillAnimations.frameDrawableAnim(bullet, tweenManager,
                AnimTimeMode.AllInterval to listOf(0.125F), true, frames, 0)
            blastAnim.onStart = BombBlastCallback(bullet, this, blastAnim)
            bullet.addAnim("bombBlastAnim", blastAnim)
        }
        // Both projectile kinds travel in direction 180, the same direction used for enemy
        // movement, at bulletSpeed (half the canvas height) with a total time of 5.
        val moveAnim = DrillAnimations.arrowMoveAnim(bullet, tweenManager, 180.0F, mLayoutConfig.bulletSpeed, 5.0F)
        // The "destination" listener and the end callback are both bound to this bullet and its
        // move animation, and the end callback also receives the attacker's EnemyInfo and the
        // attack type.
        moveAnim.addListener("destination", BulletDestinationCallback(bullet, this, moveAnim))
        moveAnim.onEnd = VegetableBombBlast(bullet, this, enemyInfo, attackType)
        moveAnim.start()
        bullet.addAnim("moveAnim", moveAnim)
        bullet.show()
    }

    /** 辣椒火焰：烧到的道具被拾取，烧到的怪物受到伤害 */
    fun burnByChili(chili: DrillSprite) {
        // Creates a tall flame sprite above the chili, then applies pickup and damage once to
        // everything the flame's rectangle overlaps at that moment. Damage is not repeated while
        // the flame animation plays.
        SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_chili_burn.mp3"))
        val flame = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene, effectPool, SpriteType.Null)
        flame.view().elevation = 13.9F
        flame.setSize(ItemSize(canvasSize.scaleWidth(380).toInt(), canvasSize.scaleHeight(900).toInt()))
        val pos = chili.center()
        // Moving left by half the flame width centers the flame on the chili horizontally.
        pos.x = pos.x - flame.size.width / 2
        // Puts the flame's bottom edge scaleY(47) above the chili's center. For example, with a
        // center at y 800 and a flame 900 high, the top is 800 − (47 + 900) = −147 and the bottom
        // is 753.
        pos.y = pos.y - (canvasSize.scaleY(47) + flame.size.height.toFloat())
        flame.setPosition(PointF(pos.x, pos.y))
        // 21 frames share one second in total (TotalTime mode), played once. ChiliFlameFinish
        // handles the sprite when the animation ends.
        val frames = Array(21) { mAssetLoader.drawable("crazy_vege_chili_burn_${it + 1}.png") }
        val flameAnim = DrillAnimations.frameDrawableAnim(flame, tweenManager,
            AnimTimeMode.TotalTime to listOf(1.0F), true, frames, 0)
        flameAnim.onEnd = ChiliFlameFinish(flame)
        flameAnim.start()
        flame.addAnim("flameAnim", flameAnim)
        flame.show()
        val flameRect = flame.rect()
        // Every prop the flame overlaps is collected, with the same sound and onGetProp path as
        // any other pickup, and then recycled. A prop sprite's data must be its VegetableType.
        for (prop in effectPool.getItems(SpriteType.Prop)) {
            val propType = prop.data as VegetableType
            if (CollisionUtil.intersects(prop.rect(), flameRect, false)) {
                SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_get_prop.mp3"))
                onGetProp(propType)
                prop.recycle()
            }
        }
        for (enemy in effectPool.getItems(SpriteType.Enemy)) {
            val enemyInfo = enemy.data as EnemyInfo
            // 正在地下移动的地鼠不受伤害
            if (enemyInfo.enemyType == EnemyType.Burrow && enemyInfo.status == EnemyStatus.Move) {
                continue
            }
            val enemyRect = getEnemyHitRect(enemy)
            if (CollisionUtil.intersects(enemyRect, flameRect, false)) {
                // Flame damage comes from the Chili entry of vegeDamage, which is 200 by default.
                hitEnemy(enemy, getVegeDamage(VegetableType.Chili))
            }
        }
    }

    /** 土豆爆炸伤害范围内的怪物，洋葱使范围内的怪物眩晕 */
    fun explodeVegetable(vege: DrillSprite) {
        // Potato and onion share one 400 × 400 effect centered on the vegetable. Hits are tested
        // against a circle whose radius is half the effect's width, so with unit scaling anything
        // within 200 pixels of the center is affected.
        val vegeInfo = vege.data as VegeInfo
        val flame = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene, effectPool, SpriteType.Null)
        flame.view().elevation = 13.9F
        flame.setSize(ItemSize(canvasSize.scaleWidth(400).toInt(), canvasSize.scaleHeight(400).toInt()))
        flame.setCenter(vege.center())
        if (vegeInfo.vegetableType == VegetableType.Potato) {
            SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_potato_burn.mp3"))
            // Ten frames over one second, played once. Only the sound, frames and end callback
            // differ between potato and onion.
            val frames = Array(10) { mAssetLoader.drawable("crazy_vege_potato_burn_${it + 1}.png") }
            val flameAnim = DrillAnimations.frameDrawableAnim(flame, tweenManager,
                AnimTimeMode.TotalTime to listOf(1.0F), true, frames, 0)
            flameAnim.onEnd = PotatoFlameFinish(flame)
            flameAnim.start()
            flame.addAnim("flameAnim", flameAnim)
        } else {
            SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_onion_burn.mp3"))
            SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_onion_stars.mp3"))
            val frames = Array(10) { mAssetLoader.drawable("crazy_vege_onion_burn_${it + 1}.png") }
            val flameAnim = DrillAnimations.frameDrawableAnim(flame, tweenManager,
                AnimTimeMode.TotalTime to listOf(1.0F), true, frames, 0)
            flameAnim.onEnd = OnionFlameFinish(flame)
            flameAnim.start()
            flame.addAnim("flameAnim", flameAnim)
        }
        flame.show()
        val center = flame.center()
        for (prop in effectPool.getItems(SpriteType.Prop)) {
            val propType = prop.data as VegetableType
            // A prop counts as reached when its rectangle meets the blast circle, and it is then
            // collected and recycled like any other pickup.
            if (CollisionUtil.intersectsCircle(prop.rect(), center, flame.size.width / 2)) {
                SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_get_prop.mp3"))
                onGetProp(propType)
                prop.recycle()
            }
        }
        for (enemy in effectPool.getItems(SpriteType.Enemy)) {
            val enemyInfo = enemy.data as? EnemyInfo
            // Because && binds tighter than ||, this skips a sprite whose data is not an
            // EnemyInfo, or a Burrow enemy that is currently in Move status.
            if (enemyInfo == null || enemyInfo.enemyType == EnemyType.Burrow && enemyInfo.status == EnemyStatus.Move) {
                continue
            }
            val enemyRect = getEnemyHitRect(enemy)
            if (CollisionUtil.intersectsCircle(enemyRect, center, flame.size.width / 2)) {
                val type = vegeInfo.vegetableType
                // A potato deals its configured damage (50 by default) to each enemy in range. The
                // continue keeps a damaged enemy from also being dazed.
                if (type == VegetableType.Potato) {
                    hitEnemy(enemy, getVegeDamage(type))
                    continue
                }
                // An onion deals no damage and only plays the 3-second "dizzyAnim" that
                // spawnEnemies registers on every enemy.
                enemy.playAnim("dizzyAnim")
            }
        }
    }

    /** 更新弹弓角度和拉伸程度，ratio 取 0~1 */
    fun updateSlingshot(angle: Float, ratio: Float) {
        val minStretch = mSlingshot.mSlingShotInfo.minStretch
        val maxStretch = mSlingshot.mSlingShotInfo.maxStretch
        // Maps ratio linearly onto the stretch range. With minStretch 10 and maxStretch 50, ratio
        // 0 gives 10, 0.5 gives 30 and 1 gives 50. drawHumanAction always passes 1.0, so aiming
        // always uses full stretch.
        val stretch = (maxStretch - mSlingshot.mSlingShotInfo.minStretch) * ratio + minStretch
        mSlingshot.update(angle, stretch)
        val loadedVege = mLoadedVege
        if (loadedVege != null) {
            // The loaded vegetable and the pouch effect are recentered on the pouch after each
            // update and turned to the aim angle, so they stay attached as the slingshot rotates.
            loadedVege.setCenter(mSlingshot.vegeCenterP)
            loadedVege.view().rotation = angle
        }
        mBedKnotEffect.setCenter(mSlingshot.vegeCenterP)
        mBedKnotEffect.view().rotation = angle
    }

    /** 当前动作结束后，按预设状态继续 */
    fun applyOrderStatus(enemy: DrillSprite) {
        val enemyInfo = enemy.data as EnemyInfo
        // Runs the follow-up queued in orderStatus once the current action ends: stopping a timer
        // ends its phase early, and playing the move animations resumes walking.
        when (enemyInfo.orderStatus) {
            EnemyStatus.Show -> enemy.findAnim("showTimeAnim")?.stop()
            EnemyStatus.Move -> {
                enemy.playAnim("moveAnim")
                enemy.playAnim("moveFrameAnim")
            }
            EnemyStatus.Idle -> {
                if (enemyInfo.enemyType != EnemyType.Burrow) {
                    enemy.playAnim("moveFrameAnim")
                } else {
                    // In its idle state the Burrow enemy shows a fixed first attack frame instead
                    // of a looping frame animation.
                    enemy.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_burrow_attack_1.png"))
                }
                enemy.findAnim("idleTimeAnim")?.stop()
            }
            // Attack starts the idle timer rather than the attack frames. The attack itself comes
            // from the idle callback.
            EnemyStatus.Attack -> enemy.playAnim("idleTimeAnim")
            else -> {}
        }
    }

    /** 蹲起时把弹弓上的番茄和玉米互换 */
    fun switchVegetable() {
        val loadedVege = mLoadedVege
        // Swapping is allowed only while a vegetable is loaded and the slingshot is stretched, and
        // a failed attempt plays the minus-score sound. Prop vegetables (potato, chili, onion)
        // cannot be swapped.
        if (loadedVege != null && mSlingShotStatus.slingshotStatus == SlingshotStatus.Stretch) {
            val targetType = when ((loadedVege.data as VegeInfo).vegetableType) {
                VegetableType.Tomato -> VegetableType.Corn
                VegetableType.Corn -> VegetableType.Tomato
                else -> {
                    SoundPlayer.playAsset("sound/effect/squat_parkour_minus_score.mp3")
                    return
                }
            }
            // getNextVege falls back to the other group. For example, with a tomato loaded and
            // both corn slots empty, another tomato is taken from slots 0 to 2.
            val nextVege = getNextVege(targetType)
            if (nextVege == null) {
                SoundPlayer.playAsset("sound/effect/squat_parkour_minus_score.mp3")
            } else {
                val nextInfo = nextVege.data as VegeInfo
                mCurrentVegetable = nextInfo.vegetableType
                // The current vegetable is recycled rather than returned to a slot. Its slot's
                // cooldown already started when it was loaded.
                mLoadedVege!!.recycle()
                // Stopping the chosen sprite's animations keeps any running animation from acting
                // on it after it has been pulled from its slot.
                nextVege.stopAnims(null)
                // Clearing the slot and starting its "cd" animation happen together, so
                // getNextVege never offers this sprite again.
                mVegeArr[nextInfo.fromIndex] = null
                mLoadedVege = nextVege
                // 19.1 lifts the loaded vegetable just above the waiting slot vegetables, which
                // are at elevation 19.
                nextVege.view().elevation = 19.1F
                nextVege.setCenter(mSlingShotCenter)
                mVegeCDArr[nextInfo.fromIndex].playAnim("cd")
                SoundPlayer.playAsset("sound/effect/bubble_eliminate.mp3")
            }
        } else {
            SoundPlayer.playAsset("sound/effect/squat_parkour_minus_score.mp3")
        }
    }

    override fun onAlignComplete() {
        // Prepares the asset loader before the scene is built, because initScene and every later
        // spawn draw their images from it.
        mAssetLoader.prepare()
    }

    override fun onAlignFinished() {
        // Preloads every effect sound the game plays, so the first hit, burn or shot does not wait
        // on loading.
        val sp = SoundPlayer
        sp.preload(mAssetLoader.soundPath("crazy_vege_animal_hitted.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_barricade_hitted.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_chili_burn.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_get_prop.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_onion_burn.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_onion_stars.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_potato_burn.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_slingshot_draw.mp3"),null)
        sp.preload(mAssetLoader.soundPath("crazy_vege_slingshot_shoot.mp3"),null)
        sp.preloadAsset("sound/effect/galaxian_hit_bomb.mp3",null)
        sp.preloadAsset("sound/effect/squat_parkour_minus_score.mp3",null)
        sp.preloadAsset("sound/effect/bubble_eliminate.mp3",null)
    }

    override fun updateTweens(frameTime: Float, deltaTime: Float) {
        super.updateTweens(frameTime, deltaTime)
        // Pooled sprites are refreshed once per tween frame, and only after initScene has set
        // drillActive and the drill has started.
        if (isDrillStarted&&drillActive) {
            effectPool.refreshAll()
        }
    }

    /** 生成一波怪物 */
    fun spawnEnemies(){

        // Elapsed play time in seconds from frameTicker, which startDrill starts. It decides which
        // enemy pool this wave uses.
        val lt = (frameTicker.elapsedMs / 1000) //second

        // 决定怪物种类
        val enemyType = if (mBombCount >= mGameConfig.bombTargetCount&&mBombState==BombState.Null) {
            mBombState = BombState.Show
            mLayoutConfig.bombEnemies[0]
        } else if (lt <= 30) {
            mLayoutConfig.earlyEnemies[gloRandom.nextInt(mLayoutConfig.earlyEnemies.size)] // 30 秒内出蜗牛、叉子、弓箭手
        } else if (lt <= 60) {
            if (gloRandom.nextFloat() <= 0.5f) mLayoutConfig.earlyEnemies[gloRandom.nextInt(mLayoutConfig.earlyEnemies.size)]
            else mLayoutConfig.laterEnemies[gloRandom.nextInt(mLayoutConfig.laterEnemies.size)] // 盾牌、地鼠
        } else {
            if (gloRandom.nextFloat() <= 0.2f) mLayoutConfig.earlyEnemies[gloRandom.nextInt(mLayoutConfig.earlyEnemies.size)]
            else mLayoutConfig.laterEnemies[gloRandom.nextInt(mLayoutConfig.laterEnemies.size)]
        }

        // The when has no else, so adding an EnemyType requires a branch here and in each of the
        // per-type tables below.
        val enemyCount = when (enemyType) { // 决定怪物数量
            EnemyType.Snail -> gloRandom.nextInt(3) + 1 // 1-3
            EnemyType.Fork,EnemyType.Bow,EnemyType.Shield,EnemyType.Burrow -> gloRandom.nextInt(2) + 1 // 1-2
            EnemyType.Crab -> 1
            EnemyType.Bomb -> 1
        }
        // 怪物尺寸
        val spriteSize = when (enemyType) {
            EnemyType.Snail -> ItemSize(canvasSize.scaleWidth(164).toInt(), canvasSize.scaleHeight(188).toInt())
            EnemyType.Fork -> ItemSize(canvasSize.scaleWidth(211).toInt(), canvasSize.scaleHeight(195).toInt())
            EnemyType.Bow -> ItemSize(canvasSize.scaleWidth(198).toInt(), canvasSize.scaleHeight(195).toInt())
            EnemyType.Shield -> ItemSize(canvasSize.scaleWidth(223).toInt(), canvasSize.scaleHeight(195).toInt())
            EnemyType.Burrow -> ItemSize(canvasSize.scaleWidth(233).toInt(), canvasSize.scaleHeight(229).toInt())
            EnemyType.Crab -> ItemSize(canvasSize.scaleWidth(300).toInt(), canvasSize.scaleHeight(263).toInt())
            EnemyType.Bomb -> ItemSize(canvasSize.scaleWidth(328).toInt(), canvasSize.scaleHeight(343).toInt())
        }

        val gap = when (enemyType) { // 怪物与怪物之间的距离
            // The gap is drawn at random in design units and then scaled to the canvas. Burrow,
            // crab and bomb waves use no gap.
            EnemyType.Snail -> canvasSize.scaleWidth(MathUtil.randomBetween(0,110)).toInt()
            EnemyType.Fork -> canvasSize.scaleWidth(MathUtil.randomBetween(20,200)).toInt()
            EnemyType.Bow -> canvasSize.scaleWidth(MathUtil.randomBetween(15,50)).toInt()
            EnemyType.Shield -> canvasSize.scaleWidth(MathUtil.randomBetween(0,50)).toInt()
            EnemyType.Burrow, EnemyType.Crab, EnemyType.Bomb -> 0 //没有距离
        }

        // Fork and shield take two default tomato hits (50 each) or one corn hit (100) to kill.
        // The crab (500) and bomb (600) take many.
        val enemyHp = when (enemyType) { // 怪物的生命值
            EnemyType.Snail, EnemyType.Burrow ->50
            EnemyType.Fork,EnemyType.Shield -> 110
            EnemyType.Bow -> 80
            EnemyType.Crab -> 500
            EnemyType.Bomb -> 600
        }
        // 攻击力基数，乘以配置中的攻击倍数
        val enemyWeightAttackValue = when (enemyType) {
            EnemyType.Snail -> 5
            EnemyType.Fork,EnemyType.Shield -> 8
            EnemyType.Bow -> 10
            EnemyType.Burrow -> 20
            EnemyType.Crab ->1
            EnemyType.Bomb -> 50
        }
        // Attack is the base value times enemyAttackRatio, rounded. At a ratio of 1.5 a bow archer
        // gets 15, and a snail gets 7.5, which rounds up to 8.
        val enemyAttack = (mGameConfig.enemyAttackRatio*enemyWeightAttackValue).roundToInt()
        // Width of the whole wave row. With unit scaling, three snails 164 wide with a 50 gap give
        // 2 × 50 + 3 × 164 = 592, so on a 720-wide canvas the offset is 128 and the row starts at
        // a random x in [0, 128).
        val totalWidth = (enemyCount-1)*gap+spriteSize.width*enemyCount
        val offset = canvasWidth -totalWidth
        // nextInt needs a positive bound, so a row as wide as or wider than the canvas starts at x
        // 0 instead.
        val left = if (offset<=0) 0 else gloRandom.nextInt(offset)

        for (i in 0 until enemyCount) {
            val cDrillSprite = DrillSprite.create(
                DrillSprite.ViewType.ImageView
                ,cl_drill_scene, effectPool, SpriteType.Enemy)
            cDrillSprite.view().elevation = 10f
            cDrillSprite.setSize(spriteSize)

            // Enemies sit side by side at a fixed pitch of width plus gap from the random left
            // edge. The y equal to minus the height places each one just above the top edge.
            val sX = ((spriteSize.width+gap)*i+left).toFloat()
            val sY = -cDrillSprite.size.height.toFloat()
            cDrillSprite.setPosition(PointF(sX, sY))

            val ei = EnemyInfo(enemyType, enemyHp, enemyAttack)
            cDrillSprite.data =ei
            if (enemyType == EnemyType.Shield) {
                // The shield flag starts true. hitEnemy clears it on the first hit that does not
                // kill.
                cDrillSprite.properties["isShield"]  = true
            }

            val typedEnemyInfo = cDrillSprite.data as EnemyInfo
            val imageArr = when (typedEnemyInfo.enemyType) { // 各个怪物的移动图片
                EnemyType.Snail -> arrayOf( // 蜗牛
                    mAssetLoader.drawable("crazy_vege_snail_1.png"),
                    mAssetLoader.drawable("crazy_vege_snail_2.png"))
                EnemyType.Fork -> arrayOf( // 叉子
                    mAssetLoader.drawable("crazy_vege_fork_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_fork_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_fork_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_fork_walk_4.png"))
                EnemyType.Bow -> arrayOf( // 弓箭手
                    mAssetLoader.drawable("crazy_vege_slingshot_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_walk_4.png"))
                EnemyType.Shield -> arrayOf( // 盾牌
                    mAssetLoader.drawable("crazy_vege_shield_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_4.png"))
                EnemyType.Burrow -> arrayOf(//地鼠
                    mAssetLoader.drawable("crazy_vege_burrow_move_1.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_move_2.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_move_3.png"))
                EnemyType.Crab -> arrayOf( // 螃蟹
                    mAssetLoader.drawable("crazy_vege_crab_1.png"),
                    mAssetLoader.drawable("crazy_vege_crab_2.png"),
                    mAssetLoader.drawable("crazy_vege_crab_3.png"))
                EnemyType.Bomb -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_bomb_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_walk_4.png"))
            }

            val moveFrameAnim = DrillAnimations.frameDrawableAnim(cDrillSprite, tweenManager,
                AnimTimeMode.AllInterval to listOf(0.125F), startDrawables = imageArr)
            moveFrameAnim.start()
            cDrillSprite.addAnim("moveFrameAnim",moveFrameAnim)


            val normalSpeed = when (typedEnemyInfo.enemyType) { // 各个怪物移动速度
                // Speed is a share of canvas height times enemySpeedRatio. On a 1280-high canvas,
                // a fork moves 0.0375 × 1280 = 48 per unit of time, and burrow and bomb enemies
                // move 192.
                EnemyType.Snail, EnemyType.Crab-> canvasHeight * 0.02F
                EnemyType.Fork,EnemyType.Shield-> canvasHeight * 0.0375F
                EnemyType.Bow -> 0.03F * canvasHeight
                EnemyType.Burrow, EnemyType.Bomb -> canvasHeight * 0.15F
            }
            val moveAnim = DrillAnimations.arrowMoveAnim(cDrillSprite, tweenManager,
                arrow = 180f, speed = mGameConfig.enemySpeedRatio * normalSpeed, totalTime = 100f)


            // The start, destination and end callbacks are bound to this enemy's sprite or
            // EnemyInfo, which ties the walk to that enemy's status handling.
            moveAnim.onStart = VegetableMoveLambda(this, typedEnemyInfo)
            moveAnim.addListener("destination",DestinationCallback(cDrillSprite,this))
            moveAnim.onEnd = FinishCallback(cDrillSprite)
            moveAnim.start() // 直接开始移动
            cDrillSprite.addAnim("moveAnim",moveAnim)

            if (typedEnemyInfo.enemyType == EnemyType.Shield) {
                val ia = arrayOf( // 移动的图片
                    mAssetLoader.drawable("crazy_vege_shield_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_shield_walk_4.png"))
                val iaHitted = arrayOf( // 盾牌被击中的图片
                    mAssetLoader.drawable("crazy_vege_shield_hitted_1.png"),
                    mAssetLoader.drawable("crazy_vege_shield_hitted_2.png"),
                    mAssetLoader.drawable("crazy_vege_shield_hitted_3.png"),
                    mAssetLoader.drawable("crazy_vege_shield_hitted_4.png")
                )
                val iaNo = arrayOf( // 丢盾牌的图片
                    mAssetLoader.drawable("crazy_vege_shield_no_walk_1.png"),
                    mAssetLoader.drawable("crazy_vege_shield_no_walk_2.png"),
                    mAssetLoader.drawable("crazy_vege_shield_no_walk_3.png"),
                    mAssetLoader.drawable("crazy_vege_shield_no_walk_4.png")
                )
                // The shield enemy keeps three frame sets (with shield, shield hit, shield lost).
                // ShieldDrawableLambda receives them with the frame animation's info each time
                // walking restarts.
                val frameInfo = moveFrameAnim.frameAnim as DrillAnimations.FrameAnim2
                moveFrameAnim.onStart =ShieldDrawableLambda(cDrillSprite,frameInfo, iaHitted,ia, iaNo) // 盾牌的移动
                // A half-second block for the shield's block reaction. Its callback receives the
                // walk frame animation so it can act on it.
                val shieldBlockAnim = DrillAnimations.alphaBlockAnim(tweenManager, 0.5F, ShieldBlockCallback(cDrillSprite, moveFrameAnim))
                cDrillSprite.addAnim("shieldBlockAnim", shieldBlockAnim)
            } else if (typedEnemyInfo.enemyType == EnemyType.Burrow) {
                // The dig-in frames are the emerge frames in reverse order (4 down to 1), so going
                // underground replays emerging backwards.
                val inImageArr = arrayOf(
                    mAssetLoader.drawable("crazy_vege_burrow_out_4.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_3.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_2.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_1.png"))
                val outImageArr = arrayOf(
                    mAssetLoader.drawable("crazy_vege_burrow_out_1.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_2.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_3.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_out_4.png"))
                // Two one-second timers drive the burrow cycle: how long it moves underground and
                // how long it stays up.
                val moveTimeAnim  = DrillAnimations.alphaBlockAnim(tweenManager, 1.0F, BurrowMoveCallback(cDrillSprite))
                cDrillSprite.addAnim("moveTimeAnim", moveTimeAnim)
                val showTimeAnim  = DrillAnimations.alphaBlockAnim(tweenManager, 1.0F, BurrowShowCallback(this,typedEnemyInfo,cDrillSprite))
                cDrillSprite.addAnim("showTimeAnim", showTimeAnim)

                val inAnim =  DrillAnimations.frameDrawableAnim(cDrillSprite, tweenManager,
                    AnimTimeMode.AllInterval to listOf(0.125F), startDrawables = inImageArr, repeatCount = 0)
                inAnim.onStart = VegetableMoveAction(this,typedEnemyInfo)
                inAnim.onEnd = BurrowInFinish(cDrillSprite)
                cDrillSprite.addAnim("inAnim", inAnim)

                val outAnim =  DrillAnimations.frameDrawableAnim(cDrillSprite, tweenManager,
                    AnimTimeMode.AllInterval to listOf(0.125F), startDrawables = outImageArr, repeatCount = 0)

                outAnim.onStart = CrazyVegetableMoveAction(this,typedEnemyInfo)
                outAnim.onEnd = BurrowOutFinish(cDrillSprite)
                cDrillSprite.addAnim("outAnim", outAnim)
            }

            // 0.5秒受伤
            val typeEnemyInfo = cDrillSprite.data as EnemyInfo
            val hurtedImg = when (typeEnemyInfo.enemyType) {
                EnemyType.Snail -> mAssetLoader.drawable("crazy_vege_snail_hitted.png")
                EnemyType.Fork -> mAssetLoader.drawable("crazy_vege_fork_hitted.png")
                EnemyType.Bow -> mAssetLoader.drawable("crazy_vege_slingshot_hitted.png")
                // A shield enemy uses the shieldless hit image, matching the shield being knocked
                // away on a non-lethal hit.
                EnemyType.Shield ->mAssetLoader.drawable("crazy_vege_shield_no_hitted.png")
                EnemyType.Burrow -> mAssetLoader.drawable("crazy_vege_burrow_hitted.png")
                EnemyType.Crab -> mAssetLoader.drawable("crazy_vege_crab_hitted.png")
                EnemyType.Bomb -> mAssetLoader.drawable("crazy_vege_bomb_hitted.png")
            }
            // hitEnemy plays this half-second hurt reaction on any hit that leaves HP above 0. Its
            // callback receives the hit image and the EnemyInfo.
            val hurtAnim = DrillAnimations.alphaBlockAnim(tweenManager, 0.5F, HurtCallback(this, cDrillSprite, hurtedImg, typeEnemyInfo))
            cDrillSprite.addAnim("hurtAnim", hurtAnim)

            // 0.3秒消失
            val deadAnim = DrillAnimations.fadeScaleAnim(
                cDrillSprite, tweenManager, false,
                true, fadeInOnly = false, durationTime = 0.3f)
            deadAnim.onStart = DeadCallback(this, typeEnemyInfo, cDrillSprite, hurtedImg)
            // Runs when the 0.3-second fade and scale finish, bound to this enemy sprite.
            deadAnim.onEnd = CrazyVegetableSpawner(this, cDrillSprite)
            cDrillSprite.addAnim("deadAnim", deadAnim)

            // 3秒眩晕
            val dizzyAnim = DrillAnimations.alphaBlockAnim(tweenManager, 3.0F, CrazyVegetableAnimAction(hurtedImg, typeEnemyInfo, this, cDrillSprite))
            cDrillSprite.addAnim("dizzyAnim", dizzyAnim)

            // 攻击动画
            val typed = cDrillSprite.data as EnemyInfo
            val ias = when (typed.enemyType) {
                EnemyType.Snail -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_snail_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_snail_attack_2.png"))
                EnemyType.Fork -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_fork_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_fork_attack_2.png"),
                    mAssetLoader.drawable("crazy_vege_fork_attack_3.png"),
                    mAssetLoader.drawable("crazy_vege_fork_attack_4.png"),
                    mAssetLoader.drawable("crazy_vege_fork_attack_5.png"))
                EnemyType.Bow -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_slingshot_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_attack_2.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_attack_3.png"),
                    mAssetLoader.drawable("crazy_vege_slingshot_attack_4.png"))
                EnemyType.Shield -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_shield_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_shield_attack_2.png"),
                    mAssetLoader.drawable("crazy_vege_shield_attack_3.png"))
                EnemyType.Burrow -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_burrow_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_attack_2.png"),
                    mAssetLoader.drawable("crazy_vege_burrow_attack_3.png"))
                EnemyType.Crab -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_crab_attack_1.png"),
                    mAssetLoader.drawable("crazy_vege_crab_attack_2.png"))
                EnemyType.Bomb -> arrayOf(
                    mAssetLoader.drawable("crazy_vege_bomb_throw_1.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_throw_2.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_throw_3.png"),
                    mAssetLoader.drawable("crazy_vege_bomb_throw_4.png"))
            }
            val attackAnim = DrillAnimations.frameDrawableAnim(cDrillSprite, tweenManager,
                AnimTimeMode.AllInterval to listOf(0.125F), true, ias, 0)
            attackAnim.addAction("changeStatus", CrazyVegetableAttackLambda(this,typed))
            attackAnim.addEndAction("nextAction",NextActionCallback(cDrillSprite))
            cDrillSprite.addAnim("attackAnim", attackAnim)
           when (typed.enemyType) {
               // The bow archer and the bomb enemy end their attack with a dedicated callback. All
               // other types share VegetableOffsetLambda.
               EnemyType.Bow -> attackAnim.onEnd = CrazyVegetableFireAction(this,cDrillSprite)
               EnemyType.Bomb -> attackAnim.onEnd = CrazyVegetableBombAction(this,cDrillSprite)
               else->{
                   if (typed.enemyType== EnemyType.Shield) {
                       val frameInfo = attackAnim.frameAnim as DrillAnimations.FrameAnim2
                       val inImageArr= arrayOf(
                           mAssetLoader.drawable("crazy_vege_shield_attack_1.png"),
                           mAssetLoader.drawable("crazy_vege_shield_attack_2.png"),
                           mAssetLoader.drawable("crazy_vege_shield_attack_3.png")
                       )
                       val outImageArr= arrayOf(
                           mAssetLoader.drawable("crazy_vege_shield_no_attack_1.png"),
                           mAssetLoader.drawable("crazy_vege_shield_no_attack_2.png"),
                           mAssetLoader.drawable("crazy_vege_shield_no_attack_3.png")
                       )
                       // The shield enemy's attack swaps between its with-shield and shieldless
                       // frame sets on start, in the same way its walk does.
                       attackAnim.onStart = ShieldAttackCallback(cDrillSprite,frameInfo, inImageArr,outImageArr)
                   }
                   attackAnim.onEnd = VegetableOffsetLambda(this, typed)
               }
           }

            // 怪物的idle动画
           val dd1 = cDrillSprite.data as EnemyInfo
            // The bomb enemy's idle timer is 0.5 seconds against 1 second for other enemies, so it
            // returns to attacking twice as often.
            val idleInterval = if (dd1.enemyType == EnemyType.Bomb) mLayoutConfig.bombIdleInterval else mLayoutConfig.enemyIdleInterval
            val idleAnim = DrillAnimations.alphaBlockAnim(tweenManager, idleInterval, IdleBlock(dd1,cDrillSprite,this))
           cDrillSprite.addAnim("idleTimeAnim", idleAnim)

            // A sprite is shown only after all its animations are registered, so callbacks that
            // play an animation by name find it.
            cDrillSprite.show()
        }
    }

    /** 拾取道具：弹弓上已有蔬菜时换成道具蔬菜，否则先记下 */
    fun onGetProp(vegetableType: VegetableType) {
        val loadedVege = mLoadedVege
        // Without a loaded vegetable the prop is only stored in mPendingVegetable, to be used once
        // the slingshot is next loaded.
        if (loadedVege == null) {
            mPendingVegetable = vegetableType
        } else {
            // The replacement takes the old sprite's point and is assigned directly without the
            // loadToSlingshot animation, so its VegeInfo status stays Ready and no slot or
            // cooldown is touched.
            val position = PointF(loadedVege.point.x, loadedVege.point.y)
            mLoadedVege!!.recycle()
            val newVege = createVegetable(vegetableType, position, 0)
            newVege.show()
            mLoadedVege = newVege
        }
    }

    /** 怪物受到伤害，血量耗尽时死亡 */
    fun hitEnemy(enemy: DrillSprite, damage: Int) {
        SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_animal_hitted.mp3"))
        val enemyInfo = enemy.data as EnemyInfo
        // Damage is subtracted with no lower bound, so HP can go negative. Any value at or below 0
        // triggers the death animation.
        enemyInfo.blood -= damage
        if (enemyInfo.blood <= 0) {
            enemy.playAnim("deadAnim")
        } else {
            enemy.playAnim("hurtAnim")
            if (enemyInfo.enemyType == EnemyType.Shield) {
                // A shield enemy loses its shield on its first non-lethal hit. A lethal hit leaves
                // the flag as it was.
                enemy.properties["isShield"] = false
            }
        }
    }

    /** 创建蔬菜   */
    fun createVegetable(vegetableType: VegetableType,p: PointF, fromIndex: Int) : DrillSprite {
        // Builds a vegetable sprite for a slot or a pickup and registers its three behaviours by
        // name: "loadToSlingshot" moves it onto the pouch, "flyAnim" flies it and resolves hits,
        // and "blastAnim" (tomato and corn only) pops it on impact.
        val cDrillSprite = DrillSprite.create(
            DrillSprite.ViewType.ImageView
            ,cl_drill_scene, effectPool, SpriteType.Vegetable)
        // Waiting vegetables sit at elevation 19, above the cooldown sprites (18) and below the
        // loaded vegetable (19.1) and the slingshot view (20).
        cDrillSprite.view().elevation = 19f
        cDrillSprite.setPosition(PointF(p.x, p.y))
        when (vegetableType) {
            VegetableType.Tomato -> { // 番茄
                cDrillSprite.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_tomato_1.png"))
                cDrillSprite.setSize(ItemSize(canvasSize.scaleWidth(127).toInt(), canvasSize.scaleHeight(117).toInt()))
            }
            VegetableType.Corn -> { // 玉米
                cDrillSprite.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_corn_1.png"))
                cDrillSprite.setSize(ItemSize(canvasSize.scaleWidth(100).toInt(), canvasSize.scaleHeight(158).toInt()))
            }
            VegetableType.Potato -> { // 土豆
                cDrillSprite.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_potato_1.png"))
                cDrillSprite.setSize(ItemSize(canvasSize.scaleWidth(115).toInt(), canvasSize.scaleHeight(133).toInt()))
            }
            VegetableType.Chili -> { // 辣椒
                cDrillSprite.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_chili_1.png"))
                cDrillSprite.setSize(ItemSize(canvasSize.scaleWidth(91).toInt(), canvasSize.scaleHeight(154).toInt()))
            }
            VegetableType.Onion -> { // 洋葱
                cDrillSprite.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_onion_1.png"))
                cDrillSprite.setSize(ItemSize(canvasSize.scaleWidth(109).toInt(), canvasSize.scaleHeight(147).toInt()))
            }
        }

        // Every new vegetable starts as Ready and remembers its slot index, which the loading
        // callbacks use to clear the slot and start its cooldown.
        cDrillSprite.data = VegeInfo(vegetableType, VegeStatus.Ready, fromIndex)


        // 把蔬菜放到弓弦上去的动画
        val preHoldAnim = DrillAnimation(tweenManager).apply {
            // Loading has two steps. When loading begins, the slot is emptied and its cooldown
            // starts. When it finishes, the vegetable is centered on the pouch, becomes
            // mLoadedVege and the slingshot enters Stretch, which enables aiming, swapping and
            // firing.
            onStart = {
                (cDrillSprite.data as VegeInfo).vegeStatus = VegeStatus.Loaded
                mVegeArr[fromIndex] = null
                mVegeCDArr[fromIndex].playAnim("cd")
            }
            // Setting Stretch only here means input is ignored while a vegetable is on its way to
            // the slingshot.
            onEnd = {
                cDrillSprite.view().elevation = 19.1F
                cDrillSprite.setCenter(mSlingShotCenter)
                mLoadedVege = cDrillSprite
                mSlingShotStatus.slingshotStatus = SlingshotStatus.Stretch
                mBedKnotEffect.playAnim("readyAnim")
            }
        }

        cDrillSprite.addAnim("loadToSlingshot", preHoldAnim)

        // 蔬菜飞出去的动画
        val flyDistance = when (vegetableType) {
            // The flight value is passed as the speed with a total time of 10. On a 1280-high
            // canvas that is 1088 for tomato, potato and onion and 1152 for corn and chili.
            VegetableType.Tomato, VegetableType.Potato, VegetableType.Onion -> canvasHeight * 0.85F
            VegetableType.Corn, VegetableType.Chili -> canvasHeight * 0.9F
        }
        // The flight direction comes from the view's rotation when the sprite is built.
        val a2e =  DrillAnimations.arrowMoveAnim(cDrillSprite, tweenManager,
            arrow = cDrillSprite.view().rotation, speed = flyDistance, totalTime = 10f)
        val fA2e = a2e.info as DrillAnimations.ArrowMoveInfo
        a2e.onStart = {
            (cDrillSprite.data as VegeInfo).vegeStatus = VegeStatus.Fly
        }
        // Each flight step tests the vegetable against every enemy's hit rectangle. On the first
        // overlap the flight stops, the effect for this type is applied, and the break limits one
        // shot to one direct hit.
        a2e.addListener("adjust") { _, _ ->
            // 飞行中检测是否打中怪物
            for (enemy in effectPool.getItems(SpriteType.Enemy)) {
                if (!CollisionUtil.intersects(getEnemyHitRect(enemy), cDrillSprite.rect(), false)) {
                    continue
                }
                cDrillSprite.findAnim("flyAnim")?.stop()
                when (vegetableType) {
                    // Tomato and corn damage only the enemy they hit, then pop. Chili and the
                    // explosive types recycle at once and let the flame or blast effect find its
                    // targets.
                    VegetableType.Tomato, VegetableType.Corn -> {
                        hitEnemy(enemy, getVegeDamage(vegetableType))
                        cDrillSprite.playAnim("blastAnim")
                    }
                    VegetableType.Chili -> {
                        burnByChili(cDrillSprite)
                        cDrillSprite.recycle()
                    }
                    VegetableType.Potato, VegetableType.Onion -> {
                        explodeVegetable(cDrillSprite)
                        cDrillSprite.recycle()
                    }
                }
                break
            }
        }
        // A vegetable that completes its flight without hitting anything is recycled here.
        a2e.onEnd = { cDrillSprite.recycle() }
        cDrillSprite.addAnim("flyAnim", a2e)

        // 番茄和玉米打中后的爆开动画
        if (vegetableType == VegetableType.Tomato||vegetableType == VegetableType.Corn) {
            // Tomato and corn get a 0.3-second fade and scale pop on impact that plays a hit sound
            // and then recycles the sprite. Other types have no "blastAnim".
            val blast =  DrillAnimations.fadeScaleAnim(cDrillSprite, tweenManager, false, true, 0, false, 0.3f)
            blast.onStart = { SoundPlayer.playAsset("sound/effect/galaxian_hit_bomb.mp3") }
            blast.onEnd = { cDrillSprite.recycle() }
            cDrillSprite.addAnim("blastAnim", blast)
        }
        return cDrillSprite
    }

    /** 随机取一个待发射的蔬菜：番茄在 0~2 号槽位，玉米在 3~4 号槽位，对应槽位都为空时取另一种 */
    fun getNextVege(vegetableType: VegetableType) : DrillSprite? {
        // Tomato reads slots 0 to 2 and falls back to 3 to 4, and corn does the reverse. For
        // example, a request for Corn with only slot 1 filled returns that tomato, and a request
        // with all five slots empty returns null.
        val nextView = if (vegetableType == VegetableType.Tomato) { 0..2 }else { 3..4 }
        val behindView = if (vegetableType == VegetableType.Tomato) { 3..4 }else { 0..2 }
        var ds: DrillSprite? = null
        val arr = mVegeArr.slice(nextView).filterNotNull()
        if (arr.isNotEmpty()) {
            ds = arr[gloRandom.nextInt(arr.size)]
        } else {
            val arr0 = mVegeArr.slice(behindView).filterNotNull()
            if (arr0.isNotEmpty()) ds = arr0[gloRandom.nextInt(arr0.size)]
        }
        return ds
    }

    /** 怪物的受击范围，只取上半部分 */
    fun getEnemyHitRect(enemy: DrillSprite): RectF {
        // Each hit rectangle keeps only the upper half of the sprite, trimmed at the sides for
        // some types.
        val rect: RectF
        when ((enemy.data as EnemyInfo).enemyType) {
            EnemyType.Snail -> {
                rect = enemy.rect()
                rect.left += canvasSize.scaleWidth(21).toFloat()
                rect.right -= canvasSize.scaleWidth(18).toFloat()
                rect.bottom = rect.centerY()
            }
            EnemyType.Shield -> {
                rect = enemy.rect()
                rect.left += canvasSize.scaleWidth(13).toFloat()
                rect.right -= canvasSize.scaleWidth(25).toFloat()
                rect.bottom = rect.centerY()
            }
            EnemyType.Crab -> {
                rect = enemy.rect()
                rect.left += canvasSize.scaleWidth(50).toFloat()
                // For the crab the top moves down first, so the half line is taken from the
                // trimmed rectangle. At unit scale and a height of 263, the hit area runs from y
                // 50 to (50 + 263) / 2 = 156.5.
                rect.top += canvasSize.scaleHeight(50).toFloat()
                rect.right -= canvasSize.scaleWidth(50).toFloat()
                rect.bottom = rect.centerY()
            }
            EnemyType.Bomb -> {
                rect = enemy.rect()
                rect.left += canvasSize.scaleWidth(25).toFloat()
                rect.right -= canvasSize.scaleWidth(25).toFloat()
                rect.bottom = rect.centerY()
            }
            else -> {
                rect = enemy.rect()
                rect.bottom = rect.centerY()
            }
        }
        return rect
    }

    fun getVegeDamage(vegetableType: VegetableType): Int {
        // Damage is looked up by enum position, so vegeDamage must list at least five values in
        // VegetableType order. The defaults are tomato 50, corn 100, potato 50, chili 200 and
        // onion 0.
        val index = VegetableType.values().indexOf(vegetableType)
        return mGameConfig.vegeDamage[index]
    }

    /** 蔬菜落入指定坑并装载到弹弓 */
    fun prepareVegetable(vegetableType: VegetableType) {
        var viewToShow = getNextVege(vegetableType)

        // With every slot empty, a coroutine checks again every 100 ms until a slot is refilled.
        // It is added to jobs so it can be tracked with the activity's other jobs.
        if (viewToShow == null) { // 没有可用的蔬菜，等待冷却结束
            val job = activity.lifecycleScope.launch {
                while (viewToShow == null) {
                    delay(100)
                    viewToShow = getNextVege(vegetableType)
                }
                val vege = viewToShow!!
                // The current type is taken from the sprite actually found, which after a fallback
                // can differ from vegetableType.
                mCurrentVegetable = (vege.data as? VegeInfo)?.vegetableType ?: mCurrentVegetable
                vege.stopAnims(null)
                vege.playAnim("loadToSlingshot")
            }
            jobs.add(job)
        } else {
            mCurrentVegetable = (viewToShow!!.data as? VegeInfo)?.vegetableType ?: mCurrentVegetable
            // Stopping the slot sprite's animations before playing "loadToSlingshot" keeps any
            // running animation from acting on it while it loads.
            viewToShow!!.stopAnims(null)
            viewToShow!!.playAnim("loadToSlingshot")
        }
    }

    /** 更新护栏血量 */
    fun onGuardDamaged(newGuardBlood: Int) {
        // Only a drop in HP plays the hit sound and raises mGTime by perAddGTime. The first update
        // after initScene with the full value does neither.
        if (newGuardBlood<mGuardBlood) {
            SoundPlayer.play(mAssetLoader.soundPath("crazy_vege_barricade_hitted.mp3"))
            setGTime(mGameConfig.perAddGTime+mGTime)
        }

        val maxGuardBlood = mGameConfig.guardMaxBlood
        mGuardBlood = newGuardBlood
        // For example, with a maximum of 1000: 600 gives 0.6 and the second damage image, 300
        // gives 0.3 and the third, and 0 or less ends the drill with EndType.Over.
        val progress = mGuardBlood.toFloat()/maxGuardBlood
        val guardHpView = mGuardHpBar.view() as ProgressView
        guardHpView.mProgress = progress
        if (guardHpView.mProgress<=0) {
            finishDrill(GameKtBaseActivity.EndType.Over)
        } else if (guardHpView.mProgress<= 0.33f) {
            mGuard.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_barricade_3.png"))
        } else if (guardHpView.mProgress<= 0.66f) {
            mGuard.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_barricade_2.png"))
        } else mGuard.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_barricade_1.png"))
    }

    fun setGTime(gTime: Float) {
        // Clamps into [minGTime, maxGTime]. With the defaults, 4.9 + 0.3 = 5.2 becomes 5.0 and 1.0
        // becomes 2.5.
        mGTime =  gTime.coerceAtLeast(mGameConfig.minGTime).coerceAtMost(mGameConfig.maxGTime)
    }

    /**
     * Builds the whole scene in a fixed order: later steps read sprites created earlier
     * (mSlingshot, mBedKnotEffect, mVegeCDArr, mVegeArr), and drillActive is set only at the end.
     */
    override fun initScene() {
        // 预先创建并回收一批精灵
        val preloadCount = mLayoutConfig.preloadSpriteCount
        // Obtaining and recycling 50 sprites fills the pool in advance, so spawning during play
        // can reuse them.
        for (i in 0 until preloadCount) {
            DrillSprite.obtain(cl_drill_scene, effectPool).recycle()
        }

        val vegBg = DrillSprite.create(
            DrillSprite.ViewType.ImageView
            ,cl_drill_scene, effectPool, SpriteType.SceneBg)
        vegBg.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_bg.png"))
        vegBg.setSize(ItemSize(canvasWidth, canvasHeight))
        vegBg.show()


        val guardBarrier = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            cl_drill_scene, effectPool, SpriteType.GuardBar)
        guardBarrier.view().elevation = 14f
        guardBarrier.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_barricade_1.png"))
        guardBarrier.setSize(ItemSize(canvasSize.scaleWidth(720).toInt(), canvasSize.scaleHeight(137).toInt()))
        // The barricade spans the design width at design y 900. Enemies attack it from above.
        val bp1 = PointF(0F, canvasSize.scaleY(900))
        guardBarrier.setPosition(bp1)
        guardBarrier.show()
        mGuard = guardBarrier


        // Draws the barricade's HP bar and starts full. onGuardDamaged later updates the same view
        // through mGuardHpBar.
        val maxHp1 = ProgressView(canvasSize,activity)
        maxHp1.mProgress = 1F
        maxHp1.setPadding(
            canvasSize.scaleX(13).toInt(),
            canvasSize.scaleY(12).toInt(),
            canvasSize.scaleX(13).toInt(),
            canvasSize.scaleY(12).toInt())
        val controlHpBar = DrillSprite.createCustom(maxHp1 ,
            cl_drill_scene, effectPool, SpriteType.GuardBar)
        controlHpBar.view().elevation = 25f
        controlHpBar.setSize(ItemSize(canvasSize.scaleWidth(720).toInt(), canvasSize.scaleHeight(57).toInt()))
        val bp = PointF(0F, (canvasHeight - controlHpBar.size.height).toFloat())
        controlHpBar.setPosition(bp)
        controlHpBar.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_hp.png"))
        controlHpBar.imageView().background = mAssetLoader.drawable("crazy_vege_hp_bg.png")


        controlHpBar.show()
        mGuardHpBar = controlHpBar
        // HP is reset together with the bar, so onGuardDamaged's comparison starts from the
        // configured maximum.
        mGuardBlood = mGameConfig.guardMaxBlood

        val spriteSize0 = ItemSize(canvasSize.scaleWidth(84).toInt(), canvasSize.scaleHeight(210).toInt())
        val slingshot = Slingshot(canvasSize,activity, null, 0)
        slingshot.elevation = 20f
        // The slingshot center comes from SpawnConfig, at half the canvas width and 0.848 of its
        // height. On a 720 × 1280 canvas that is (360, 1085).
        val info = Slingshot.SlingShotInfo(
            spriteSize0,  // 弹弓尺寸
            mLayoutConfig.slingshotCenter,// 弹弓中心
            slingshot.mSize.scaleWidth(158),// 左右两个弓之间的距离
            slingshot.mSize.scaleY(-77),
            slingshot.mSize.scaleY(123)
        )
        val bg = BitmapUtil.scaleBitmap(mAssetLoader.drawable("crazy_vege_pedestal.png"),
            slingshot.mSize.scaleWidth(180), slingshot.mSize.scaleHeight(77))
        slingshot.alpha = 0.5f
        slingshot.mBedBitmap = bg
        slingshot.mSlingShotInfo = info
        slingshot.mCenter = info.center
        // Each bow rectangle ends at the center line and hangs gap / 2 to either side. At unit
        // scale with info.gap 158 and bow width 84, the left bow spans x 197 to 281 and the right
        // bow spans x 439 to 523.
        val leftRight = slingshot.mCenter.x - info.gap / 2
        val leftSize = info.size
        slingshot.mLeftSlingshotRect = Rect( // 左侧弓的范围
            leftRight - leftSize.width,
            slingshot.mCenter.y - leftSize.height,
            leftRight,
            slingshot.mCenter.y)
        val rightLeft = slingshot.mLeftSlingshotRect.right + info.gap
        slingshot.mRightSlingshotRect = Rect( // 右侧弓的范围
            rightLeft,
            slingshot.mLeftSlingshotRect.top,
            info.size.width + rightLeft,
            slingshot.mLeftSlingshotRect.bottom)
        // The band ends are fixed offsets inside each bow rectangle (34 and 50 across, 54 down).
        // With the example rectangles, they sit at x 231 and x 489, at the same height.
        slingshot.mLeftKnotP = PointF(slingshot.mLeftSlingshotRect.left + slingshot.mSize.scaleX(34),
            slingshot.mLeftSlingshotRect.top + slingshot.mSize.scaleY(54)) // 左侧弓弦端点
        slingshot.mRightKnotP = PointF(slingshot.mRightSlingshotRect.left + slingshot.mSize.scaleX(50),
            slingshot.mLeftSlingshotRect.top + slingshot.mSize.scaleY(54)) // 右侧弓弦端点
        // Starting at angle 0 with the minimum stretch sets the pouch position that the bows, the
        // hint and the loaded vegetable are placed from.
        slingshot.update(0F, slingshot.mSlingShotInfo.minStretch)
        mSlingshot = slingshot
        val bgDrill = DrillSprite.createCustom(slingshot,
            cl_drill_scene, effectPool, SpriteType.Slingshot)
        bgDrill.setSize(ItemSize(canvasWidth, canvasHeight)) // the slingshot view draws in scene coordinates
        bgDrill.show()

        //左边的弓
        val leftBow = DrillSprite.create(
            DrillSprite.ViewType.ImageView
            ,cl_drill_scene, effectPool, SpriteType.Slingshot)
        leftBow.view().elevation = 15f
        leftBow.imageView().setImageDrawable(mAssetLoader.drawable("crazy_vege_slingshot.png"))
        leftBow.setSize(spriteSize0)
        // The two bow images are placed at the positions the slingshot view reports for index 0
        // and 1, so they match its drawn band.
        val aLeft = mSlingshot.bowPosition(0)
        leftBow.setPosition(aLeft)
        leftBow.show()

        //右边的弓，左弓图片水平翻转
        val rightBow = DrillSprite.create(
            DrillSprite.ViewType.ImageView
            ,cl_drill_scene, effectPool, SpriteType.Slingshot)
        rightBow.view().elevation = 15f
        rightBow.imageView().setImageDrawable(BitmapUtil.flip(mAssetLoader.drawable("crazy_vege_slingshot.png"),
            BitmapUtil.FlipMode.XArrow))
        rightBow.setSize(spriteSize0)
        val aRight = mSlingshot.bowPosition(1)
        rightBow.setPosition(aRight)
        rightBow.show()

        // 弹弓拉弓动画
        val drawHint = DrillSprite.create(
            DrillSprite.ViewType.ImageView
            ,cl_drill_scene, effectPool, SpriteType.Null)
        drawHint.view().elevation = 21f
        // The hint image is set from the flipped bow bitmap, and the frames of its "readyAnim"
        // then replace it.
        val bmp = BitmapUtil.flip(mAssetLoader.drawable("crazy_vege_slingshot.png"), BitmapUtil.FlipMode.XArrow)
        drawHint.imageView().setImageDrawable(bmp)
        drawHint.setSize(ItemSize(canvasSize.scaleWidth(200).toInt(), canvasSize.scaleHeight(200).toInt()))
        drawHint.setCenter(mSlingshot.bedKnotCenterP)

        val drawable = Array(12){ mAssetLoader.drawable("crazy_vege_draw_${it + 1}.png") }
        // Twelve frames at 0.1 seconds each with a very large repeat count. The preHoldAnim onEnd
        // in createVegetable plays it whenever a vegetable finishes loading.
        val drawAnimHelper = DrillAnimations.frameDrawableAnim(drawHint, tweenManager,
            AnimTimeMode.AllInterval to listOf(0.1F), true, drawable, 1073741823)
        drawAnimHelper.onStart = DrawAnimCallback(this,drawHint)
        drawAnimHelper.onEnd =DrawFinishCallback(this,drawHint)
        drawHint.addAnim("readyAnim",drawAnimHelper)
        // hitEnabled set to false takes this effect out of the pool's hit handling.
        drawHint.properties["hitEnabled"] = false
        drawHint.show()
        mBedKnotEffect = drawHint

        // 5 个蔬菜槽位：0~2 放番茄，3~4 放玉米，每个槽位有一个冷却进度
        val openArr = ArrayList<DrillSprite>()
        val meArr = ArrayList<DrillSprite?>()
        for (i in 0 until 5) {
            var vegetableType = VegetableType.Tomato
            val pos = when (i) {
                // Slots 0 to 2 on the left hold tomatoes and slots 3 to 4 on the right hold corn.
                // getNextVege relies on exactly this index split.
                0 -> PointF(canvasSize.scaleX(20), canvasSize.scaleY(1020))
                1 -> PointF(canvasSize.scaleX(68), canvasSize.scaleY(1070))
                2 -> PointF(canvasSize.scaleX(185), canvasSize.scaleY(1090))
                3 -> {
                    vegetableType = VegetableType.Corn
                    PointF(canvasSize.scaleX(513), canvasSize.scaleY(1003))
                }
                else -> {
                    vegetableType = VegetableType.Corn
                    PointF(canvasSize.scaleX(617), canvasSize.scaleY(975))
                }
            }

            // Each slot's cooldown display is a ProgressView starting at 0 and hidden (GONE) until
            // its "cd" animation runs.
            val cdView = ProgressView(canvasSize, activity, ProgressObj.Orientation.YT)
            cdView.mProgress = 0F
            val group: ViewGroup = cl_drill_scene
            val ds = DrillSprite.createCustom(cdView, group, effectPool, SpriteType.Vegetable)
            ds.view().setTag(2131361828, ds)
            val cdItemView = ds.view()
            cdItemView.layoutParams = ViewGroup.LayoutParams(-2, -2)
            cdItemView.visibility = View.GONE
            ds.view().elevation = 18f
            ds.setPosition(PointF(pos.x, pos.y))
            val cdTime = Ref.FloatRef()
            // Cooldown time is 1 second for a tomato slot and 5 seconds for a corn slot.
            cdTime.element = 1.0F
            when (vegetableType) {
                VegetableType.Tomato -> {
                    ds.imageView().setImageDrawable(toBitmapDrawable(mAssetLoader.drawable("crazy_vege_tomato_1.png")))
                    val shadow = toBitmapDrawable(mAssetLoader.drawable("crazy_vege_tomato_1.png"))
                    // A background alpha of 51 out of 255 gives a 20% opaque copy of the vegetable
                    // as the empty-slot shadow.
                    shadow.alpha = 51
                    ds.imageView().background = shadow
                    ds.setSize(ItemSize(canvasSize.scaleWidth(127).toInt(), canvasSize.scaleHeight(117).toInt()))
                }
                VegetableType.Corn -> {
                    ds.imageView().setImageDrawable(toBitmapDrawable(mAssetLoader.drawable("crazy_vege_corn_1.png")))
                    val shadow = toBitmapDrawable(mAssetLoader.drawable("crazy_vege_corn_1.png"))
                    shadow.alpha = 51
                    ds.imageView().background = shadow
                    ds.setSize(ItemSize(canvasSize.scaleWidth(100).toInt(), canvasSize.scaleHeight(158).toInt()))
                    cdTime.element = 5.0F
                }
                else -> {}
            }
            // The cooldown sprite's data is its slot index, unlike vegetable sprites, whose data
            // is a VegeInfo.
            ds.data = i
            // The slot's "cd" animation is configured by ProgressAnimBuilder from the cooldown
            // time, the progress view, the vegetable type, the slot position and the index.
            val cdBlock = ProgressAnimBuilder(cdTime, cdView, this, vegetableType, pos, i)
            val cdAnim = DrillAnimation(tweenManager)
            cdBlock.invoke(cdAnim)
            ds.addAnim("cd", cdAnim)
            ds.properties["hitEnabled"] = false
            ds.show()
            openArr.add(ds)

            // Each slot starts filled with a fresh vegetable at the same position, tagged with the
            // slot index.
            val dsMe = createVegetable(vegetableType, pos, i)
            dsMe.show()
            meArr.add(dsMe)
        }

        mVegeCDArr = openArr.toTypedArray()
        mVegeArr = meArr.toTypedArray()
        // Starting from ShrinkEnemy, the slingshot ignores input until the first vegetable
        // finishes loading and sets Stretch.
        mSlingShotStatus = CatchInfo()


        // Loads the first vegetable (a tomato after a reset) before any enemies appear.
        prepareVegetable(mCurrentVegetable)

        // The first wave is spawned directly, so enemies appear before the spawn loop's first
        // interval.
        spawnEnemies()

        // With the defaults this gives (5 + 2.5) / 3 = 2.5.
        setGTime((mGameConfig.maxGTime+mGameConfig.minGTime)/3)

        mSpawnAnim.start() // 开始播放
        effectPool.refreshAll()

        // Set last, so drawHumanAction and updateTweens act only on a fully built scene.
        drillActive = true

    }

    override fun drawHumanAction(g: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        // A frame with no pose result returns false without calling the base class.
        if (g == null) {
            return false
        }
        if (isDrillStarted && drillActive) {
            // Each frame's work runs on the main thread under mutex, so frames are handled
            // one at a time. Slingshot state is only touched from this serialized path here.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // Frames whose body check fails against the given index set and the 0.3
                    // threshold are skipped, so aiming, swapping and firing all wait for a valid
                    // pose.
                    if (!SceneHelper.checkBody(g, HumanResult.BodyIndex.values(), 0.3F)) {
                        return@withLock
                    }
                    // 根据人体中心的水平位置计算瞄准角度
                    val center = SceneHelper.getBodyCenter(g)
                    if (center != null) {
                        // With canvasWidth 720 and a body center at x = 180F, the angle is (360 −
                        // 180) / 360 × 85 = 42.5. A center at the right edge gives −85.
                        mAimAngle = (canvasWidth / 2 - center.x) / (canvasWidth / 2) * mLayoutConfig.maxAimAngle
                        // The aim angle is always recorded, but the slingshot is moved only when
                        // it is stretched, so a newly loaded vegetable starts at the latest aim.
                        if (mSlingShotStatus.slingshotStatus == SlingshotStatus.Stretch) {
                            updateSlingshot(mAimAngle, 1.0F)
                        }
                    }
                    // Within one frame, swapping comes before firing, so a squat and a jump in the
                    // same frame fire the swapped vegetable.
                    if (mSquatDetect.isStandSquatAction(g) && mSlingShotStatus.slingshotStatus == SlingshotStatus.Stretch) {
                        switchVegetable()
                    }
                    if (mJumpDetect.detectJump(g) && mSlingShotStatus.slingshotStatus == SlingshotStatus.Stretch) {
                        mJumpAnim.start()
                    }
                }
            }
        }
        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    override fun onLayoutChanged(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before building, so the scene is built on the first layout
        // change only.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

override fun playBgMusic() {
    val musicFile = mAssetLoader.getFile("crazy_vege_bgm.mp3")
    // Uses the game's own music file if the asset loader has one, and falls back to the base class
    // otherwise.
    if (musicFile!=null)playBgMusicFile(musicFile.absolutePath)
    else super.playBgMusic()
}


    override fun startDrill() {
        // Deactivating first stops updateTweens and drawHumanAction from touching the scene while
        // it is reset and rebuilt.
        drillActive = false
        super.startDrill()
        // Outside battle mode, all pooled sprites are released and per-round state is reset before
        // the scene is rebuilt.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {

            effectPool.releaseAll()
            mPendingVegetable = null
            mLoadedVege = null
            mSlingShotStatus = CatchInfo()
            mAimAngle = 0F
            mCurrentVegetable = VegetableType.Tomato
            mBombState = BombState.Null
            mBombCount = 0
        }

        try {
            val drill = drillData
            // A missing drill only logs the current config, and a drill with an empty game_config
            // keeps the previous config.
            if (drill == null || !drill.game_config.isNullOrEmpty()) {
                if (drill != null) {
                    // Every GameConfig parameter has a default, so Kotlin emits a no-argument
                    // constructor, which Gson uses, and keys missing from the JSON keep their
                    // defaults. Bad JSON is caught below and the earlier config stays.
                    mGameConfig = gloGson.fromJson(drill.game_config, GameConfig::class.java)
                }
                Log.d("devdebug", "mGameConfig:$mGameConfig")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // In battle mode the scene is neither reset nor rebuilt here.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            initScene()
        }
        // Starts the clock whose elapsed time spawnEnemies uses to choose enemy pools.
        frameTicker.start()

    }

    /** 游戏配置 */
    @Keep
    data class GameConfig(
        val guardMaxBlood:Int = 1000,
        val propRatio: Float = 1.0F, // 掉落道具几率
        val enemySpeedRatio: Float = 1.0F, // 怪物移动速度倍数
        val enemyAttackRatio: Float = 1.0F, // 怪物攻击力倍数
        val maxGTime: Float = 5.0F,
        val minGTime: Float = 2.5F,
        val perMinusGTime: Float = 0.1F,
        val perAddGTime: Float = 0.3F,
        val bombTargetCount: Int = 20,
        val enemyScores: List<Int> = listOf(50, 100, 1000),
        val vegeDamage: List<Int> = listOf(50, 100, 50, 200, 0), // 按 VegetableType 顺序的伤害
    )

    /** 弹弓状态 */
    data class CatchInfo(var slingshotStatus: SlingshotStatus = SlingshotStatus.ShrinkEnemy)

    /**
     * An inner class, so its values are computed from the canvas size when mLayoutConfig is first
     * read. That happens during initScene, after layout.
     */
    inner class SpawnConfig {
        /**
         * Bullets travel half the canvas height per unit of time, faster than any enemy (the
         * fastest move at 0.15 of the height).
         */
        val bulletSpeed = canvasHeight * 0.5F
        val enemyIdleInterval = 1f
        val bombIdleInterval = 0.5f

        // 预先创建并回收的精灵数量
        val preloadSpriteCount = 50
        // 弹弓中心
        val slingshotCenter = Point(canvasWidth/2, (canvasHeight*0.848).toInt())
        /**
         * The aim angle stays within ±85 degrees while the body center is on screen.
         */
        val maxAimAngle = 85F
        val verticalOffset: Float = canvasSize.scaleY(120)
        /**
         * The only pool used for the first 30 seconds.
         */
        val earlyEnemies = arrayOf( // 开局出现的怪物
            EnemyType.Snail, EnemyType.Fork, EnemyType.Bow
        )
        /**
         * Mixed with the early enemies after 30 seconds: 50% chance of a later enemy up to 60
         * seconds and 80% after.
         */
        val laterEnemies = arrayOf( // 30 秒后出现的怪物
            EnemyType.Shield, EnemyType.Burrow
        )
        /**
         * spawnEnemies takes only the first entry, once the bomb count reaches bombTargetCount
         * while mBombState is Null.
         */
        val bombEnemies = arrayOf( // 炸弹怪
            EnemyType.Bomb
        )
    }

}
