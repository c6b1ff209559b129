/*
 * Runs a two-player kick game in which bombs and power-up buttons appear in the left (P1) and
 * right (P2) halves of the canvas. A frame callback spawns props on timers, and human-hit
 * callbacks route each hit through PropManager.handlePropHit. That method kicks bombs into the
 * other half, freezes a scene, or blasts the bombs on the opponent's side. Side is judged
 * everywhere from a prop's horizontal centre against half the canvas width. Every animator created
 * is kept in one holder so it can be paused, resumed and cleared with the activity lifecycle, and
 * drillEnded stops further spawning once the drill is over.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import app.kit.common.time.FrameTimer
import app.sport.core.databinding.DrillTinyAresMultiBinding
import app.sport.core.ui.drill.BigBombBlastUpdateListener
import app.sport.core.ui.drill.KickEffectUpdateListener
import app.sport.core.ui.drill.SmallBombBlastUpdateListener
import app.sport.core.ui.drill.TinyAreaStatusListener
import app.sport.core.ui.drill.prop.AnimatorHolder
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.PropPos
import app.drill.anim.BodyPoint as PropRecord
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil as RectHelper
import app.drill.anim.PropManager as SceneHelper
import com.bravevik.app.util.GameUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BasePropIV
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import kotlin.math.sqrt

class TinyAreaMultiActivity : GameKtBaseActivity() {
    /**
     * Kinds of prop that PropManager.addProp can create: two bomb sizes and two buttons that act
     * on bombs.
     */
    enum class GameObj { BigBomb, SmallBomb, FreezeBtn, BlastBtn }
    /**
     * Side.ordinal is used as an index into spaceRects: P1 maps to 0 (left half) and P2 to 1
     * (right half).
     */
    enum class Side { P1, P2, All }

    /**
     * Assigned in findViews; PropManager and its Scenes read it when built, so findViews must run
     * before propManager is first used.
     */
    lateinit var mBinding: DrillTinyAresMultiBinding

    override fun is2PlayerPK() = true

    /**
     * Holds the init, blink-scale, blast and move animators of every spawned prop, so the
     * lifecycle callbacks can pause, resume or clear them all together.
     */
    private val animators = AnimatorHolder()
    /**
     * Seeds one big and two small bombs and restarts the "bomb" and "prop" timers that
     * onValueUpdated polls with FrameTimer.isTimeUp. The work is launched on lifecycleScope, which
     * runs on the main thread, so the views are added from the UI thread.
     */
    fun resetStatus() {
        activity.lifecycleScope.launch {
            propManager.addProp(GameObj.BigBomb)
            propManager.addProp(GameObj.SmallBomb)
            propManager.addProp(GameObj.SmallBomb)
            FrameTimer.run {
                reset("bomb")
                reset("prop")
            }
        }
    }

    /**
     * Set by endDrill and onActivityDestroy; addProp returns at once while it is true, so no prop
     * appears after the drill stops.
     */
    private var drillEnded: Boolean = false
    override fun startDrill() {
        super.startDrill()
        drillEnded = false
        // In battle mode no bombs are seeded here; the timers in onValueUpdated still add them
        // later.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            resetStatus()
        }
    }

    override fun endDrill() {
        super.endDrill()
        drillEnded = true
        // Strips every child from rootFl except the centre line, then empties the prop lists, so a
        // later addProp starts from an empty field.
        propManager.run {
            props.forEach {
                mBinding.rootFl.run {
                    removeAllViews()
                }
                mBinding.rootFl.run {
                    addView(mBinding.centerLine)
                }
            }
            props.clear()
            activeProps.clear()
            idleProps.clear()
        }
        // Drops the animators of the removed props so that pause and resume no longer touch them.
        animators.clear()
    }

    /**
     * View for a single prop. Besides the base image, it can draw a centred foreground bitmap used
     * as the frozen overlay, and it carries the animators and move state that PropManager drives.
     */
    class TinyAreaPropIV(context: Context) : BasePropIV(context) {
        var mInitAnim: Animator? = null
        var mBlinkScaleAnim: Animator? = null
        var mBlastAnim: Animator? = null
        /**
         * Set by blastBomb so that one bomb scores and plays its blast only once.
         */
        var mBombIsBlast = false
        /**
         * Set true in handlePropHit when a kick starts; while it is true, further kicks on this
         * bomb are ignored.
         */
        var mIsMoving = false
        var mMoveFrom: Point? = null
        var mFreeze = false
            private set
        /**
         * Assigned in addProp before any other use; reading it on a view that was never set up
         * throws.
         */
        lateinit var mGameObj: GameObj
        /**
         * The setter calls invalidate so a new or cleared overlay shows on the next draw.
         */
        var mForegroundImg: Bitmap? = null
            set(value) {
                field = value
                invalidate()
            }
        /**
         * Where the prop is or is heading, in canvas pixels; randomPosition checks new spots
         * against this rect of each active bomb.
         */
        var mDestPosRect: Rect = Rect()
        var mMoveTo: Point = Point(0, 0)
        /**
         * Created on first access and runs from 0 to 1; the duration is set per kick in
         * handlePropHit before each start.
         */
        val mMoveAnim: ValueAnimator by lazy {
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(BoxingSwingUpdateListener(1, this@TinyAreaPropIV, this))
                addListener(PropMoveAnimatorListener(this@TinyAreaPropIV))
            }
        }
        private val mPaint: Paint = Paint()

        /**
         * Freezing pauses the blink-scale set and unfreezing resumes it, so a frozen bomb holds
         * its current blink and scale frame. A null bitmap clears the overlay.
         */
        fun applyFreeze(bitmap: Bitmap?, freeze: Boolean) {
            mFreeze = freeze
            mForegroundImg = bitmap
            if (freeze) {
                mBlinkScaleAnim?.pause()
            } else {
                mBlinkScaleAnim?.resume()
            }
        }

        /**
         * The overlay is centred in the prop box. For example, a prop 209 px wide with a 150 px
         * bitmap draws it at x = 29.5.
         */
        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            canvas?.apply {
                // With no overlay set, only the base drawing from BasePropIV appears.
                mForegroundImg?.run {
                    drawBitmap(
                        this,
                        (mPropSize.width - width) / 2f,
                        (mPropSize.height - height) / 2f,
                        mPaint
                    )
                }
            }
        }
    }

    /**
     * One half of the playfield. mSpaceRect is the half's rectangle, and setFreeze shows or hides
     * a full overlay view in rootFl and reports the change through mFreezeBlock.
     */
    class Scene(
        val mSceneBelong: Side,
        val mSpaceRect: Rect,
        val mBinding: DrillTinyAresMultiBinding,
        context: Context
    ) :
        BasePropIV(context) {
        /**
         * Called with the new freeze state before the overlay is added or removed.
         */
        var mFreezeBlock: ((Boolean) -> Unit)? = null
        var mIsFreeze = false
            private set
        /**
         * Built on first freeze by SceneIvProvider; the same view is added and removed on each
         * toggle.
         */
        private val mFreezeBgProp: TinyAreaPropIV by lazy(SceneIvProvider(context, this))

        /**
         * The state and the callback are updated before the early return below, so a repeated
         * freeze still runs mFreezeBlock even though the overlay is already shown.
         */
        fun setFreeze(freeze: Boolean) {
            mIsFreeze = freeze
            mFreezeBlock?.invoke(freeze)
            if (freeze) {
                mBinding.rootFl.apply {
                    // A view already attached to rootFl cannot be added a second time, because
                    // Android throws when a child with a parent is added again. The early return
                    // avoids that.
                    if (indexOfChild(mFreezeBgProp) != -1) return
                }
                mBinding.rootFl.addView(mFreezeBgProp)
                mFreezeBgProp.apply {
                    visibility = View.VISIBLE
                }
            } else {
                // removeView does nothing if the overlay was never added, so unfreezing a scene
                // that was never frozen is harmless.
                mBinding.rootFl.run {
                    removeView(mFreezeBgProp)
                }
                mFreezeBgProp.visibility = View.GONE
            }
        }
    }

    inner class PropManager(private val mContext: Context) :
        SceneHelper<TinyAreaPropIV>(mContext) {
        /**
         * Covers the left half of the canvas; its callback clears the overlays on all bombs only
         * when the scene unfreezes.
         */
        var leftScene = Scene(Side.P1, Rect(0, 0, getCanvasWidth() / 2, getCanvasHeight()), mBinding, mContext).apply {
            mFreezeBlock = {
                if (!it) blastBombs(true)
            }
        }
        /**
         * Covers the right half; its callback clears the overlays on all bombs on both freeze and
         * unfreeze. The next frame's blastBombs(false) puts the overlays back on bombs in any half
         * that is still frozen.
         */
        var rightScene = Scene(Side.P2, Rect(getCanvasWidth() / 2, 0, getCanvasWidth(), getCanvasHeight()), mBinding, mContext).apply {
            mFreezeBlock = {
                blastBombs(true)
            }
        }
        /**
         * Every prop view added to rootFl by addProp; endDrill empties it.
         */
        val props = mutableListOf<TinyAreaPropIV>()
        // Frame sets: sparks for the kick effect, explosion and smoke for the big and small blasts
        // (read by the frame listeners); the two bitmaps are the frozen overlays of the bombs.
        val blastBitmapCache by lazy(SparkFrameDrawablesProvider(this@TinyAreaMultiActivity))
        val freezeBitmapCache by lazy(BlastFrameDrawablesProvider(this@TinyAreaMultiActivity))
        val bombBitmapCache by lazy(SmokeFrameDrawablesProvider(this@TinyAreaMultiActivity))
        /**
         * Overlay for frozen big bombs, loaded on first use; smallBombBitmap is the one for small
         * bombs.
         */
        private val bigBombBitmap: Bitmap? by lazy(DrawableBitmapProvider(this@TinyAreaMultiActivity))
        private val smallBombBitmap: Bitmap? by lazy(ShadowBitmapProvider(this@TinyAreaMultiActivity))

        /**
         * Syncs the frozen overlay of each active bomb with the freeze state of the half it sits
         * in. With forceByBtn true, every bomb is unfrozen regardless of side. With false, which
         * is the per-frame call from onValueUpdated, nothing changes unless at least one scene is
         * frozen.
         */
        fun blastBombs(forceByBtn: Boolean) {
            val smallBomb = GameObj.SmallBomb
            val bigBomb = GameObj.BigBomb
            if (forceByBtn) {
                activeProps
                    .filter { it.mGameObj == bigBomb || it.mGameObj == smallBomb }
                    .forEach {
                        it.applyFreeze(null, false)
                    }
            } else {
                // When neither scene is frozen, overlays stay as they are; the scenes'
                // mFreezeBlock callbacks do the clearing on unfreeze.
                if (leftScene.mIsFreeze || rightScene.mIsFreeze) {
                    activeProps
                        .filter { it.mGameObj == bigBomb || it.mGameObj == smallBomb }
                        .forEach {
                            // Bombs with no position are skipped. The test is the bomb's centre x
                            // against half the width: with a canvas 1920 wide, x = 850 and width
                            // 209 gives (1700 + 209) / 2 = 954, which is ≤ 960, so the bomb counts
                            // as left.
                            it.mPos?.let { pos ->
                                ((pos.x * 2 + it.mPropSize.width) / 2 <= getCanvasWidth() / 2)
                                    .apply {
                                        if (this) {
                                            if (leftScene.mIsFreeze) {
                                                val bitmap =
                                                    if (it.mGameObj == bigBomb) bigBombBitmap else smallBombBitmap
                                                it.applyFreeze(bitmap, true)
                                            } else {
                                                it.applyFreeze(null, false)
                                            }
                                        } else {
                                            if (rightScene.mIsFreeze) {
                                                val bitmap =
                                                    if (it.mGameObj == bigBomb) bigBombBitmap else smallBombBitmap
                                                it.applyFreeze(bitmap, true)
                                            } else {
                                                it.applyFreeze(null, false)
                                            }
                                        }
                                    }
                            }
                        }
                }
            }
        }

        fun blastBomb(
            prop: TinyAreaPropIV,
            type: GameObj
        ) {
            // Guards against double scoring when both a kick and a blast button reach the same
            // bomb.
            if (prop.mBombIsBlast) return
            prop.run {
                // A big bomb passes 20 and any other bomb passes 5 as the second argument of onHit
                // or onHitB.
                val center = if (type == GameObj.BigBomb) 20 else 5
                mStatus = PropStatus.Dead
                this@PropManager.refreshStates()
                visibility = View.GONE
                ((mPos!!.x * 2 + mPropSize.width) / 2 <= getCanvasWidth() / 2).apply {
                    if (this) {
                        onHitB(false, center)
                        refreshDrillScoreB()
                    } else {
                        onHit(false, center)
                        refreshDrillScore()
                    }
                }
                // The blast animation is built in addProp only for bombs; for buttons it is null
                // and nothing plays.
                mBlastAnim?.apply {
                    start()
                }

                // Set only after the scoring above, so the guard at the top affects later calls,
                // not this one.
                mBombIsBlast = true
                activity.lifecycleScope.launch { bombBlastSound() }
            }
        }

        /**
         * Applies a hit by player who on prop. A bomb is kicked into the other half, a freeze
         * button freezes the hitter's own half, and a blast button blows up the bombs in the
         * opponent's half. Dead props are ignored.
         */
        fun handlePropHit(who: Side, prop: TinyAreaPropIV) {
            with(prop) {
            if (mStatus == PropStatus.Dead) return
            when (mGameObj) {
                GameObj.BigBomb, GameObj.SmallBomb -> {
                    // A bomb with no position cannot be kicked; a bomb already in flight ignores
                    // further kicks.
                    if (mPos == null) return
                    if (mIsMoving) return
                    mIsMoving = true
                    playSoundPoolAsserts("sound/effect/galaxian_hit_bomb.mp3")

                    // A kicked bomb flies into the opponent's half
                    val endPos = randomPosition(
                        spaceRects[(who.ordinal + 1) % spaceRects.size],
                        prop
                    )
                    // The flight time grows with distance so speed stays about the same: a canvas
                    // diagonal of about 2203 px (1920×1080) and a 1101 px kick give about 999 ms,
                    // and a full diagonal takes 2000 ms.
                    val duration = (
                            MathUtil.distance(
                                mPos!!.x,
                                mPos!!.y,
                                endPos.x,
                                endPos.y
                            ) / diagonal * 2000
                            ).toLong()
                    // The current position is copied into a Point that is used as mMoveFrom.
                    val modelSpec = mPos?.let { Point(it.x, it.y) }
                    modelSpec?.apply {
                        // return@apply only skips starting the move; the kick effect below still
                        // plays.
                        if (mStatus == PropStatus.Dead || visibility == View.GONE) return@apply
                        mMoveFrom = this
                        mMoveTo = endPos
                        mDestPosRect.apply {
                            left = endPos.x; top = endPos.y; right = left + mPropSize.width; bottom =
                            top + mPropSize.height
                        }
                        mMoveAnim.setDuration(duration)
                        mMoveAnim.start()
                    }

                    // A separate effect view placed at the bomb's spot and mirrored horizontally
                    // when P2 kicks.
                    val replacementIv = TinyAreaPropIV(this@PropManager.context).apply {
                        scaleX = if (who == Side.P1) 1f else -1f

                        mPropSize = PropSize(
                            canvasSize.scaledWidth(214).toInt(),
                            canvasSize.scaledHeight(214).toInt()
                        )
                        mPos = PropPos(prop.mPos!!.x, prop.mPos!!.y)
                    }
                    // The view was just created and is not yet attached, so this check lets the
                    // add go ahead.
                    mBinding.rootFl.apply {
                        if (indexOfChild(replacementIv) != -1) return
                    }
                    mBinding.rootFl.addView(replacementIv)
                    // The effect listener receives values from 0 to 11 over one second, and the
                    // view is removed from rootFl when the animation ends.
                    ValueAnimator.ofFloat(0f, 11f).setDuration(1000).apply {
                        addUpdateListener(KickEffectUpdateListener(replacementIv, this@PropManager))
                        doOnEnd { mBinding.rootFl.removeView(replacementIv) }

                    }.start()
                }
                GameObj.FreezeBtn -> {
                    // A button still playing its pop-in animation cannot be hit.
                    if (mInitAnim?.isRunning == true || mInitAnim?.isStarted == true) return
                    (who == Side.P1).let { p1Hit ->
                        (if (p1Hit) leftScene else rightScene)
                            .apply { setFreeze(true) }.let { scene ->
                                playSoundPoolAsserts("sound/effect/kick_bome_frozen.mp3")
                                // The scene is frozen at once, and the coroutine launched here
                                // handles unfreezing it.
                                activity.lifecycleScope.launch { UnfreezeCoroutine(scene).unfreeze() }
                            }
                    }
                    // The button is spent on its first valid hit and refreshStates takes it out of
                    // the active props.
                    mStatus = PropStatus.Dead
                    this@PropManager.refreshStates()
                }
                GameObj.BlastBtn -> {
                    if (mInitAnim?.isRunning == true || mInitAnim?.isStarted == true) return
                    // A blast button always hits the half opposite to the player who pressed it.
                    val affectSceneSide = if (who == Side.P1) Side.P2 else Side.P1
                    activeProps.filter { it.mGameObj == GameObj.BigBomb || it.mGameObj == GameObj.SmallBomb }
                        .forEach {
                            // Bombs that are already dead, hidden or without a position are
                            // skipped.
                            if (it.mStatus == PropStatus.Dead) return@forEach
                            if (it.visibility == View.GONE) return@forEach
                            val pos = it.mPos ?: return@forEach
                            // A bomb centred exactly on the midline satisfies both the ≤ and the ≥
                            // test, so either player's blast affects it.
                            val posXCenter = ((pos.x * 2 + it.mPropSize.width) / 2).toFloat()
                            // The bomb's own animators are cancelled before it blasts, so its
                            // blink-scale effect stops.
                            if (affectSceneSide == Side.P1) {
                                if (posXCenter <= getCanvasWidth() / 2) {
                                    it.mInitAnim?.cancel()
                                    it.mBlinkScaleAnim?.cancel()
                                    blastBomb(it, it.mGameObj)
                                    it.visibility = View.GONE
                                }
                            } else {
                                if (posXCenter >= getCanvasWidth() / 2) {
                                    it.mInitAnim?.cancel()
                                    it.mBlinkScaleAnim?.cancel()
                                    blastBomb(it, it.mGameObj)
                                    it.visibility = View.GONE
                                }
                            }
                        }

                    // Once its effect is applied, the button is spent just like a freeze button.
                    mStatus = PropStatus.Dead
                    this@PropManager.refreshStates()
                }
            }
            }
        }

        /**
         * Picks a top-left point for bomb inside space so that its rect, sized like the prop,
         * stays within the space. If that spot overlaps the target rect of any active bomb, the
         * four corners are tried in random order. The first free corner is returned; if none is
         * free, the last corner tried is returned even though it overlaps.
         */
        fun randomPosition(
            space: RectF,
            bomb: TinyAreaPropIV
        ): Point {
            // Compares against mDestPosRect, so a bomb in flight is judged by where it will land,
            // not where it is now.
            fun hasOverlap(rect: Rect, list: List<TinyAreaPropIV>): Boolean {
                if (list.isEmpty()) return false
                for (iv in list) {
                    if (RectHelper.intersects(iv.mDestPosRect, rect, false)) return true
                }
                return false
            }

            // The random range is reduced by the prop size, so the right and bottom edges stay
            // inside. For example, a space from 30 to 930 and a width of 209 gives x in 30..721.
            var point = Point(
                (space.left + GameUtil.random.nextFloat() * (space.right - space.left - bomb.mPropSize.width)).toInt(),
                (space.top + GameUtil.random.nextFloat() * (space.bottom - space.top - bomb.mPropSize.height)).toInt()
            )
            // Only active bombs are checked; the candidate itself may be among them when it is
            // being kicked.
            var rect = Rect(point.x, point.y, point.x + bomb.mPropSize.width, point.y + bomb.mPropSize.height)
            val allPropInScreen = activeProps.filter { it.mGameObj == GameObj.BigBomb || it.mGameObj == GameObj.SmallBomb }
            // With no active bombs, any random point is accepted.
            if (allPropInScreen.isEmpty()) return point
            if (hasOverlap(rect, allPropInScreen)) {
                // Try the corners of the space in random order
                val listOf = MathUtil.shuffledRange(0, 3)!!
                // Indices outside 0..3 keep the current point.
                for (index in listOf) {
                    when (index) {
                        0 -> Point(space.left.toInt(), space.top.toInt())
                        1 -> Point((space.right - bomb.mPropSize.width).toInt(), space.top.toInt())
                        2 -> Point(
                            space.left.toInt(),
                            (space.bottom - bomb.mPropSize.height).toInt()
                        )
                        3 -> Point(
                            (space.right - bomb.mPropSize.width).toInt(),
                            (space.bottom - bomb.mPropSize.height).toInt()
                        )
                        else -> point
                    }.let {
                        point = it
                        rect = Rect(
                            point.x,
                            point.y,
                            point.x + bomb.mPropSize.width,
                            point.y + bomb.mPropSize.height
                        )
                        if (!hasOverlap(rect, allPropInScreen)) {
                            return point
                        }
                    }
                }
            }
            // Reached either when the random point was free of overlaps or when all four corners
            // overlapped.
            return point
        }

        /**
         * Creates and shows one prop of the given kind. Bombs are capped at one big and two small
         * among the active props; a call over the cap returns before the view is attached. Bombs
         * get a random free spot in a random half, and buttons are centred. The prop's animators
         * are built, registered with the holder, and the init animation starts.
         */
        @SuppressLint("Recycle")
        fun addProp(gameObj: GameObj) {
            // No new props after endDrill or onActivityDestroy.
            if (drillEnded) return
            TinyAreaPropIV(mContext).run top@{
                // Puts the fresh view into a known state: no animators yet, full opacity, normal
                // scale, not blasted and not frozen.
                mInitAnim = null
                mBlinkScaleAnim = null
                mBlastAnim = null
                alpha = 1f
                mElevation = 0f
                mGameObj = gameObj
                hitRectRatio = null
                MathUtil.setViewScale(this, 1f)
                mBombIsBlast = false
                applyFreeze(null, false)

                // Sizes are design pixels converted through canvasSize; bombs get a higher
                // mElevation than buttons.
                when (gameObj) {
                    GameObj.BigBomb -> {
                        mResId = R.drawable.jp_zb

                        mPropSize = PropSize(
                            canvasSize.scaledWidth(209).toInt(),
                            canvasSize.scaledHeight(214).toInt()
                        )
                        mElevation = 10f
                    }
                    GameObj.SmallBomb -> {
                        mResId = R.drawable.jp_zpf
                        mPropSize = PropSize(
                            canvasSize.scaledWidth(139).toInt(),
                            canvasSize.scaledHeight(135).toInt()
                        )
                        mElevation = 10f
                    }
                    GameObj.BlastBtn -> {
                        mResId = R.drawable.prop_blast_btn
                        mPropSize = PropSize(
                            canvasSize.scaledWidth(189).toInt(),
                            canvasSize.scaledHeight(189).toInt()
                        )
                        mElevation = 5f
                    }
                    GameObj.FreezeBtn -> {
                        mResId = R.drawable.prop_freeze_btn
                        mPropSize = PropSize(
                            canvasSize.scaledWidth(189).toInt(),
                            canvasSize.scaledHeight(189).toInt()
                        )
                        mElevation = 5f
                    }
                }

                // The listener takes both the view and the manager, so it is attached once per
                // view.
                if (statusListener == null) {
                    statusListener = TinyAreaStatusListener(this@top, this@PropManager)
                }

                // The return statements below sit inside inline lambdas, so they leave addProp
                // itself, and refreshStates at the end is skipped.
                val (startX, startY) = with(this@TinyAreaMultiActivity) {
                    if (gameObj == GameObj.BigBomb ||
                        gameObj == GameObj.SmallBomb
                    ) {
                        // Counts the bombs that are active now, not all views in props.
                        var bigBombCount = 0
                        var smallBombCout = 0
                        activeProps.forEach {
                            when (it.mGameObj) {
                                GameObj.BigBomb -> bigBombCount++
                                GameObj.SmallBomb -> smallBombCout++
                                else -> {}
                            }
                        }
                        if (gameObj == GameObj.BigBomb) {
                            if (bigBombCount >= 1) return
                        } else {
                            if (gameObj == GameObj.SmallBomb) {
                                if (smallBombCout >= 2) return
                            }
                        }
                        // nextInt(2) picks index 0 (left) or 1 (right) of spaceRects.
                        val spaceRect = GameUtil.random.nextInt(2).let { spaceRects[it] }
                        // The chosen spot is written into mDestPosRect at once, so the next bomb
                        // added in the same frame avoids it.
                        randomPosition(spaceRect, this@top).let {
                            mDestPosRect.apply {
                                left = it.x
                                top = it.y
                                right = left + mPropSize.width
                                bottom = it.y + mPropSize.height
                            }
                            Pair(it.x, it.y)
                        }
                    } else {
                        // Buttons are centred on the canvas. For example, a 1920×1080 canvas and a
                        // 189 px button give (960 − 94, 540 − 94) = (866, 446).
                        Pair(
                            getCanvasWidth() / 2 - mPropSize.width / 2,
                            getCanvasHeight() / 2 - mPropSize.height / 2
                        )
                    }
                }

                // The existing position object is reused when there is one; otherwise a new one is
                // created.
                mPos = mPos?.apply {
                    x = startX
                    y = startY
                } ?: PropPos(startX, startY)
                // These copies are taken after the position is set and are passed to
                // BombBlastListener for the blast effect.
                val originPos = mPos!!.copy()
                val originSize = mPropSize.copy()

                // Each bomb gets three animators: a 500 ms init animation built from the start
                // coordinates, a 1000 ms blink-and-scale set, and a 1400 ms blast that runs from 0
                // to 10 and is started by blastBomb. Buttons get only a 500 ms init scale from 0.3
                // to 1.
                when (gameObj) {
                    GameObj.BigBomb -> {
                        // The blast is drawn by its own view, blastIv, whose frames come from
                        // BigBombBlastUpdateListener.
                        val blastAnim = ValueAnimator.ofFloat(0f, 10f).setDuration(1400)
                        val blastIv = TinyAreaPropIV(this@top.context)
                        blastAnim.addUpdateListener(BigBombBlastUpdateListener(blastIv, this@PropManager))
                        blastAnim.addListener(
                            BombBlastListener(
                                blastIv, this@TinyAreaMultiActivity, originPos, originSize, this@top, this@PropManager
                            )
                        )
                        mBlastAnim = blastAnim
                        // The blink and scale values come from MathUtil.repeatValues, and the set
                        // plays both animators together so they stay in step.
                        val blinkValues = MathUtil.repeatValues(floatArrayOf(1f, 0.5f), 3)
                        val blinkAnim = ValueAnimator.ofFloat(*blinkValues).setDuration(1000)
                        // One flag per bomb: a cancelled animator skips the step its end would start.
                        val blinkCancelled = Ref.BooleanRef()
                        blinkAnim.addUpdateListener(PropertyUpdateListener(this@top, 0))
                        blinkAnim.addListener(BigBombAnimListener(blinkCancelled, this@PropManager, this@top, blinkCancelled))
                        val scaleValues = MathUtil.repeatValues(floatArrayOf(1f, 1.3f), 3)
                        val scaleAnim = ValueAnimator.ofFloat(*scaleValues).setDuration(1000)
                        scaleAnim.addUpdateListener(PropertyUpdateListener(this@top, 1))
                        mBlinkScaleAnim = AnimatorSet().apply {
                            playTogether(blinkAnim, scaleAnim)
                        }
                        // The start coordinates are wrapped in Ref.IntRef so the position listener
                        // can read them.
                        val initAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
                        initAnim.addUpdateListener(PropPosUpdateListener(Ref.IntRef().apply { element = startY }, this@top, Ref.IntRef().apply { element = startX }))
                        initAnim.addListener(PropEndLaunchAnimListener(blinkCancelled, this@TinyAreaMultiActivity, this@top, blinkCancelled))
                        mInitAnim = initAnim
                        // Added to the holder so they are paused with the activity and cleared in
                        // endDrill.
                        animators.add(mBlastAnim!!)
                        animators.add(mBlinkScaleAnim!!)
                        animators.add(mInitAnim!!)
                    }
                    GameObj.SmallBomb -> {
                        // Built the same way as the big bomb, with the small-bomb blast frames and
                        // the small-bomb listener classes.
                        val blastAnim = ValueAnimator.ofFloat(0f, 10f).setDuration(1400)
                        val blastIv = TinyAreaPropIV(this@top.context)
                        blastAnim.addUpdateListener(SmallBombBlastUpdateListener(blastIv, this@PropManager))
                        blastAnim.addListener(
                            BombBlastListener(
                                blastIv, this@TinyAreaMultiActivity, originPos, originSize, this@top, this@PropManager
                            )
                        )
                        mBlastAnim = blastAnim
                        val blinkValues = MathUtil.repeatValues(floatArrayOf(1f, 0.5f), 3)
                        val blinkAnim = ValueAnimator.ofFloat(*blinkValues).setDuration(1000)
                        val blinkCancelled = Ref.BooleanRef()
                        blinkAnim.addUpdateListener(PropertyUpdateListener(this@top, 0))
                        blinkAnim.addListener(SmallBombAnimListener(blinkCancelled, this@PropManager, this@top, blinkCancelled))
                        val scaleValues = MathUtil.repeatValues(floatArrayOf(1f, 1.3f), 3)
                        val scaleAnim = ValueAnimator.ofFloat(*scaleValues).setDuration(1000)
                        scaleAnim.addUpdateListener(PropertyUpdateListener(this@top, 1))
                        mBlinkScaleAnim = AnimatorSet().apply {
                            playTogether(blinkAnim, scaleAnim)
                        }
                        val initAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
                        initAnim.addUpdateListener(PropPositionUpdateListener(Ref.IntRef().apply { element = startY }, this@top, Ref.IntRef().apply { element = startX }))
                        initAnim.addListener(PropRetryAnimListener(blinkCancelled, this@TinyAreaMultiActivity, this@top, blinkCancelled))
                        mInitAnim = initAnim
                        animators.add(mBlastAnim!!)
                        animators.add(mBlinkScaleAnim!!)
                        animators.add(mInitAnim!!)
                    }
                    GameObj.FreezeBtn, GameObj.BlastBtn -> {
                        // The deadCancelled flag is shared by the listener in two constructor
                        // arguments, as blinkCancelled is for the bombs.
                        val initAnim = ValueAnimator.ofFloat(0.3f, 1f).setDuration(500)
                        val deadCancelled = Ref.BooleanRef()
                        initAnim.addUpdateListener(PropertyUpdateListener(this@top, 1))
                        initAnim.addListener(DeadPropAnimListener(deadCancelled, this@TinyAreaMultiActivity, this@top, this@PropManager, deadCancelled, this@top, this@PropManager))
                        mInitAnim = initAnim
                        animators.add(mInitAnim!!)
                    }
                }

                // Only the init animation starts here; the other animators are started by
                // listeners or by hits.
                mInitAnim?.start()
                // Accessing mMoveAnim creates it, so every prop, buttons included, registers a
                // move animator.
                animators.add(mMoveAnim)
                // Set before the view is attached and before refreshStates, so the prop counts as
                // active from this call on.
                mStatus = PropStatus.Alive

                // The check keeps a view from being added twice to rootFl and listed twice in
                // props.
                mBinding.rootFl.apply {
                    if (indexOfChild(this@top) == -1) {
                        this@TinyAreaMultiActivity.mBinding.rootFl.addView(this@top)
                        this@PropManager.props.add(this@top)
                    }
                }
            }
            // Recomputes the prop lists from each prop's status, so a prop added here shows up in
            // activeProps.
            refreshStates()
        }
    }

    /**
     * Time in ms before the next button appears; it is set again to 6000, 7000 or 8000 after each
     * spawn.
     */
    private var nextPropTime = 6000
    /**
     * Time in ms before the next bomb top-up; it is set again to a value from 500 to 999 after
     * each top-up.
     */
    private var nextBombTime = 1000
    /**
     * Length of the canvas diagonal, computed on first use; handlePropHit divides kick distances
     * by it.
     */
    private val diagonal by lazy { sqrt(getCanvasWidth().toDouble().pow(2) + getCanvasHeight().toDouble().pow(2)) }
    /**
     * Per-frame driver: spawns a button or a bomb top-up when its timer fires, then syncs the
     * freeze overlays.
     */
    override fun onValueUpdated(currentMills: Float) {
        // A freeze button or a blast button is picked with equal chance.
        if (FrameTimer.isTimeUp("prop", nextPropTime)) {
            propManager.addProp(if (GameUtil.random.nextBoolean()) GameObj.FreezeBtn else GameObj.BlastBtn)
            (GameUtil.random.nextInt(3) + 6).apply {
                // nextInt(3) + 6 gives 6 to 8, so the next button appears 6000 to 8000 ms later.
                nextPropTime = this * 1000
            }
        }
        // Asks for one big and two small bombs each time, and addProp's caps turn this into a
        // refill of only the missing ones.
        if (FrameTimer.isTimeUp("bomb", nextBombTime)) {
            propManager.run {
                addProp(GameObj.BigBomb)
                addProp(GameObj.SmallBomb)
                addProp(GameObj.SmallBomb)
            }
            // nextInt(500) + 500 gives 500 to 999 ms between top-ups.
            nextBombTime = (GameUtil.random.nextInt(500) + 500)
        }

        // Called every frame so a bomb kicked into a frozen half picks up the overlay.
        propManager.run {
            blastBombs(false)
        }

    }

    /**
     * Multi-centre movement is turned on for this two-player mode.
     */
    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            setMultiCentMove(true)
        }
    }

    /**
     * Resumes every animator in the holder, including those that were never paused.
     */
    override fun onActivityResume() {
        super.onActivityResume()
        animators.list.forEach {
            it.resume()
        }
    }

    /**
     * Pauses every animator in the holder while the activity is in the background.
     */
    override fun onActivityPause() {
        super.onActivityPause()
        animators.list.forEach {
            it.pause()
        }
    }

    /**
     * Marks the drill ended so no coroutine left over from resetStatus spawns props after destroy.
     */
    override fun onActivityDestroy() {
        super.onActivityDestroy()
        drillEnded = true
        animators.clear()
    }

    /**
     * Runs the first-layout setup once the scene has real dimensions.
     */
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
        // The listener is removed first, so later layout passes do not reseed bombs.
        sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        // The width of the centre line is set in canvas-scaled units before bombs are seeded.
        activity.lifecycleScope.launch {
            mBinding.centerLine.apply {
                layoutParams = layoutParams.apply {
                    width = canvasSize.scaledWidth(14).toInt()
                }
            }
            // Seeds the first bombs only after layout, when getCanvasWidth and getCanvasHeight
            // give real sizes for the scenes and spaceRects.
            resetStatus()
        }
    }

    /**
     * Inflates the game layout directly into sceneLayout; mBinding exists only after this call.
     */
    override fun findViews() {
        super.findViews()
        // Passing true attaches the inflated layout to sceneLayout.
        mBinding = DrillTinyAresMultiBinding.inflate(activity.layoutInflater, sceneLayout, true)
    }

    /**
     * Built on first use; the scene rects capture the canvas size at that moment.
     */
    val propManager by lazy {
        PropManager(context)
    }
    internal var props: MutableList<PropRecord> = mutableListOf()
    internal var pendingProps: MutableList<PropRecord> = mutableListOf()

    /**
     * Spawn and kick areas for the two halves, inset from the edges and the top and bottom. If the
     * margins came out as 30, 80 and 50 on a 1920×1080 canvas, the rects would be (30, 80, 930,
     * 1030) and (990, 80, 1890, 1030).
     */
    private val spaceRects by lazy {
        canvasSize.run {
            val marginX = scaledWidth(30)
            val marginTop = scaledHeight(80)
            val marginBottom = scaledHeight(50)
            // The order must match Side.ordinal: index 0 is P1's left half and index 1 is P2's
            // right half.
            arrayOf(
                RectF(marginX, marginTop, getCanvasWidth() / 2 - marginX, getCanvasHeight() - marginBottom),
                RectF(getCanvasWidth() / 2 + marginX, marginTop, getCanvasWidth() - marginX, getCanvasHeight() - marginBottom)
            )
        }
    }

    /**
     * Returns false when no pose result arrives; otherwise it returns the base class result.
     */
    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        return humanResult?.let {
            // The pose is passed to the overload that takes a scope only while the drill is
            // running; the base drawing happens either way.
            if (drillStarted())
                drawHumanAction(it, activity.lifecycleScope)
            super.drawHumanAction(it, width, height, cameraChanging)
        } ?: false
    }
}
