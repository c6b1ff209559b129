/*
 * Runs a running game driven by camera pose detection: the detected body centre steers the player
 * sideways and the detected running speed sets how fast the road and props scroll toward the
 * player. PlayerState holds the speed, the power-up state and the player's animations. PropSpawner
 * places pooled RunManPropIV views above the screen on two stacks, one of road tiles and one of
 * props. Each onValueUpdated frame scrolls both stacks, refills whichever ran short, scores dodged
 * obstacles, resolves collisions and awards mileage points. restartRun must run after layout,
 * because it reads view sizes and positions.
 */
package com.bravevik.app.ui.drill

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.RunDetect
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.RunObjIV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.databinding.BannerBinding
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.PropManager
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader

/**
 * 我是跑男
 */
open class RunningManActivity : GameKtBaseActivity() {
    /**
     * Accumulated scroll in game units: one full canvas height of scrolling adds 10.
     */
    private var distance = 0f
    /**
     * Caches canvasHeight the first time it is read, so speed maths keeps using that value.
     */
    private val canvasHeightLazy by lazy { canvasHeight * 1 }
    /**
     * Side band the player and props are kept out of, scaled from a 72-unit design width.
     */
    private val sideMarginLazy by lazy { canvasSize.scaleWidth(72).toInt() }
    private val playerState = PlayerState()
    val propSpawner by lazy { PropSpawner(context) }
    private val runDetectLazy by lazy { RunDetect().apply { mClearRecordTime = 2000 } }
    /**
     * Asset set for this game; initDataLater prepares it before any drawable is taken from it.
     */
    val drillResources by lazy { AssetLoader("drill/running_man") }
    lateinit var mBinding: BannerBinding

    /** 跑过的距离，每 10 个单位计 1 */
    val mileage: Int get() = (distance / 10).toInt()

    /**
     * Records baseScore through onHit, refreshes the shown score and plays the coin sound. It then
     * shows either a floating score at pos or, when showScore is false, a ring animation there;
     * isLucky only affects the floating score.
     */
    fun applyHit(
            baseScore: Int, pos: PointF,
            showScore: Boolean = true, isLucky: Boolean = true
    ) {
        onHit(false, baseScore)
        refreshDrillScore()
        playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3")
        if (showScore) {
            showScoreAnim(baseScore, pos, isLucky)
        } else {
            showRingAnim(8.0F, 300, pos, false)
        }
    }

    /**
     * Penalty counterpart of applyHit: the same scoring path with a floating score marked not
     * lucky and the miss sound.
     */
    fun onMiss(baseScore: Int, pos: PointF) {
        onHit(false, baseScore)
        refreshDrillScore()
        showScoreAnim(baseScore, pos, false)
        playSoundPoolAsserts("sound/effect/miss.wav")
    }

    /**
     * Clears all props, sizes the player and overlay views from the canvas scale, centres the
     * player horizontally and restarts its run animation. It then zeroes distance and player state
     * and seeds two road tiles and six props.
     */
    fun restartRun() {
        // Old views go back to the pool first, so the seeding below starts from empty active
        // lists.
        propSpawner.killAll()
        playerState.apply {
            mBinding.backgroundImage.setImageDrawable(runAnimation)
            mBinding.backgroundImage.layoutParams =
                (mBinding.backgroundImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = canvasSize.scaleWidth(142).toInt()
                    height = canvasSize.scaleHeight(314).toInt()
                }
            mBinding.closeButton.layoutParams =
                (mBinding.closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    width = canvasSize.scaleWidth(208).toInt()
                    height = canvasSize.scaleHeight(236).toInt()
                }
            mBinding.cornerImage.layoutParams = (mBinding.cornerImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = canvasSize.scaleWidth(54).toInt()
                height = canvasSize.scaleHeight(178).toInt()
                topMargin = canvasSize.scaleHeight(-50).toInt()
            }
            mBinding.bannerLayout.layoutParams = (mBinding.bannerLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = canvasSize.scaleWidth(208).toInt()
                height = canvasSize.scaleHeight(412).toInt()
                // Centres the player: for canvasWidth 1080 and width 300 the left margin is 540 -
                // 150 = 390.
                leftMargin = canvasWidth / 2 - width / 2
            }
            runAnimation.start()
        }
        distance = 0f
        playerState.apply {
            speedScale = 1f
            reset(true)
        }
        // Converts the player's bottom edge into bottom-up coordinates and adds its height, so the
        // first prop stack begins at the player's top edge rather than at the screen bottom.
        propSpawner.nextBlockY = canvasHeight - mBinding.backgroundImage.bottom + mBinding.backgroundImage.height
        // Roads start at zero, and each spawned tile goes directly above the previous one.
        propSpawner.nextRoadY = 0
        propSpawner.spawnProp(PropType.Road)
        propSpawner.spawnProp(PropType.Road)
        (0 until 6).forEach { _ -> propSpawner.spawnNext() }
    }

