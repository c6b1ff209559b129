/*
 * Runs a two-player pose-matching round: it loads pose configurations and their standard skeleton
 * points from asset JSON, builds a layered scene, and scores each detected player against the
 * current target pose. loadNetRes (started from onAlignFinished) fills mDetectPoseList,
 * mPoseStandardPoints, standardPointsMap and sampleIndexes. buildScene and currentPicDrawable read
 * those lists, so they must be loaded before a scene is built. The scene holds score bars, the
 * target-pose picture, a camera bar and a paper card carrying the capture area, match counters and
 * a stamp. While stampReady is set, drawHumanAction keeps each player's best score under the
 * shared mutex, and onCreatedStamp later places the win or draw stamp on the card.
 */
package com.bravevik.app.ui.drill

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.gson.reflect.TypeToken
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.bravevik.app.App
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

import sport.game.app.binding.DrillSceneBinding
import app.ui.saveImage
import game.app.base.ui.drill.EndClickListener
import game.app.base.ui.drill.OpacityBlock
import game.app.base.ui.drill.ScaleBlock
import game.app.base.ui.drill.ShootEndBlock
import game.app.base.ui.drill.ShootStartBlock
import game.app.base.ui.drill.StampBlock
import game.app.base.ui.drill.StampInitBlock
import app.drill.anim.ArrowSprite as Anchor
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.engine.MathUtil
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import app.drill.anim.ObjStatus as PropStatus
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import app.drill.anim.ShakeAnimBuilder
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.util.GameUtil.gloGson
import com.fenratia.gkid.utils.AppFileUtils
import game.kit.ext.createFadeAnim
import game.kit.ext.createMoveAnim

import java.io.File
import java.io.FileReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

class DoubleGamePose : GameKtBaseActivity() {

    /**
     * Inflated in findViews into cl_drill_scene. Its rootFl is the parent of every top-level scene
     * object and the view that shakeGroup moves.
     */
    lateinit var mBinding: DrillSceneBinding

    // 分数条
    lateinit var blueScoreBar: BaseRPGIVObj<*>
    /**
     * Frame whose toWidthPx(200) width holds two digit slots of toWidthPx(100) each, centered on
     * the blue bar. The visible digit sits at x = toWidthPx(50), which is (200 - 100) / 2, so it
     * is centered; the hidden one sits at x = toWidthPx(100), in the right half.
     */
    lateinit var mBlueScoreNumFL: BaseRPGFLObj<*>
    lateinit var blueScoreNumIV: BaseRPGIVObj<*>
    lateinit var blueScoreNumHidden: BaseRPGIVObj<*>
    lateinit var redScoreBar: BaseRPGIVObj<*>
    lateinit var mRedScoreNumFL: BaseRPGFLObj<*>
    /**
     * The red side's visible digit. It uses the yellow digit images but lives inside
     * mRedScoreNumFL.
     */
    lateinit var yellowScoreNumIV: BaseRPGIVObj<*>
    lateinit var redScoreNumHidden: BaseRPGIVObj<*>

    // 蒙板背景
    lateinit var shootIV: BaseRPGIVObj<*>

    // 拍照部分
    lateinit var picIV: BaseRPGIVObj<*>
    /**
     * Top strip of the camera, elevation 15. The paper (14) lies above cameraBar2 (13) and below
     * this bar, so this bar covers the paper's edge as it slides out.
     */
    lateinit var mCameraBar1: BaseRPGIVObj<*>
    lateinit var cameraBar2: BaseRPGIVObj<*>

    // 纸张部分
    // - 纸张
    lateinit var mCameraPaper: BaseRPGFLObj<*>

    // - 采集区
    lateinit var mCaptureIV: BaseRPGIVObj<*>

