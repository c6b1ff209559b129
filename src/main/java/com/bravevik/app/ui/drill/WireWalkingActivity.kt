/*
 * Runs a wire-walking drill in which a walking figure stays in place while coins, diamonds,
 * devils, the wire, a platform and background hills and clouds scroll upward past it. Each frame,
 * onValueUpdated adds to scrollDistance and has PropManager move every category. PropManager
 * spawns the next group once the newest item comes onto the canvas, and it reuses dead views from
 * per-category pools, while spawnProps places each new item below the last alive one. Pose results
 * from drawHumanAction rotate the two hand views through WireMan, and a hit between a hand and a
 * prop on that hand's side changes score and speedScale in onPropHit. startDrill must run first to
 * reset the counters and seed each category, because a category with no alive items never spawns
 * more.
 */
package com.bravevik.app.ui.drill

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.ArraySet
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.RunObjIV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.geometry.AppUtils
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.BitmapUtil
import app.databinding.ImageGridBinding
import app.animation.DispatchingUpdateListener
import project.sport.app.ui.drill.WireWalkingLayoutTask
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.utils.AsyncUtils
import java.util.Random

/**
 * ## 关键业务逻辑描述
 *  - 钢丝行走
 *  - 人物：身体播放行走动画，左右手根据人体姿态旋转
 *  - 道具：金币、钻石加分，恶魔扣分并触发闪烁提示
 *  - 钢丝、底板与背景随场景滚动循环生成
 * */
class WireWalkingActivity : GameKtBaseActivity() {
    /**
     * Set in findViews by inflating into sceneLayout, and every view used below (hands, body,
     * blinkView, rootFl, bottomPlatform) comes from it, so nothing may touch it earlier.
     */
    lateinit var mBinding: ImageGridBinding

    /**
     * 累计移动距离
     * */
    private var scrollDistance = 0
    /**
     * Vertical gap before the second and later items of a group; the first item of a group uses
     * its own mGroupInterval instead.
     */
    private val groupIntervalDefault by lazy { canvasSize.scaleHeight(40).toInt() }

    private val negativeOffset by lazy {
        -canvasSize.scaleWidth(20).toInt()
    }

    // 按金币、钻石、恶魔轮询：0,1,2,0,1,2...
    private var nextGroupIndex = 0
    /**
     * Only these three types go through pickSpawn, the prop pools and hand collision; the array
     * order is the order nextGroupIndex cycles through in PropManager.update.
     */
    private val propTypes = arrayOf(PropType.Coin, PropType.Diamond, PropType.Devil)

    /**
     * Pixels per second used while rotateAnimator runs: an eighth of the canvas height, not
     * multiplied by speedScale. On a 2000 px canvas this is 250 px/s.
     */
    private val fastSpeed by lazy {
        getCanvasHeight() * 0.125f
    }
    /**
     * Base pixels per second otherwise, a quarter of the canvas height, multiplied by speedScale;
     * a 2000 px canvas with speedScale 1.5 gives 750 px/s.
     */
    private val slowSpeed by lazy {
        getCanvasHeight() * 0.25f
    }
    /**
     * Kept within 1..2 by setSpeedScale; raised by level-ups and diamonds, lowered by devils.
     */
    private var speedScale = 1f
    private val wireMan: WireMan = WireMan()
    /**
     * Clamps rather than rejects: a devil at 1.2 asks for 0.9 and gets 1.0, and a diamond at 1.95
     * asks for 2.05 and gets 2.0.
     */
    private fun setSpeedScale(scale: Float) {
        speedScale = when {
            scale < 1f -> 1f
            scale > 2f -> 2f
            else -> scale
        }
    }

    /** 计算当前等级（基于累计移动距离）  */
    private fun currentLevel(): Int {
        // Integer division, so the level rises by one for each full canvas height scrolled; on a
        // 2000 px canvas, 4500 px scrolled gives level 2.
        return scrollDistance / getCanvasHeight()
    }