    /**
     * Inflates the player overlay into the scene with a zero bottom margin, so it sits on the
     * bottom edge that all prop positions are measured from.
     */
    override fun findViews() {
        super.findViews()
        mBinding = BannerBinding.inflate(activity.layoutInflater, sceneLayout, true)
        mBinding.bannerLayout.layoutParams =
            (mBinding.bannerLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 0
            }
    }

    override fun initDataLater() {
        super.initDataLater()
        drillResources.prepare()
    }

    /**
     * Battle mode does not restart the run here; every other mode starts a fresh run on drill
     * start.
     */
    override fun startDrill() {
        super.startDrill()
        mBinding.cornerImage.setImageDrawable(drillResources.drawable("running_man_player_buffer_light.png"))
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) restartRun()
    }

    override fun endDrill() {
        super.endDrill()
        super.onActivityDestroy()
        // Stops the player's frame animation once the drill ends.
        playerState.runAnimation.stop()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        playerState.runAnimation.stop()
    }

    override fun onLayoutChanged(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing the listener first makes this one-shot: the run is rebuilt once, after the
        // first layout gives real view sizes.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        activity.lifecycleScope.launch { restartRun() }
    }

    /**
     * Frames are skipped when the hips or either foot have visibility under 0.3. Otherwise the
     * body centre's x becomes the player's left margin and the run speed becomes the scroll speed.
     */
    override fun drawHumanAction(
            result: HumanResult?, width: Int, height: Int, cameraChanging: Boolean
    ): Boolean {
        if (result == null) return false
        if (drillStarted()) activity.lifecycleScope.launch(Dispatchers.Main) {
            // 臀部或脚部识别不清时不处理
            if (
                result.getBodyVisibles()[HumanResult.BodyIndex.left_buttocks.ordinal] < 0.3F ||
                    result.getBodyVisibles()[HumanResult.BodyIndex.right_buttocks.ordinal] < 0.3F ||
                    result.getBodyVisibles()[HumanResult.BodyIndex.left_foot.ordinal] < 0.3F ||
                    result.getBodyVisibles()[HumanResult.BodyIndex.right_foot.ordinal] < 0.3F
            ) return@launch
            SceneHelper.getBodyCenter(result)?.let {
                playerState.run {
                    var xTarget = it.x.toInt()
                    // While the state is HitFacePeople, the player keeps its current position and
                    // is not moved.
                    if (state != HitResult.HitFacePeople) {
                        // Clamps to [sideMargin, canvasWidth - sideMargin - player width]; for
                        // 1080, 72 and 142 that is [72, 866].
                        if (xTarget < sideMarginLazy) {
                            xTarget = sideMarginLazy
                        } else if (xTarget > this@RunningManActivity.canvasWidth - sideMarginLazy - mBinding.backgroundImage.width) {
                            xTarget = this@RunningManActivity.canvasWidth - sideMarginLazy - mBinding.backgroundImage.width
                        }
                        mBinding.bannerLayout.layoutParams =
                            (mBinding.bannerLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                leftMargin = xTarget
                            }
                    }
                }
            }
            // 跑步速度换算成卷轴速度，并做平滑
            playerState.speed = (1f.coerceAtMost(runDetectLazy.getRunSpeed(result) / 7f) *
                    canvasHeightLazy * playerState.speedScale + playerState.baseSpeed) * 0.7f
        }
        return super.drawHumanAction(result, width, height, cameraChanging)
    }

    /**
     * One frame: scroll roads and props by speed * t pixels, mark those fully below the screen
     * Dead, score dodged people and blocks, and top up both stacks to 1.5 canvas heights. It then
     * resolves collisions with the player and awards points when the mileage count rises.
     */
    @Suppress("DuplicatedCode")
    override fun onValueUpdated(t: Float) {
        // Taken before distance grows, so the end of the frame can detect a mileage step.
        val mileageBefore = mileage
        // 游戏物体进行卷轴移动
        val dagerousDistance = (playerState.speed * t).toInt()
        // Pixels to game units; for canvasHeight 1600, a 160-pixel step adds 1.0 to distance.
        distance += (dagerousDistance.toFloat() / canvasHeight) * 10
        for (roadProp in propSpawner.activeOverlays) {
            val pos = roadProp.mPos ?: continue
            pos.bottom -= dagerousDistance
            // The PropPos was changed in place; assigning it back runs the mPos setter, which
            // moves the view.
            roadProp.mPos = pos
            // Bottom margins measure from the container's bottom edge, so bottom + height <= 0
            // means the view has fully left the screen.
            if (roadProp.mPos!!.bottom + roadProp.mPropSize.height <= 0)
                roadProp.mStatus = PropStatus.Dead
        }
        // Lets status changes from this loop take effect before the last road is read below.
        propSpawner.refreshStates()
        run frame@{
            /** 单独为地板分配生成 */
            if (propSpawner.activeOverlays.isNotEmpty()) {
                val lastRoad = propSpawner.activeOverlays.last()
                if (lastRoad.mPos == null) return@frame
                // Once the topmost road tile has dropped into view, tiles are added until the road
                // stack reaches 1.5 canvas heights.
                if (lastRoad.mPos!!.bottom <= canvasHeight) {
                    do {
                        propSpawner.spawnProp(PropType.Road)
                    } while (propSpawner.nextRoadY <= canvasHeight * 1.5F)
                }
            } else {
                do {
                    propSpawner.spawnProp(PropType.Road)
                } while (propSpawner.nextRoadY <= canvasHeight * 1.5F)
            }
            for (prop in propSpawner.activeProps) {
                val pos = prop.mPos ?: continue
                // Props move with the road plus their own relative speed. FacePeople (0.1) close
                // in faster than the road, while BackPeople (-0.1) drift back toward the top
                // relative to it.
                pos.bottom = (pos.bottom - dagerousDistance - prop.mRelativeSpeed * t * canvasHeight).toInt()
                prop.mPos = pos
                if (prop.mPos!!.bottom + prop.mPropSize.height <= 0) {
                    prop.mStatus = PropStatus.Dead
                    // 成功躲开的障碍物计分
                    when (prop.mGameObj) {
                        // People dodged past: for distance 120 this awards (120 / 50) * 5 + 5 =
                        // 15.
                        PropType.FacePeople, PropType.BackPeople -> applyHit(
                            (distance / 50).toInt() * 5 + 5,
                            PointF(prop.mPos!!.left.toFloat(), (canvasHeight - getDp(30)).toFloat()),
                            isLucky = false
                        )
                        // Road blocks are worth double per step: for distance 120 this awards 2 *
                        // 10 + 5 = 25.
                        PropType.RoadBlock -> applyHit(
                            (distance / 50).toInt() * 10 + 5,
                            PointF(prop.mPos!!.left.toFloat(), (canvasHeight - getDp(30)).toFloat()),
                            isLucky = false
                        )
                        else -> Unit
                    }
                }
            }
            propSpawner.refreshStates()
            if (propSpawner.activeProps.isNotEmpty()) {
                val lastProp = propSpawner.activeProps.last()
                if (lastProp.mPos != null) {
                    // Spawning happens only once the topmost prop is on screen, so the queue above
                    // stays at most 1.5 canvas heights tall.
                    if (lastProp.mPos!!.bottom <= canvasHeight) {
                        do {
                            propSpawner.spawnNext()
                        } while (propSpawner.shouldKeepSpawning())
                    }
                    propSpawner.refreshStates()
                }
            } else {
                do {
                    propSpawner.spawnNext()
                } while (propSpawner.shouldKeepSpawning())
                propSpawner.refreshStates()
            }
        }
        /** 检查碰撞 */
        for (aliveProp in propSpawner.activeProps) {
            // A prop with no position ends the whole collision pass for this frame, not just this
            // prop.
            if (aliveProp.mPos == null) return
            // Only props whose bottom has come down to the player's top line, in bottom-up
            // coordinates, are tested.
            if (aliveProp.mPos!!.bottom <= canvasHeight - mBinding.backgroundImage.top) {
                // The player's box is scaled by 0.8; obstacles use their hitRectRatio of 0.7, and
                // coins and drinks use the full box.
                if (CollisionUtil.collides(mBinding.backgroundImage, 0.8f, aliveProp, aliveProp.hitRectRatio ?: 1f)) {
                    playerState.run {
                        when (aliveProp.mGameObj) {
                            // Coins add 1 point and show a ring at the horizontal middle of the
                            // coin instead of a floating number.
                            PropType.Coin -> applyHit(
                                1,
                                aliveProp.mPos!!.run { PointF((left * 2 + aliveProp.mPropSize.width) / 2f, ((canvasHeight - bottom) * 2 + aliveProp.mPropSize.height) / 2f) },
                                showScore = false
                            )
                            PropType.FacePeople -> {
                                // reset(false) keeps the state, so the energy drink check right
                                // after still sees it. An active drink absorbs the hit with
                                // reset(true) and no penalty; otherwise -10 is scored, and the
                                // state is set only for the duration of that call.
                                reset(false)
                                if (state == HitResult.HitEnergyDrink) reset(true)
                                else {
                                    state = HitResult.HitFacePeople
                                    onMiss(
                                        -10,
                                        aliveProp.mPos!!.run { PointF((left * 2 + aliveProp.mPropSize.width) / 2f, ((canvasHeight - bottom) * 2 + aliveProp.mPropSize.height) / 2f) }
                                    )
                                    state = HitResult.Null
                                }
                                playSoundPoolAsserts("sound/effect/run_man_block.mp3")
                            }
                            PropType.BackPeople -> {
                                reset(false)
                                if (state == HitResult.HitEnergyDrink) reset(true)
                                else {
                                    state = HitResult.HitBackPeople
                                    onMiss(
                                        -10,
                                        aliveProp.mPos!!.run { PointF((left * 2 + aliveProp.mPropSize.width) / 2f, ((canvasHeight - bottom) * 2 + aliveProp.mPropSize.height) / 2f) }
                                    )
                                    state = HitResult.Null
                                }
                                playSoundPoolAsserts("sound/effect/run_man_block.mp3")
                            }
                            PropType.RoadBlock -> {
                                reset(false)
                                if (state == HitResult.HitEnergyDrink) reset(true)
                                else {
                                    state = HitResult.HitRoadBlock
                                    onMiss(
                                        -10,
                                        aliveProp.mPos!!.run { PointF((left * 2 + aliveProp.mPropSize.width) / 2f, ((canvasHeight - bottom) * 2 + aliveProp.mPropSize.height) / 2f) }
                                    )
                                    state = HitResult.Null
                                }
                                playSoundPoolAsserts("sound/effect/run_man_block.mp3")
                            }
                            PropType.EnergyDrink -> {
                                reset(false)
                                state = HitResult.HitEnergyDrink
                                // The drink multiplies the running part of the speed by 1.5 and
                                // shows the flash overlay for 3000 ms, after which reset(true)
                                // restores normal speed and state.
                                speedScale = 1.5f
                                mBinding.closeButton.visibility = View.VISIBLE
                                mBinding.cornerImage.visibility = View.VISIBLE
                                mBinding.closeButton.setImageDrawable(flashAnimation)
                                flashAnimation.start()
                                activity.lifecycleScope.launch {
                                    delay(3000)
                                    reset(true)
                                }
                                playSoundPoolAsserts("sound/effect/run_man_energy_drink.mp3")
                            }
                            else -> Unit
                        }
                    }
                    // Every colliding prop is removed, including ones the drink absorbed, so it
                    // cannot hit again next frame.
                    aliveProp.mStatus = PropStatus.Dead
                }
            }
        }
        propSpawner.refreshStates()
        val mileageAfter = mileage
        if (mileageAfter > mileageBefore) {
            // Bonus per mileage step: reaching mileage 7 awards 7 / 5 * 10 + 10 = 20.
            onHit(false, mileageAfter / 5 * 10 + 10)
            refreshDrillScore()
        }
    }

    /**
     * Road is handled on the overlay stack; every other type goes on the prop stack.
     */
    enum class PropType {
        Coin, FacePeople, BackPeople, RoadBlock, EnergyDrink, Road
    }

    /**
     * Player state after a collision. Only HitEnergyDrink lasts past the frame that sets it.
     */
    enum class HitResult {
        Null, HitFacePeople, HitBackPeople, HitRoadBlock, HitEnergyDrink
    }

    /**
     * Player speed, power-up state and animations. These are reached through the activity's
     * binding, so they are usable only after findViews.
     */
    inner class PlayerState {
        val runAnimation by lazy {
            AnimationDrawable().apply {
                this.addFrame(drillResources.drawable("running_man_player_0.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_1.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_2.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_3.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_4.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_5.png"), 200)
            }
        }
        val flashAnimation by lazy {
            AnimationDrawable().apply {
                this.addFrame(drillResources.drawable("running_man_player_buffer_flash_0.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_buffer_flash_1.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_buffer_flash_2.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_buffer_flash_3.png"), 200)
                this.addFrame(drillResources.drawable("running_man_player_buffer_flash_4.png"), 200)
            }
        }
        var speedScale = 1f
        /**
         * One seventh of the cached canvas height: the scroll speed that remains even with no
         * detected running.
         */
        val baseSpeed = canvasHeightLazy * 0.14285715F
        /**
         * Set by drawHumanAction to (min(1, runSpeed / 7) * canvasHeight * speedScale + baseSpeed)
         * * 0.7. For canvasHeight 1400 and runSpeed 3.5 that is (700 + 200) * 0.7 = 630; at full
         * speed with the drink it is (2100 + 200) * 0.7 = 1610.
         */
        var speed = baseSpeed
        var state = HitResult.Null

        /**
         * Hides the drink overlay, stops its flash, resumes running and clears the speed boost.
         * The state is cleared only when withState is true.
         */
        fun reset(withState: Boolean) {
            mBinding.run {
                closeButton.visibility = View.GONE
                cornerImage.visibility = View.GONE
            }
            flashAnimation.stop()
            runAnimation.start()
            speedScale = 1f
            if (withState) state = HitResult.Null
        }
    }

    /**
     * Places pooled views on two stacks, each tracked by a next-free Y in bottom-up pixels:
     * nextRoadY for road tiles and nextBlockY for props.
     */
    inner class PropSpawner(context: Context) :
            PropManager<RunManPropIV>(context) {
        private val man1Animation by lazy {
            AnimationDrawable().apply {
                this.addFrame(drillResources.drawable("running_man_prop_man1_0.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man1_1.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man1_2.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man1_3.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man1_4.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man1_2.png"), 200)
            }
        }
        private val man2Animation by lazy {
            AnimationDrawable().apply {
                this.addFrame(drillResources.drawable("running_man_prop_man2_0.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man2_1.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man2_2.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man2_3.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man2_4.png"), 200)
                this.addFrame(drillResources.drawable("running_man_prop_man2_5.png"), 200)
            }
        }
        var nextBlockY = 0
        var nextRoadY = 0

        /**
         * Reuses iv when given, else makes a new view. Every field is reset because pooled views
         * keep the values of their previous type.
         */
        fun initProp(objType: PropType, iv: RunManPropIV?): RunManPropIV {
            val iv = iv ?: RunManPropIV(context)
            iv.run {
                mElevation = 0f
                mRelativeSpeed = 0f
                mGameObj = objType
                // Vertical gap left above the previous prop on the same stack; obstacles use a
                // 200-unit gap instead.
                mGroupInterval = canvasSize.scaleHeight(100).toInt()
                hitRectRatio = null
                when (objType) {
                    PropType.Coin -> {
                        mDrawable = drillResources.drawable("running_man_prop_energy_0.png")
                        mPropSize = PropSize(canvasSize.scaleWidth(95).toInt(), canvasSize.scaleHeight(121).toInt())
                    }
                    PropType.FacePeople -> {
                        mDrawable = man1Animation
                        mPropSize = PropSize(canvasSize.scaleWidth(111).toInt(), canvasSize.scaleHeight(199).toInt())
                        mRelativeSpeed = 0.1f
                        hitRectRatio = 0.7f
                        mGroupInterval = canvasSize.scaleHeight(200).toInt()
                    }
                    PropType.BackPeople -> {
                        mDrawable = man2Animation
                        mPropSize = PropSize(canvasSize.scaleWidth(106).toInt(), canvasSize.scaleHeight(204).toInt())
                        mRelativeSpeed = -0.1f
                        hitRectRatio = 0.7f
                        mGroupInterval = canvasSize.scaleHeight(200).toInt()
                    }
                    PropType.RoadBlock -> {
                        mDrawable = drillResources.drawable("running_man_prop_wall_0.png")
                        mPropSize = PropSize(canvasSize.scaleWidth(153).toInt(), canvasSize.scaleHeight(92).toInt())
                        hitRectRatio = 0.7f
                        mGroupInterval = canvasSize.scaleHeight(200).toInt()
                    }
                    PropType.EnergyDrink -> {
                        mDrawable = drillResources.drawable("running_man_prop_battery_0.png")
                        mPropSize = PropSize(canvasSize.scaleWidth(78).toInt(), canvasSize.scaleHeight(129).toInt())
                    }
                    PropType.Road -> {
                        mDrawable = drillResources.drawable("running_man_bg.png")
                        // Road tiles span the whole canvas, sit behind props at elevation -10 and
                        // have no gap, so the tiles join up.
                        mPropSize = PropSize(this@RunningManActivity.canvasWidth, this@RunningManActivity.canvasHeight)
                        mElevation = -10f
                        mGroupInterval = 0
                    }
                }
            }
            // The listener is installed once per view, so reuse from the pool does not stack
            // listeners.
            if (iv.statusListener == null)
                iv.statusListener = { status: PropStatus ->
                    if (status != iv.mStatus) {
                        // It acts only when the new status differs from mStatus: it shows Alive
                        // views, hides others and queues the view for refreshStates on the list
                        // that matches its type.
                        iv.visibility = if (status == PropStatus.Alive) View.VISIBLE else View.GONE
                        // 状态变化的物体交给列表统一处理
                        when (iv.mGameObj) {
                            PropType.Road -> changedOverlays.add(iv)
                            else -> changedProps.add(iv)
                        }
                    }
                }
            return iv
        }

        /**
         * Keeps filling props up to 1.5 canvas heights. It also forces one more spawn whenever the
         * last prop is BackPeople.
         */
        fun shouldKeepSpawning(): Boolean {
            if (nextBlockY <= this@RunningManActivity.canvasHeight * 1.5F) return true
            return activeProps.isNotEmpty() && activeProps.last().mGameObj == PropType.BackPeople
        }

        /**
         * Takes an idle view of the right kind, sets it up for objType and stacks it above the
         * last active view of its kind. It then marks the view Alive, re-adds it to the container
         * and refreshes the lists.
         */
        fun spawnProp(objType: PropType) {
            mileage
            val canvasWidth = this@RunningManActivity.canvasWidth
            // A pooled view stays in the idle set until refreshStates() sees it Alive.
            val iv: RunManPropIV =
                    if (objType == PropType.Road) {
                        if (idleOverlays.isNotEmpty())
                            initProp(objType, idleOverlays.first())
                        else initProp(objType, null)
                    } else {
                        if (idleProps.isNotEmpty())
                            initProp(objType, idleProps.first())
                        else initProp(objType, null)
                    }
            val finalX: Int
            val finalY: Int
            if (objType == PropType.Road) {
                if (activeOverlays.isNotEmpty()) {
                    val lastRoad = activeOverlays.last()
                    // If the last view has no position, nothing is placed and no counter changes;
                    // the prepared view stays idle.
                    if (lastRoad.mPos == null) {
                        refreshStates()
                        return
                    }
                    // The new tile starts where the topmost tile ends: a tile at bottom 800 with
                    // height 1600 gives 2400.
                    nextRoadY = lastRoad.mPos!!.bottom + lastRoad.mPropSize.height
                }
                finalX = canvasWidth / 2 - iv.mPropSize.width / 2
                finalY = iv.mGroupInterval + nextRoadY
            } else {
                if (activeProps.isNotEmpty()) {
                    val lastProp = activeProps.last()
                    if (lastProp.mPos == null) {
                        refreshStates()
                        return
                    }
                    nextBlockY = lastProp.mPos!!.bottom + lastProp.mPropSize.height
                }
                // Random left margin so the prop fits between the two side bands: from sideMargin
                // up to canvasWidth - width - sideMargin.
                finalX = (AppCommonUtils.random.nextFloat() * (canvasWidth - iv.mPropSize.width - sideMarginLazy * 2)).toInt() +
                        sideMarginLazy
                finalY = iv.mGroupInterval + nextBlockY
            }
            // A pooled view reuses its PropPos; assigning it still applies the layout through the
            // setter.
            val pos = iv.mPos
            if (pos != null) {
                pos.left = finalX
                pos.bottom = finalY
                iv.mPos = pos
            } else {
                iv.mPos = PropPos(left = finalX, bottom = finalY)
            }
            // Advances the stack past this view: placed at 500 with height 200, the next slot
            // starts at 700.
            if (objType == PropType.Road) nextRoadY =
                finalY + iv.mPropSize.height
            else nextBlockY =
                finalY + iv.mPropSize.height
            iv.mStatus = PropStatus.Alive
            // Removing before adding keeps each view in the container only once.
            if (mBinding.adContainer.indexOfChild(iv) != -1) mBinding.adContainer.removeView(iv)
            mBinding.adContainer.addView(iv)
            // Moves the new view into the active list, so activeProps.last() and
            // activeOverlays.last() refer to it on the next call.
            refreshStates()
        }

        /**
         * Spawns objType, or chooses a type from the obstacles on screen and the distance run.
         */
        fun spawnNext(objType: PropType? = null) {
            val nextType =
                    if (objType != null) {
                        objType
                    } else {
                        var faceCount = 0
                        var blockCount = 0
                        activeProps.forEach {
                            when (it.mGameObj) {
                                PropType.FacePeople, PropType.BackPeople -> faceCount++
                                PropType.RoadBlock -> blockCount++
                                else -> Unit
                            }
                        }
                        // Two or more people, or two or more blocks, already on screen force a
                        // coin.
                        if (faceCount >= 2 || blockCount >= 2) PropType.Coin
                        else
                            (this@RunningManActivity.distance.toInt()).let { passed ->
                                // 跑得越远障碍物越多，各自最高 5%
                                val faceRange = (passed / 100 * 0.01f).let { if (it < 0.05f) it else 0.05f }
                                // Integer division makes the odds rise in 1% steps, each capped at
                                // 5%. At passed 250 they are face 2%, back 5%, block 5% and energy
                                // 5% (8% capped).
                                val backRange = (passed / 50 * 0.01f).let { if (it < 0.05f) it else 0.05f }
                                val blockRange = (passed / 50 * 0.01f).let { if (it < 0.05f) it else 0.05f }
                                val energyRange = (passed / 30 * 0.01f).let { if (it < 0.05f) it else 0.05f }

                                // One draw checked against cumulative bands: for passed 250, up to
                                // 0.02 gives FacePeople, 0.07 BackPeople, 0.12 RoadBlock and 0.17
                                // EnergyDrink; anything higher gives a coin.
                                AppCommonUtils.random.nextFloat().let {
                                    var point = 0f
                                    point += faceRange
                                    if (it <= point) return@let PropType.FacePeople

                                    point += backRange
                                    if (it <= point) return@let PropType.BackPeople

                                    point += blockRange
                                    if (it <= point) return@let PropType.RoadBlock

                                    point += energyRange
                                    if (it <= point) return@let PropType.EnergyDrink

                                    return@let PropType.Coin
                                }
                            }
                    }
            spawnProp(nextType)
        }
    }

    /**
     * Prop view whose position is set as a left margin and a bottom margin inside a FrameLayout.
     */
    class RunManPropIV(context: Context) : RunObjIV(context) {
        /**
         * Any non-null assignment writes left and bottom into the layout margins. Reassigning is
         * how changes to the PropPos reach the screen; null leaves the view where it is.
         */
        override var mPos: PropPos? = null
            set(value) {
                if (value != null) {
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = value.left
                    params.bottomMargin = value.bottom
                    layoutParams = params
                }
                field = value
            }
        lateinit var mGameObj: PropType

        /**
         * Bottom gravity makes the bottom margin the distance from the container's bottom edge,
         * which is the coordinate every position in this game uses.
         */
        override fun initView() {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            // Stretches the drawable to the size given by mPropSize.
            scaleType = ImageView.ScaleType.FIT_XY
            (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        }
    }
}
