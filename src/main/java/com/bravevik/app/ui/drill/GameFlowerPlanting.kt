/*
 * A motion-controlled planting game: a flower follows the player's body sideways above a row of
 * five ground slots, and a stand-then-squat drops it onto the slot below. Once the layout pass has
 * run, onLayoutChanged calls initScene, which draws the background and water. It then fills every
 * slot through the recursive spawnGroundObjects, creates the first flower with spawnFlower, and
 * builds one frame-animation effect object per soil type in flowerObjs. Each camera frame,
 * drawHumanAction moves the flower, lights the matching bed and starts the fall, all on the main
 * thread under mutex. groundObjs and occupiedSlots describe the same layout and are only changed
 * together through addGroundObj and clearGroundObjs. startDrill tears the scene down and rebuilds
 * it outside battle mode.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.fenratia.gkid.utils.ThrottleUtil
import app.sport.core.databinding.GameFlowerPlantingSceneBinding
import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.ArrowSprite
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.AnimTimeMode
import com.bravevik.app.util.GameUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.SquatDetectV2
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt

/**
 * The game activity; the scene is built only once the drill container has been laid out, because
 * LayoutConfig reads the canvas size.
 */
class GameFlowerPlanting : GameKtBaseActivity() {

    // #region 布局配置
    internal val config by lazy { LayoutConfig() }

    // #endregion

    private lateinit var mBinding: GameFlowerPlantingSceneBinding

    /**
     * Serves two checks in drawHumanAction: isStandSquatAction starts the fall, and checkPose
     * returning Stand spawns the next flower.
     */
    private val squatDetector by lazy { SquatDetectV2() }

    /**
     * The single flower the player controls; its mAttr is always a FlowerInfo.
     * getCurrentFlowerIndex and updateSoilLight dereference it with !!, so they may only run after
     * spawnFlower.
     */
    private var currentFlower: BaseRPGIVObj<*>? = null
    /**
     * Every ground object currently in the scene, in creation order; spawnFlower picks from it by
     * list index.
     */
    private val groundObjs: MutableList<GroundObjInfo> = mutableListOf()// 地上物体列表（土壤和障碍物）
    /**
     * One entry per slot, pointing to the GroundObjInfo that covers that slot, or null when the
     * slot is empty. A bed spanning several slots puts the same instance into each of them. When
     * spawnGroundObjects returns, no entry is null.
     */
    private val occupiedSlots: Array<GroundObjInfo?> = Array(5) { null }

    /**
     * Center of the flower as last set from body tracking. spawnFlower reuses it, so a new flower
     * appears where the previous one was held; null means the canvas center at groundY.
     */
    private var spawnPoint: Point? = null
    /**
     * Multiplied by 0.02 in spawnGroundObjects to get seconds for the obstacle chance; startDrill
     * resets it to 0.
     */
    private var elapsedTicks: Int = 0
    private var pendingCount: Int = 0

    /**
     * Catch means the flower follows the body; drawHumanAction sets Fall on a squat. A flower in
     * End is replaced once the player stands.
     */
    enum class FlowerStatus {
        Catch,// 拾取
        Fall,// 下落
        OnGround,// 已落地
        End// 结束
    }
    // #region 自定义类型实体

    data class FlowerInfo(
        val belongGroundObj: GroundObjInfo,
        var status: FlowerStatus = FlowerStatus.Catch,
        var selectGroundObj: GroundObjInfo? = null,
    )

    /**
     * initScene takes the first five values as the soil kinds by position, so the soils must stay
     * ahead of Brick and Pool.
     */
    enum class SoilType {
        DaisySoil,
        RoseSoil,
        HydrangeaSoil,
        SunflowerSoil,
        TulipSoil,
        Brick,
        Pool
    }
    // #endregion

    // #region 地面相关

    data class GroundObj(
        val mainObj: BaseRPGIVObj<*>, // 主物体（土壤或砖块/水池）
        val lightObj: BaseRPGIVObj<*>? = null, // 光照效果
        val lightDotsObj: BaseRPGIVObj<*>? = null,
    )

    // 地面类的附加数据
    data class SoilInfo(
        val flowerSoilType: SoilType,
        val scoreLevel: Int, // 得分等级(1-3)
    )

    /**
     * fromIndex..endIndex is an inclusive range of occupiedSlots; for obstacles both are the same
     * slot.
     */
    data class GroundObjInfo(
        val fromIndex: Int,// 起始索引
        val endIndex: Int,// 结束索引
        val groundObjType: SoilType, // 土壤类型或者Brick/Pool类型
        val groundObj: GroundObj // 地面物体组
    )

    // 地面物体的类型
    enum class ObjectKind {
        /**
         * Passed to BaseRPGIVObj.create to tag each scene object.
         */
        SceneBg,// 背景
        Soil,// 土壤
        SoilLight,//土壤光照效果
        Flower,// 小花
        Obstacle,// 障碍物(砖头和水池)
        Null// 空对象用于纯动画效果
    }