    // - 获胜场数
    lateinit var mBlueMatchNumFL: BaseRPGFLObj<*>
    /**
     * Three toWidthPx(45)-wide digit slots in a toWidthPx(135) frame; buildScene gives them no
     * drawable or position.
     */
    lateinit var blueMatchNum1: BaseRPGIVObj<*>
    lateinit var blueMatchNum2: BaseRPGIVObj<*>
    lateinit var blueMatchNum3: BaseRPGIVObj<*>
    lateinit var mRedMatchNumFL: BaseRPGFLObj<*>
    lateinit var redMatchNum1: BaseRPGIVObj<*>
    lateinit var redMatchNum2: BaseRPGIVObj<*>
    lateinit var redMatchNum3: BaseRPGIVObj<*>

    // - 印章
    lateinit var mStampIV: BaseRPGIVObj<*>

    // - 拍照
    lateinit var photoIV: BaseRPGIVObj<*>

    // 当前动作在 sampleIndexes 中的索引
    var poseIndex = 0

    // 玩家1和2的分数
    var scoreA = 0
    @get:JvmName("getPoseScoreB") @set:JvmName("setPoseScoreB") // base DrillRecordActivity.getScoreB() is the record's B score
    var scoreB = 0

    /**
     * Gates scoring in drawHumanAction. buildScene sets it true as its last flag; startDrill
     * clears it before rebuilding.
     */
    var stampReady = false

    // 玩家1、2获胜场数
    var countA = 0
    var countB = 0

    /**
     * Busy flag for handleAllCachePics. It is set on the calling thread before the IO coroutine
     * starts and cleared inside the coroutine on every exit path.
     */
    var isSaving = false

    /**
     * Filled by loadNetRes. Entry i is paired with mPoseStandardPoints entry i, so both lists must
     * be non-empty and of equal size.
     */
    lateinit var mDetectPoseList: List<DetectPoseConfig>
    lateinit var mPoseStandardPoints: List<PoseStandardPoints>
    var gameConfig = GameConfig()
    /**
     * Keyed by Int and filled by PoseScoring.fillStandardPoseInfo. LinkedHashMap keeps the keys in
     * insertion order.
     */
    val standardPointsMap: LinkedHashMap<Int, MutableMap<Int, PosePointInfo>> = LinkedHashMap()
    /**
     * Order in which poses are used, built by MathUtil.range with shuffle = false. It stays empty
     * until loadNetRes assigns it.
     */
    var sampleIndexes: List<Int> = ArrayList()

    /**
     * Photo files awaiting handleAllCachePics. Saving or discarding both empty the list.
     */
    val cachedPics = mutableListOf<File>()

    /**
     * Lazy because its initializer reads canvasSize and canvasWidth, so the first access must come
     * after the canvas size is known. onActivityDestroy touches cacheDir and constructs it if
     * buildScene never did.
     */
    val layoutCache: PoseLayoutCache by lazy { PoseLayoutCache() }
    /**
     * Resolves asset names under "drill/double_pose". Its drawableCache is cleared in endDrill.
     */
    val assetLoader: AssetLoader by lazy { AssetLoader("drill/double_pose") }

    /**
     * Built on first use against tweenManager; buildScene starts scaleBlock as its final step.
     */
    val scaleBlock: DrillAnimation by lazy { DrillAnimations.alphaBlockAnim(tweenManager, 4.5f, ScaleBlock(this)) }
    val opacityBlock: DrillAnimation by lazy { DrillAnimations.alphaBlockAnim(tweenManager, 3f, OpacityBlock(this)) }
    /**
     * Creates a ViewBoundFAnim bound to rootFl and lets ShakeAnimBuilder configure it by invoking
     * it with that animation.
     */
    val shakeGroup: ViewBoundFAnim by lazy {
        val view = mBinding.rootFl
        val shakeBlock = ShakeAnimBuilder(view)
        ViewBoundFAnim(view, tweenManager).also { shakeBlock.invoke(it) }
    }

    /**
     * super.findViews() runs first so cl_drill_scene exists. inflate with true attaches the
     * binding's views to it.
     */
    override fun findViews() {
        super.findViews()
        mBinding = DrillSceneBinding.inflate(activity.layoutInflater, cl_drill_scene, true)
    }

