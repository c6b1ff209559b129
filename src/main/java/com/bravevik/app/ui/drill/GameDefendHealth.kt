/*
 * Runs a body-tracked drill scene in which the player slides along a stand line below four lanes,
 * each lane with its own monster light, and spawns pancakes and props as game objects. findViews
 * inflates the binding, and onLayoutChanged or startDrill then calls setupScene, which builds
 * every scene object, starts GameLoop in lifecycleScope and sets drillActive. drawHumanAction
 * turns each pose into the player's x position and, on a both-hands cast, swaps the running move
 * loop for a cast animation. The companion functions are called with the activity as an argument
 * and change shared state: PlayerInfo flags, the player's named child animations, and the lazily
 * built propAnim and pancakeAnim.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import android.annotation.SuppressLint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.fenratia.gsport.human.BothHandsCastDetect
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.Bind2Obj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import sport.game.app.binding.DrillSceneBinding
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameCategory
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import sport.game.app.scene.drill.PropMoveCallback
import sport.game.app.scene.drill.PancakeMoveCallback
import sport.game.app.scene.drill.PropDelayCallback
import com.bravevik.app.ui.drill.DefendHealthFlagSetter as PropTouchCallback
import sport.game.app.scene.drill.FastConfigCallback
import sport.game.app.scene.drill.HitDetectCallback
import sport.game.app.scene.drill.SpawnCallback
import sport.game.app.scene.drill.Cast5Callback
import sport.game.app.scene.drill.Cast10Callback
import sport.game.app.scene.drill.GameLoop
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim as createMoveAnim
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import app.drill.anim.AnimTimeMode

class GameDefendHealth : GameKtBaseActivity() {

    /**
     * Role tag for each object; background, stand line and the four channels are all created as
     * SceneBg.
     */
    enum class GameObjType {
        Player,
        Pancake,
        Monster,
        Prop,
        MonsterLight,
        SceneBg
    }

    /**
     * Four monster kinds stored in MonsterInfo.type; nothing in this class branches on them.
     */
    enum class MonsterType {
        A,
        B,
        C,
        D
    }

    /**
     * The prop kinds spawnProp can create; its when picks the image and size for each value.
     */
    enum class PropType {
        Big,
        Fast,
    }

    /**
     * Created with canHit false by spawnProp; the same instance is handed to the flag setter that
     * runs when the prop's show animation ends.
     */
    data class PropInfo(
        val type: PropType,
        var canHit: Boolean = false
    )

    /**
     * The default attackedPancake list is evaluated per constructor call, so each monster gets its
     * own list.
     */
    data class MonsterInfo(
        val type: MonsterType,
        var bloodNum: Int,
        var attackedPancake: MutableList<RPGObj<*>> = mutableListOf()
    )

    /**
     * isBig decides whether 10moveAnim or 5moveAnim is the active move loop; drawHumanAction,
     * switchMoveAnim and updatePlayerState all read or write these flags.
     */
    data class PlayerInfo(
        var isBig: Boolean = false,
        var isFast: Boolean = false,
    )

    /**
     * isBig is fixed when spawnPancake creates the pancake; isConsume starts false.
     */
    data class PancakeInfo(
        val isBig: Boolean,
        var isConsume: Boolean = false
    )

    /**
     * One per channel; updateMonsterLight reads the lane's monsterList to decide whether its light
     * shows.
     */
    data class ChannelInfo(
        val monsterList: MutableList<RPGObj<*>> = arrayListOf()
    )

    /**
     * Its center is the anchor for the player's starting position.
     */
    lateinit var mStandLine: BaseRPGIVObj<*>
    /**
     * Four lanes, index 0 leftmost, laid out by setupScene.
     */
    lateinit var mChannels: Array<BaseRPGIVObj<*>>
    /**
     * Same indexing as mChannels; light idx belongs to lane idx.
     */
    lateinit var monsterLights: Array<BaseRPGIVObj<*>>
    lateinit var mPlayer: BaseRPGIVObj<*>

    /**
     * Set in findViews; rootFl is the container every scene object is created in.
     */
    lateinit var mBinding: DrillSceneBinding
    /**
     * Built on first use and then reused, so mCurrentAction carries over from one pose to the
     * next.
     */
    private val bothHandsDetect:BothHandsCastDetect by lazy{ BothHandsCastDetect() }
    /**
     * Kept within 1..3 by setScale; startDrill sets it back to 3.
     */
    private var scale = 3f
    /** Seconds between monster waves (DefendHealthAddMonsterJob). */
    var monsterIntervalSec = 2f // written from callers
    /** The drill clock (elapsedMs drives AddMonsterBatch's monster mix). */
    val drillTimer get() = frameTicker

    /**
     * Built on first access, which may be the pause in startDrill; updatePlayerState starts it
     * when the player becomes big, and PropMoveCallback runs when it ends.
     */
    val propAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, 5f).apply {
            onEnd = PropMoveCallback(this@GameDefendHealth)
        }
    }

    /**
     * Built on first access; updatePlayerState starts it when isFast becomes true, and
     * PancakeMoveCallback runs when it ends.
     */
    val pancakeAnim by lazy {
        DrillAnimations.alphaBlockAnim(tweenManager, 5f).apply {
            onEnd = PancakeMoveCallback(this@GameDefendHealth)
        }
    }

    /**
     * Builds the whole scene; startDrill clears rpgGroup before calling it again, so it expects an
     * empty group.
     */
    fun setupScene() {

        // Layout is fixed first so the countdown and score views are placed before objects are
        // added.
        adjustLayout()

        // 创建背景
        BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjType.SceneBg,
            GameCategory.Bg
        ).apply {
            mResId = 2131689741
            // Full canvas width and a scaled height of 506, pinned to the bottom; the stand line
            // and channels reuse the 506 figure.
            mPropSize = PropSize(
                width = getCanvasWidth(),
                height = canvasSize.scaleHeight(506).toInt()
            )
            mGravity = Gravity.BOTTOM
            mStatus = ObjStatus.Alive
        }
        mStandLine = BaseRPGIVObj.create(
            this,
            mBinding.rootFl,
            GameObjType.SceneBg,
            GameCategory.Bg
        ).apply {
            mResId = 2131689786
            mElevation = 1.0f
            mPropSize = PropSize(
                width = getCanvasWidth(),
                height = canvasSize.scaleHeight(18).toInt()
            )
            mGravity = Gravity.BOTTOM
            // Its bottom sits at the scaled height 506, the same height as the background band.
            mPos = PropPos(left = 0, bottom = canvasSize.scaleHeight(506).toInt())
            mStatus = ObjStatus.Alive
        }

        // 创建灯带
        val lightWidth = canvasSize.scaleWidth(250).toInt()
        // lightWidth is the margin kept on each side of the four lanes.
        val channelWidth = canvasSize.scaleWidth(180).toInt()
        // 四条通道之间平分剩余宽度作为间距
        val channelSpace = (getCanvasWidth() - lightWidth * 2 - channelWidth * 4) / 3
        mChannels = Array<BaseRPGIVObj<*>>(4) { idx ->
            BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                GameObjType.SceneBg,
                GameCategory.Bg
            ).apply {
                mResId = 2131689758
                mElevation = 1.0f
                mPropSize = PropSize(
                    width = channelWidth,
                    height = canvasSize.scaleHeight(506).toInt()
                )
                mGravity = Gravity.BOTTOM
                // Each channel gets its own ChannelInfo, so monster lists are kept per lane.
                mAttr = ChannelInfo()
                mPos = PropPos(
                    left = lightWidth + (channelWidth + channelSpace) * idx
                )
                mStatus = ObjStatus.Alive
            }
        }
        monsterLights = Array<BaseRPGIVObj<*>>(4) { idx ->
            BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                GameObjType.MonsterLight,
                GameCategory.Prop
            ).apply {
                mResId = 2131689757
                mElevation = 2.0f
                mPropSize = PropSize(channelWidth, canvasSize.scaleHeight(203).toInt())
                mGravity = Gravity.BOTTOM
                // Uses the channel's position and mAttr, so the light covers the lane whose
                // monsterList updateMonsterLight checks.
                mPos = mChannels[idx].mPos
                mAttr = mChannels[idx].mAttr
                // Starts fully transparent; updateMonsterLight treats alpha 0 as off and 1 as on.
                alpha = 0.0f
                mStatus = ObjStatus.Alive
                // updateMonsterLight finds these two by the names showAnim and disappearAnim.
                val showAnim = createShowHideAnim(this, tweenManager, false, true, 0, true, 0.5f)
                val disappearAnim = createShowHideAnim(this, tweenManager, false, true, 0, false, 0.5f)
                // Clears whatever end callback createShowHideAnim attached, so nothing runs when a
                // light finishes fading.
                disappearAnim.onEnd = null
                addChildren(showAnim, disappearAnim)
            }
        }

        // Elevation 20 puts the player above lights (2) and props (19) and below pancakes (21).
        mPlayer = BaseRPGIVObj.create(this, mBinding.rootFl, GameObjType.Player, GameCategory.Prop).apply {
            mResId = 2131689772
            mElevation = 20f
            mPropSize = PropSize(
                width = canvasSize.scaleWidth(163).toInt(),
                height = canvasSize.scaleHeight(197).toInt()
            )
            // The center is offset from the stand line's center by 42% of the player's height;
            // with a height of 197 the offset is 82.74, and toInt truncates the result.
            setPosByCenter(mStandLine.centerXY.let {
                PropPos(it.first, (it.second.toDouble() - mPropSize.height * 0.42).toInt())
            })
            mStatus = ObjStatus.Alive
            mAttr = PlayerInfo()
            // Children are found by name with findChild: three 0.5-second move loops (idle, small,
            // big) and two 0.2-second casts with repeatCount 0, whose callbacks run when they end.
            addChildren(
                *Array(5) { idx ->
                    when (idx) {
                        0 -> createFrameAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.5f)),
                            resIds = *arrayOf(2131689772, 2131689773, 2131689774, 2131689775).toIntArray()
                        ).apply {
                            name = "emptyMoveAnim"
                        }
                        1 -> createFrameAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.5f)),
                            resIds = *arrayOf(2131689780, 2131689781, 2131689782, 2131689783).toIntArray()
                        ).apply {
                            name = "5moveAnim"
                        }
                        2 -> createFrameAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.5f)),
                            resIds = *arrayOf(2131689776, 2131689777, 2131689778, 2131689779).toIntArray()
                        ).apply {
                            name = "10moveAnim"
                        }
                        3 -> createFrameAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.2f)),
                            resIds = *arrayOf(2131689768, 2131689769, 2131689770, 2131689771).toIntArray(),
                            repeatCount = 0
                        ).apply {
                            // One-shot cast; Cast5Callback runs when it finishes.
                            name = "cast5Anim"
                            repeatCount = 0
                            onEnd = Cast5Callback(this@GameDefendHealth)
                        }
                        4 -> createFrameAnim(
                            this,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.2f)),
                            resIds = *arrayOf(2131689764, 2131689765, 2131689766, 2131689767).toIntArray(),
                            repeatCount = 0
                        ).apply {
                            // One-shot big cast; Cast10Callback runs when it finishes.
                            name = "cast10Anim"
                            repeatCount = 0
                            onEnd = Cast10Callback(this@GameDefendHealth)
                        }
                        5 -> createShowHideAnim(this, tweenManager, false, true, 0, false, 0.5f)
                        else -> throw Throwable("getRabbitAnim error")
                    }
                }
            )
        }

        // 人物没有动作的时候默认进行移动
        resetPlayerIdle()

        // 运行游戏核心逻辑
        activity.lifecycleScope.launch {
            // GameLoop runs in a coroutine tied to the activity lifecycle, and its Job is added to
            // jobs.
            GameLoop.invoke(this@GameDefendHealth)
        }.run(jobs::add)
        // Rebuilt after all objects exist so the group's indexes cover the whole scene.
        rpgGroup.rebuildIndexes()
        // Set last so drawHumanAction ignores poses until the scene is complete.
        drillActive = true
    }

    /**
     * Calls playAnim(true, false) first and then starts the idle loop by name; switchMoveAnim only
     * acts while this idle loop is running.
     */
    fun resetPlayerIdle() {
        mPlayer.playAnim(true, false)
        mPlayer.playAnim("emptyMoveAnim")
    }

    /**
     * Pins the countdown to the parent's bottom-left and the score bar to its bottom-right; both
     * bottom margins are scaled by width.
     */
    fun adjustLayout(){
        //调整游戏倒计时的位置
        val timeParams = timeLayout.layoutParams as ConstraintLayout.LayoutParams
        timeParams.leftToLeft = 0
        // -1 is ConstraintLayout's UNSET, which drops the top constraint so bottomToBottom alone
        // places the view; 0 is the parent id.
        timeParams.topToTop = -1
        timeText.setPadding(0, 0, 0, 0)
        canvasSize.applyTextSize(timeText, 40f)
        timeParams.bottomToBottom = 0
        timeParams.leftMargin = 0
        timeParams.width = canvasSize.scaleWidth(225).toInt()
        timeParams.bottomMargin = canvasSize.scaleWidth(20).toInt()
        // Assigning the params back applies the changed constraints to the view.
        timeLayout.layoutParams = timeParams
        //调整底部栏的位置
        val bottomParams = scoreLayout.layoutParams as ConstraintLayout.LayoutParams
        bottomParams.rightToRight = 0
        bottomParams.topToTop = -1
        bottomParams.bottomToBottom = 0
        bottomParams.rightMargin = 0
        bottomParams.bottomMargin = canvasSize.scaleWidth(20).toInt()
        scoreLayout.layoutParams = bottomParams
        cl_drill_scene.requestLayout()
    }

    fun setScale(i:Float){
        // Clamped to 1..3: for example 5f becomes 3f and 0.5f becomes 1f.
        this.scale = i.coerceAtLeast(1f).coerceAtMost(3f)
    }

    // 通道内有怪物时点亮灯光，没有时熄灭
    fun updateMonsterLight(index: Int) {
        // The light shares this ChannelInfo with its channel, so one list decides both.
        val channelInfo = mChannels[index].mAttr as ChannelInfo
        val light = monsterLights[index]
        if (channelInfo.monsterList.isEmpty()) {
            // Acts only when the light is not already fully off; a half-faded light (for example
            // at 0.4) has its show animation paused and the fade-out played, so the two never run
            // together.
            if (light.alpha != 0.0f) {
                light.findChild("showAnim")?.pause()
                light.playAnim("disappearAnim")
            }
        } else if (light.alpha != 1.0f) {
            light.findChild("disappearAnim")?.pause()
            light.playAnim("showAnim")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()
        // Inflated into cl_drill_scene and attached after super.findViews, so the binding exists
        // before setupScene needs rootFl.
        mBinding = DrillSceneBinding.inflate(activity.layoutInflater, cl_drill_scene, true)

    }

    override fun onLayoutChanged(

        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed first, so this registration builds the scene only once.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        setupScene()
    }

    override fun startDrill() {
        // Cleared before the restart so poses are ignored until setupScene sets it again.
        drillActive = false
        super.startDrill()

        adjustLayout()

        // Outside battle mode the scene is rebuilt from scratch: scale is reset, both lazy
        // animations are paused, every group is cleared, and setupScene creates all objects again.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            setScale(3f)
            propAnim.pause()
            pancakeAnim.pause()
            rpgGroup.clearAllGroups()
            setupScene()
        }
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null result returns false without calling super.
        humanResult ?: return false
        // Pose work runs in a coroutine; this function returns super's result before that
        // coroutine runs.
        if (isDrillStarted && drillActive) {
            // Runs on the main thread under mutex, so position and animation changes never
            // overlap another holder of that lock.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    // Keeps the player fully on screen: with a 1920 canvas and a 163-wide player,
                    // x is mapped into 0..1757.
                    val minPlayerRangeX = Pair(0f, getCanvasWidth().toFloat() - mPlayer.mPropSize.width)
                    val result =
                        SceneHelper.mapToRange(humanResult,minPlayerRangeX)
                    // A null mapping skips the move, but cast detection below still runs.
                    result?.also {
                        val pos = mPlayer.mPos
                        // Only x follows the body. The PropPos is assigned back so the mPos setter
                        // runs.
                        pos.x = it.x.toInt()
                        mPlayer.mPos = pos
                    }
                    // A cast replaces only a running move loop; the big cast is used when isBig is
                    // set and 10moveAnim is running, otherwise the small one; when idle or
                    // mid-cast the shot is ignored.
                    if (bothHandsDetect.isShoot(humanResult)) {
                        val playerInfo = (mPlayer.mAttr as PlayerInfo)
                        // return@launch leaves the coroutine; withLock still releases mutex on
                        // the way out.
                        val bigMoveAnim = mPlayer.findChild("10moveAnim") ?: return@launch
                        val smallMoveAnim = mPlayer.findChild("5moveAnim") ?: return@launch
                        if (playerInfo.isBig && bigMoveAnim.state == DrillAnimation.State.Running) {
                            bigMoveAnim.pause()
                            mPlayer.playAnim("cast10Anim")
                        } else if (smallMoveAnim.state == DrillAnimation.State.Running) {
                            smallMoveAnim.pause()
                            mPlayer.playAnim("cast5Anim")
                        }
                    }
                    // Cast.Up starts a move loop from idle, even in the same pose that fired a
                    // shot.
                    if (bothHandsDetect.mCurrentAction == BothHandsCastDetect.Cast.Up) {
                        switchMoveAnim(this@GameDefendHealth)
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    companion object{
        /**
         * Acts only while the idle loop runs and neither move loop does, then starts the loop that
         * matches isBig; any missing child ends the call without changes.
         */
        fun switchMoveAnim(health: GameDefendHealth) {
            health.mPlayer.apply {
                val emptyMoveAnim = findChild("emptyMoveAnim") ?: return
                if (emptyMoveAnim.state == DrillAnimation.State.Running) {
                    val bigMoveAnim = findChild("10moveAnim") ?: return
                    val smallMoveAnim = findChild("5moveAnim") ?: return
                    if (bigMoveAnim.state != DrillAnimation.State.Running
                        && smallMoveAnim.state != DrillAnimation.State.Running
                    ) {
                        emptyMoveAnim.pause()
                        if ((mAttr as PlayerInfo).isBig) {
                            bigMoveAnim.start()
                        } else {
                            smallMoveAnim.start()
                        }
                    }
                }
            }
        }

        /**
         * Plays a sound and builds the pancake object by hand, setting its world, canvas size,
         * group, category and elevation.
         */
        fun spawnPancake(health: GameDefendHealth,isBig:Boolean){
            health.playSoundPoolAsserts("sound/rpg/fitcat_hedgehog_spine.mp3")
            health.apply {
                val pancake = Bind2Obj<Any?>(
                    activity,
                    initBlock = BaseRPGIVObj.FACTORY::applyDefaultLayout
                ).apply {
                    mWorld = health.mBinding.rootFl
                    mCanvasSize = PropSize(health.getCanvasWidth(), health.getCanvasHeight())
                    mGameObj = GameObjType.Pancake
                    mParentRPGIVGroup = health.rpgGroup
                    mGameCategory = GameCategory.Prop
                    mElevation = 21f
                    mPropSize = PropSize(
                        width = if (isBig) health.canvasSize.scaleWidth(124).toInt() else health.canvasSize.scaleWidth(107).toInt(),
                        height = if (isBig) health.canvasSize.scaleHeight(178).toInt() else health.canvasSize.scaleHeight(153).toInt()
                    )
                    // Starts at the player's current center.
                    health.mPlayer.centerXY.also {
                        setPosByCenter(PropPos(it.first, it.second))
                    }
                    // Each size draws two bitmaps into sub-rectangles of its own box; only the
                    // second call passes true as the last argument.
                    if (isBig) {
                        putBitmap(
                            RectF(
                                health.canvasSize.scaleWidth(6),
                                0f,
                                health.canvasSize.scaleWidth(118),
                                health.canvasSize.scaleHeight(108)
                            ),
                            BitmapUtil.toBitmap(
                                AppCompatResources.getDrawable(health.activity, 2131689761) ?: BitmapDrawable()
                            ),
                            false
                        )
                        putBitmap(
                            RectF(
                                0f,
                                health.canvasSize.scaleHeight(54),
                                health.canvasSize.scaleWidth(124),
                                health.canvasSize.scaleHeight(178)
                            ),
                            BitmapUtil.toBitmap(
                                AppCompatResources.getDrawable(health.activity, 2131689759) ?: BitmapDrawable()
                            ),
                            true
                        )
                    } else {
                        putBitmap(
                            RectF(
                                health.canvasSize.scaleWidth(6),
                                0f,
                                health.canvasSize.scaleWidth(101),
                                health.canvasSize.scaleHeight(92)
                            ),
                            BitmapUtil.toBitmap(
                                AppCompatResources.getDrawable(health.activity, 2131689762) ?: BitmapDrawable()
                            ),
                            false
                        )

                        putBitmap(
                            RectF(
                                0f,
                                health.canvasSize.scaleHeight(46),
                                health.canvasSize.scaleWidth(107),
                                health.canvasSize.scaleHeight(153)
                            ),
                            BitmapUtil.toBitmap(
                                AppCompatResources.getDrawable(health.activity, 2131689760) ?: BitmapDrawable()
                            ),
                            true
                        )
                    }

                    // isConsume starts false for each new pancake.
                    mAttr = PancakeInfo(isBig, false)
                }

                // Keeps the start x and moves to a position whose top is the canvas height, over a
                // duration of 2f, with ArrowSprite.Top.
                val moveAnim = createMoveAnim(
                    pancake,
                    tweenManager,
                    arrayOf(ArrowSprite.Top),
                    endPos = PropPos(
                        left = pancake.mPos.x,
                        top = getCanvasHeight()
                    ),
                    duration = 2f
                )
                // FastConfigCallback gets the animation it belongs to; hitDetect is a listener
                // given the pancake, the activity and the animation, and SpawnCallback runs when
                // the move ends.
                moveAnim.addAction("fastConfig", FastConfigCallback(this, moveAnim))
                moveAnim.addListener("hitDetect", HitDetectCallback(pancake, this, moveAnim))
                moveAnim.onEnd = SpawnCallback(pancake)
                pancake.addChildren(moveAnim)

                // Children and status are set before start, so the callbacks see a finished, alive
                // object.
                pancake.mStatus = ObjStatus.Alive
                moveAnim.start()
            }
        }

        /**
         * Plays a hit sound and creates the prop at the given monster's center.
         */
        fun spawnProp(health: GameDefendHealth, monster: BaseRPGIVObj<*>, type: PropType) {
            health.playSoundPoolAsserts("sound/effect/galaxian_hit.mp3")
            BaseRPGIVObj.create(
                health,
                health.mBinding.rootFl,
                GameObjType.Prop,
                GameCategory.Prop
            ).apply {
                when (type) {
                    PropType.Big -> {
                        mResId = 2131689784
                        mPropSize = PropSize(
                            width = health.canvasSize.scaleWidth(155).toInt(),
                            height = health.canvasSize.scaleHeight(146).toInt()
                        )
                    }
                    PropType.Fast -> {
                        mResId = 2131689785
                        mPropSize = PropSize(
                            width = health.canvasSize.scaleWidth(96).toInt(),
                            height = health.canvasSize.scaleHeight(129).toInt()
                        )
                    }
                }
                mElevation = 19f
                monster.centerXY.also {
                    mPos = PropPos(it.first, it.second)
                }
                mAttr = PropInfo(type, false)
                // Starts invisible and is revealed by showAnim.
                alpha = 0f
                mStatus = ObjStatus.Alive
                val disappearAnim = createShowHideAnim(this, health.tweenManager, false, true, 0, false, 0.5f)
                val showAnim = createShowHideAnim(this, health.tweenManager, false, true, 0, true, 0.5f)
                // The delay action gets disappearAnim and the activity, and the flag setter gets
                // the PropInfo assigned above, so it writes to the same object other code reads.
                showAnim.addAction("delay", PropDelayCallback(health, this, disappearAnim))
                showAnim.onEnd = PropTouchCallback((mAttr as PropInfo))
                showAnim.start()
                // Both animations are attached as children only after showAnim has started.
                addChildren(showAnim, disappearAnim)
            }
        }

        /**
         * A null argument leaves that flag unchanged; the two flags are handled independently.
         */
        fun updatePlayerState(health: GameDefendHealth, isBig: Boolean? = null, isFast: Boolean? = null) {
            val player = health.mPlayer
            val playerInfo = player.mAttr as PlayerInfo
            if (isBig != null) {
                playerInfo.isBig = isBig
                // The flag is stored even if either move child is missing, but the loop swap and
                // background change then do not happen.
                player.findChild("5moveAnim")?.also { small ->
                    player.findChild("10moveAnim")?.also { big ->
                        if (isBig) {
                            player.mBackgroundId = 2131689763
                            health.propAnim.start()
                            // Only a running small loop is swapped for the big one; an idle or
                            // casting player keeps its current animation.
                            if (small.state == DrillAnimation.State.Running) {
                                small.pause()
                                big.start()
                            }
                        } else {
                            // The background is cleared and a running big loop goes back to the
                            // small one.
                            player.mBackgroundId = null
                            if (big.state == DrillAnimation.State.Running) {
                                big.pause()
                                small.start()
                            }
                        }
                    }
                }
            }
            if (isFast != null) {
                playerInfo.isFast = isFast
                // Only true starts pancakeAnim; false just stores the flag.
                if (isFast) {
                    health.pancakeAnim.start()
                }
            }
        }
    }
}
