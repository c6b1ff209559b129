/*
 * Runs a punching drill in which rows of viruses come down three door columns toward a player
 * sprite, and the player's tracked left and right punches clear them. setupScene builds the
 * background, the doors, the platform, the energy bar and the player body, then calls
 * spawnVirusWave several times to place the opening rows. Later waves can add shields and more
 * viruses. drawHumanAction turns pose frames into punches through selectPunchTargets and
 * canPunchRow. A virus death animation awards score through onVirusHit, which fills the energy bar
 * until super mode can start. The scene must exist before punches are read, and doorY needs
 * playerBody to be assigned first.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import android.graphics.PointF
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.PunchDetect
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.fenratia.gkid.utils.ThrottleUtil
import shared.fitness.app.databinding.DrillHitVirusBinding
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.MoveAnimBuilder
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.engine.MathUtil.randomItem as rndPick
import com.bravevik.app.ui.drill.engine.MathUtil.weightedRandom
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.GameUtil
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.createDrawablesAnim
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

open class GameHitVirus : GameKtBaseActivity() {
    /**
     * Tags passed to BaseRPGIVObj.create. selectPunchTargets looks up viruses through the Virus
     * tag.
     */
    enum class ObjectType {
        SceneBg,
        VirusDoor,
        Virus,
        VirusShield,
        Player,
        Null
    }

    /**
     * Picks the still sprite and the two-frame idle animation used for each virus.
     */
    enum class VirusColor {
        Green, Red, Purple
    }

    /**
     * Kept in a virus object's mAttr. row is the virusRound value at spawn, column is the door
     * index 0..2, and shield points to the shield object until the death animation clears it.
     */
    data class VirusInfo(
        //第多少轮出现的
        val row: Int,
        val column: Int,
        var shield: BaseRPGIVObj<*>? = null,
        val colorType: VirusColor,
        var isDead: Boolean = false,
        var canHitPunch: Boolean = true
    )

    /**
     * Kept in a shield's mAttr. shieldArrow is -1 or 1, using the same values as
     * PunchInfo.punchArrow. shieldLevel is 1 or 2, and shieldLife starts equal to it. canPunchRow
     * lets a punch through when life is 0 or the arrows match.
     */
    data class ShieldInfo(
        val shieldArrow: Int,
        val shieldLevel: Int,
        var shieldLife: Int
    )

    /**
     * selectPunchTargets sets Level1 when the first column on the punch side is blocked, Level2
     * when only the middle column is blocked, and Level3 when both can be hit or super mode is on.
     */
    enum class PunchLevel(val degree: Float) {
        Level1(20.0f),
        Level2(50.0f),
        Level3(90.0f);
    }

    // 有几系统拳，挥拳中，左拳，右拳
    enum class PunchStatus {
        /**
         * drawHumanAction starts a new punch only while the status is Wait.
         */
        LeftPunch, RightPunch, PunchBack, Wait
    }

    /**
     * Holds the state of the current punch. isArmorBreak is the super-mode flag that setSuperMode
     * switches.
     */
    data class PunchInfo(
        var punchArrow: Int = 1, //攻击哪个方向, 右边为-1，左边为1
        var punchLevel: PunchLevel = PunchLevel.Level1,
        var punchStatus: PunchStatus = PunchStatus.Wait,
        var isArmorBreak: Boolean = false
    )

    /**
     * Counts the waves spawned so far. It sets wave size, shield odds and whether the opening drop
     * animation is used, and it is stored as VirusInfo.row.
     */
    private var virusRound = 0
    /**
     * Only viruses whose row equals this value are considered by selectPunchTargets.
     */
    var currentRow = 0
    // 下移动画结束后才可以出拳
    private var canPunch = false
    lateinit var playerBody: BaseRPGIVObj<*>
    /**
     * Runs from 0 to fullEnergy. The energy bar's looping timer also sets it to 0 on each repeat,
     * without updating the bar.
     */
    private var energy: Float = 0f
    /**
     * Set by updateEnergy when energy is full. The next eligible punch frame uses it to turn super
     * mode on.
     */
    private var superReady = false
    // True once setupScene has built the scene; drawHumanAction ignores frames until then.
    private var isSceneReady = false
    /**
     * Viruses chosen by the last selectPunchTargets call that found between one and three of them.
     * A call that finds none, or more than three, leaves the earlier array in place.
     */
    var targetVirus: Array<RPGObj<*>>? = null
    private lateinit var playerBar: ProgressObj<*>

    /**
     * Horizontal centre of each door, filled in by setupScene and used to place viruses in their
     * columns.
     */
    private val doorX = IntArray(3)

    private val punchDetect: PunchDetect by lazy {
        PunchDetect()
    }

    lateinit var binding: DrillHitVirusBinding

    /**
     * Built on first access, so canvasSize must already be valid by then. Its sizes do not change
     * after that.
     */
    val layoutSize: VirusLayout by lazy { VirusLayout() }

    /**
     * Spawn y for new viruses: the virus height plus four row gaps above the player body. It is
     * computed only once. For example, with 1:1 scaling, a body y of 1000 and rowGap 225, it gives
     * 1000 - 160 - 900 = -60.
     */
    private val doorY: Int by lazy {
        playerBody.mPos.y - layoutSize.virusSize.height - layoutSize.rowGap * 4
    }

    /**
     * Released in onAlignFinished.
     */
    val spriteLoader: AssetLoader by lazy {
        AssetLoader("drill/hit_virus")
    }

    /**
     * Every size here is scaled from canvasSize, which is why it is an inner class.
     */
    inner class VirusLayout {
        // 门的size
        val size = PropSize(canvasSize.scaleX(134), canvasSize.scaleY(218))

        //门的间隔
        val shieldStep: Int = (getCanvasWidth() - size.width * 3) / 4

        val doorHeight = canvasSize.scaleY(65).toInt()

        // 病毒的size
        val virusSize = PropSize(canvasSize.scaleX(160), canvasSize.scaleY(160))

        // 盾牌的size
        val shieldSize = PropSize(canvasSize.scaleX(227), canvasSize.scaleY(227))

        //概率盾牌
        val shieldChance = 0.40f

        //概率双盾
        val doubleShieldChance = 0.40f

        //能量条底部的margin
        val barBottomMargin = canvasSize.scaleY(15).toInt()

        val maxEnergy = 320.0f

        /**
         * Vertical distance of one row step. moveDownStepAnim moves a virus by one gap, and
         * initAnim moves it by four.
         */
        val rowGap = doorHeight + virusSize.height

        val playerSize = PropSize(canvasSize.scaleX(717), canvasSize.scaleY(352))

        // 识别拳位区域
        val leftPunchArea = floatArrayOf(
            playerSize.width * 0.036f,
            playerSize.height * 0.11f,
            playerSize.width * 0.139f,
            playerSize.height * 0.11f,
            playerSize.width * 0.139f,
            playerSize.height * 0.261f,
            playerSize.width * 0.036f,
            playerSize.height * 0.261f
        )

        val rightPunchArea = floatArrayOf(
            playerSize.width * 0.856f,
            playerSize.height * 0.11f,
            playerSize.width * 0.966f,
            playerSize.height * 0.11f,
            playerSize.width * 0.966f,
            playerSize.height * 0.261f,
            playerSize.width * 0.856f,
            playerSize.height * 0.261f
        )

        // 能量条满格时的能量值
        val fullEnergy = 20f

        // 开局预先出现的病毒轮数
        val initRows = 4

        // 超能状态的计时key与持续时间(毫秒)
        val superTimerKey = "bodySuper"
        val superDuration = 5000

        // 击破病毒的得分
        val virusScore = 10
        /**
         * Awarded instead of virusScore when the dead virus still carried a level-1 shield.
         * heavyShieldScore is used for level 2.
         */
        val lightShieldScore = 20
        val heavyShieldScore = 30
    }

    override fun findViews() {
        super.findViews()
        // Attaches the layout to sceneLayout. binding.rootFl becomes the parent of every game
        // object.
        binding = DrillHitVirusBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    var punchInfo: PunchInfo = PunchInfo()

    /**
     * Removes the listener before building, so later layout passes do not build the scene again
     * and stack duplicate objects.
     */
    override fun onLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    /**
     * The build order matters. Doors must exist before waves because of doorX, the bar before the
     * body because the body's y comes from the bar, and the body before spawnVirusWave because
     * doorY reads it. isSceneReady is set last.
     */
    fun setupScene() {
        //箭头和背景
        BaseRPGIVObj.create(
            this@GameHitVirus,
            binding.rootFl,
            ObjectType.SceneBg,
            GameCategory.Bg
        ).apply {
            mDrawable = spriteLoader.drawable("hit_virus_bg.png")
            mPropSize = PropSize(
                getCanvasWidth(),
                getCanvasHeight()
            )
            mStatus = ObjStatus.Alive
        }

        //病毒的门
        val doorArray = Array(3) { i ->
            BaseRPGIVObj.create(
                this@GameHitVirus,
                binding.rootFl,
                ObjectType.VirusDoor,
                GameCategory.Bg
            ).apply {
                mElevation = 1f
                mPropSize = layoutSize.size
                mDrawable = spriteLoader.drawable("hit_virus_virus_arrow.png")
                mPos = PropPos(
                    layoutSize.shieldStep * (i + 1) + (i * mPropSize.width),
                    0
                )
                mStatus = ObjStatus.Alive
                // Records the door centre. With the example numbers in shieldStep, this gives 236,
                // 539 and 842.
                doorX[i] = mPos.x + mPropSize.width / 2
            }
        }

        //人物平台
        BaseRPGIVObj.create(
            this@GameHitVirus,
            binding.rootFl,
            ObjectType.SceneBg,
            GameCategory.Bg
        ).apply {
            mDrawable =
                spriteLoader.drawable("hit_virus_player_platform.png")
            mPropSize = PropSize(
                getCanvasWidth(),
                canvasSize.scaleY(223)
            )
            mStatus = ObjStatus.Alive
        }

        //人物能量条
        playerBar = ProgressObj.create(
            this@GameHitVirus,
            binding.rootFl,
            ObjectType.Player,
            ProgressObj.Orientation.YT
        ).apply {
            mElevation = 19f
            mDrawable = spriteLoader.drawable("hit_virus_energy_bar.png")
            mBackgroundDrawable = spriteLoader.drawable("hit_virus_energy_bar_bg.png")

            mPropSize = PropSize(canvasSize.scaleX(231), canvasSize.scaleY(231))

            // 底部能量条
            mPos = PropPos(
                getCanvasWidth() / 2 - mPropSize.width / 2,
                getCanvasHeight() - mPropSize.height - layoutSize.barBottomMargin
            )

            mProgress = 0f
            // 能量条的循环计时动画
            val tmpEnergyAnim = DrillAnimations.alphaBlockAnim(tweenManager, 1000f)
            tmpEnergyAnim.onRepeat = {
                energy = 0f
            }
            tmpEnergyAnim.loop()
            addChildren(*arrayOf(tmpEnergyAnim))

            mStatus = ObjStatus.Alive
        }

        //人物本体
        playerBody = BaseRPGIVObj.create(
            this@GameHitVirus,
            binding.rootFl,
            ObjectType.Player,
            GameCategory.Prop
        ).apply {
            mElevation = 20f
            // 人物本体
            mDrawable = spriteLoader.drawable("hit_virus_player_body.png")
            mPropSize = layoutSize.playerSize

            // Centred horizontally and placed 236 scaled units above the top of the energy bar.
            mPos = PropPos(
                getCanvasWidth() / 2 - mPropSize.width / 2,
                playerBar.mPos.y - canvasSize.scaleY(236).toInt()
            )

            //初始化人物动画
            addChildren(*Array(1) { i ->
                when (i) {
                    0 -> DrillAnimation(tweenManager).apply(PunchBuildLambda(this, this@GameHitVirus)).apply {
                        name = "punchAnim"
                    }
                    else -> throw Throwable("type error")
                }
            })

            mStatus = ObjStatus.Alive

            // Pivot at the bottom centre of the body.
            pivotX = mPropSize.width / 2F
            pivotY = mPropSize.height.toFloat()
        }

        // The opening rows use rounds 0..3, so each one is placed higher and dropped into place by
        // initAnim.
        repeat(layoutSize.initRows) {
            spawnVirusWave()
        }

        //切换行动状态
        rpgGroup.rebuildIndexes()
        isSceneReady = true
    }

    /**
     * Turning super mode on swaps the sprite, plays a sound, records the start time for the expiry
     * check and uses up superReady. Turning it off restores the sprite and empties the energy and
     * the bar. updateEnergy does nothing while super mode is on.
     */
    private fun setSuperMode(on: Boolean) {
        punchInfo.isArmorBreak = on
        if (on) {
            playerBody.mDrawable = spriteLoader.drawable("hit_virus_player_body_super.png")
            SoundPlayer.play("sound/effect/hit_virus_player_super.mp3")
            ThrottleUtil.recordTime(layoutSize.superTimerKey)
            superReady = false
        } else {
            playerBody.mDrawable = spriteLoader.drawable("hit_virus_player_body.png")
            energy = 0f
            playerBar.mProgress = 0f
        }
    }

    /**
     * Adds one row: the wave type sets how many of the three doors get a virus, and each virus may
     * get a shield. The counter is increased only at the end, so the row stored in VirusInfo is
     * the value before the increase.
     */
    fun spawnVirusWave() {
        // Type 1 means one virus, 2 means two, and 3 means all three. Rounds 0–4 always spawn one.
        // Rounds 5–9 weight one and two as 3:7. From round 10 the weights for one, two and three
        // are 1:2:7. A null result falls back to the larger count.
        val virusRandomType = when {
            virusRound < 5 -> 1
            virusRound < 10 -> weightedRandom(
                arrayOf(1, 2),
                listOf(3, 7)
            ) ?: 2
            else -> weightedRandom(arrayOf(1, 2, 3), listOf(1, 2, 7)) ?: 3
        }

        // Drawn once per wave, so every shield in this wave faces the same way.
        val randomDirection = if (GameUtil.rndCompat.nextBoolean()) -1 else 1

        val virusStatus = BooleanArray(3)
        when (virusRandomType) {
            1 -> {
                val index = GameUtil.rndCompat.nextInt(3)
                virusStatus[index] = true
            }
            2 -> {
                // Picks the one empty column and fills the other two.
                val index = GameUtil.rndCompat.nextInt(3)
                for (i in 0 until 3) {
                    if (index != i) virusStatus[i] = true
                }
            }
            else -> {
                for (i in 0 until 3) {
                    virusStatus[i] = true
                }
            }
        }
        for (pos in 0 until 3) {
            if (!virusStatus[pos])
                continue
            val virusObj = BaseRPGIVObj.create(
                this@GameHitVirus,
                binding.rootFl,
                ObjectType.Virus,
                GameCategory.Prop
            ).apply {
                mElevation = 15f
                // Replaced further down once the colour has been picked.
                mDrawable = spriteLoader.drawable("hit_virus_bg.png")
                mPropSize = layoutSize.virusSize
                // For an opening round r, the start is r row gaps above doorY, before initAnim
                // drops it four gaps. With doorY -60 and rowGap 225, round 0 ends at 840 and round
                // 3 at 165, so round 0 lies nearest the player.
                if (virusRound < layoutSize.initRows) {
                    mPos = PropPos(
                        doorX[pos] - mPropSize.width / 2,
                        doorY - virusRound * layoutSize.rowGap
                    )
                } else {
                    mPos = PropPos(
                        doorX[pos] - mPropSize.width / 2,
                        doorY
                    )
                }
            }

            // Rounds below 5 have no shield. Rounds 5–14 get a level-1 shield 40% of the time.
            // From round 15, 40% of viruses get a shield, and 40% of those are level 2, so the
            // split is 16% level 2, 24% level 1 and 60% none.
            val shieldLevel = when (virusRound) {
                in 5 until 15 ->
                    if (GameUtil.rndCompat.nextFloat() <= layoutSize.shieldChance) 1 else 0
                in 15..Int.MAX_VALUE ->
                    if (GameUtil.rndCompat.nextFloat() <= layoutSize.shieldChance) { // 若出现盾牌
                        val pos = if (GameUtil.rndCompat.nextFloat() <= layoutSize.doubleShieldChance) 2 else 1
                        pos
                    } else 0
                else -> 0
            }

            val tmpVirusShield = if (shieldLevel > 0) {
                val shieldArrow = BitmapUtil.FlipMode.XArrow
                BaseRPGIVObj.create(
                    this@GameHitVirus,
                    binding.rootFl,
                    ObjectType.VirusShield,
                    GameCategory.Prop
                ).apply {
                    mElevation = 16f
                    // A direction of -1 uses the image as stored, and 1 uses it flipped along
                    // XArrow, so the art matches shieldArrow.
                    mDrawable = if (shieldLevel == 1) {
                        if (randomDirection == -1) {
                            spriteLoader.drawable("hit_virus_virus_half_shield_level_1.png")
                        } else {
                            BitmapUtil.flip(
                                spriteLoader.drawable("hit_virus_virus_half_shield_level_1.png"),
                                shieldArrow
                            )
                        }
                    } else {
                        if (randomDirection == -1) {
                            spriteLoader.drawable("hit_virus_virus_half_shield_level_2.png")
                        } else {
                            BitmapUtil.flip(
                                spriteLoader.drawable("hit_virus_virus_half_shield_level_2.png"),
                                shieldArrow
                            )
                        }
                    }

                    mPropSize = layoutSize.shieldSize
                    // Centres the shield on its virus.
                    val (centerX, centerY) = virusObj.centerXY
                    setPosByCenter(PropPos(centerX, centerY))
                    // Only the drop and step animations are attached here. Indices 2 and 3 cast
                    // mAttr to VirusInfo, which a shield does not hold.
                    addChildren(*Array(2) { i ->
                        createVirusAnim(
                            this,
                            i
                        )
                    })
                    if (virusRound < layoutSize.initRows) {
                        // Shields on opening rows drop together with their virus.
                        playAnim("initAnim")
                    }
                    mAttr = ShieldInfo(
                        shieldArrow = randomDirection,
                        shieldLevel = shieldLevel,
                        shieldLife = shieldLevel
                    )
                    mStatus = ObjStatus.Alive
                }
            } else null
            val virusType = rndPick(*VirusColor.values()) ?: VirusColor.Green
            val drawable = when (virusType) {
                VirusColor.Green -> spriteLoader.drawable("hit_virus_virus_green_1.png")
                VirusColor.Red -> spriteLoader.drawable("hit_virus_virus_red_1.png")
                VirusColor.Purple -> spriteLoader.drawable("hit_virus_virus_purple_1.png")
            }
            virusObj.mDrawable = drawable
            // Must be set before the animations below are built, because the idle animation reads
            // colorType from mAttr while it is being created.
            virusObj.mAttr = VirusInfo(
                row = virusRound,
                column = pos,
                shield = tmpVirusShield,
                colorType = virusType
            )
            // Child indices 0–3 are initAnim, moveDownStepAnim, deadAnim and liveAnim, in that
            // order.
            virusObj.addChildren(*Array(4) { i ->
                createVirusAnim(virusObj, i)
            })
            if (virusRound < layoutSize.initRows) {
                virusObj.playAnim("initAnim")
            }
            virusObj.mStatus = ObjStatus.Alive
        }
        virusRound++
    }

    /**
     * Builds one named child animation for a virus or shield, chosen by input. Any index outside
     * 0..3 throws.
     */
    fun createVirusAnim(
        self: BaseRPGIVObj<*>,
        input: Int
    ): DrillAnimation {
        val animBlock: DrillAnimation
        when (input) {
            0 -> { //弹出
                val initAnim = ViewBoundFAnim(self.mSelf, tweenManager)
                // The end point is four row gaps below the position at build time, which matches
                // the opening stagger.
                MoveAnimBuilder(
                    1.0f,
                    null,
                    PropPos(top = self.mPos.y + layoutSize.rowGap * 4),
                    self,
                    arrayOf(ArrowSprite.Top)
                ).invoke(initAnim)
                initAnim.name = "initAnim"
                initAnim.onStart = {
                    canPunch = false
                }
                initAnim.onEnd = {
                    canPunch = true
                }
                animBlock = initAnim
            }
            1 -> { //移动
                val moveAnim = ViewBoundFAnim(self.mSelf, tweenManager)
                MoveAnimBuilder(
                    0.15f,
                    null,
                    PropPos(top = self.mPos.y + layoutSize.rowGap),
                    self,
                    arrayOf(ArrowSprite.Top)
                ).invoke(moveAnim)
                moveAnim.name = "moveDownStepAnim"
                // The build-time end point goes stale after the first step, so onStart sets it
                // again from the current position.
                val moveConfig = moveAnim.info as DrillAnimations.MoveInfo2
                moveAnim.onStart = {
                    // 按当前位置重新计算下移一行的终点
                    moveConfig.endPos.y = self.mPos.y + layoutSize.rowGap
                    canPunch = false
                }
                moveAnim.onEnd = {
                    canPunch = true
                }
                animBlock = moveAnim
            }
            2 -> { //死亡
                animBlock = createShowHideAnim(
                    self,
                    tweenManager,
                    false,
                    true,
                    0,
                    false,
                    0.5f
                )
                animBlock.name = "deadAnim"
                // picChange stops the idle loop so it cannot overwrite the explosion sprite. It
                // then marks the virus dead and scores it. A virus still shielded scores the
                // shield's value, for example 30 instead of 10 at level 2, and its shield object
                // is killed and detached.
                animBlock.addAction("picChange") {
                    val virusInfo = self.mAttr as VirusInfo
                    self.findChild("liveAnim")?.cancel()
                    self.mDrawable = spriteLoader.drawable("hit_virus_virus_explosive_juice.png")
                    virusInfo.isDead = true
                    val shield = virusInfo.shield
                    if (shield != null) {
                        val score = if ((shield.mAttr as ShieldInfo).shieldLevel == 1) {
                            layoutSize.lightShieldScore
                        } else {
                            layoutSize.heavyShieldScore
                        }
                        val (centerX, centerY) = self.centerXY
                        onVirusHit(score, PointF(centerX.toFloat(), centerY.toFloat()))
                        shield.mStatus = ObjStatus.Dead
                        virusInfo.shield = null
                    } else {
                        val score = layoutSize.virusScore
                        val (centerX, centerY) = self.centerXY
                        onVirusHit(score, PointF(centerX.toFloat(), centerY.toFloat()))
                    }
                }
            }
            3 -> { //存活
                val drawables = when ((self.mAttr as VirusInfo).colorType) {
                    VirusColor.Green -> arrayOf(
                        spriteLoader.drawable("hit_virus_virus_green_1.png"),
                        spriteLoader.drawable("hit_virus_virus_green_2.png")
                    )
                    VirusColor.Red -> arrayOf(
                        spriteLoader.drawable("hit_virus_virus_red_1.png"),
                        spriteLoader.drawable("hit_virus_virus_red_2.png")
                    )
                    VirusColor.Purple -> arrayOf(
                        spriteLoader.drawable("hit_virus_virus_purple_1.png"),
                        spriteLoader.drawable("hit_virus_virus_purple_2.png")
                    )
                }
                // Switches between the two colour frames inside a total time of 0.30 and loops.
                animBlock = createDrawablesAnim(
                    self,
                    tweenManager,
                    AnimTimeMode.TotalTime to listOf(0.30f),
                    drawables,
                    8
                )
                animBlock.name = "liveAnim"
                animBlock.loop()
            }
            else -> throw Throwable("type error")
        }
        return animBlock
    }

    override fun startDrill() {
        // Cleared first so pose frames are ignored while the drill resets.
        isSceneReady = false
        super.startDrill()
        // Outside battle mode, all objects are cleared, every field is reset and the scene is
        // rebuilt. Battle mode keeps the existing scene and is ready only if setupScene has
        // already assigned playerBody.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            with(rpgGroup) {
                clearAllGroups()
                virusRound = 0
                currentRow = 0
                canPunch = false
                punchInfo = PunchInfo()
                energy = 0f
                superReady = false
                //剧本
                setupScene()
            }
        } else {
            isSceneReady = ::playerBody.isInitialized
        }
    }

    override fun onAlignFinished() {
        // Frees the sprite loader once the align has finished.
        spriteLoader.release()
    }

    // Sounds load after the align, in the base's onAlignComplete hook.
    override fun onAlignComplete() {
        SoundPlayer.preload("sound/effect/galaxian_hit_bomb.mp3", null)
        SoundPlayer.preload("sound/effect/hit_virus_player_super.mp3", null)
        SoundPlayer.preload("sound/effect/hit_virus_punch_hit.mp3", null)
    }

    /**
     * Called from a virus's picChange action. It records the hit, adds one energy, refreshes the
     * score, plays the hit sound and shows the score at the virus centre.
     */
    private fun onVirusHit(score: Int, pos: PointF) {
        onHit(false, score)
        updateEnergy(true, 1.0f)
        refreshDrillScore()
        SoundPlayer.play("sound/effect/hit_virus_punch_hit.mp3")
        showScoreAnim(score, pos, true)
    }

    /**
     * Ignored while super mode is waiting to start or running. Gains clamp at fullEnergy: 19.5 + 1
     * becomes 20, sets superReady and fills the bar. Costs stop at 0.
     */
    fun updateEnergy(addOrCost: Boolean, value: Float) {
        if (superReady || punchInfo.isArmorBreak)
            return
        when {
            addOrCost -> {
                energy += value
                if (energy >= layoutSize.fullEnergy) {
                    playerBar.mProgress = 1f
                    superReady = true
                    energy = layoutSize.fullEnergy
                }
                playerBar.mProgress = energy / layoutSize.fullEnergy
            }
            else -> {
                energy = (energy - value).coerceAtLeast(0f)
                playerBar.mProgress = energy / layoutSize.fullEnergy
            }
        }
    }

    /**
     * Resets the level to Level1, then takes the viruses in currentRow. With none, or with more
     * than three, it returns early. A left punch (arrow 1) checks column 0 and then 1, and a right
     * punch checks column 2 and then 1. For example, a left punch against a column-0 virus whose
     * live shield has arrow -1 stays at Level1.
     */
    private fun selectPunchTargets() {
        punchInfo.punchLevel = PunchLevel.Level1
        // 筛选出与第一行距离相等的病毒
        val target = rpgGroup.findGroups(
            tag = ObjectType.Virus
        )
            ?.filter {
                (it.mAttr as VirusInfo).row == currentRow
            }
        if (target.isNullOrEmpty() || target.size > 3)
            return
        val targetArray = target.toTypedArray()
        targetArray.forEach {
            (it.mAttr as VirusInfo).canHitPunch = true
        }
        targetVirus = targetArray
        // 判断是连着打几格获取还未超能时打一格
        if (punchInfo.isArmorBreak) {
            punchInfo.punchLevel = PunchLevel.Level3
        } else {
            if (punchInfo.punchArrow == 1) {
                // 是否还有固定顺序盾牌
                if (canPunchRow(0, target)) {
                    // 判断这一行是否能打
                    // 当前这一列打不过掉下一列
                    if (!canPunchRow(1, target))
                        punchInfo.punchLevel = PunchLevel.Level2
                    else
                    // 当前这一列打得过接着打下一列
                        punchInfo.punchLevel = PunchLevel.Level3
                }
            } else {
                if (canPunchRow(2, target)) {
                    if (!canPunchRow(1, target))
                        punchInfo.punchLevel = PunchLevel.Level2
                    else
                        punchInfo.punchLevel = PunchLevel.Level3
                }
            }
        }
    }

    /**
     * Returns true when the column has no virus, or its virus is dead, unshielded, has a spent
     * shield or has a shield whose arrow equals the current punch arrow.
     */
    fun canPunchRow(column: Int, target: List<RPGObj<*>>): Boolean {
        val item = target.firstOrNull {
            (it.mAttr as VirusInfo).column == column
        } ?: return true
        val tmpAttr = item.mAttr as VirusInfo
        // 没有这一级直接return true，可以打下一级的病毒
        if (tmpAttr.isDead) return true
        val shield = tmpAttr.shield ?: return true
        val att = shield.mAttr as ShieldInfo
        // 当前这一级的护盾没破或者能打到这一级来
        return att.shieldLife == 0 || att.shieldArrow == punchInfo.punchArrow
    }

    override fun drawHumanAction(
        human: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null pose reports false. An inactive drill or an unready scene goes straight to the
        // base handling.
        human ?: return false
        if (!drillActive || !isSceneReady) return super.drawHumanAction(human, width, height, cameraChanging)

        // The work runs on the main thread under the mutex lock, so punches are handled one at
        // a time alongside other events. The return value below does not wait for it.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            mutex.withLock {
                // Drops the frame unless both hand points pass SceneHelper.checkBody with 0.25.
                if (!SceneHelper.checkBody(
                        human,
                        arrayOf(
                            HumanResult.BodyIndex.left_hand,
                            HumanResult.BodyIndex.right_hand
                        ),
                        0.25f
                    )
                ) return@launch
                // Punches count only when no row is moving and no punch is already in progress.
                if (canPunch && punchInfo.punchStatus == PunchStatus.Wait) {
                    //切换超能
                    if (superReady)
                        setSuperMode(true)

                    if (punchInfo.isArmorBreak) {
                        // A missing start time counts as expired, so super mode ends at once.
                        // Otherwise it ends on the first frame at least 5000 ms after it started.
                        if ((ThrottleUtil.elapsedSince(layoutSize.superTimerKey) ?: Long.MAX_VALUE) >= layoutSize.superDuration) {
                            setSuperMode(false)
                        }
                    }

                    // Both hands are checked in the same frame. If both fire, the right-hand block
                    // runs second, so its arrow and targets win, and punchAnim is asked to play
                    // twice.
                    if (punchDetect.leftHandPunchOnce(human)) {
                        punchInfo.punchStatus = PunchStatus.LeftPunch
                        punchInfo.punchArrow = 1
                        selectPunchTargets()
                        val virusCount = targetVirus?.size
                        if (virusCount != null && virusCount in 1..3)
                        // 挥拳
                            playerBody.playAnim("punchAnim")
                    }

                    if (punchDetect.rightHandPunchOnce(human)) {
                        punchInfo.punchStatus = PunchStatus.RightPunch
                        punchInfo.punchArrow = -1
                        selectPunchTargets()
                        val virusCount = targetVirus?.size
                        if (virusCount != null && virusCount in 1..3)
                        // 挥拳
                            playerBody.playAnim("punchAnim")
                    }

                }
            }
        }


        // Returns the base result at once, without waiting for the launched work.
        return super.drawHumanAction(human, width, height, cameraChanging)
    }
}