    /**
     * Starts from the base model parameters and only turns on setMultiCentMove.
     */
    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply { setMultiCentMove(true) }
    }

    override fun is2PlayerPK() = true

    /**
     * GlobalScope is not tied to the activity, so the deletion is not cancelled with
     * lifecycleScope during destroy. listFiles() may return null, hence the safe call, and only
     * the directory's direct entries are deleted.
     */
    override fun onActivityDestroy() {
        super.onActivityDestroy()
        GlobalScope.launch(Dispatchers.IO) {
            // 清除拍照缓存目录
            layoutCache.cacheDir.listFiles()?.forEach { file -> file.delete() }
        }
    }

    /**
     * Drops the decoded drawables after the base end handling; the next buildScene loads them
     * again through assetLoader.
     */
    override fun endDrill() {
        super.endDrill()
        assetLoader.drawableCache.clear()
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
        // The listener is removed before building, so one registration leads to exactly one
        // buildScene; later layout changes do not rebuild the scene.
        cl_drill_scene.removeOnLayoutChangeListener(layoutChangeListener)

        buildScene()
    }

    /** Loads the pose configs; called first in onAlignFinished. */
    fun loadNetRes() {
        // Work runs on the IO dispatcher, and callers do not wait for it. Any missing file or
        // failed size check ends the drill through finishDrill(Exception) and skips the remaining
        // steps.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val file = assetLoader.getFile("pose2p_similarity_config.json")
                ?: return@launch finishDrill(GameKtBaseActivity.EndType.Exception)
            val reader = FileReader(file)

            val listType = object : TypeToken<List<DetectPoseConfig>>() {}.type
            // Gson reads the whole array through a TypeToken so the generic element type survives
            // erasure.
            mDetectPoseList = gloGson.fromJson(reader, listType)

            reader.close()

            val filePoint = assetLoader.getFile("pose2p_stand_point.json")
                ?: return@launch finishDrill(GameKtBaseActivity.EndType.Exception)
            val readerPoint = FileReader(filePoint)

            val listTypePoint = object : TypeToken<List<PoseStandardPoints>>() {}.type
            mPoseStandardPoints = gloGson.fromJson(readerPoint, listTypePoint)

            readerPoint.close()

            // Each standard skeleton is replaced by its normalized form before
            // fillStandardPoseInfo and scoring read it, so both see the same normalized points.
            mPoseStandardPoints.forEach { pose -> pose.ske = MathUtil.normalize(pose.ske) }

            // Rejects empty lists and any count mismatch, because entries are matched by index.
            // For example, 6 configs with 5 point sets would end the drill here.
            if (mDetectPoseList.isEmpty() || mPoseStandardPoints.isEmpty() || mDetectPoseList.size != mPoseStandardPoints.size) {
                return@launch finishDrill(GameKtBaseActivity.EndType.Exception)
            }

            PoseScoring.fillStandardPoseInfo(mDetectPoseList, mPoseStandardPoints, standardPointsMap)

            // A null result from MathUtil.range ends the coroutine without calling finishDrill;
            // only an empty result reaches the check below.
            sampleIndexes = MathUtil.range(0, mDetectPoseList.size - 1, shuffle = false) ?: return@launch

            if (sampleIndexes.isEmpty()) return@launch finishDrill(GameKtBaseActivity.EndType.Exception)
        }
    }

    override fun onAlignFinished() {
        // Loading is only started here; the three sounds are requested right after, without
        // waiting for it.
        loadNetRes()
        SoundPlayer.apply {
            play("sound/effect/pose_pk_camera.mp3", null)
            play("sound/effect/pose_pk_seal.mp3", null)
            play("sound/effect/sfx_camera.mp3", null)
        }
    }

    override fun startDrill() {
        // Cleared before super.startDrill() so drawHumanAction does not score while the scene is
        // being rebuilt; buildScene sets it true again.
        drillActive = false
        super.startDrill()

        // 读取游戏配置
        drillData?.let {
            // Without drillData, gameConfig keeps its default end_score of 10.
            gameConfig = gloGson.fromJson(it.game_config, GameConfig::class.java)
        }

        // Battle mode keeps the existing objects, scores and counters. Every other mode clears all
        // groups, resets the round state, discards cached photos and builds a fresh scene.
        if (drillMode != com.fenratia.gsport.model.Drill.DrillMode.battle) {
            rpgGroup.clearAllGroups()

            poseIndex = 0
            scoreA = 0
            scoreB = 0
            stampReady = false
            countA = 0
            countB = 0

            // Discards unsaved photos. If a save is still running, this call only shows the toast,
            // and the list is left to that save.
            handleAllCachePics(false)

            buildScene()
        }

        // The base class's score, time and second score layouts stay hidden; scores are shown on
        // this scene's own bars.
        scoreLayout.visibility = View.GONE
        timeLayout.visibility = View.GONE
        scoreLayoutB.visibility = View.GONE
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null result returns false without calling super.
        if (humanResult == null) return false

        // Scoring runs only after the drill has started, the scene is active and stampReady is
        // set. Each frame launches a main-thread coroutine, and the mutex serializes updates to
        // scoreA and scoreB.
        if (isDrillStarted && drillActive && stampReady) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (humanResult.allHumanResults.isNullOrEmpty()) return@launch

                    // 分别给两名玩家打分，保留本轮最高分
                    val players = SceneHelper.splitLeftRight(
                        humanResult.allHumanResults,
                        canvasWidth,
                        null
                    )

                    // A null pair skips the frame. Within the pair, the first element scores for
                    // scoreA and the second for scoreB, and a missing player leaves that score
                    // unchanged.
                    if (players != null) {
                        val (player1, player2) = players

                        player1?.let {
                            val single =
                                PoseScoring.scorePose(
                                    sampleIndexes[poseIndex],
                                    it,
                                    mDetectPoseList,
                                    mPoseStandardPoints,
                                    standardPointsMap,
                                    0.3f
                                )

                            // The pose score is scaled by 100 and rounded, and only a higher value
                            // replaces the stored one. For example, with scoreA at 72, a frame
                            // score of 0.68 gives 68 and keeps 72, while 0.81 gives 81 and
                            // replaces it.
                            val realPoint = (single * 100).roundToInt()
                            scoreA = if (scoreA < realPoint) realPoint else scoreA
                        }
                        player2?.let {
                            val single =
                                PoseScoring.scorePose(
                                    sampleIndexes[poseIndex],
                                    it,
                                    mDetectPoseList,
                                    mPoseStandardPoints,
                                    standardPointsMap,
                                    0.3f
                                )

                            val realPoint = (single * 100).roundToInt()
                            scoreB = if (scoreB < realPoint) realPoint else scoreB
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    override fun showDrillEndView() {
        super.showDrillEndView()
        // The view is looked up in the end view's root by resource id. When found, it is shown and
        // its click is handed to EndClickListener.
        val view: ImageView? = drillEndView.rootView.findViewById(2131362075)
        if (view != null) {
            view.visibility = View.VISIBLE
            view.setOnClickListener(EndClickListener(this))
        }
    }

    /**
     * Resolves through both index levels. For example, with poseIndex 1, sampleIndexes [0, 1, 2]
     * and entry 1 of type "x", it loads "double_pose_pic_x.png". Calling it before loadNetRes
     * assigns mDetectPoseList throws for the uninitialized lateinit.
     */
    fun currentPicDrawable() =
        assetLoader.drawable("double_pose_pic_${mDetectPoseList[sampleIndexes[poseIndex]].pose_type}.png")

    /**
     * Creates every scene object anew. Objects given a frame as parent are positioned relative to
     * that frame, not the canvas. Elevations order the layers: shootIV 20, mCameraBar1 15,
     * mCameraPaper 14, cameraBar2 13, picIV 10.
     */
    fun buildScene() {
        val bg = BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.SceneBg, GameCategory.Bg)
        bg.mDrawable = assetLoader.drawable("double_pose_bg.png")
        bg.mPropSize = PropSize(canvasWidth, canvasHeight)
        bg.mStatus = PropStatus.Alive

        // 蓝色分数背景
        blueScoreBar =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Scene, GameCategory.Bg).apply {
                mDrawable =
                    assetLoader.drawable("double_pose_blue_score_bar.png")
                mPropSize = layoutCache.scoreBarSize
                setPosByCenter(PropPos(layoutCache.blueScorePos.first, layoutCache.blueScorePos.second))
                mStatus = PropStatus.Alive
            }

        mBlueScoreNumFL =
            BaseRPGFLObj.create(this, mBinding.rootFl, LayerType.Scene, GameCategory.Bg).apply {
                mElevation = 1f
                mPropSize = PropSize(canvasSize.toWidthPx(200), canvasSize.toHeightPx(114))
                setPosByCenter(PropPos(layoutCache.blueScorePos.first, layoutCache.blueScorePos.second))
                mStatus = PropStatus.Alive
            }

        // 蓝色分数，默认为0
        blueScoreNumIV =
            BaseRPGIVObj.create(this, mBlueScoreNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mDrawable =
                    assetLoader.drawable("double_pose_blue_score_num_0.png")
                mPropSize = PropSize(canvasSize.toWidthPx(100), canvasSize.toHeightPx(114))
                mPos = PropPos(canvasSize.toWidthPx(50))
                mStatus = PropStatus.Alive
            }

        // 隐藏的数字容器
        blueScoreNumHidden =
            BaseRPGIVObj.create(this, mBlueScoreNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(
                    canvasSize.toWidthPx(100),
                    canvasSize.toHeightPx(114)
                )
                mPos = PropPos(canvasSize.toWidthPx(100))
                mStatus = PropStatus.Alive
                visibility = View.GONE
            }

        // 红色分数背景
        redScoreBar =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Scene, GameCategory.Bg).apply {
                mDrawable =
                    assetLoader.drawable("double_pose_red_score_bar.png")
                mPropSize = layoutCache.scoreBarSize
                setPosByCenter(PropPos(layoutCache.redScorePos.first, layoutCache.redScorePos.second))
                mStatus = PropStatus.Alive
            }

        // 红色分数
        mRedScoreNumFL =
            BaseRPGFLObj.create(this, mBinding.rootFl, LayerType.Scene, GameCategory.Bg).apply {
                mElevation = 1f
                mPropSize = PropSize(canvasSize.toWidthPx(200), canvasSize.toHeightPx(114))
                setPosByCenter(PropPos(layoutCache.redScorePos.first, layoutCache.redScorePos.second))
                mStatus = PropStatus.Alive
            }
        // 红色分数，默认为0
        yellowScoreNumIV =
            BaseRPGIVObj.create(this, mRedScoreNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mDrawable = assetLoader.drawable("double_pose_yellow_score_num_0.png")
                mPropSize = PropSize(canvasSize.toWidthPx(100), canvasSize.toHeightPx(114))
                mPos = PropPos(canvasSize.toWidthPx(50))
                mStatus = PropStatus.Alive
            }

        redScoreNumHidden =
            BaseRPGIVObj.create(this, mRedScoreNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(
                    canvasSize.toWidthPx(100),
                    canvasSize.toHeightPx(114)
                )
                mPos = PropPos(canvasSize.toWidthPx(100))
                mStatus = PropStatus.Alive
                visibility = View.GONE
            }

        // 射击动画部分
        // 半透明蒙板背景，进行射击动画改变透明度
        shootIV =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Scene, GameCategory.Bg).apply {
                // Full-canvas tinted overlay on the highest elevation. Its fade to alpha 0.1 is
                // named "shootAnim", runs ShootStartBlock and ShootEndBlock around it, and stays
                // hidden until used.
                mElevation = 20f
                mPropSize = PropSize(canvasWidth, canvasHeight)
                setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.lightTansColor))
                mStatus = PropStatus.Alive

                val shootAnim = createFadeAnim(
                    this,
                    tweenManager,
                    false,
                    reverse = false,
                    toAlpha = 0.1f
                )
                shootAnim.onStart = ShootStartBlock(this)
                shootAnim.name = "shootAnim"
                shootAnim.onEnd = ShootEndBlock(this)
                addChildren(shootAnim)
                visibility = View.GONE
            }

        // 当前动作示意图
        picIV =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Pic, GameCategory.Bg).apply {
                mElevation = 10f
                mDrawable = currentPicDrawable()
                mPropSize =
                    PropSize(canvasSize.toWidthPx(948), canvasSize.toHeightPx(650))
                // Anchored to the bottom center of rootFl, so no explicit position is set.
                mGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                mStatus = PropStatus.Alive
            }

        // 相机条
        mCameraBar1 =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Photo, GameCategory.Bg).apply {
                mElevation = 15f
                mDrawable =
                    assetLoader.drawable("double_pose_camera_bar1.png")
                mPropSize = PropSize(canvasSize.toWidthPx(983), canvasSize.toHeightPx(31))
                // Centers the bar horizontally. For example, on a 1920-wide canvas with a 983-wide
                // bar, 960 - 491 = 469, where integer division drops the half pixel.
                val px = canvasWidth / 2 - mPropSize.width / 2
                mPos = PropPos(px)
                mStatus = PropStatus.Alive
                visibility = View.GONE
            }

        cameraBar2 =
            BaseRPGIVObj.create(this, mBinding.rootFl, LayerType.Photo, GameCategory.Bg).apply {
                mElevation = 13f
                mDrawable =
                    assetLoader.drawable("double_pose_camera_bar2.png")
                mPropSize = PropSize(canvasSize.toWidthPx(983), canvasSize.toHeightPx(39))
                val px = canvasWidth / 2 - mPropSize.width / 2
                // Placed directly under mCameraBar1 by using its height as y.
                mPos = PropPos(px, mCameraBar1.mPropSize.height)
                mStatus = PropStatus.Alive
                visibility = View.GONE
            }

        // 盘纸部分
        mCameraPaper =
            BaseRPGFLObj.create(this, mBinding.rootFl, LayerType.Photo, GameCategory.Bg).apply {
                mElevation = 14f
                mPropSize =
                    PropSize(canvasSize.toWidthPx(894), canvasSize.toHeightPx(577))
                // Starts with its bottom edge level with mCameraBar1's bottom, so the card sits
                // above the bar and only that strip overlaps it.
                mPos = PropPos(
                    canvasWidth / 2 - mPropSize.width / 2,
                    mCameraBar1.mPropSize.height - mPropSize.height
                )
                mBackgroundDrawable =
                    assetLoader.drawable("double_pose_camera_print_paper.png")
                // 拍照时纸张上移动画
                val captureMoveAnim = createMoveAnim(
                    this,
                    tweenManager,
                    arrayOf(Anchor.Top),
                    endPos = PropPos(y = mCameraBar1.mPropSize.height),
                    endScale = layoutCache.scale
                )
                captureMoveAnim.name = "captureMoveAnim"
                captureMoveAnim.addEndAction("stamp", StampBlock(this@DoubleGamePose))
                addChildren(captureMoveAnim)
                mStatus = PropStatus.Alive
                visibility = View.GONE
            }


        // Centered in the paper, then raised by toHeightPx(40) to leave room for the match
        // counters below.
        mCaptureIV =
            BaseRPGIVObj.create(this, mCameraPaper, LayerType.Photo, GameCategory.Bg).apply {
                mPropSize = layoutCache.picSize
                mPos = PropPos(
                    mCameraPaper.mPropSize.width / 2 - mPropSize.width / 2,
                    mCameraPaper.mPropSize.height / 2 - mPropSize.height / 2 - canvasSize.toHeightPx(40)
                )
                mStatus = PropStatus.Alive
            }

        // 双方获胜场次战况
        mBlueMatchNumFL =
            BaseRPGFLObj.create(this, mCameraPaper, LayerType.Photo, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(135), canvasSize.toHeightPx(51))
                // The blue frame is centered a quarter of the capture width left of the paper's
                // center, and the red one a quarter to the right. For example, with widths 894,
                // 806 and 135, x = 447 - 201 - 67 = 179 for blue and 447 + 201 - 67 = 581 for red.
                mPos = PropPos(
                    mCameraPaper.mPropSize.width / 2 - mCaptureIV.mPropSize.width / 4 - mPropSize.width / 2,
                    mCameraPaper.mPropSize.height - mPropSize.height - canvasSize.toHeightPx(20)
                )
                mStatus = PropStatus.Alive
            }

        blueMatchNum1 =
            BaseRPGIVObj.create(this, mBlueMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        blueMatchNum2 =
            BaseRPGIVObj.create(this, mBlueMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        blueMatchNum3 =
            BaseRPGIVObj.create(this, mBlueMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        mRedMatchNumFL =
            BaseRPGFLObj.create(this, mCameraPaper, LayerType.Photo, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(135), canvasSize.toHeightPx(51))
                mPos = PropPos(
                    mCameraPaper.mPropSize.width / 2 + mCaptureIV.mPropSize.width / 4 - mPropSize.width / 2,
                    mCameraPaper.mPropSize.height - mPropSize.height - canvasSize.toHeightPx(20)
                )
                mStatus = PropStatus.Alive
            }

        redMatchNum1 =
            BaseRPGIVObj.create(this, mRedMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        redMatchNum2 =
            BaseRPGIVObj.create(this, mRedMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        redMatchNum3 =
            BaseRPGIVObj.create(this, mRedMatchNumFL, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(45), canvasSize.toHeightPx(51))
                mStatus = PropStatus.Alive
            }

        mStampIV =
            BaseRPGIVObj.create(this, mCameraPaper, LayerType.Scene, GameCategory.Bg).apply {
                mElevation = 5f
                mPropSize = PropSize(canvasSize.toWidthPx(214), canvasSize.toHeightPx(190))
                mStatus = PropStatus.Alive
                visibility = View.GONE

                // The stamp's init animation is configured by StampInitBlock and attached as a
                // child; onCreatedStamp later plays "initAnim".
                val initBlock = DrillAnimation(tweenManager)
                StampInitBlock(this, this@DoubleGamePose).invoke(initBlock)
                addChildren(initBlock)
            }

        photoIV =
            BaseRPGIVObj.create(this, mCameraPaper, LayerType.Scene, GameCategory.Bg).apply {
                mPropSize = PropSize(canvasSize.toWidthPx(292), canvasSize.toHeightPx(200))
                mDrawable =
                    currentPicDrawable()
                // Horizontally centered on the paper, with its bottom edge aligned to the capture
                // area's bottom edge.
                mPos = PropPos(
                    mCameraPaper.mPropSize.width / 2 - mPropSize.width / 2,
                    mCaptureIV.mPos.y + mCaptureIV.mPropSize.height - mPropSize.height
                )
                mStatus = PropStatus.Alive
            }

        // Indexes are rebuilt after all objects are created. Only then are drillActive and
        // stampReady enabled, so scoring cannot touch a half-built scene.
        rpgGroup.rebuildIndexes()
        drillActive = true
        stampReady = true

        scaleBlock.start()
    }

    /** Stamps the round result on the paper (see onCreatedStamp); StampBlock calls it. */
    fun showCompareResult(result: Int) = onCreatedStamp(result)

    companion object {
        // -1：左侧获胜，0：平局，其他：右侧获胜
        @JvmStatic
        fun DoubleGamePose.onCreatedStamp(smallR2: Int) {
            // Any value other than -1 or 0, such as 1 or 5, takes the right-hand branch. Every
            // branch keeps a toHeightPx(15) gap above the paper's bottom. The side branches also
            // keep a toWidthPx(15) gap from their edge, while the draw stamp is centered.
            when (smallR2) {
                -1 -> {
                    mStampIV.mDrawable = assetLoader.drawable("double_pose_win.png")
                    val py = mCameraPaper.mPropSize.height - mStampIV.mPropSize.height
                    mStampIV.mPos = PropPos(
                        canvasSize.toWidthPx(15),
                        py - canvasSize.toHeightPx(15)
                    )
                }

                0 -> {
                    mStampIV.mDrawable = assetLoader.drawable("double_pose_draw.png")
                    val px = mCameraPaper.mPropSize.width / 2 -
                        mStampIV.mPropSize.width / 2
                    val py = mCameraPaper.mPropSize.height - mStampIV.mPropSize.height
                    mStampIV.mPos = PropPos(
                        px,
                        py - canvasSize.toHeightPx(15)
                    )
                }

                else -> {
                    mStampIV.mDrawable = assetLoader.drawable("double_pose_win.png")
                    val px = mCameraPaper.mPropSize.width - mStampIV.mPropSize.width -
                        canvasSize.toWidthPx(15)
                    val py = mCameraPaper.mPropSize.height - mStampIV.mPropSize.height
                    mStampIV.mPos = PropPos(
                        px,
                        py - canvasSize.toHeightPx(15)
                    )
                }
            }

            // The position and drawable are set before the animation plays and the stamp becomes
            // visible.
            mStampIV.playAnim("initAnim")
            mStampIV.visibility = View.VISIBLE
        }
    }

    /**
     * While a save or discard is running, any call, including a discard, only shows a toast and
     * returns.
     */
    fun handleAllCachePics(save: Boolean) {
        if (isSaving) {
            toastShort("照片保存中...")
            return
        }

        // Set before launching, so a second call made before the coroutine runs is already
        // refused.
        isSaving = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            if (!save) {
                // Discarding deletes each file and empties the list without a toast.
                cachedPics.forEach { pic -> pic.delete() }
                cachedPics.clear()
                isSaving = false
                return@launch
            }

            if (cachedPics.isEmpty()) {
                toastShort("照片已保存")
                isSaving = false
                return@launch
            }

            isSaving = true

            // 累计成功图片个数
            var successCount = 0
            // Counts only files for which saveImage returns true. For example, 3 files with one
            // failure yields "保存成功2张照片".
            cachedPics.forEach { file ->
                if (saveImage(activity, file)) successCount += 1
            }

            toastShort("保存成功" + successCount + "张照片")

            cachedPics.clear()

            isSaving = false
        }
    }

    /**
     * Layer tag given to every BaseRPGIVObj and BaseRPGFLObj create call in buildScene.
     */
    enum class LayerType {
        SceneBg,
        Scene,
        Pic,
        Photo,
        Null
    }

    /**
     * Inner class, so it reads the activity's canvasSize and canvasWidth. All values are computed
     * once, when it is first built.
     */
    inner class PoseLayoutCache {
        /**
         * The directory is created on construction if absent; onActivityDestroy deletes its files.
         */
        val cacheDir = File(AppFileUtils.getCacheRoot(App.getContext()), "double_pose_cache_pic").apply {
            if (!exists()) mkdirs()
        }

        val scoreBarSize: PropSize = PropSize(
            canvasSize.toWidthPx(334),
            canvasSize.toHeightPx(175)
        )

        /**
         * Center of the left score bar. For example, if toWidthPx(20) is 20 and the bar is 334
         * wide, the center x is 20 + 167 = 187.
         */
        val blueScorePos: Pair<Int, Int> = Pair(
            canvasSize.toWidthPx(20) + scoreBarSize.width / 2,
            canvasSize.toHeightPx(15) + scoreBarSize.height / 2
        )

        /**
         * Mirror of blueScorePos: the bar's center sits the same margin plus half width in from
         * the right edge.
         */
        val redScorePos: Pair<Int, Int> = Pair(
            canvasWidth - canvasSize.toWidthPx(20) - scoreBarSize.width / 2,
            canvasSize.toHeightPx(15) + scoreBarSize.height / 2
        )

        val picSize: PropSize = PropSize(
            canvasSize.toWidthPx(806),
            canvasSize.toHeightPx(454)
        )

        /**
         * End scale of the card's captureMoveAnim.
         */
        val scale: Float = 0.5f
    }

    @Keep
    data class GameConfig(val end_score: Int = 10)
}
