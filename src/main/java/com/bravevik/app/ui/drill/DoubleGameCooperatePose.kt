package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.util.GameUtil.gloGson
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.FileReader
import kotlin.math.roundToInt

/**
 * Two-player cooperation pose (playing type "pose_cooperation"). Each round shows one pose
 * (mRoundAnim, CooperatePoseLambda); once it fades, the players on the left and right half of the
 * canvas hold it (resetPose starts the detection). When both held it for HOLD_FRAMES frames, or
 * ROUND_MS passed, the scene is captured (CooperateCaptureBmpCoroutine) and shown on a photo paper
 * with the team score from both players' best pose scores (CooperateCaptureShowBitmapCoroutine);
 * after drillAnim the next round starts (CooperateRoundLambda). After end_round rounds the game
 * ends; the round photos are kept until finishCurrentSet says whether to save them.
 */
class DoubleGameCooperatePose : GameKtBaseActivity() {

    /** Keep preserves the field name, which must match the key in game_config. */
    @Keep
    data class GameConfig(val end_round: Int = 5)

    /**
     * Look of the result: the team score is sqrt(0.7 max + 0.3 min of both scores) * convertFactor;
     * hitSize is one score digit; effectPoint where the praise effect plays.
     */
    class GameAttr(val convertFactor: Double, val hitSize: ItemSize, val effectPoint: PointF)

    /** The images of the drill files by name. */
    inner class ImageLoader {
        fun load(name: String): Drawable = assetLoader.drawable(name)
    }

    /** Where the round photos are kept until they are saved or dropped. */
    class PhotoStore(val dir: File)

    companion object {
        /** Pose score (0-100) a player needs for a matched frame. */
        const val MATCH_SCORE = 60
        /** Matched frames each player needs before the photo is taken. */
        const val HOLD_FRAMES = 5
        const val ROUND_MS = 10_000L
    }

    val assetLoader: AssetLoader by lazy { AssetLoader("drill/pose_cooperation") }
    private val loader = ImageLoader()
    private val photos by lazy { PhotoStore(File(activity.cacheDir, "pose_cooperation").apply { mkdirs() }) }
    private lateinit var attr: GameAttr
    var mGameConfig = GameConfig()
    var mDetectPoseList: List<DetectPoseConfig> = emptyList()
    var mPoseStandardPoints: List<PoseStandardPoints> = emptyList()
    val standardPointsMap = LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>()
    /** Indexes into mDetectPoseList in the order the rounds show them; extended when used up. */
    var mPoseOrder: MutableList<Int> = mutableListOf()
    var mRoundIndex = -1
    /** Set while a round runs (from its pose showing until its photo is taken). */
    var mRoundStarted = false
    /** Set while both players' poses are scored. */
    private var mDetecting = false
    private var mRoundStartMs = 0L
    /** Frames of this round in which each player matched the pose. */
    var mP1MatchCount = 0
    var mP2MatchCount = 0
    /** Best pose score (0-100) of the left (gameWidth) and right (gameHeight) player this round. */
    var gameWidth = 0
    var gameHeight = 0
    /** Photos of the rounds, in photoStore().dir; cachedPics are the same files. */
    val savedPhotos = mutableListOf<File>()
    val cachedPics: MutableList<File> get() = savedPhotos
    /** Set while cachedPics are being saved to the gallery. */
    var saving = false

    lateinit var mPosePic: DrillSprite
    lateinit var mCameraBar1: DrillSprite
    lateinit var mCameraBar2: DrillSprite
    lateinit var mCameraPaper: DrillSprite
    lateinit var mCaptureIV: DrillSprite
    lateinit var mPaperPosIV: DrillSprite
    lateinit var mTotalMatchNumFL: DrillSprite
    lateinit var mTotalMatchNum1: DrillSprite
    lateinit var mTotalMatchNum2: DrillSprite
    lateinit var mTotalMatchNum3: DrillSprite
    lateinit var mPraiseIV: DrillSprite
    lateinit var mRoundAnim: DrillAnimation

    /** After the praise effect the praise image goes away. */
    val effectCallback: (Float) -> Unit = { mPraiseIV.view.visibility = View.GONE }

    /** The result shown for a while; its end starts the next round (CooperatePoseTimeAnimInit). */
    val drillAnim = lazy {
        DrillAnimation.build(tweenManager, CooperatePoseTimeAnimInit(this)).apply {
            setDuration(3f)
            addAction("savePhoto") { keepPhoto() }
        }
    }

    fun gameAttr(): GameAttr = attr
    fun imageLoader(): ImageLoader = loader
    fun photoStore(): PhotoStore = photos
    fun effectRenderer() = tweenManager
    fun collisionShape() = effectPool

    override fun is2PlayerCooperation(): Boolean = true

    override fun getModelPara(): ModelPara {
        val para = super.getModelPara()
        para.setMultiCentMove(true)
        return para
    }

