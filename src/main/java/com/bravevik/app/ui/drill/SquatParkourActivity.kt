/*
 * Runs a side-scrolling squat game in which the camera pose moves the runner between an upper and
 * a lower platform while three screen-wide scene segments and a pool of prop views scroll left.
 * Each onValueUpdated call ramps the speed and shifts the first scene. When a scene leaves the
 * screen, the call recycles it to the end and refills props until the placement cursor
 * propPool.frontX is three screen widths ahead; every call then moves all active props. Props pass
 * between PropPool's active and pooled lists only through pendingProps and syncProps, so a status
 * change needs a syncProps before those lists are read again. Each frame also posts an
 * AfterFrameRunnable, and checkPropHits scores touched props and starts RoleAnimator's shield or
 * boost timers. initDataLater loads spriteLoader before startDrill hands it to the pool and seeds
 * the platform images.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArraySet
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.ui.drill.GameDrillBase.BasePropIV
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity
import java.util.Random
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.common.base.screen.utils.ScreenUtils
import app.databinding.MultiImageBindingBase
import shared.sport.app.ui.game.AfterFrameRunnable
import shared.sport.app.ui.game.CountdownTimer
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import shared.sport.app.util.sprite.SpriteLoader

/**
 * The base-class callbacks overridden below are the entry points. findViews must set mBinding
 * before any of the lazy view arrays is first read.
 */
class SquatParkourActivity: GameDrillBaseActivity() {
    lateinit var mBinding : MultiImageBindingBase