    // #endregion

    // #region 配置文件(获取各种参数)

    inner class LayoutConfig {
        // #region 点位信息
        val centerPoint = PointF(getCanvasWidth() / 2f, getCanvasHeight() / 2f)
        // #endregion

        // #region 地面设置

        val marginTop = canvasSize.toHeightPx(50)       // 地面距画布底部的距离
        /**
         * Horizontal margin kept empty on both sides; getCurrentFlowerIndex and the flower's X
         * clamp both use it.
         */
        val leftMargin = (canvasSize.toWidthPx(100))           // 左侧边距
        /**
         * Integer width of one of the five slots. Example: a 1920 px canvas with a 100 px margin
         * gives (1920 - 200) / 5 = 344 px.
         */
        val cellWidth = ((getCanvasWidth() - leftMargin * 2) / 5)    // 每个格子宽度
        /**
         * Y coordinate of the flower's center while it is held; on a 1080 px canvas this is 324.
         */
        val groundY = (getCanvasHeight() * 0.3).roundToInt()
        /**
         * Width of a one-slot bed; spawnGroundObjects multiplies it by the bed's span.
         */
        val soilSize = PropSize(cellWidth, (canvasSize.toHeightPx(111)))// 土壤尺寸
        val brickSize = PropSize(cellWidth, (canvasSize.toHeightPx(88))) // 砖头尺寸
        val poolSize = PropSize(cellWidth, (canvasSize.toHeightPx(77))) // 水池尺寸
        val invalidIndex = -2 // 无效索引

        // 可生成的土壤类型
        val groundTypes: Array<SoilType> = arrayOf(
            SoilType.DaisySoil,
            SoilType.RoseSoil,
            SoilType.HydrangeaSoil,
            SoilType.SunflowerSoil,
            SoilType.TulipSoil,
        )
        // #endregion

        // #region 花的设置
        val daisySize = PropSize((canvasSize.toWidthPx(174)), (canvasSize.toHeightPx(217)))
        /**
         * Each flower kind has its own size; spawnFlower chooses one by the soil the flower
         * belongs to.
         */
        val hydrangeaSize = PropSize(canvasSize.toWidthPx(176), canvasSize.toHeightPx(217))
        val roseSize = PropSize(canvasSize.toWidthPx(182), canvasSize.toHeightPx(227))
        val sunflowerSize = PropSize(canvasSize.toWidthPx(182), canvasSize.toHeightPx(234))
        val tulipSize = PropSize(canvasSize.toWidthPx(192), canvasSize.toHeightPx(258))
        /**
         * The light overlay is inset by this amount on both sides of a bed, so it is 2 * gapSize
         * narrower.
         */
        val gapSize = (canvasSize.toWidthPx(21)) // 土壤和灯光效果的距离差

        // #endregion

        // #region "平台生成概率"
        /**
         * 障碍物生成概率的上限
         */
        val maxChance = 0.5f

        // 小花下落动画使用的参数
        val minChance = 0.25f

        val pointValues = arrayOf(
            5,
            10,
            15
        )

        val minRun = 3

        val maxRun = 5

        val maxSpan = 10

        // 宽度为2的相对权重系数
        val weightA = 0.6f

        // 宽度为1的基础权重
        val weightB = 0.3f

        // #endregion


    }
    // #endregion