    fun currentPoseDrawable() =
        assetLoader.drawable("double_pose_pic_${mDetectPoseList[mPoseOrder[mRoundIndex]].pose_type}.png")

    /** Ends the drill with [result] (Success after the last round, Exception when no pose is left). */
    fun gameOver(result: EndType) {
        mRoundStarted = false
        mDetecting = false
        finishDrill(result)
    }

    /** Saves the round photos to the gallery ([topNeedSave]) or drops them. */
    fun finishCurrentSet(topNeedSave: Boolean) {
        if (saving) return
        activity.lifecycleScope.launch { saveCachedPics(this@DoubleGameCooperatePose, topNeedSave) }
    }

    /** The pose has been shown: both players' poses are scored from now on. */
    fun resetPose() {
        mP1MatchCount = 0
        mP2MatchCount = 0
        gameWidth = 0
        gameHeight = 0
        mPosePic.view.visibility = View.GONE
        mCameraBar1.view.visibility = View.VISIBLE
        mCameraBar2.view.visibility = View.VISIBLE
        mRoundStartMs = System.currentTimeMillis()
        mDetecting = true
    }

    /** Keeps a copy of the round photo on the paper (savePhotoCoroutine recycles what it saves). */
    private fun keepPhoto() {
        val bitmap = (mCaptureIV.imageView.drawable as? BitmapDrawable)?.bitmap ?: return
        val copy = bitmap.copy(bitmap.config ?: android.graphics.Bitmap.Config.ARGB_8888, false) ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) { savePhotoCoroutine(copy) }
    }

    private fun sprite(parent: android.view.ViewGroup, w: Number, h: Number, image: String?): DrillSprite {
        val s = DrillSprite.create(DrillSprite.ViewType.ImageView, parent, effectPool, null)
        s.setSize(ItemSize(canvasSize.scaleWidth(w).roundToInt(), canvasSize.scaleWidth(h).roundToInt()))
        image?.let { s.imageView.setImageDrawable(assetLoader.drawable(it)) }
        return s
    }

    private fun frame(parent: android.view.ViewGroup, w: Number, h: Number): DrillSprite {
        val s = DrillSprite.createCustom(FrameLayout(activity), parent, effectPool, null)
        s.setSize(ItemSize(canvasSize.scaleWidth(w).roundToInt(), canvasSize.scaleWidth(h).roundToInt()))
        return s
    }

    /** Builds the scene: pose picture, camera bars, photo paper with photo, pose, score and praise. */
    private fun buildScene() {
        val cw = canvasWidth.toFloat()
        val ch = canvasHeight.toFloat()
        attr = GameAttr(10.0, ItemSize(canvasSize.scaleWidth(60).roundToInt(), canvasSize.scaleWidth(90).roundToInt()),
            PointF(cw / 2f, ch / 2f))
        mPosePic = sprite(sceneLayout, 480, 480, null).also {
            it.setCenter(PointF(cw / 2f, ch / 2f))
            it.view.elevation = 10f
        }
        mPosePic.addAnim("alphaAnim", DrillAnimation.build(tweenManager) {
            setDuration(0.5f)
            setValues(1, 0)
            onUpdate = { v, _ -> mPosePic.view.alpha = v }
        })
        mCameraBar1 = sprite(sceneLayout, 1920, 120, "double_pose_camera_bar_top.png").also { it.moveTo(PointF(0f, 0f)) }
        mCameraBar2 = sprite(sceneLayout, 1920, 120, "double_pose_camera_bar_bottom.png").also {
            it.moveTo(PointF(0f, ch - it.size.height))
        }
        mCameraPaper = frame(sceneLayout, 600, 760).also {
            it.view.background = assetLoader.drawable("double_pose_camera_paper.png")
            it.view.elevation = 12f
        }
        val paper = mCameraPaper.view as FrameLayout
        mCaptureIV = sprite(paper, 540, 540, null).also { it.moveTo(PointF(canvasSize.scaleWidth(30), canvasSize.scaleWidth(30))) }
        mPaperPosIV = sprite(paper, 140, 140, null).also {
            it.moveTo(PointF(canvasSize.scaleWidth(30), canvasSize.scaleWidth(600)))
        }
        mTotalMatchNumFL = frame(paper, 180, 90).also { it.moveTo(PointF(0f, canvasSize.scaleWidth(625))) }
        val numbers = mTotalMatchNumFL.view as FrameLayout
        mTotalMatchNum1 = sprite(numbers, 60, 90, null)
        mTotalMatchNum2 = sprite(numbers, 60, 90, null)
        mTotalMatchNum3 = sprite(numbers, 60, 90, null)
        mPraiseIV = sprite(sceneLayout, 420, 200, "double_pose_praise.png").also {
            it.setCenter(PointF(cw / 2f, canvasSize.scaleWidth(160)))
            it.view.elevation = 14f
        }
        // The paper slides down from behind the top bar to the middle of the canvas.
        mCameraPaper.addAnim("captureMoveAnim", DrillAnimation.build(tweenManager) {
            setDuration(0.5f)
            setValues(0, 1)
            val from = PointF()
            addAction("from") {
                from.set(mCameraPaper.point)
                mCameraPaper.view.visibility = View.VISIBLE
            }
            onUpdate = { v, _ ->
                val toY = (ch - mCameraPaper.size.height) / 2f
                mCameraPaper.moveTo(PointF((cw - mCameraPaper.size.width) / 2f, from.y + (toY - from.y) * v))
            }
        })
        mRoundAnim = DrillAnimation.build(tweenManager, CooperatePoseLambda(this)).apply { setDuration(3f) }
        for (s in arrayOf(mPosePic, mCameraBar1, mCameraBar2, mCameraPaper, mCaptureIV, mPaperPosIV,
            mTotalMatchNumFL, mTotalMatchNum1, mTotalMatchNum2, mTotalMatchNum3, mPraiseIV)) {
            DrillSprite.attach(s)
            s.view.visibility = View.GONE
        }
        mCaptureIV.view.visibility = View.VISIBLE
        mPaperPosIV.view.visibility = View.VISIBLE
        mTotalMatchNumFL.view.visibility = View.VISIBLE
        mCameraPaper.moveTo(PointF((cw - mCameraPaper.size.width) / 2f, 0f))
    }

    /** Reads the pose configs and standard points; a missing or mismatched file ends the drill. */
    private fun loadPoses() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val file = assetLoader.getFile("pose2p_similarity_config.json")
                ?: return@launch finishDrill(EndType.Exception)
            mDetectPoseList = FileReader(file).use {
                gloGson.fromJson(it, object : TypeToken<List<DetectPoseConfig>>() {}.type)
            }
            val pointFile = assetLoader.getFile("pose2p_stand_point.json")
                ?: return@launch finishDrill(EndType.Exception)
            mPoseStandardPoints = FileReader(pointFile).use {
                gloGson.fromJson(it, object : TypeToken<List<PoseStandardPoints>>() {}.type)
            }
            mPoseStandardPoints.forEach { pose -> pose.ske = MathUtil.normalize(pose.ske) }
            if (mDetectPoseList.isEmpty() || mDetectPoseList.size != mPoseStandardPoints.size) {
                return@launch finishDrill(EndType.Exception)
            }
            PoseScoring.fillStandardPoseInfo(mDetectPoseList, mPoseStandardPoints, standardPointsMap)
            mPoseOrder = MathUtil.range(0, mDetectPoseList.size - 1, true)?.toMutableList()
                ?: return@launch finishDrill(EndType.Exception)
            launch(Dispatchers.Main) {
                // The first round: CooperateRoundLambda moves from index -1 to 0 and shows its pose.
                mRoundIndex = -1
                CooperateRoundLambda(this@DoubleGameCooperatePose).invoke(0)
            }
        }
    }

    override fun drawHumanAction(humanResult: HumanResult?, width: Int, height: Int, cameraChanging: Boolean): Boolean {
        if (humanResult != null && drillActive && mDetecting) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                mutex.withLock {
                    if (!mDetecting) return@launch
                    val players = SceneHelper.splitLeftRight(humanResult.allHumanResults, canvasWidth, null)
                    val poseIdx = mPoseOrder[mRoundIndex]
                    val p1 = players?.first?.let { scoreOf(poseIdx, it) } ?: 0
                    val p2 = players?.second?.let { scoreOf(poseIdx, it) } ?: 0
                    gameWidth = maxOf(gameWidth, p1)
                    gameHeight = maxOf(gameHeight, p2)
                    if (p1 >= MATCH_SCORE) mP1MatchCount++
                    if (p2 >= MATCH_SCORE) mP2MatchCount++
                    val held = mP1MatchCount >= HOLD_FRAMES && mP2MatchCount >= HOLD_FRAMES
                    if (held || System.currentTimeMillis() - mRoundStartMs > ROUND_MS) {
                        mDetecting = false
                        mRoundStarted = false
                        mCameraBar1.view.visibility = View.GONE
                        mCameraBar2.view.visibility = View.GONE
                        CooperateCaptureBmpCoroutine(this@DoubleGameCooperatePose).run()
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    private fun scoreOf(poseIdx: Int, human: HumanResult): Int =
        (PoseScoring.scorePose(poseIdx, human, mDetectPoseList, mPoseStandardPoints, standardPointsMap, 0.3f) * 100).roundToInt()

    override fun startDrill() {
        super.startDrill()
        drillData?.game_config?.let { json ->
            runCatching { gloGson.fromJson(json, GameConfig::class.java) }.getOrNull()?.let { mGameConfig = it }
        }
        if (!::mPosePic.isInitialized) buildScene()
        mRoundStarted = false
        mDetecting = false
        loadPoses()
    }

    override fun endDrill() {
        mRoundStarted = false
        mDetecting = false
        super.endDrill()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Photos nobody chose to save are dropped with the drill.
        if (!saving) cachedPics.forEach { it.delete() }
    }
}