    /**
     * These values are computed once, from the screen size when the companion is initialised, and
     * are shared by every instance.
     */
    companion object {
        /* 动画速度全面增加50%*/
        val slowSpeed = ScreenUtils.getScreenWidth() * 0.33 * 1.5
        /**
         * Speeds are in pixels per unit of the factor passed to onValueUpdated. On a
         * 1080-pixel-wide screen, slowSpeed is 534.6, normalSpeed 810 and fastSpeed 1620.
         */
        val normalSpeed = ScreenUtils.getScreenWidth() * 0.5 * 1.5
        val fastSpeed = ScreenUtils.getScreenWidth() * 1.5
        /**
         * speedStep * factor is added to currentSpeed each frame until normalSpeed is reached. On
         * a 1080-pixel screen that is 81 per unit of factor, so climbing from slowSpeed to
         * normalSpeed takes factors summing to about 3.4.
         */
        val speedStep = ScreenUtils.getScreenWidth() * 0.05 * 1.5
        val minSpeedStep = ScreenUtils.getScreenWidth() * 0.1 * 1.5

        /**
         * This is the screen height in pixels as a Float. floorSwitchDuration divides the floor
         * gap by it, giving one second of animation per screen height of travel.
         */
        val scale = ScreenUtils.getScreenHeight() * 1.0f

        /**
         * This is the edge-to-edge gap between consecutive coins of one run. placeProps measures
         * it from the previous prop's right edge, not from its left.
         */
        val coinSpacing = ScreenUtils.dp2px(36).toInt()
        /* 金币与障碍物间的间距 */
        val coinGap = ScreenUtils.dp2px(150).toInt()

        /* 障碍与不同障碍物间的间距 */
        val obstacleGap = ScreenUtils.dp2px(200).toInt()

        /* 高度修正 */
        val topMarginOffset = ScreenUtils.dp2px(30).toInt()
    }
    /**
     * onValueUpdated's ramp changes this value, setBoost sets it to fastSpeed or normalSpeed, and
     * initPlayerAndCoins resets it to slowSpeed. While roleAnimator.boosted is true, the ramp
     * leaves it alone.
     */
    var currentSpeed = slowSpeed
    /**
     * This is created with the activity, but its lazy members read mBinding, groundYs and
     * spriteLoader only when first used.
     */
    private var roleAnimator = RoleAnimator()
    /**
     * This holds the total pixels scrolled since startDrill, summed from the truncated per-frame
     * distances. onValueUpdated has a local of the same name, which is why it writes
     * this.distance.
     */
    private var distance = 0
    /**
     * These are floor lines in canvas pixels: index 0 is the upper platform, 210 dp above the
     * canvas bottom, and index 1 is the lower one, 45 dp above it. Props are placed with their
     * bottom on the chosen line, and RoleAnimator.floorIndex indexes the same array.
     */
    private var groundYs = arrayOf(canvasHeight - getDp(210).toInt(), canvasHeight - getDp(45).toInt())
    private val random = Random(System.currentTimeMillis())
    /**
     * In checkPropHits, coins, Diamond and Halo add score, Shield and Accelerate start
     * RoleAnimator timers, and FireBall and the six barriers (two per Theme) cost points.
     */
    enum class PropType{CopperCoin, SilverCoin, GoldCoin, Diamond, Halo, Shield, Accelerate, FireBall, SpikeWeed, Cane, Dune, Cacti, Wall, Trap}
    /**
     * Run restarts the running frames. Jump and Down switch floors and do nothing when the runner
     * is already on the target floor.
     */
    enum class RoleAction{Run, Jump, Down}
    private val propPool: PropPool by lazy {
        PropPool(context)
    }
    /**
     * The sprite folder and category come from drillData?.playing_type. The sprites are loaded in
     * initDataLater, and every drawable in this class is fetched from this loader.
     */
    private val spriteLoader: SpriteLoader by lazy { SpriteLoader("drill/${drillData?.playing_type}").apply { category = drillData?.playing_type }}
    /**
     * Each layer array is indexed by scene number minus one (scene1 at 0), not by position in
     * gameSceneLl. onValueUpdated derives that index from segmentCount.
     */
    private val firstLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1TransitionStartIv, mBinding.scene2TransitionStartIv, mBinding.scene3TransitionStartIv )}
    private val thirdLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1GrassBgIv, mBinding.scene2GrassBgIv, mBinding.scene3GrassBgIv )}
    private val secondLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1DesertBgIv, mBinding.scene2DesertBgIv, mBinding.scene3DesertBgIv )}
    private val fourthLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1PlatformTopIv, mBinding.scene2PlatformTopIv, mBinding.scene3PlatformTopIv )}
    private val fifthLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1PlatformBottomIv, mBinding.scene2PlatformBottomIv, mBinding.scene3PlatformBottomIv )}
    private val sixthLayerViews: Array<ImageView> by lazy {arrayOf(mBinding.scene1TransitionEndIv, mBinding.scene2TransitionEndIv, mBinding.scene3TransitionEndIv )}
    enum class Theme{Grass, Desert, Sky}
    /**
     * This counts the segments laid so far, starting at 3 for the initial scenes, and it only
     * grows. After an increment, the recycled scene is number ((segmentCount - 1) % 3) + 1 and the
     * scene ahead of it is ((segmentCount - 2) % 3) + 1.
     */
    private var segmentCount = 3
    /**
     * This is the theme applied at the last recycle. onValueUpdated compares the new theme with it
     * to decide whether transition views show.
     */
    private var currentTheme = Theme.Grass
    /**
     * The parity alternates 0 and 1 with each new segment (segmentCount 3 gives 0, 4 gives 1) and
     * picks which of the two tile variants applyTheme uses, so neighbouring segments differ.
     */
    private val frameParity: Int
        get() {
            return (segmentCount - 1) % 2
        }

    /**
     * The array is built once on first read by applyTheme and then cached. Indexes 0 and 1 are the
     * two variants chosen by frameParity.
     */
    val grassTopTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_gradd_plateform_top_0"),
            spriteLoader.getDrawable("decoration_gradd_plateform_top_1"))
    }

    val desertTopTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_desert_plateform_top_0"),
            spriteLoader.getDrawable("decoration_desert_plateform_top_1"))
    }

    val skyTopTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_sky_plateform_top_0"),
            spriteLoader.getDrawable("decoration_sky_plateform_top_1"))
    }

    val grassBottomTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_gradd_plateform_bottom_0"),
            spriteLoader.getDrawable("decoration_gradd_plateform_bottom_1"))
    }

    val desertBottomTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_desert_plateform_bottom_0"),
            spriteLoader.getDrawable("decoration_desert_plateform_bottom_1"))
    }

    val skyBottomTiles: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_sky_plateform_bottom_0"),
            spriteLoader.getDrawable("decoration_sky_plateform_bottom_1"))
    }

    /**
     * Only the desert background alternates variants. The grass background is always
     * decoration_grass_bg_0 and the sky theme shows none.
     */
    val desertBackgrounds: Array<Drawable> by lazy {
        arrayOf(
            spriteLoader.getDrawable("decoration_desert_bg_0"),
            spriteLoader.getDrawable("decoration_desert_bg_1"))
    }

    /**
     * onValueUpdated indexes this with randomIndex 0 or 1. A randomIndex of 2 picks the fireball
     * instead, so two entries per theme suffice.
     */
    val grassObstacles = arrayOf(
        PropType.SpikeWeed,
        PropType.Cane,
    )

    val desertObstacles = arrayOf(
        PropType.Dune,
        PropType.Cacti
    )

    val skyObstacles = arrayOf(
        PropType.Wall,
        PropType.Trap
    )


    /**
     * airProps is indexed by random.nextInt(3), giving each of the three a one-third chance.
     */
    val fireballTypes = arrayOf(PropType.FireBall)
    val airProps = arrayOf(PropType.Halo, PropType.Shield, PropType.Accelerate)
    /**
     * PropPool recycles prop views instead of creating new ones. activeProps holds props that
     * scroll and can be hit, pooledProps holds dead ones waiting for reuse, and pendingProps holds
     * props whose status changed since the last syncProps.
     */
    class PropPool(var context: Context){
        // This stays null until startDrill assigns spriteLoader. Props obtained before that get a
        // null drawable.
        var loader: SpriteLoader? = null
        // Props are appended in the order they became Alive, so the last entry is the most
        // recently placed one. onValueUpdated relies on this to find the placement front.
        val activeProps = mutableListOf<SquatPPropIV>()
        val pooledProps = mutableListOf<SquatPPropIV>()
        // Because this is a set, a prop whose status changes twice before syncProps is sorted
        // once, by its status at that time.
        val pendingProps = ArraySet<SquatPPropIV>(0)
        // This is the right edge of the furthest prop, in the same coordinates as prop left
        // margins. placeProps advances it while placing, and onValueUpdated re-reads it from the
        // newest prop each frame, so it follows the scroll.
        var frontX = 0

        // One animation is shared by every fireball prop. Frames are added only if loader is
        // non-null at first use, and the lazy result is kept, so the first fireball must be
        // obtained after startDrill sets loader. Three 100 ms frames make a 300 ms cycle.
        val fireballAnim by lazy {
            AnimationDrawable().apply {
                for (i in 0 until 3) {
                    loader?.let { addFrame(it.getDrawable("prop_fireball_$i"), 100) }
                }
            }
        }

        // The same rule applies to the halo animation: it has four 200 ms frames, is shared by all
        // halos, and is built once.
        val haloAnim by lazy {
            AnimationDrawable().apply {
                for (i in 0 until 4) {
                    loader?.let { addFrame(it.getDrawable("prop_circle_$i"), 200) }
                }
            }
        }

        // Returns a prop configured for gameProp but not yet placed or Alive. It is a new view
        // when the pool is empty, otherwise the first pooled view with its fields overwritten.
        // That view stays in pooledProps until it is set Alive and syncProps runs, so two calls
        // without that step in between return the same view.
        fun obtain(gameProp: PropType): SquatPPropIV{
            val p = if (pooledProps.isNullOrEmpty()) {
                when(gameProp){
                    PropType.CopperCoin -> {
                        // The arguments are context, score, drawable, size, top offset and type. A
                        // negative top offset raises the prop above the floor line and a positive
                        // one sinks it, because SquatPPropIV adds the offset to its top margin.
                        SquatPPropIV(
                            context,
                            3,
                            loader?.getDrawable("prop_copper_0"),
                            PropSize(
                                ScreenUtils.dp2px(44).toInt(),
                                ScreenUtils.dp2px(45).toInt()
                            ),
                            -ScreenUtils.dp2px(5).toInt(),
                            gameProp
                        )
                    }
                    PropType.SilverCoin -> {
                        SquatPPropIV(
                            context,
                            4,
                            loader?.getDrawable("prop_silver_coin_0"),
                            PropSize(
                                ScreenUtils.dp2px(44).toInt(),
                                ScreenUtils.dp2px(45).toInt()
                            ),
                            -ScreenUtils.dp2px(5).toInt(),
                            gameProp
                        )
                    }
                    PropType.GoldCoin -> {
                        SquatPPropIV(
                            context,
                            5,
                            loader?.getDrawable("prop_gold_coin_0"),
                            PropSize(
                                ScreenUtils.dp2px(44).toInt(),
                                ScreenUtils.dp2px(45).toInt()
                            ),
                            -ScreenUtils.dp2px(5).toInt(),
                            gameProp
                        )

                    }
                    PropType.Diamond -> {
                        SquatPPropIV(
                            context,
                            10,
                            loader?.getDrawable("prop_diamond_0"),
                            PropSize(
                                ScreenUtils.dp2px(66).toInt(),
                                ScreenUtils.dp2px(52).toInt()
                            ),
                            -ScreenUtils.dp2px(5).toInt(),
                            gameProp
                        )

                    }
                    // Halo, and SpikeWeed below, pass no topOffset. It defaults to 0, so they sit
                    // exactly on the floor line.
                    PropType.Halo ->{
                        SquatPPropIV(
                            context,
                            20,
                            haloAnim,
                            PropSize(
                                ScreenUtils.dp2px(99).toInt(),
                                ScreenUtils.dp2px(142).toInt()
                            ),
                            gameProp = gameProp
                        )
                    }
                    PropType.Shield -> {
                        SquatPPropIV(
                            context,
                            0,
                            loader?.getDrawable("prop_cover_0"),
                            PropSize(
                                ScreenUtils.dp2px(75).toInt(),
                                ScreenUtils.dp2px(75).toInt()
                            ),
                            -ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                    PropType.Accelerate -> {
                        SquatPPropIV(
                            context,
                            0,
                            loader?.getDrawable("prop_acc_0"),
                            PropSize(
                                ScreenUtils.dp2px(75).toInt(),
                                ScreenUtils.dp2px(75).toInt()
                            ),
                            -ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                    // The -100 dp offset lifts the fireball 100 dp above the floor line, and
                    // onValueUpdated moves fireballs faster than the other props.
                    PropType.FireBall -> {
                        SquatPPropIV(
                            context,
                            -5,
                            fireballAnim,
                            PropSize(
                                ScreenUtils.dp2px(142).toInt(),
                                ScreenUtils.dp2px(70).toInt()
                            ),
                            -ScreenUtils.dp2px(100).toInt(),
                            gameProp
                        )
                    }
                    PropType.SpikeWeed -> {
                        SquatPPropIV(
                            context,
                            -5,
                            loader?.getDrawable("barrier_spikes_0"),
                            PropSize(
                                ScreenUtils.dp2px(132).toInt(),
                                ScreenUtils.dp2px(54).toInt()
                            ),
                            gameProp = gameProp
                        )
                    }
                    PropType.Cane -> {
                        SquatPPropIV(
                            context,
                            -5,
                            loader?.getDrawable("barrier_vine_0"),
                            PropSize(
                                ScreenUtils.dp2px(100).toInt(),
                                ScreenUtils.dp2px(125).toInt()
                            ),
                            ScreenUtils.dp2px(5).toInt(),
                            gameProp
                        )
                    }
                    PropType.Dune -> {
                        SquatPPropIV(context,
                            -5,
                            loader?.getDrawable("barrier_stone_0"),
                            PropSize(
                                ScreenUtils.dp2px(111).toInt(),
                                ScreenUtils.dp2px(144).toInt()
                            ),
                            ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                    PropType.Cacti -> {
                        SquatPPropIV(
                            context,
                            -5,
                            loader?.getDrawable
                                ("barrier_cactus_0"),
                            PropSize(
                                ScreenUtils.dp2px(135).toInt(),
                                ScreenUtils.dp2px(129).toInt()
                            ),
                            ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                    PropType.Wall -> {
                        SquatPPropIV(
                            context,
                            -5,
                            loader?.getDrawable
                                ("barrier_wall_0"),
                            PropSize(
                                ScreenUtils.dp2px(85).toInt(),
                                ScreenUtils.dp2px(152).toInt()
                            ),
                            ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                    PropType.Trap -> {
                        SquatPPropIV(
                            context,
                            -5,
                            loader?.getDrawable
                                ("barrier_thorn_0"),
                            PropSize(
                                ScreenUtils.dp2px(81).toInt(),
                                ScreenUtils.dp2px(93).toInt()
                            ),
                            ScreenUtils.dp2px(20).toInt(),
                            gameProp
                        )
                    }
                }.apply {
                    /* any status change is collected and sorted in syncProps() */
                    statusListener = {
                        pendingProps.add(this)
                    }
                }
            }else{
                // A reused view keeps its pos and its place in moveRoleRl, and only score,
                // drawable, size, offset and type are replaced. Its statusListener was set when it
                // was created, so it still feeds pendingProps.
                pooledProps[0].apply {
                    mGameProp = gameProp
                    when(gameProp){
                        PropType.CopperCoin -> {
                            mScore = 3
                            mDrawable = loader?.getDrawable("prop_copper_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(44).toInt(), ScreenUtils.dp2px(45).toInt())
                            mTopOffset = -ScreenUtils.dp2px(5).toInt()
                        }
                        PropType.SilverCoin -> {
                            mScore = 4
                            mDrawable = loader?.getDrawable("prop_silver_coin_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(44).toInt(), ScreenUtils.dp2px(45).toInt())
                            mTopOffset = -ScreenUtils.dp2px(5).toInt()
                        }
                        PropType.GoldCoin -> {
                            mScore = 5
                            mDrawable = loader?.getDrawable("prop_gold_coin_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(44).toInt(), ScreenUtils.dp2px(45).toInt())
                            mTopOffset = -ScreenUtils.dp2px(5).toInt()
                        }
                        PropType.Diamond -> {
                            mScore = 10
                            mDrawable = loader?.getDrawable("prop_diamond_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(66).toInt(), ScreenUtils.dp2px(52).toInt())
                            mTopOffset = -ScreenUtils.dp2px(5).toInt()
                        }
                        PropType.Halo -> {
                            mScore = 20
                            mDrawable = haloAnim
                            mPropSize = PropSize(ScreenUtils.dp2px(90).toInt(), ScreenUtils.dp2px(128).toInt())
                            mTopOffset = 20
                        }
                        PropType.Shield -> {
                            mScore = 0
                            mDrawable = loader?.getDrawable("prop_cover_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(75).toInt(), ScreenUtils.dp2px(75).toInt())
                            mTopOffset = -ScreenUtils.dp2px(20).toInt()
                        }
                        PropType.Accelerate -> {
                            mScore = 0
                            mDrawable = loader?.getDrawable("prop_acc_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(75).toInt(), ScreenUtils.dp2px(75).toInt())
                            mTopOffset = -ScreenUtils.dp2px(20).toInt()
                        }
                        PropType.FireBall -> {
                            mScore = -5
                            mDrawable = fireballAnim
                            mPropSize = PropSize(ScreenUtils.dp2px(142).toInt(), ScreenUtils.dp2px(70).toInt())
                            mTopOffset = -ScreenUtils.dp2px(100).toInt()
                        }
                        PropType.SpikeWeed -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_spikes_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(132).toInt(), ScreenUtils.dp2px(54).toInt())
                            mTopOffset = ScreenUtils.dp2px(0).toInt()
                        }
                        PropType.Cane -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_vine_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(100).toInt(), ScreenUtils.dp2px(125).toInt())
                            mTopOffset = ScreenUtils.dp2px(5).toInt()
                        }
                        PropType.Dune -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_stone_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(100).toInt(), ScreenUtils.dp2px(130).toInt())
                            mTopOffset = ScreenUtils.dp2px(20).toInt()
                        }
                        PropType.Cacti -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_cactus_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(135).toInt(), ScreenUtils.dp2px(129).toInt())
                            mTopOffset = ScreenUtils.dp2px(20).toInt()
                        }
                        PropType.Wall -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_wall_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(77).toInt(), ScreenUtils.dp2px(136).toInt())
                            mTopOffset = ScreenUtils.dp2px(20).toInt()
                        }
                        PropType.Trap -> {
                            mScore = -5
                            mDrawable = loader?.getDrawable("barrier_thorn_0")
                            mPropSize = PropSize(ScreenUtils.dp2px(81).toInt(), ScreenUtils.dp2px(93).toInt())
                            mTopOffset = ScreenUtils.dp2px(20).toInt()
                        }
                    }
                }
            }
            return p
        }

        // Applies pending status changes. An Alive prop leaves the pool and is appended to
        // activeProps once; any other status moves it from active back to the pool. The contains
        // checks prevent duplicate entries when a prop is reported again.
        fun syncProps(){
            pendingProps.forEach{ p ->
                if (p.mStatus == PropStatus.Alive){
                    pooledProps.remove(p)
                    if (!activeProps.contains(p)){
                        activeProps.add(p)
                    }
                }else{
                    activeProps.remove(p)
                    if (!pooledProps.contains(p)){
                        pooledProps.add(p)
                    }
                }
            }
            // The set is cleared only after the loop, so it is not changed while being iterated. A
            // prop reappears here only after its next status change.
            pendingProps.clear()
        }
    }

    /**
     * This is a prop view positioned through mPos. Assigning mPos moves the view by its margins
     * or, once the view is entirely past the left edge, marks it Dead so the pool reclaims it.
     */
    class SquatPPropIV(context: Context, score: Int, drawable: Drawable?, propSize: PropSize, topOffset: Int = 0, gameProp: PropType): BasePropIV(context){
        private var pos: PropPos? = null

        init {
            this.mScore = score
            mDrawable = drawable
            mPropSize = propSize

            mScore = score

            mDrawable = drawable
            mPropSize = propSize
        }

        /**
         * The offset is added to the top margin on every mPos assignment, so it shifts the drawn
         * position without changing the stored pos.top.
         */
        var mTopOffset = topOffset

        var mGameProp: PropType = gameProp
            set(value) {
                field = value
            }

        /**
         * Callers change the returned PropPos and assign it back. Only the assignment updates the
         * layout, so changing pos.left alone does not move the view.
         */
        override var mPos: PropPos?
            get() = pos

            set(pos) {
            // Assigning null just stores null and leaves the layout and status unchanged.
            if (pos != null) {
                /* the prop has scrolled completely past the left edge */
                if (pos.left + mPropSize.width <= 0){
                    // Example: at density 3 a 44 dp coin is 132 px wide, so it dies once left
                    // reaches -132. The margins are not updated on this call, so the view keeps
                    // its last drawn position.
                    this.mStatus = PropStatus.Dead
                }else{
                    // The parent, moveRoleRl, must supply MarginLayoutParams. The params object is
                    // assigned back to layoutParams so the view is laid out again with the new
                    // margins.
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.apply {
                        leftMargin = pos.left
                        topMargin = pos.top + this@SquatPPropIV.mTopOffset
                    }
                    layoutParams = params
                }
            }
            // The position is stored even when the prop has just died, so a reused prop starts
            // from its old PropPos object.
            this.pos = pos
        }
    }

    /**
     * This is the shared reward path for coins, diamonds and halos. It adds coinValue through
     * onHit, refreshes the score, plays the coin sound and shows feedback at peopleGroup's right
     * edge, halfway down.
     */
    fun onCoinHit(coinValue: Int, isGold: Boolean) {
        // reward
        onHit(false,coinValue)
        refreshDrillScore()
        // 播放金币音效
        playSoundPoolAsserts("sound/effect/flappy_bird_hit_coin_1.mp3")
        // + 分数显示
        val hitPoint = PointF(
            mBinding.peopleGroup.right.toFloat(),
            (mBinding.peopleGroup.top + mBinding.peopleGroup.bottom) / 2f
        )
        // GoldCoin, Diamond and Halo show the number through showScoreAnim. Copper and silver
        // coins only get a ring animation with no number.
        if (isGold){
            showScoreAnim(
                coinValue,
                hitPoint, true)
        }else{
            showRingAnim(8f, 300, hitPoint, false)
        }
    }

    /**
     * Hit test run after each frame by AfterFrameRunnable: a prop touching the player is used up.
     * Coins, diamonds and halos score through onCoinHit, the shield and the boost start their
     * timers, and fireballs and barriers cost their (negative) mScore unless the shield is up.
     */
    // written from callers: nothing else calls onCoinHit, setCover(true) or setBoost(true)
    fun checkPropHits() {
        // Nothing is collected before the drill starts, so coins laid by initPlayerAndCoins cannot
        // be taken early.
        if (!drillStarted()) return
        val player = mBinding.roleIv
        propPool.activeProps.forEach { p ->
            if (p.mStatus != PropStatus.Alive) return@forEach
            if (!CollisionUtil.collides(player, 0.8f, p, 0.8f)) return@forEach
            when (p.mGameProp) {
                PropType.CopperCoin, PropType.SilverCoin -> onCoinHit(p.mScore, false)
                PropType.GoldCoin, PropType.Diamond, PropType.Halo -> onCoinHit(p.mScore, true)
                PropType.Shield -> roleAnimator.setCover(true)
                PropType.Accelerate -> roleAnimator.setBoost(true)
                else -> if (!roleAnimator.covering) {
                    onHit(false, p.mScore)
                    refreshDrillScore()
                    playSoundPoolAsserts("sound/effect/miss.wav")
                    // The penalty number appears at the centre of the prop that was hit, not at
                    // the runner.
                    showScoreAnim(p.mScore, PointF((p.left + p.right) / 2f, (p.top + p.bottom) / 2f), false)
                }
            }
            // Marked Dead inside the loop; syncProps() below moves it back to the pool.
            p.mStatus = PropStatus.Dead
        }
        propPool.syncProps()
    }

    /**
     * This alternates the generated blocks between a coin run (true) and an air prop or barrier
     * (false). It keeps its value across recycles, so the pattern continues from one segment to
     * the next.
     */
    private var bool = true
    /**
     * The order of steps matters. The scene shift may generate props, and the move loop then
     * scrolls every active prop including the new ones. frontX is then re-read from the newest
     * prop, and syncProps runs before the hit test is posted.
     */
    override fun onValueUpdated(factor: Float) {
        // 动画 - 地图移动
        // 更新元素的 layoutparams 中的 leftmargin
        if(!roleAnimator.boosted){
            // Example on a 1080-pixel screen with factor 0.02: 534.6 + 81 * 0.02 = 536.22. An
            // overshoot is clamped to normalSpeed, and any speed above normal, such as after a
            // boost ends, is set straight back to normalSpeed.
            if (currentSpeed < normalSpeed){
                val newSpeed = currentSpeed + speedStep * factor
                currentSpeed = newSpeed
                if (currentSpeed > normalSpeed){
                    currentSpeed = normalSpeed
                }
            }else{
                currentSpeed = normalSpeed
            }
        }

        // Truncation drops the fraction each frame: at 810 and factor 0.016, 12.96 becomes 12.
        // backgroundDistance adds an eighth of the screen width, so (135 + 810) * 0.016 = 15.12
        // becomes 15, and fireballs use that value.
        val distance = (currentSpeed * factor).toInt()
        val backgroundDistance = ((ScreenUtils.getScreenWidth() * 0.125 + currentSpeed) * factor).toInt()

        // baseScene
        val binding = mBinding

        // This runs only once gameSceneLl has children and has been laid out. Before layout all
        // four bounds are 0, baseScene.right would read 0, and a recycle would start on the first
        // frame.
        if (binding.gameSceneLl.childCount > 0 && (0 != binding.gameSceneLl.left || 0 != binding.gameSceneLl.top || 0 != binding.gameSceneLl.right || 0 != binding.gameSceneLl.bottom)){
            // Only the first scene's leftMargin changes. The LinearLayout places the other two
            // directly after it, so they follow.
            val baseScene = binding.gameSceneLl[0]
            if(baseScene.right <= 0){
                // Before removal, the next scene's left already includes the old first scene's
                // margin. Setting its leftMargin to left - distance keeps it on screen and moves
                // it by this frame's distance once it becomes the first child.
                val newFirstScene = binding.gameSceneLl[1]
                binding.gameSceneLl.removeViewAt(0)
                // The recycled scene goes to the end, where the layout places it right after the
                // last scene, so its own margin must be 0.
                baseScene.layoutParams = (baseScene.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = 0
                }
                newFirstScene.layoutParams = (newFirstScene.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = newFirstScene.left - distance
                }
                binding.gameSceneLl.addView(baseScene)
                // The count is raised before the index arithmetic below. The theme then follows
                // record?.score, using 0 when null: below 100 is Grass, below 300 is Desert,
                // otherwise Sky, so a score of 150 gives Desert.
                segmentCount++
                /* while the scene been reset, then update the background decoration view */

                val theme = when{
                    (record?.score ?: 0.0) < 100 -> Theme.Grass
                    (record?.score ?: 0.0) < 300 -> Theme.Desert
                    else -> Theme.Sky
                }

                // On a theme change, the scene ahead of the recycled one shows its transition
                // start and the recycled scene shows its transition end. With segmentCount 4 these
                // are scene3 (index 2) and scene1 (index 0). Without a change both are hidden, so
                // a transition left from an earlier pass is cleared.
                if (theme != currentTheme){
                    firstLayerViews[(segmentCount - 2) % 3].visibility = View.VISIBLE
                    sixthLayerViews[(segmentCount - 1) % 3].visibility = View.VISIBLE
                }else{
                    firstLayerViews[(segmentCount - 2) % 3].visibility = View.GONE
                    sixthLayerViews[(segmentCount - 1) % 3].visibility = View.GONE
                }

                // The recycled scene gets the new theme, and frameParity is taken from the
                // already-raised segmentCount.
                applyTheme((segmentCount - 1) % 3, theme)

                // Props are refilled until the track reaches three screen widths. Each pass places
                // at least one prop past a positive gap and moves frontX forward, so the loop
                // ends.
                while(propPool.frontX < ScreenUtils.getScreenWidth() * 3){
                   val intervalType = PropType.GoldCoin
                   val otherType = PropType.SilverCoin

                    if (bool){
                        // coinCount is 2 when nextInt(100) is 70–99 (30 %), otherwise 1. Each run
                        // is four coins on a randomly chosen floor.
                        val coinCount = (if (random.nextInt(100) >= 70) 2 else 1)
                        repeat(coinCount){
                            val floor = random.nextInt(2)
                            // nextInt(100) <= 60 holds for 61 of the 100 values, so the first type
                            // of each pair appears 61 % of the time. The pairs are copper/silver
                            // for Grass, silver/gold for Desert and gold/diamond for Sky.
                            val grapRandom = if (random.nextInt(100) <= 60.0) 1 else 0
                            when(theme){
                                Theme.Grass -> {
                                    if (grapRandom == 1){
                                        // Every run starts coinGap after frontX. When two runs
                                        // fall in one block, the second begins after the first
                                        // because placeProps has already advanced frontX.
                                        placeProps(
                                            PropType.CopperCoin,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }else{
                                        placeProps(
                                            otherType,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }
                                }
                                Theme.Desert -> {
                                    if (grapRandom == 1){
                                        placeProps(
                                            otherType,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }else{
                                        placeProps(
                                            intervalType,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }
                                }
                                Theme.Sky -> {
                                    if (grapRandom == 1){
                                        placeProps(
                                            intervalType,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }else{
                                        placeProps(
                                            PropType.Diamond,
                                            propPool.frontX + coinGap,
                                            groundYs[floor],
                                            4,
                                            coinSpacing
                                        )
                                    }
                                }
                            }
                        }
                    }else{
                        // Half of the non-coin blocks are air props. They are placed on the floor
                        // the runner is not on, so collecting one needs a floor change.
                        if (random.nextBoolean()){
                            val floor = if (roleAnimator.floorIndex == 1) 0 else 1
                            val index = random.nextInt(3)
                            // While a boost runs, an Accelerate draw becomes a Halo, so no
                            // Accelerate is placed during the boost.
                            if (airProps[index] == PropType.Accelerate && roleAnimator.boosted){
                                placeProps(
                                    PropType.Halo,
                                    propPool.frontX + obstacleGap,
                                    groundYs[floor])
                            }else{
                                placeProps(
                                    airProps[index],
                                    propPool.frontX + obstacleGap,
                                    groundYs[floor])
                            }
                        }else{

                            /* 1/3 of the time a fireball, otherwise an obstacle of the current theme */
                            val randomIndex = random.nextInt(3)
                            val useFireball = randomIndex >= 2
                            // The obstacle is placed on the floor the runner occupies at
                            // generation time. If the runner stays there, the prop scrolls into
                            // them.
                            val floor = roleAnimator.floorIndex
                            if (useFireball){
                                placeProps(
                                    fireballTypes[0],
                                    propPool.frontX + obstacleGap,
                                    groundYs[floor])
                            }else{
                                // Here randomIndex is 0 or 1, matching the two entries of each
                                // theme's obstacle array.
                                when(theme){
                                    Theme.Grass -> {
                                        placeProps(
                                            grassObstacles[randomIndex],
                                            propPool.frontX + obstacleGap,
                                            groundYs[floor])
                                    }
                                    Theme.Desert -> {
                                        placeProps(
                                            desertObstacles[randomIndex],
                                            propPool.frontX + obstacleGap,
                                            groundYs[floor])
                                    }
                                    Theme.Sky -> {
                                        placeProps(
                                            skyObstacles[randomIndex],
                                            propPool.frontX + obstacleGap,
                                            groundYs[floor])
                                    }
                                }
                            }
                        }
                    }
                    bool = !bool
                }
                // The theme is stored only after generation, so the comparison above always used
                // the previous segment's theme.
                this.currentTheme = theme

            }else{
                // When no recycle happens, only the first scene's margin shrinks; the others
                // follow through the layout.
                baseScene.layoutParams = (baseScene.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin -= distance
                }
            }
        }

        // props
        if (!propPool.activeProps.isNullOrEmpty()) {
            // Every active prop moves by the frame's scroll. An mPos assignment that kills a prop
            // only adds it to pendingProps, so activeProps is not modified during this iteration.
            propPool.activeProps.forEach {
                var distance = distance
                if (it.mGameProp == PropType.FireBall){
                    distance = backgroundDistance
                }
                var pos = it.mPos
                if (pos != null) {
                    pos.left -= distance
                } else {
                    // A prop without a stored pos starts from the view's current left and top.
                    pos = PropPos(
                        it.left - distance,
                        it.top
                    )
                }
                it.mPos = pos
            }
            var frontCoinRight: Int
            // The placement front is the right edge of the newest prop. When that prop is a
            // fireball, which scrolls faster, the one before it is compared too and the larger
            // edge wins: a fireball at 900 and a coin at 950 give 950.
            if (propPool.activeProps.last().mGameProp == PropType.FireBall && propPool.activeProps.size >= 2) {
                frontCoinRight = propPool.activeProps.last().right
                val secondRight = propPool.activeProps[propPool.activeProps.size - 2].right
                if (frontCoinRight < secondRight) {
                    frontCoinRight = secondRight
                }
            } else {
                frontCoinRight = propPool.activeProps.last().right
            }
            // A newly added view reports right 0 until it is laid out. Keeping the previous frontX
            // then avoids a front at 0, which would start the next refill from the left edge.
            if (frontCoinRight != 0){
                propPool.frontX = frontCoinRight
            }
        }
        // This sorts the props that scrolled off during the move loop back into the pool.
        propPool.syncProps()

        // The runnable goes onto the root view's queue, so it runs after this update returns and
        // after the props have been sorted.
        mBinding.root.post(AfterFrameRunnable(this))

        // this.distance is the field. The local distance above shadows it.
        this.distance += distance
    }

    /**
     * A null result returns false without calling super; otherwise super's result is returned. The
     * squat check runs as a main-thread coroutine, so any floor change happens after this method
     * returns.
     */
    override fun drawHumanAction(
        result: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        if (result == null) return false
        if (drillStarted()){
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // squatting: knee not below the hips, or hip-to-head distance more than 3.8 times knee-to-hip distance
                val isSquat: Boolean? = result.kneeCenter?.let { knee ->
                    result.buttocksCenter?.let { buttocksCenter ->
                        if (knee.y <= buttocksCenter.y) {
                            true
                        } else {
                            // 头部与臀部、膝盖与臀部的 y 距离之比
                            result.getBodyPoint(HumanResult.BodyIndex.head)?.let { head ->
                                abs(buttocksCenter.y - head.y).toDouble() / abs(knee.y - buttocksCenter.y) > 3.8
                            }
                        }
                    }
                }

                // isSquat is null when the knee or hips are missing, or when the knee is below the
                // hips and the head is missing; then nothing happens. Example: head y 200, hips
                // 600 and knee 700 give 400 / 100 = 4 > 3.8, so Down; knee 800 gives 2, so Jump.
                // The divisor is never 0 in that branch.
                if (isSquat != null){
                    // Down moves the runner to the lower floor and Jump back to the upper one.
                    // doAction ignores either when the runner is already there, so repeated
                    // detections of one pose do nothing.
                    if (isSquat){
                        roleAnimator.doAction(RoleAction.Down)
                    }else{
                        roleAnimator.doAction(RoleAction.Jump)
                    }
                }
            }
        }
        return super.drawHumanAction(result, width, height, cameraChanging)
    }

    /**
     * This runs once, because the listener removes itself. initPlayerAndCoins then runs after
     * layout, when peopleGroup has a real height and right edge.
     */
    override fun onLayoutChanged(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        angle: Int,
        oldAngle: Int,
        oleValue: Int,
        param: Int
    ) {
        this.sceneLayout.removeOnLayoutChangeListener(layoutChangeListener)
        runOnUiThread{
            initPlayerAndCoins()
        }
    }

    override fun findViews() {
        super.findViews()
        // The binding is attached to sceneLayout, and all views used by this class come from it.
        mBinding = MultiImageBindingBase.inflate(activity.layoutInflater, sceneLayout, true)
        mBinding.run {
            /* each scene group spans the screen width */
            scene1.layoutParams = scene1.layoutParams.apply { width = ScreenUtils.getScreenWidth() }
            scene2.layoutParams = scene2.layoutParams.apply { width = ScreenUtils.getScreenWidth() }
            scene3.layoutParams = scene3.layoutParams.apply { width = ScreenUtils.getScreenWidth() }
        }

    }

    override fun initDataLater(){
        super.initDataLater()
        // The sprites are loaded here so that startDrill and the lazy tile and animation arrays
        // can read them afterwards.
        spriteLoader.load()
    }
    override fun startDrill() {
        super.startDrill()
        // The pool gets its loader here. Props and pool animations built before this point have no
        // drawables.
        propPool.loader = spriteLoader
        mBinding.run {
            // These are the initial platform tiles for scenes 1, 2 and 3. Outside battle mode,
            // applyTheme below sets the platform images again.
            scene1PlatformTopIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_top_0"))
            scene3PlatformTopIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_top_0"))
            scene2PlatformTopIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_top_1"))

            scene1PlatformBottomIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_bottom_0"))
            scene3PlatformBottomIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_bottom_0"))
            scene2PlatformBottomIv.setImageDrawable(spriteLoader.getDrawable("decoration_gradd_plateform_bottom_1"))

            scene1DesertBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_desert_bg_0"))
            scene2DesertBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_desert_bg_0"))
            scene3DesertBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_desert_bg_0"))

            scene1GrassBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_grass_bg_0"))
            scene2GrassBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_grass_bg_0"))
            scene3GrassBgIv.setImageDrawable(spriteLoader.getDrawable("decoration_grass_bg_0"))
        }

        // In battle mode, scenes, theme, counters and props are not reset here, and
        // initPlayerAndCoins is not called.
        if (drillMode == com.fenratia.gsport.model.Drill.DrillMode.battle)
            return

        val theme = Theme.Grass
        mBinding.run {
            // The scenes are re-added in order 1, 2, 3 with zero margins, so array index i matches
            // position i again.
            gameSceneLl.removeAllViews()
            scene1.layoutParams = (scene1.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = 0
            }
            gameSceneLl.addView(scene1)
            scene2.layoutParams = (scene2.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = 0
            }
            gameSceneLl.addView(scene2)
            scene3.layoutParams = (scene3.layoutParams as LinearLayout.LayoutParams).apply {
                leftMargin = 0
            }
            gameSceneLl.addView(scene3)
        }
        // All three scenes start as Grass with the grass background showing and both transition
        // layers hidden.
        for (i in 0 until 3){
            applyTheme(i, theme)
            firstLayerViews[i].visibility = View.GONE
            sixthLayerViews[i].visibility = View.GONE
            thirdLayerViews[i].visibility = View.VISIBLE
            secondLayerViews[i].visibility = View.GONE
        }
        // segmentCount must return to 3 so the recycle index arithmetic again points at scene1
        // first.
        this@SquatParkourActivity.segmentCount = 3
        currentTheme = theme
        distance = 0
        // Every active prop is marked Dead and syncProps returns them all to the pool. Their views
        // stay in moveRoleRl for obtain to reuse.
        propPool.apply {
            activeProps.forEach { p->
                p.mStatus = PropStatus.Dead
            }
            syncProps()
        }
        initPlayerAndCoins()

    }

    /**
     * Puts the runner on the upper floor at slowSpeed and lays four runs of four coins ahead of
     * it. Each call reads frontX as it stands, so the runs chain. One run spans 4 × 44 + 3 × 36 =
     * 284 dp, so the four runs with their 150 dp gaps reach 1736 dp past peopleGroup's right edge.
     */
    private fun initPlayerAndCoins(){
        val binding = mBinding
        roleAnimator.apply {
            // This sets the activity's currentSpeed, since RoleAnimator has no property of that
            // name.
            currentSpeed = slowSpeed

            doAction(RoleAction.Run)
            floorIndex = 0

            // topMarginOffset places the runner 30 dp lower than standing exactly on the floor
            // line, which matches floorAnim's start value.
            setTopMargin(
                binding.peopleGroup,
                groundYs[0] - binding.peopleGroup.height + topMarginOffset
            )

            propPool.apply {
                // Inside this block frontX is the pool's cursor. It starts at the runner's right
                // edge.
                frontX = binding.peopleGroup.right
                /* place coins */
                val coinType = PropType.CopperCoin
                placeProps(coinType, frontX + coinGap, groundYs[0], 4, coinSpacing)
                placeProps(coinType, frontX + coinGap, groundYs[0], 4, coinSpacing)
                placeProps(coinType, frontX + coinGap, groundYs[1], 4, coinSpacing)
                placeProps(PropType.SilverCoin, frontX + coinGap, groundYs[1], 4, coinSpacing)
            }
        }
    }


    /**
     * Places repeatTime props of one type in a row, starting at left, each with its bottom on
     * floor line top. After each placement frontX becomes that prop's right edge, and the next
     * prop starts space beyond it. syncProps after each prop moves the new Alive view out of the
     * pool, so the next obtain returns a different view.
     */
    private fun placeProps(
        gameProp: PropType,
        left: Int,
        top: Int,
        repeatTime: Int = 1,
        space: Int = 0
    ){
        val status = PropStatus.Alive
        repeat(repeatTime){loop->
            val p = propPool.obtain(gameProp)
            if (loop == 0) {
                p.apply {
                    var pos = mPos
                    if (pos != null) {
                        pos.left = left
                        // pos.top is the floor line minus the prop height, and the mPos setter
                        // then adds mTopOffset. Example at density 3: a 45 dp coin on floor y 1500
                        // gets top 1365, then margin 1350 after its -5 dp offset.
                        pos.top = top - mPropSize.height
                    } else {
                        pos = PropPos(
                            left,
                            top - mPropSize.height
                        )
                    }
                    mPos = pos
                    mPos?.let { propPool.frontX = it.left + mPropSize.width }
                    // Setting Alive puts the prop into pendingProps, and the syncProps call below
                    // makes it active.
                    mStatus = status
                    // if view is not attached to wrapper, then add it
                    if (mBinding.moveRoleRl.indexOfChild(this) == -1) {
                        mBinding.moveRoleRl.addView(this)
                    }
                }
            }else{
                p.apply {
                    var pos = mPos
                    if (pos != null) {
                        pos.left = propPool.frontX + space
                        pos.top = top - mPropSize.height
                    } else {
                        pos = PropPos(
                            propPool.frontX + space,
                            top - mPropSize.height
                        )
                    }
                    mPos = pos
                    mPos?.let { propPool.frontX = it.left + mPropSize.width }
                    mStatus = status
                    // if view is not attached to wrapper, then add it
                    if (mBinding.moveRoleRl.indexOfChild(this) == -1) {
                        mBinding.moveRoleRl.addView(this)
                    }
                }
            }
            propPool.syncProps()
        }
    }
    /**
     * Sets the platform tiles of one scene (objectIndex is the scene number minus one) and chooses
     * which background shows. The tile variant comes from frameParity at call time. Grass shows
     * the grass background, Desert the desert background, and Sky neither.
     */
    private fun applyTheme(objectIndex: Int, theme: Theme){
        when(theme){
            Theme.Grass -> {
                fourthLayerViews[objectIndex].setImageDrawable(grassTopTiles[frameParity])
                fifthLayerViews[objectIndex].setImageDrawable(grassBottomTiles[frameParity])
                thirdLayerViews[objectIndex].apply {
                    setImageDrawable(spriteLoader.getDrawable("decoration_grass_bg_0"))
                    visibility = View.VISIBLE
                }

                secondLayerViews[objectIndex].visibility = View.GONE
            }
            Theme.Desert -> {
                fourthLayerViews[objectIndex].setImageDrawable(desertTopTiles[frameParity])
                fifthLayerViews[objectIndex].setImageDrawable(desertBottomTiles[frameParity])
                thirdLayerViews[objectIndex].visibility = View.GONE
                secondLayerViews[objectIndex].apply {
                    setImageDrawable(desertBackgrounds[frameParity])
                    visibility = View.VISIBLE
                }
            }
            Theme.Sky -> {
                fourthLayerViews[objectIndex].setImageDrawable(skyTopTiles[frameParity])
                fifthLayerViews[objectIndex].setImageDrawable(skyBottomTiles[frameParity])
                thirdLayerViews[objectIndex].visibility = View.GONE
                secondLayerViews[objectIndex].visibility = View.GONE
            }
        }

    }


    /**
     * Holds the runner's floor, shield and boost state. As an inner class it can read mBinding,
     * groundYs and spriteLoader and change the activity's currentSpeed.
     */
    inner class RoleAnimator{
        /**
         * 0 is the upper floor and 1 the lower, as in groundYs. Prop generation reads this to pick
         * lanes.
         */
        var floorIndex = 0
        /**
         * checkPropHits reads covering to skip penalties. onValueUpdated and prop generation read
         * boosted.
         */
        var covering = false
        var boosted = false
        /**
         * Example: at density 3 the 165 dp floor gap is 495 px, and on a 1920-px-high screen 495 /
         * 1920 * 1000 gives 257 ms.
         */
        private val floorSwitchDuration by lazy {
            ((groundYs[1] - groundYs[0]) / scale * 1000).toLong()
        }
        private val runAnim by lazy {
            AnimationDrawable().apply {
                for (i in 0 until 4){
                    addFrame(spriteLoader.getDrawable("player_running_$i"), 200)
                }
            }
        }
        private val coverAnim by lazy {
            AnimationDrawable().apply {
                for (i in 0 until 3){
                    addFrame(spriteLoader.getDrawable("player_cover_$i"), 200)
                }
            }
        }
        private val sparksAnim by lazy {
            AnimationDrawable().apply {
                for (i in 0 until 5){
                    addFrame(spriteLoader.getDrawable("sparks_$i"), 200)
                }
            }
        }
        private val fallDuration = 5000L
        /**
         * The shield lasts five seconds. onFinish turns it off through setCover(false), which also
         * stops this timer.
         */
        private val coverTimer = CountdownTimer().apply {
            duration = 5000L
            onFinish = {
                setCover(false)
                stop()
            }
        }
        /**
         * The boost also lasts five seconds and ends through setBoost(false), which restores
         * normalSpeed.
         */
        private val boostTimer = CountdownTimer().apply {
            duration = 5000L
            onFinish = {
                setBoost(false)
                stop()
            }
        }

        private val fireballAnim by lazy {
            AnimatorInflater.loadAnimator(activity, 2130837535)
        }

        /**
         * Animates peopleGroup's top margin between the two floor positions: start() plays upper
         * to lower for Down, and reverse() plays lower to upper for Jump. The start and end values
         * are read from peopleGroup.height when this is first built. onAnimationEnd fires after
         * either direction and restores the running frames.
         */
        private val floorAnim by lazy {
            mBinding.run {
                ValueAnimator.ofInt(
                    groundYs[0] - peopleGroup.height + topMarginOffset,
                    groundYs[1] - peopleGroup.height + topMarginOffset
                ).apply {
                    duration = floorSwitchDuration
                    addUpdateListener {
                        setTopMargin(peopleGroup, it.animatedValue as Int)
                    }
                    addListener(object: Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator?) {
                        }
                        override fun onAnimationEnd(animation: Animator?) {
                            doAction(RoleAction.Run)
                        }
                        override fun onAnimationCancel(animation: Animator?) {}
                        override fun onAnimationRepeat(animation: Animator?) {}
                    })
                }
            }
        }

        private val sceneRight by lazy {
            mBinding.peopleGroup.right + 100
        }

        fun setTopMargin(v: View, top: Int){
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = top
            }.let { v.layoutParams = it }
        }

        /**
         * floorIndex changes before the animation starts, so a following call and prop generation
         * already see the target floor.
         */
        fun doAction(role: RoleAction){
            val binding = mBinding

            when(role){
                RoleAction.Run -> {
                    binding.roleIv.setImageDrawable(runAnim)
                    runAnim.start()
                }
                RoleAction.Jump -> {
                    if (floorIndex == 1){
                        playSoundPoolAsserts("sound/effect/squat_parkour_change_floor.mp3")
                        floorIndex = 0
                        binding.roleIv.setImageDrawable(spriteLoader.getDrawable("player_jumping_0"))
                        floorAnim.reverse()
                    }
                }
                RoleAction.Down -> {
                    if (floorIndex == 0){
                        playSoundPoolAsserts("sound/effect/squat_parkour_change_floor.mp3")
                        floorIndex = 1
                        binding.roleIv.setImageDrawable(spriteLoader.getDrawable("player_squating_0"))
                        floorAnim.start()
                    }
                }
            }
        }

        /**
         * Turning the boost on while boostTimer.state is 1 restarts the timer, extending the boost
         * to five seconds from now without touching the sparks. Otherwise it raises currentSpeed
         * to fastSpeed and shows the sparks. Turning it off drops straight to normalSpeed instead
         * of ramping.
         */
        fun setBoost(newStatus: Boolean){
            boosted = newStatus
            val binding = mBinding
            if (newStatus){
                if(boostTimer.state == 1){
                    boostTimer.stop()
                    boostTimer.start()
                }else{
                    currentSpeed = fastSpeed
                    binding.sparksIv.visibility = View.VISIBLE
                    binding.sparksIv.setImageDrawable(sparksAnim)
                    sparksAnim.start()
                    boostTimer.start()
                }
            }else{
                currentSpeed = normalSpeed
                binding.sparksIv.visibility = View.GONE
                sparksAnim.stop()
                boostTimer.stop()
            }
        }


        /**
         * Turning the shield on while coverTimer.state is 1 only restarts the five seconds.
         * Otherwise it shows and starts the cover animation. Turning it off hides the cover, and
         * covering becomes false before any later hit is checked.
         */
        fun setCover(newStatus: Boolean){
            covering = newStatus
            val binding = mBinding
            if (newStatus){
                if (coverTimer.state == 1){
                    coverTimer.stop()
                    coverTimer.start()
                }else{
                    binding.coverIv.visibility = View.VISIBLE
                    binding.coverIv.setImageDrawable(coverAnim)
                    coverAnim.start()
                    coverTimer.start()
                }
            }else{
                binding.coverIv.visibility = View.GONE
                coverAnim.stop()
                coverTimer.stop()
            }
        }
    }

}