    override fun initScene() {
        // 背景
        run {
            // Full-canvas background image.
            val obj = BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                ObjectKind.SceneBg,
                GameCategory.Bg,
            )
            obj.mResId = R.mipmap.bg_scene
            obj.mPropSize = PropSize(getCanvasWidth(), getCanvasHeight())
            obj.mStatus = ObjStatus.Alive
        }
        // 水面
        run {
            // Height in design units of the water strip pinned to the bottom of the canvas.
            val valueTmp = 111
            val obj = BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                ObjectKind.SceneBg,
                GameCategory.Bg,
            )
            obj.mGravity = Gravity.BOTTOM
            obj.mResId = R.mipmap.bg_water
            obj.mPropSize = PropSize(getCanvasWidth(), canvasSize.toHeightPx(valueTmp))
            // Elevations set the stacking order: water 1, light and dots 9 and 9.1, beds and
            // obstacles 10, flower 11, flower effects 12.
            obj.mElevation = 1f
            obj.mStatus = ObjStatus.Alive

        }

        // 地面
        spawnGroundObjects()
        // Must come after spawnGroundObjects, because spawnFlower draws a random index from
        // groundObjs and needs it to be non-empty.
        spawnFlower()

        // 花特效
        run {
            // The effect objects are built only while the map is empty, so a later initScene call
            // from startDrill does not add a second set.
            if (flowerObjs.isEmpty()) {
                val types = SoilType.values()
                // i runs 0..4, which covers exactly the five soil values at the front of SoilType.
                for (i in 0 until 5) {
                    val type = types[i]
                    val obj = BaseRPGIVObj.create(
                        this,
                        mBinding.rootFl,
                        ObjectKind.Null,
                        GameCategory.Prop,
                    )
                    obj.mElevation = 12f
                    obj.mPropSize = (
                        PropSize(
                            canvasSize.scaleWidthF(400).toInt(),
                            canvasSize.scaleHeightF(450).toInt()
                        )
                    )
                    obj.alpha = 0f
                    obj.mStatus = ObjStatus.Alive
                    // Each effect starts hidden with GONE.
                    obj.visibility = View.GONE
                    obj.alpha = 1f
                    // Picks 15 frames per soil type; Hydrangea and Tulip share one frame set. The
                    // else branch cannot be reached, because only soil types come through this
                    // loop.
                    val EffectRes = when (type) {
                        SoilType.DaisySoil -> {
                            arrayOf(
                                R.mipmap.kt_flower_daisy_1,
                                R.mipmap.kt_flower_daisy_2,
                                R.mipmap.kt_flower_daisy_3,
                                R.mipmap.kt_flower_daisy_4,
                                R.mipmap.kt_flower_daisy_5,
                                R.mipmap.kt_flower_daisy_6,
                                R.mipmap.kt_flower_daisy_7,
                                R.mipmap.kt_flower_daisy_8,
                                R.mipmap.kt_flower_daisy_9,
                                R.mipmap.kt_flower_daisy_10,
                                R.mipmap.kt_flower_daisy_11,
                                R.mipmap.kt_flower_daisy_12,
                                R.mipmap.kt_flower_daisy_13,
                                R.mipmap.kt_flower_daisy_14,
                                R.mipmap.kt_flower_daisy_15,
                            )
                        }

                        SoilType.RoseSoil -> {
                            arrayOf(
                                R.mipmap.kt_flower_rose_1,
                                R.mipmap.kt_flower_rose_2,
                                R.mipmap.kt_flower_rose_3,
                                R.mipmap.kt_flower_rose_4,
                                R.mipmap.kt_flower_rose_5,
                                R.mipmap.kt_flower_rose_6,
                                R.mipmap.kt_flower_rose_7,
                                R.mipmap.kt_flower_rose_8,
                                R.mipmap.kt_flower_rose_9,
                                R.mipmap.kt_flower_rose_10,
                                R.mipmap.kt_flower_rose_11,
                                R.mipmap.kt_flower_rose_12,
                                R.mipmap.kt_flower_rose_13,
                                R.mipmap.kt_flower_rose_14,
                                R.mipmap.kt_flower_rose_15,
                            )
                        }

                        SoilType.HydrangeaSoil,
                        SoilType.TulipSoil -> {
                            arrayOf(
                                R.mipmap.kt_flower_sunflower_tulip_1,
                                R.mipmap.kt_flower_sunflower_tulip_2,
                                R.mipmap.kt_flower_sunflower_tulip_3,
                                R.mipmap.kt_flower_sunflower_tulip_4,
                                R.mipmap.kt_flower_sunflower_tulip_5,
                                R.mipmap.kt_flower_sunflower_tulip_6,
                                R.mipmap.kt_flower_sunflower_tulip_7,
                                R.mipmap.kt_flower_sunflower_tulip_8,
                                R.mipmap.kt_flower_sunflower_tulip_9,
                                R.mipmap.kt_flower_sunflower_tulip_10,
                                R.mipmap.kt_flower_sunflower_tulip_11,
                                R.mipmap.kt_flower_sunflower_tulip_12,
                                R.mipmap.kt_flower_sunflower_tulip_13,
                                R.mipmap.kt_flower_sunflower_tulip_14,
                                R.mipmap.kt_flower_sunflower_tulip_15,
                            )
                        }

                        SoilType.SunflowerSoil -> {
                            arrayOf(
                                R.mipmap.kt_flower_sunflower_2_1,
                                R.mipmap.kt_flower_sunflower_2_2,
                                R.mipmap.kt_flower_sunflower_2_3,
                                R.mipmap.kt_flower_sunflower_2_4,
                                R.mipmap.kt_flower_sunflower_2_5,
                                R.mipmap.kt_flower_sunflower_2_6,
                                R.mipmap.kt_flower_sunflower_2_7,
                                R.mipmap.kt_flower_sunflower_2_8,
                                R.mipmap.kt_flower_sunflower_2_9,
                                R.mipmap.kt_flower_sunflower_2_10,
                                R.mipmap.kt_flower_sunflower_2_11,
                                R.mipmap.kt_flower_sunflower_2_12,
                                R.mipmap.kt_flower_sunflower_2_13,
                                R.mipmap.kt_flower_sunflower_2_14,
                                R.mipmap.kt_flower_sunflower_2_15,
                            )
                        }

                        else -> throw Throwable("type error")
                    }

                    // Array(1) builds a one-element vararg for addChildren, so the index check
                    // never throws.
                    obj.addChildren(*Array(1) { index ->
                        if (index != 0) {
                            throw Throwable("type error")
                        }
                        // A frame animation over the chosen frames, timed with
                        // AnimTimeMode.TotalTime and 0.5f. It gets start and end callbacks that
                        // receive this activity and the effect object.
                        createFrameAnim(
                            obj,
                            tweenManager,
                            Pair(AnimTimeMode.TotalTime, mutableListOf(0.5f)),
                            resIds = *EffectRes.toIntArray(),
                        ).also {
                            it.name = "flowerEffectAnim"
                            it.onStart = FlowerEffectStartCallback(this@GameFlowerPlanting, obj)
                            it.onEnd = FlowerEffectEndCallback(this@GameFlowerPlanting, obj)
                        }
                    })
                    // Keyed by soil type, so the effect for a given flower kind can be looked up
                    // by its soil.
                    flowerObjs[type] = obj
                }

            }
        }
        // Rebuilt after every object has been created, so the group's indexes include the whole
        // scene before input is processed.
        rpgGroup.rebuildIndexes()
        // Only from this point does drawHumanAction react to the player; startDrill clears the
        // flag while rebuilding.
        drillActive = true
    }

    // #region 修改地面的物体
    private fun addGroundObj(groundObj: GroundObjInfo) {
        // The caller must pass a range of empty slots. spawnGroundObjects guarantees this, because
        // it only places objects on a run of null entries.
        groundObjs.add(groundObj)
        // 更新占用标记
        for (i in groundObj.fromIndex..groundObj.endIndex) {
            occupiedSlots[i] = groundObj
        }
    }

    /**
     * Marks every ground sprite Dead, including the optional light and dot overlays, and then
     * empties both the list and the slot table so that they stay in step.
     */
    private fun clearGroundObjs() {
        for (obj in groundObjs) {
            obj.groundObj.mainObj.mStatus = ObjStatus.Dead
            obj.groundObj.lightObj?.mStatus = ObjStatus.Dead
            obj.groundObj.lightDotsObj?.mStatus = ObjStatus.Dead
        }
        groundObjs.clear()

        // 更新占用标记
        for (i in occupiedSlots.indices) {
            occupiedSlots[i] = null
        }
    }
    // #endregion

    // #region 主要业务函数

    /**
     * 根据小花当前的横坐标计算所在的格子索引
     */
    private fun getCurrentFlowerIndex(): Int {
        // Maps the flower's center X to a slot from 0 to 4, with the outer slots widened to the
        // canvas edges. Example with margin 100 and cell 344: X ≤ 444 gives 0, X ≥ 1476 gives 4,
        // and X = 1400 gives (1400 - 100) / 344 = 3 by integer division.
        val centerX = currentFlower!!.centerXY.first
        return if (centerX <= config.leftMargin + config.cellWidth) {
            0
        } else if (centerX >= getCanvasWidth() - config.leftMargin - config.cellWidth) {
            4
        } else {
            (centerX - config.leftMargin) / config.cellWidth
        }
    }

    /**
     * 只有小花所属的土壤处于选中位置时才显示该土壤的光效，其余全部隐藏
     */
    private fun updateSoilLight(groundInfo: GroundObjInfo?) {
        // The light appears only when the slot under the flower holds the flower's own bed. Any
        // other bed, an obstacle or a null slot hides every light. Obstacles have no overlays, so
        // the ?. calls do nothing for them.
        val flowerInfo = currentFlower!!.mAttr as FlowerInfo
        if (flowerInfo.belongGroundObj == groundInfo) {
            for (obj in groundObjs) {
                if (obj == groundInfo) {
                    obj.groundObj.lightObj?.visibility = View.VISIBLE
                    obj.groundObj.lightDotsObj?.let {
                        it.visibility = View.VISIBLE
                        it.playAnim("blinkAnim")
                    }
                    continue
                }
                obj.groundObj.lightObj?.visibility = View.GONE
                obj.groundObj.lightDotsObj?.visibility = View.GONE
            }
        } else {
            for (obj in groundObjs) {
                obj.groundObj.lightObj?.visibility = View.GONE
                obj.groundObj.lightDotsObj?.visibility = View.GONE
            }
        }
    }

    /**
     * 生成地上物体（土壤平台或砖块/水池）
     */
    private fun spawnGroundObjects() {
        // Looks for the first run of empty slots, stopping at 3 slots or at the next occupied
        // slot. On an empty row this gives start 0, end 2.
        var startIndex: Int? = null
        var endIndex: Int? = null
        var consecutiveCount = 0

        // 查找第一段连续的空位（最多3格）
        for (i in occupiedSlots.indices) {
            if (startIndex == null) {
                if (occupiedSlots[i] == null) {
                    startIndex = i
                    endIndex = i
                    consecutiveCount = 1
                }
            } else {
                if (occupiedSlots[i] == null) {
                    endIndex = i
                    consecutiveCount++
                    if (consecutiveCount >= 3) break
                } else {
                    break
                }
            }
        }

        // No empty slot is left, which ends the recursion below once all five slots are filled.
        if (startIndex == null || endIndex == null) return

        // Always 1 to 3, because the scan above caps the run at 3.
        val availableSlots = endIndex - startIndex + 1

        // 计算障碍物生成概率，上限为 maxChance
        val elapsedSeconds = elapsedTicks * 0.02f
        // Starts at 0 and grows with elapsedTicks, but is capped at maxChance (0.5).
        val baseChance = elapsedSeconds.coerceAtMost(config.maxChance)

        // 按权重随机生成占用的格子宽度
        var randomWidth = if (availableSlots <= 0) {
            -1
        } else if (availableSlots == 1) {
            // A single free slot can only take a one-slot object.
            1 // 单格固定宽度为1
        } else {
            // The weights: width 1 gets A = 0.3 + baseChance, width 2 gets B = 0.6 * (1 - A), and
            // width 3 gets the rest, so the three add up to 1. At baseChance 0 they are 0.3, 0.42
            // and 0.28; at 0.5 they are 0.8, 0.12 and 0.08.
            val A = config.weightB + baseChance // 宽度1的权重
            val C = 1 - A

            val B = C * config.weightA  // 宽度2的权重

            when (availableSlots) {
                2 -> {
                    // With only two free slots, A and B are renormalized to add up to 1. At
                    // baseChance 0 this gives 0.3 / 0.72 ≈ 0.42 for width 1 and ≈ 0.58 for width
                    // 2.
                    val adjustedA = A / (B + A)  // 宽度1的概率
                    val adjustedC = 1 - adjustedA  // 宽度2的概率
                    MathUtil.weightedRandom(
                        arrayOf(1, 2),
                        listOf(
                            adjustedA,
                            adjustedC,
                        )
                    ) ?: 1
                }

                else -> {
                    // Falls back to width 1 if weightedRandom returns null.
                    MathUtil.weightedRandom(
                        arrayOf(1, 2, 3),
                        listOf(
                            A, B, C - B
                        )
                    ) ?: 1
                }
            }

        }

        // 第2步确定类型
        val blockType: Int = when (randomWidth) {
            // An obstacle can only take one slot, and only while none exists yet, so a layout has
            // at most one obstacle. The chance is baseChance / (0.3 + baseChance): 0 at the start,
            // and 0.5 / 0.8 = 0.625 at the cap.
            1 -> {
                val hasBro =
                    groundObjs.any { it.groundObjType == SoilType.Brick || it.groundObjType == SoilType.Pool }

                if (!hasBro) {
                    val A = baseChance / (config.weightB + baseChance)
                    val E = GameUtil.random.nextFloat()
                    if (E <= A) {
                        1
                    } else {
                        0
                    }
                } else {
                    0
                }
            }

            else -> {
                0
            }
        }

        // 计算起始位置（像素）
        val x = config.leftMargin + startIndex * config.cellWidth
        // With Gravity.BOTTOM, bottom = marginTop places every ground object the same distance
        // above the canvas bottom.
        val y = PropPos(left = x, bottom = config.marginTop)
        if (blockType == 1) {
            // 砖块或水池
            val groundType: SoilType =
                MathUtil.pickRandom(SoilType.Brick, SoilType.Pool) ?: SoilType.Brick
            run {
                val mainObj = BaseRPGIVObj.create(
                    this,
                    mBinding.rootFl,
                    ObjectKind.Obstacle,
                    GameCategory.Prop,
                ).apply {
                    mElevation = 10f
                    mGravity = Gravity.BOTTOM
                    if (groundType == SoilType.Brick) {
                        mResId = R.mipmap.brick_default
                        mPropSize = config.brickSize
                    } else {
                        mResId = R.mipmap.pool
                        mPropSize = config.poolSize
                    }
                    mPos = y
                    mStatus = ObjStatus.Alive
                }

                // An obstacle always covers just its start slot. The recursive call then fills the
                // remaining empty slots.
                addGroundObj(
                    GroundObjInfo(
                        fromIndex = startIndex,
                        endIndex = startIndex,
                        groundObjType = groundType,
                        groundObj = GroundObj(
                            mainObj = mainObj,
                        )
                    )
                )

                spawnGroundObjects()
            }
        } else {
            // 随机选择尚未使用的土壤类型
            val availableTypes: MutableList<SoilType> = mutableListOf()
            for (type in config.groundTypes) {
                val typeUsed = groundObjs.any { it.groundObjType == type }
                if (!typeUsed) {
                    availableTypes.add(type)
                }
            }

            val groundType: SoilType =
                MathUtil.pickRandom(*availableTypes.toTypedArray()) ?: SoilType.DaisySoil

            // 土壤
            run {
                val mainObj = BaseRPGIVObj.create(
                    this,
                    mBinding.rootFl,
                    ObjectKind.Soil,
                    GameCategory.Prop,
                ).apply {
                    mElevation = 10f
                    mGravity = Gravity.BOTTOM
                    when (groundType) {
                        SoilType.DaisySoil -> mResId = R.mipmap.soil_daisy
                        SoilType.RoseSoil -> mResId = R.mipmap.soil_rose
                        SoilType.HydrangeaSoil -> mResId = R.mipmap.soil_hydrangea
                        SoilType.SunflowerSoil -> mResId = R.mipmap.soil_sunflower
                        SoilType.TulipSoil -> mResId = R.mipmap.soil_tulip
                        else -> Unit
                    }
                    // A bed spanning several slots gets its width multiplied by the span: 3 slots
                    // give three times soilSize.width.
                    val widthTmp = config.soilSize.width * randomWidth
                    // Copies soilSize before widening it, so config.soilSize keeps its one-slot
                    // width for later beds.
                    val soilSize = config.soilSize.copy().also { it.width = widthTmp }
                    mPropSize = soilSize
                    mPos = y
                    // The score level is 4 minus the span: a one-slot bed gets 3 and a three-slot
                    // bed gets 1, so narrower beds rank higher.
                    mAttr = SoilInfo(groundType, (4 - randomWidth))
                    mStatus = ObjStatus.Alive
                }
                // 光照效果 集合
                run {
                    val lightObj = BaseRPGIVObj.create(
                        this,
                        mBinding.rootFl,
                        ObjectKind.SoilLight,
                        GameCategory.Prop,
                    ).apply {
                        mElevation = 9f
                        mGravity = Gravity.BOTTOM
                        when (groundType) {
                            SoilType.DaisySoil -> mResId = R.mipmap.soil_daisy_light
                            SoilType.RoseSoil -> mResId = R.mipmap.soil_rose_light
                            SoilType.HydrangeaSoil -> mResId = R.mipmap.soil_hydrangea_light
                            SoilType.SunflowerSoil -> mResId = R.mipmap.soil_sunflower_light
                            SoilType.TulipSoil -> mResId = R.mipmap.soil_tulip_light
                            else -> Unit
                        }
                        // The light is inset by gapSize on each side, and its bottom sits at the
                        // bed's vertical center rather than at the bed's bottom.
                        mPropSize = (
                            PropSize(
                                mainObj.mPropSize.width - config.gapSize * 2,
                                canvasSize.toHeightPx(239)
                            )
                        )
                        mPos = (
                            PropPos(
                                left = mainObj.mPos.left + config.gapSize,
                                bottom = mainObj.centerPos.bottom
                            )
                        )
                        mStatus = ObjStatus.Alive
                        // Kept hidden until updateSoilLight finds the flower over this bed.
                        visibility = View.GONE
                    }

                    // 光点效果 集合
                    run {
                        val lightDotsObj = BaseRPGIVObj.create(
                            this,
                            mBinding.rootFl,
                            ObjectKind.SoilLight,
                            GameCategory.Prop,
                        ).apply {
                            mElevation = 9.1f
                            mGravity = Gravity.BOTTOM
                            val backgroundDrawableRes = when (groundType) {
                                SoilType.DaisySoil -> R.mipmap.soil_daisy_light_dots
                                SoilType.RoseSoil -> R.mipmap.soil_rose_light_dots
                                SoilType.HydrangeaSoil -> R.mipmap.soil_hydrangea_light_dots
                                SoilType.SunflowerSoil -> R.mipmap.soil_sunflower_light_dots
                                SoilType.TulipSoil -> R.mipmap.soil_tulip_light_dots
                                else -> R.mipmap.soil_daisy_light_dots
                            }
                            // The dot texture repeats in both directions, so it fills a bed of any
                            // width without stretching; the resource must decode to a
                            // BitmapDrawable, or the cast fails.
                            val background =
                                AppCompatResources.getDrawable(context, backgroundDrawableRes) as BitmapDrawable
                            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                            mBackgroundDrawable = background
                            // Same width and position as the light overlay, but taller.
                            mPropSize = PropSize(lightObj.mPropSize.width, canvasSize.toHeightPx(282))
                            mPos = (
                                lightObj.mPos.copy()
                            )

                            addChildren(*Array(1) { i ->
                                if (i != 0) {
                                    throw Throwable("type error")
                                }
                                // Fades the dots 1 → 0 → 1 every 0.6 s and repeats for a very
                                // large count. updateSoilLight starts it through its name.
                                AnimHelper.flash(
                                    this,
                                    tweenManager,
                                    false,
                                    duration = 0.6f,
                                    repeatCount = 1073741823,
                                    alphas = *arrayOf<Number>(1, 0, 1),
                                ).also {
                                    it.name = "blinkAnim"
                                    it.onEnd = LightDotsAnimEndCallback(this)
                                }
                            })

                            mStatus = ObjStatus.Alive
                            visibility = View.GONE
                        }

                        addGroundObj(
                            GroundObjInfo(
                                fromIndex = startIndex,
                                endIndex = startIndex + randomWidth - 1,
                                groundObjType = groundType,
                                groundObj = GroundObj(
                                    mainObj = mainObj,
                                    lightObj = lightObj,
                                    lightDotsObj = lightDotsObj,
                                )
                            )
                        )

                        // Recursion places the next object in the remaining empty slots until the
                        // early return fires.
                        spawnGroundObjects()
                    }
                }
            }
        }
    }

    private fun spawnFlower() {
        // Records the spawn time; drawHumanAction allows a fall only after elapsedSince for this
        // key reaches 150.
        ThrottleUtil.recordTime("initFlower")
        // If the random index hits the one obstacle, the next index is used instead. Because a
        // layout has at most one obstacle and always contains at least one bed, the flower always
        // belongs to a soil bed.
        val startIndex = GameUtil.random.nextInt(groundObjs.size)
        // 如果选中的是砖头或水池则取下一个
        val belongIndex =
            if (groundObjs[startIndex].groundObjType == SoilType.Brick
                || groundObjs[startIndex].groundObjType == SoilType.Pool
            ) {
                (startIndex + 1) % groundObjs.size
            } else {
                (startIndex)
            }
        // The flower's kind, image, size and target bed all come from this bed.
        val belongObj = groundObjs[belongIndex]
        // 创建小花
        run {
            val obj = BaseRPGIVObj.create(
                this,
                mBinding.rootFl,
                ObjectKind.Flower,
                GameCategory.Prop,
            ).apply {
                mElevation = 11f
                // The throwing branch cannot be reached, because belongObj is always a soil bed.
                val flowerResId: Int = when (belongObj.groundObjType) {
                    SoilType.DaisySoil -> R.mipmap.flower_daisy_idle_1
                    SoilType.RoseSoil -> R.mipmap.flower_rose_idle_1
                    SoilType.HydrangeaSoil -> R.mipmap.flower_hydrangea_idle_1
                    SoilType.SunflowerSoil -> R.mipmap.flower_sunflower_idle_1
                    SoilType.TulipSoil -> R.mipmap.flower_tulip_idle_1
                    else -> throw Throwable("type error")
                }
                mResId = flowerResId
                mPropSize = (
                    when (belongObj.groundObjType) {
                        SoilType.DaisySoil -> config.daisySize
                        SoilType.RoseSoil -> config.roseSize
                        SoilType.HydrangeaSoil -> config.hydrangeaSize
                        SoilType.SunflowerSoil -> config.sunflowerSize
                        SoilType.TulipSoil -> config.tulipSize
                        else -> config.daisySize
                    }
                )
                mAttr = (
                    FlowerInfo(
                        belongGroundObj = belongObj,
                    )
                )

                // Reuses the last tracked position, so a new flower appears where the player last
                // held one.
                val point = spawnPoint ?: Point(getCanvasWidth() / 2, config.groundY)

                setPosByCenter(PropPos(point.x, point.y))

                // Two child animations: index 0 is the drop path and index 1 is the landing blink;
                // any other index throws.
                addChildren(*Array(2) { i ->
                    val flowerInfo = mAttr as FlowerInfo
                    val soilInfo = belongObj.groundObj.mainObj.mAttr as SoilInfo

                    if (i == 0) {
                        // Moves the flower upward in sprite terms to a top of canvasHeight -
                        // flowerHeight - marginTop - soilHeight / 2, so the flower's bottom meets
                        // the middle of the bed. Example: 1080 - 217 - 50 - 55 = 758.
                        createPathAnim(
                            this,
                            tweenManager,
                            arrayOf(ArrowSprite.Top),
                            PropPos(
                                top = getCanvasHeight() - mPropSize.height - config.marginTop - config.soilSize.height / 2,
                            ),
                            config.minChance,
                        ).also {
                            // The flowerIconChange action and the landing callback receive the bed
                            // the flower belongs to; the landing callback also receives that bed's
                            // SoilInfo, which carries the score level.
                            it.addAction("flowerIconChange", FlowerIconChangeCallback(this, belongObj))
                            it.onEnd = FlowerLandedCallback(flowerInfo, this@GameFlowerPlanting, soilInfo, this, belongObj)
                        }
                    } else if (i == 1) {
                        // "blinkAnim": the landed flower blinks once (alpha 1 -> 0 -> 1) over 0.5 s.
                        AnimHelper.flash(
                            this,
                            tweenManager,
                            false,
                            repeatCount = 0,
                            duration = 0.5f,
                            alphas = *arrayOf<Number>(1, 0, 1),
                        ).also {
                            it.name = "blinkAnim"
                            it.onEnd = FlowerBlinkEndCallback(this)
                        }
                    } else {
                        throw Throwable("type error")
                    }
                })
                mStatus = ObjStatus.Alive
            }
            // Replaces the controlled flower; later frames only move the newest one.
            currentFlower = obj
            playSoundPoolAsserts("sound/effect/bubble_eliminate.mp3")
        }
    }
    // #endregion

    // #region 流程函数

    internal val flowerObjs = mutableMapOf<SoilType, BaseRPGIVObj<*>>()

    override fun drawHumanAction(
        g: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // Returns false without calling super when no body was detected.
        if (g == null) return false

        // Frames that arrive before initScene finishes, or while startDrill is rebuilding, are
        // ignored.
        if (isDrillStarted && drillActive) {
            // Each frame runs on the main thread under mutex's lock, so frames act on
            // currentFlower one at a time.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    val obj = currentFlower ?: return@launch
                    // All four shoulder and hip points must pass checkBody with the 0.2f
                    // threshold; otherwise the frame does nothing.
                    val bones = arrayOf(
                        HumanResult.BodyIndex.left_shoulder,
                        HumanResult.BodyIndex.right_shoulder,
                        HumanResult.BodyIndex.left_buttocks,
                        HumanResult.BodyIndex.right_buttocks,
                    )

                    val isArmGesture = SceneHelper.checkBody(g, bones, 0.2f)
                    if (!isArmGesture) return@launch
                    val flowerInfo = obj.mAttr as FlowerInfo
                    // region 拾取状态
                    if (flowerInfo.status == FlowerStatus.Catch) {
                        run {
                            // 更新花的位置
                            val p: PointF? = SceneHelper.getBodyCenter(g)
                            p?.let {
                                // X is clamped so the whole flower stays between the margins, and
                                // Y is fixed at groundY. Example: with margin 100, a 174 px flower
                                // and a 1920 px canvas, X stays between 187 and 1733.
                                val point = Point(
                                    it.x.coerceAtLeast(
                                        config.leftMargin.toFloat() + ((obj.mPropSize.width / 2f))
                                    ).coerceAtMost(
                                        getCanvasWidth() - (obj.mPropSize.width / 2f) - config.leftMargin
                                    ).toInt(),
                                    config.groundY,
                                )
                                // Saved so the next spawnFlower places its flower at this spot.
                                spawnPoint = point
                                obj.setPosByCenter(PropPos(point.x, point.y))
                            }

                        }
                        // Runs even when no body center was found, in which case the flower keeps
                        // its previous position.
                        val index = getCurrentFlowerIndex()
                        // Always a slot from 0 to 4. A null entry makes updateSoilLight hide every
                        // light.
                        val groundInfo = occupiedSlots[index].apply {
                            updateSoilLight(this)
                        }

                        // Without a recorded spawn time the elapsed value is taken as 0, so the
                        // flower cannot fall.
                        val isCanFall = (ThrottleUtil.elapsedSince("initFlower") ?: 0L) >= 150L

                        // 检测到站立蹲下时
                        if (squatDetector.isStandSquatAction(g) && isCanFall) {
                            // 开始下落
                            flowerInfo.selectGroundObj = groundInfo
                            flowerInfo.status = FlowerStatus.Fall
                            // 播放下落动画
                            obj.playAnim("moveAnim")

                        }

                    }
                    // endregion
                    // region 更新数据
                    if (flowerInfo.status == FlowerStatus.End) {
                        // The next flower is spawned once the player has stood up again after the
                        // current one reached End.
                        val pose = squatDetector.checkPose(g)
                        if (pose == SquatDetectV2.Pose.Stand) {
                            spawnFlower()
                        }
                    }
                    // endregion
                }
            }
        }

        return super.drawHumanAction(g, width, height, cameraChanging)
    }

    @SuppressLint("SetTextI18n")
    override fun findViews() {
        super.findViews()

        // Inflates the scene into the drill container; this must happen before initScene, which
        // uses mBinding.rootFl.
        mBinding = GameFlowerPlantingSceneBinding.inflate(activity.layoutInflater, cl_drill_scene, true)

    }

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
        // Removes the listener first, so the scene is built only once, after the first layout
        // gives real canvas dimensions.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)
        initScene()
    }

    override fun startDrill() {
        // Blocks input handling until initScene sets the flag again.
        drillActive = false

        super.startDrill()
        // Outside battle mode, the game restarts: the ground sprites die, position and counters
        // reset, all groups are cleared and the scene is rebuilt.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            // 重新开始
            clearGroundObjs()
            spawnPoint = null
            elapsedTicks = 0
            pendingCount = 0
            rpgGroup.clearAllGroups()
            initScene()
        }
    }

    // #endregion

}