    /**
     * Indexed with rail 0 or 1 in spawnProps as the horizontal centre of a track, so it must hold
     * at least two entries before any coin, diamond or devil is spawned.
     */
    lateinit var mOrbitsArr: IntArray
    private val propManager by lazy { PropManager(context) }
    /**
     * Alpha keyframes 0,1,0,1,0 over one second flash blinkView twice and leave it transparent;
     * started on each negative-score hit.
     */
    private val blinkAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.blinkView, "alpha", 0f, 1f, 0f, 1f, 0f).setDuration(1000L)
    }
    override fun findViews() {
        super.findViews()
        mBinding = ImageGridBinding.inflate(
            activity.layoutInflater,
            sceneLayout,
            true
        )
        // Lifts the body by 20% of the canvas height, e.g. 400 px on a 2000 px canvas; the cast
        // requires the body's layout params to be MarginLayoutParams.
        mBinding.manBody.layoutParams = (mBinding.manBody.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = (getCanvasHeight() * 0.2).toInt()
        }
    }

    /**
     * A null pose returns false without calling super; otherwise the hand update is posted to the
     * main thread, and the super result is returned without waiting for that update.
     */
    override fun drawHumanAction(
        result: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        if (result == null) return false

        if (drillActive)
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // While the swing animation runs, both hands are held at 90 degrees, which rotate
                // maps to a rotation of 0.
                if (wireMan.rotateAnimator.isRunning) {
                    wireMan.rotate(90f, 90f)
                } else {
                    // Each arm angle comes from the elbow, buttocks and shoulder key points of
                    // that side; the mirroring of the right side is done inside rotate.
                    val leftAngle = AppUtils.calculateAngle(
                        result.bodyKeyPoints[HumanResult.BodyIndex.left_elbow.ordinal],
                        result.bodyKeyPoints[HumanResult.BodyIndex.left_buttocks.ordinal],
                        result.bodyKeyPoints[HumanResult.BodyIndex.left_shoulder.ordinal]
                    ).toFloat()
                    val rightAngle = AppUtils.calculateAngle(
                        result.bodyKeyPoints[HumanResult.BodyIndex.right_elbow.ordinal],
                        result.bodyKeyPoints[HumanResult.BodyIndex.right_buttocks.ordinal],
                        result.bodyKeyPoints[HumanResult.BodyIndex.right_shoulder.ordinal]
                    ).toFloat()
                    wireMan.rotate(leftAngle, rightAngle)
                }
            }

        return super.drawHumanAction(
            result,
            width,
            height,
            cameraChanging
        )
    }

    override fun startDrill() {
        super.startDrill()
        // Battle mode keeps only the base behaviour: no walk animation, counters or props are set
        // up here.
        if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle) {
            return
        }
        wireMan.start()
        // 重置速度
        setSpeedScale(1f)
        nextGroupIndex = 0
        scrollDistance = 0
        // 清空已有道具：回收为Dead
        propManager.apply {
            val DEAD = PropStatus.Dead
            // propTop starts at the canvas bottom so the first coin group is placed below the
            // visible area; wires and backgrounds start from the top.
            propTop = getCanvasHeight()
            wireTop = 0
            bgTop = 0
            // refreshLists afterwards moves only items that the status listener from createProp
            // has recorded in allProps, allWires or allBgs.
            aliveProps.forEach { it.mStatus = DEAD }
            aliveWires.forEach { it.mStatus = DEAD }
            aliveBgs.forEach { it.mStatus = DEAD }
            refreshLists()
        }
        // 初始生成各类道具
        spawnProps(PropType.MidPlatform, 1, 1)
        spawnProps(PropType.MidWire, 1, 1)
        spawnProps(PropType.Coin, 4, 2)
        spawnProps(PropType.BgHill, 1, 1)
        spawnProps(PropType.BgCloud, 1, 1)
    }

    /** 按规则挑选要生成的对象，返回 (类型, 组数, 每组个数)；若不生成返回null  */
    private fun pickSpawn(type: PropType): Triple<PropType, Int, Int>? {
        // A null result makes PropManager.update try the next type in propTypes; only Coin,
        // Diamond and Devil are accepted, and any other type throws.
        when (type) {
            PropType.Devil -> {
                // 每次 50% 概率触发
                if (random.nextBoolean()) {
                    // Combined with the 50% trigger, a devil turn yields one devil 25% of the
                    // time, two groups 15% and three groups 10%.
                    val roll = random.nextInt(100)
                    return when (roll) {
                        in 0 until 50 -> Triple(type, 1, 1)
                        in 50 until 80 -> Triple(type, 2, 1)
                        else -> Triple(type, 3, 1)
                    }
                }
                return null
            }

            PropType.Diamond -> {
                // 第5级起可出现：5~9级30%，10级起50%
                val level = currentLevel()
                val probability = when (level) {
                    in 0..4 -> 0f
                    in 5..9 -> 0.3f
                    else -> 0.5f
                }
                if (probability > 0f && random.nextFloat() <= probability) {
                    return Triple(type, 1, 1)
                }
                return null
            }

            PropType.Coin -> {
                // 基础50%，每2级+10%
                val step = (currentLevel() - 1) / 2
                val probability = step * 0.10 + 0.5
                if (random.nextFloat() <= probability) {
                    // Coins always come two per group: 70% one group, 20% two groups, 10% three.
                    val roll = random.nextInt(100)
                    return when (roll) {
                        in 0 until 70 -> Triple(type, 1, 2)
                        in 70 until 90 -> Triple(type, 2, 2)
                        else -> Triple(type, 3, 2)
                    }
                }
                return null
            }

            else -> throw Exception("don't match")
        }
    }

    /** 生成 count 组道具，每组 perGroup 个  */
    private fun spawnProps(type: PropType, count: Int, perGroup: Int = 1) {
        for (i in 0 until count) {
            // All items of one group share this randomly chosen rail.
            val rail = random.nextInt(2)
            for (j in 0 until perGroup) {
                // Reuses the first dead instance of the matching pool if there is one, else
                // createProp makes a new view.
                val iv = propManager.run {
                    val level = currentLevel()
                    if (type in propTypes) {
                        createProp(
                            type = type,
                            deadProp = deadProps.firstOrNull(),
                            level = level
                        )
                    } else {
                        val deadPool = if (type == PropType.MidPlatform || type == PropType.MidWire) {
                            deadWires
                        } else {
                            deadBgs
                        }
                        createProp(type = type, deadProp = deadPool.firstOrNull(), level = level)
                    }
                }
                // The first item of a group keeps its type's gap to the item above; the rest of
                // the group follow 40 scaled pixels apart.
                val groupOffset = if (j == 0) iv.mGroupInterval
                else groupIntervalDefault
                val x: Int
                val y: Int
                // 新对象接在所属类型显示列表最后一个元素之后生成
                if (type in propTypes) {
                    // The newest alive prop is the last in aliveProps, and its bottom edge becomes
                    // propTop. Example: a last item at y 1900 with height 86 gives propTop 1986,
                    // and a diamond heading a group lands at 1986 plus its 160-scaled interval.
                    if (propManager.aliveProps.isNotEmpty()) {
                        val first = propManager.aliveProps.last()
                        // If that item has no position, this item is skipped and not placed.
                        if (first.mPos == null) continue
                        propManager.propTop = first.mPos!!.y + first.mPropSize.height
                    }
                    // Centres the item horizontally on the chosen rail.
                    x = mOrbitsArr[rail] - iv.mPropSize.width / 2
                    y = groupOffset + propManager.propTop
                } else if (type == PropType.MidPlatform || type == PropType.MidWire) {
                    if (propManager.aliveWires.isNotEmpty()) {
                        val first = propManager.aliveWires.last()
                        if (first.mPos == null) continue
                        propManager.wireTop = first.mPos!!.y + first.mPropSize.height
                    }
                    x = getCanvasWidth() / 2 - iv.mPropSize.width / 2
                    // Wires use mGroupInterval directly rather than groupOffset; a MidWire has
                    // interval 0 and the full canvas height, so consecutive wires join end to end.
                    y = propManager.wireTop + iv.mGroupInterval
                } else {
                    if (propManager.aliveBgs.isNotEmpty()) {
                        val first = propManager.aliveBgs.last()
                        if (first.mPos == null) continue
                        propManager.bgTop = first.mPos!!.y + first.mPropSize.height
                    }
                    // Background x is random within [0, canvas width - item width), so the item
                    // stays fully on screen horizontally.
                    val fx = random.nextFloat() * (getCanvasWidth() - iv.mPropSize.width)
                    x = fx.toInt()
                    y = groupOffset + propManager.bgTop
                }
                // A reused instance keeps its PropPos object and only has its fields overwritten;
                // a new one gets a fresh PropPos.
                iv.mPos?.let {
                    it.x = x
                    it.y = y
                    iv.mPos = it
                } ?: run {
                    iv.mPos = PropPos(x = x, y = y)
                }
                iv.mStatus = PropStatus.Alive
                // Reused views are already children of rootFl, so each view is added only once.
                if (mBinding.rootFl.indexOfChild(iv) == -1) {
                    mBinding.rootFl.addView(iv)
                }
                // Refreshing after each item makes it the last of its alive list, so the next item
                // of the group is placed below it.
                propManager.refreshLists()
            }
        }
    }

    override fun onValueUpdated(updateIntervalSecond: Float) {
        // Level is read before this frame's distance is added, so a level change can be detected.
        val level = currentLevel()
        // 手部动画运行中使用固定速度，否则按速度倍率下落
        val multiplier = if (wireMan.rotateAnimator.isRunning) fastSpeed else slowSpeed * speedScale
        // Example: 2000 px canvas, speedScale 1, 16 ms frame gives 500 * 0.016 = 8 px; toInt drops
        // the fraction each frame.
        val deltaY = (multiplier * updateIntervalSecond).toInt()
        // 累计移动距离
        scrollDistance += deltaY
        // The first speed-up happens on reaching level 2, and each later level adds 0.1 up to the
        // cap of 2.
        if (currentLevel() > 1 && level != currentLevel()) {
            setSpeedScale(speedScale + 0.1f)
        }

        // 更新所有类型
        propManager.update(GameCategory.Prop, deltaY)
        propManager.update(GameCategory.Wire, deltaY)
        propManager.update(GameCategory.Bg, deltaY)
        propManager.refreshLists()

        // 碰撞检测：仅与alive道具检测
        // 方案：左半检测左手，右半检测右手
        propManager.aliveProps.apply {
            forEach {
                if (it.mPos == null) {
                    return
                }
                // 如果没进入检测范围，跳过
                if (it.mPos!!.y > wireMan.bottomY) {
                    // Items still below the platform's bottom (larger y) have not reached the
                    // hands yet.
                    return@forEach
                }
                // 在屏幕左半
                if (it.mPos!!.x < getCanvasWidth() / 2) {
                    // The side is chosen by the item's left edge. The hand's hit box is scaled by
                    // 0.8, and the item's hit box by its hitRectRatio, or by 1 when that is unset.
                    if (CollisionUtil.collides(
                            mBinding.leftHand,
                            0.8f,
                            it,
                            it.hitRectRatio ?: 1f
                        )
                    ) onPropHit(it)
                } else {
                    if (CollisionUtil.collides(
                            mBinding.rightHand,
                            0.8f,
                            it,
                            it.hitRectRatio ?: 1f
                        )
                    ) onPropHit(it)
                }
            }
        }
        // Hits only set Dead during the loop, and the hit items leave aliveProps here, so the list
        // is not changed while it is being iterated.
        propManager.refreshLists()
    }

    private fun onPropHit(item: WireWalkPropIV) {
        // Centre of the item as floats: (2x + w) / 2f equals x + w/2 and keeps the half pixel,
        // e.g. x 300 and w 93 give 346.5.
        val hitX = (item.mPos!!.x * 2 + item.mPropSize.width) / 2f
        val hitY = (item.mPos!!.y * 2 + item.mPropSize.height) / 2f
        when (item.mGameObj) {
            // Devils lower speedScale by 0.3 and diamonds raise it by 0.1, both clamped to 1..2;
            // coins leave speed alone.
            PropType.Devil -> setSpeedScale(speedScale - 0.3f)
            PropType.Diamond -> setSpeedScale(speedScale + 0.1f)
            else -> {

            }
        }
        when {
            // Positive scores (coins, diamonds) go through onCoinHit; negative ones (devils) show
            // the lost score, flash blinkView and play the miss sound.
            item.mScore > 0 -> {
                onCoinHit(
                    item.mScore,
                    PointF(hitX, hitY),
                    item.mGameObj == PropType.Diamond
                )
            }

            item.mScore < 0 -> {
                val pos = PointF(hitX, hitY)
                onHit(false, item.mScore)
                refreshDrillScore()
                showScoreAnim(item.mScore, pos, false)
                blinkAnimator.start()
                playSoundPoolAsserts("sound/effect/miss.wav")
            }
        }
        // The Dead status takes effect on the lists at the next refreshLists.
        item.mStatus = PropStatus.Dead
    }

    /**
     * Adds the score and refreshes the total first, then shows a floating score for diamonds or a
     * ring effect for coins at the hit point.
     */
    fun onCoinHit(score: Int, pos: PointF, isDiamond: Boolean) {
        onHit(false, score)
        refreshDrillScore()
        playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3")
        if (isDiamond) {
            showScoreAnim(score, pos, true)
        } else {
            showRingAnim(8f, 300, pos, false)
        }
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Stops the body's frame animation started in WireMan.start.
        wireMan.walkAnim.stop()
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
        // The listener is removed first so the layout task is posted once, not on every later
        // layout pass.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        runOnUiThread(
            WireWalkingLayoutTask(this)
        )
    }

    /**
     * Owns the walking figure: the body frame animation, four hand frames with mirrored copies for
     * the right hand, and the swing animator whose running state also sets the scroll speed and
     * freezes pose-driven rotation.
     */
    inner class WireMan {
        val walkAnim by lazy {
            AppCompatResources.getDrawable(activity, R.drawable.sc_mz_walk) as AnimationDrawable
        }
        private val drawables by lazy {
            arrayOf(
                AppCompatResources.getDrawable(activity, R.drawable.mn_ziquan_icon1),
                AppCompatResources.getDrawable(activity, R.drawable.mn_ziquan_icon2),
                AppCompatResources.getDrawable(activity, R.drawable.mn_ziquan_icon3),
                AppCompatResources.getDrawable(activity, R.drawable.mn_ziquan_icon4)
            )
        }
        /**
         * Right-hand frames are flipped copies of the left-hand drawables, so both hands show the
         * same frame mirrored.
         */
        private val mirroredBitmaps by lazy {
            arrayOf(
                mirror(drawables[0]),
                mirror(drawables[1]),
                mirror(drawables[2]),
                mirror(drawables[3])
            )
        }
        /**
         * Runs over 2000 ms from 160 scaled pixels to 2.2 times that. While isRunning,
         * drawHumanAction holds the hands level and onValueUpdated uses fastSpeed.
         */
        val rotateAnimator by lazy {
            val startValue = canvasSize.scaleHeight(160).toInt()
            val endValue = (startValue * 2.2).toInt()
            ValueAnimator.ofInt(startValue, endValue).setDuration(2000)
                .apply {
                    addUpdateListener(
                        DispatchingUpdateListener(mBinding, 7)
                    )
                }
        }
        /**
         * Read once on first access and cached, so it keeps the platform bottom from the layout at
         * that moment.
         */
        val bottomY by lazy {
            mBinding.bottomPlatform.bottom
        }
        private var handLoopJob: Job? = null

        private fun mirror(drawable: Drawable?): Bitmap {
            // A null drawable is replaced by an empty BitmapDrawable before conversion, so a
            // bitmap is always produced.
            return BitmapUtil.flip(BitmapUtil.toBitmap(drawable ?: BitmapDrawable()), BitmapUtil.FlipMode.XArrow)
        }

        fun start() {
            mBinding.manBody.setImageDrawable(walkAnim)
            walkAnim.start()

            // 预设轴心：左右手分别围绕身体两侧旋转
            with(mBinding.leftHand) {
                // The left hand swings around its right edge and the right hand around its left
                // edge, both at vertical centre; the sizes are read at call time, so the views
                // need to be laid out.
                pivotX = width.toFloat()
                pivotY = height / 2f
            }
            with(mBinding.rightHand) {
                pivotX = 0F
                pivotY = height / 2f
            }
            // Cancels any earlier frame loop so restarting the drill does not run two loops.
            handLoopJob?.cancel()
            handLoopJob = activity.lifecycleScope.launch {
                var count = 0
                var index = 0
                // 循环切换四帧手部图片
                AsyncUtils.loopDo({
                    // count % 4 cycles 0,1,2,3, so both hands always show the same frame index.
                    index = count % 4
                    mBinding.leftHand.setImageDrawable(drawables[index])
                    mBinding.rightHand.setImageBitmap(mirroredBitmaps[index])
                    count++
                    false
                }, 200L)
            }
            rotateAnimator
                .start()
        }

        /** leftAngle 和 rightAngle 的范围是 0 ~ 180，超出的部分会限制在 0 ~ 180 */
        fun rotate(leftAngle: Float, rightAngle: Float) {
            // Clamped angle minus 90, so 90 gives rotation 0, 180 gives 90 and 0 gives -90 for the
            // left hand; the right hand gets the negated value so the arms move mirror-wise.
            mBinding.leftHand.rotation = leftAngle.coerceIn(0F, 180F) - 90
            mBinding.rightHand.rotation = -(rightAngle.coerceIn(0F, 180F) - 90)
        }
    }

    /**
     * Keeps three parallel sets of state, one per GameCategory. Each has an alive list in spawn
     * order whose last element is the newest, lowest item, a dead pool of views for reuse, a
     * pending set filled by the status listener and emptied by refreshLists, and a top cursor
     * below which the next group is placed.
     */
    inner class PropManager(private val context: Context) {

        val aliveProps = ArrayList<WireWalkPropIV>()
        val deadProps = ArrayList<WireWalkPropIV>()
        /**
         * Pending items of this category whose status changed since the last refreshLists.
         */
        var allProps = ArraySet<WireWalkPropIV>()
        var propTop = getCanvasHeight()

        val aliveWires = ArrayList<WireWalkPropIV>()
        val deadWires = ArrayList<WireWalkPropIV>()
        var allWires = ArraySet<WireWalkPropIV>()
        var wireTop = 0

        val aliveBgs = ArrayList<WireWalkPropIV>()
        val deadBgs = ArrayList<WireWalkPropIV>()
        var allBgs = ArraySet<WireWalkPropIV>()
        var bgTop = 0

        /** 创建或复用一个道具实例，并根据类型设置默认尺寸与属性  */
        fun createProp(
            type: PropType,
            deadProp: WireWalkPropIV?,
            level: Int
        ): WireWalkPropIV {
            // Every field is reset before the type-specific block, because a reused view may carry
            // another type's elevation, speed, interval or hit ratio.
            val iv = deadProp ?: WireWalkPropIV(context)
            iv.mElevation = 0f
            iv.mRelativeSpeed = 0f
            iv.mGameObj = type
            iv.mGroupInterval = canvasSize.scaleHeight(100).toInt()
            iv.hitRectRatio = null
            when (type) {
                PropType.Diamond -> {
                    iv.mScore = 10
                    iv.mResId = R.mipmap.ic_ziquan_zs
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(96).toInt(),
                        canvasSize.scaleHeight(76).toInt()
                    )
                    iv.mGroupInterval = canvasSize.scaleHeight(160).toInt()
                    iv.hitRectRatio = 0.9f
                }

                PropType.Devil -> {
                    iv.mScore = -10
                    // Each devil picks one of two images at random.
                    iv.mResId = if (random.nextBoolean()) R.drawable.ic_ziquan_mg1 else R.drawable.ic_ziquan_mg2
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(160).toInt(),
                        canvasSize.scaleHeight(104).toInt()
                    )
                    iv.mGroupInterval = canvasSize.scaleHeight(300).toInt()
                    iv.hitRectRatio = 0.5f
                }

                PropType.MidPlatform -> {
                    iv.mScore = 0
                    iv.mResId = R.mipmap.ic_ziquan_ddt
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(264).toInt(),
                        canvasSize.scaleHeight(118).toInt()
                    )
                    iv.mElevation = -10f
                    iv.mGroupInterval = canvasSize.scaleHeight(160).toInt()
                }

                PropType.MidWire -> {
                    iv.mScore = 0
                    iv.mResId = R.mipmap.ic_ziquan_gsl
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(10).toInt(),
                        getCanvasHeight()
                    )
                    iv.mElevation = -10f
                    // Zero gap so the next wire starts exactly at this one's bottom.
                    iv.mGroupInterval = 0
                }

                PropType.Coin -> {
                    // 等级越高金币分值越高
                    iv.mScore = if (level <= 5) 1 else if (level <= 10) 2 else 5
                    iv.mResId = if (level <= 5) R.mipmap.ic_ziquan_yinbi
                    else R.mipmap.ic_ziquan_coin
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(92).toInt(),
                        canvasSize.scaleHeight(86).toInt()
                    )
                    iv.hitRectRatio = 0.87f
                }

                PropType.BgHill -> {
                    iv.mScore = 0
                    iv.mResId = R.mipmap.ic_bg_shan1
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(474).toInt(),
                        canvasSize.scaleHeight(96).toInt()
                    )
                    iv.mElevation = -20f
                    iv.mGroupInterval = canvasSize.scaleHeight(600).toInt()
                    // Relative speed -0.4 makes backgrounds move 0.6 of deltaY in moveProps, e.g.
                    // 6 px when props move 10.
                    iv.mRelativeSpeed = -0.4f
                }

                PropType.BgCloud -> {
                    iv.mScore = 0
                    iv.mResId = R.mipmap.ic_bg_yun
                    iv.mPropSize = PropSize(
                        canvasSize.scaleWidth(264).toInt(),
                        canvasSize.scaleHeight(118).toInt()
                    )
                    iv.mElevation = -15f
                    iv.mGroupInterval = canvasSize.scaleHeight(600).toInt()
                    iv.mRelativeSpeed = -0.4f
                }
            }

            // 设置状态变更监听器：控制可见性，并保持各类型列表同步
            if (iv.statusListener == null) {
                // Installed once per instance; a reused view only comes from its own category's
                // dead pool, so the category chosen inside stays the same.
                iv.statusListener = { status ->
                    if (status != iv.mStatus) {
                        iv.visibility = if (status == PropStatus.Alive)
                            View.VISIBLE else View.GONE
                        when {
                            iv.mGameObj in propTypes -> {
                                allProps.add(iv)
                            }

                            iv.mGameObj == PropType.MidPlatform
                                    || iv.mGameObj == PropType.MidWire -> {
                                allWires.add(iv)
                            }

                            else -> {
                                allBgs.add(iv)
                            }
                        }
                    }
                }
            }
            return iv
        }

        /** 将alive/dead变更应用到各自的显示来源列表  */
        fun refreshLists() {
            // Moves each pending item to its alive or dead list; the contains checks keep the
            // lists free of duplicates, and appending keeps alive lists in the order items became
            // Alive.
            val ALIVE = PropStatus.Alive
            // 道具
            allProps.forEach { prop ->
                if (prop.mStatus == ALIVE) {
                    deadProps.remove(prop)
                    if (!aliveProps.contains(prop)) aliveProps.add(prop)
                } else {
                    aliveProps.remove(prop)
                    if (!deadProps.contains(prop)) deadProps.add(prop)
                }
            }
            allProps.clear()
            // 钢丝
            allWires.forEach { wire ->
                if (wire.mStatus == ALIVE) {
                    deadWires.remove(wire)
                    if (!aliveWires.contains(wire)) aliveWires.add(wire)
                } else {
                    aliveWires.remove(wire)
                    if (!deadWires.contains(wire)) deadWires.add(wire)
                }
            }
            allWires.clear()
            // 背景
            allBgs.forEach { bg ->
                if (bg.mStatus == ALIVE) {
                    deadBgs.remove(bg)
                    if (!aliveBgs.contains(bg)) aliveBgs.add(bg)
                } else {
                    aliveBgs.remove(bg)
                    if (!deadBgs.contains(bg)) deadBgs.add(bg)
                }
            }
            allBgs.clear()
        }

        /** 向上移动并在越界时将状态置为dead  */
        private fun moveProps(props: ArrayList<WireWalkPropIV>, deltaY: Int) {
            props.forEach { prop ->
                if (prop.mPos == null) return@forEach
                prop.mPos!!.let {
                    // y decreases by (mRelativeSpeed + 1) * deltaY, so items move up the screen;
                    // props and wires use factor 1.
                    it.y = (it.y - (prop.mRelativeSpeed + 1) * deltaY).toInt()
                    prop.mPos = it
                }
                // An item is Dead once its bottom edge reaches the top of the canvas, e.g. y -90
                // with height 86.
                if (prop.mPos!!.y + prop.mPropSize.height <= 0) {
                    prop.mStatus = PropStatus.Dead
                }
            }
        }

        /** 移动道具，并按类型规则补齐下一组  */
        fun update(category: GameCategory, deltaDistance: Int) {
            // Each branch returns at once for an empty category. Otherwise it moves the items,
            // then spawns the next group once the newest item's top is at or above the canvas
            // bottom.
            when (category) {
                GameCategory.Prop -> {
                    if (aliveProps.isEmpty()) return
                    moveProps(aliveProps, deltaDistance)
                    // 最新道具进入屏幕后生成下一组：道具有随机生成规则，难度递增
                    val first = aliveProps.last()
                    if (first.mPos == null) return
                    // A new group spawns only once the newest alive item's top has come up to the
                    // bottom of the canvas (y <= canvas height).
                    if (first.mPos!!.y > getCanvasHeight())
                        return
                    var next: Triple<PropType, Int, Int>? = null
                    // Tries types in round-robin order until pickSpawn accepts one; coins are
                    // accepted with probability at least 0.5, so the loop ends with probability 1.
                    while (next == null) {
                        val type = propTypes[nextGroupIndex]
                        nextGroupIndex = (nextGroupIndex + 1) % 3
                        next = pickSpawn(type)
                    }
                    spawnProps(next.first, next.second, next.third)
                }

                GameCategory.Wire -> {
                    if (aliveWires.isEmpty()) return
                    moveProps(aliveWires, deltaDistance)
                    // 最新钢丝进入屏幕后生成下一组
                    val first = aliveWires.last()
                    if (first.mPos == null) return
                    if (first.mPos!!.y > getCanvasHeight())
                        return
                    // Only MidWire is respawned; the MidPlatform from startDrill scrolls away and
                    // is not replaced here.
                    spawnProps(PropType.MidWire, 1)
                }

                GameCategory.Bg -> {
                    if (aliveBgs.isEmpty()) return
                    moveProps(aliveBgs, deltaDistance)
                    // 最新背景进入屏幕后生成下一组
                    val first = aliveBgs.last()
                    if (first.mPos == null) return
                    if (first.mPos!!.y > getCanvasHeight())
                        return
                    // 随机选择云或山
                    val type = if (random.nextBoolean()) PropType.BgCloud else PropType.BgHill
                    spawnProps(type, 1, 1)
                }
            }
        }

    }

    /**
     * Selects which list set PropManager.update moves and refills.
     */
    enum class GameCategory {
        Prop,   // 道具
        Wire,   // 钢丝
        Bg,     // 背景
    }

    enum class PropType {
        Devil,      // 恶魔，减速
        Diamond,    // 钻石，加速
        Coin,       // 金币，组合加分
        MidPlatform,// 地板，无加速
        MidWire,    // 钢丝，无加速
        BgHill,     // 背景之山，无加速
        BgCloud,    // 背景之云，无加速
    }

    /**
     * mGameObj is lateinit and is set in createProp, which must run before the status listener or
     * collision code reads it.
     */
    class WireWalkPropIV(context: Context) : RunObjIV(context) {
        lateinit var mGameObj: PropType
    }

    /**
     * Seeded from the current time, so spawns differ between runs; shared by spawn choices, rails,
     * positions and devil images.
     */
    private val random = Random(System.currentTimeMillis())
}
