/*
 * Turns each pose result into feedback for a knee-and-feet drill. drawHumanAction posts every
 * frame to the UI thread, where updateFromResult reads the knees and feet, redraws a curve through
 * them and rates the pose 0, 1 or 2 against thresholds that readConfig loads. Each rating goes
 * into historyList, and the first rated frame of a scene launches one checkPose coroutine.
 * onSceneShow resets the per-scene angle range, the timer and the voice flag, and onSceneRelease
 * cancels the coroutine.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.collection.BoundedList
import app.geometry.AppUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.bravevik.app.R
import com.bravevik.app.widegt.drill.ThirdOrderBezierGradientView
import com.bravevik.app.widegt.drill.testkit.DrillTestView
import debug.DebugConfig
import kotlinx.coroutines.Job
import pose.BodyPointUtils
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class BaddhaActivity : BaseDrillActivity() {

    companion object {
        /** Static entry for the posted frame task: the result handling of [activity]. */
        @JvmStatic
        fun updateFromResult(activity: BaddhaActivity, result: HumanResult?) = with(activity) { activity.updateFromResult(result) }

        const val INITIAL_STATE = 0


        /**
         * Returns the instance's activity property, used as the context for the lazily built views
         * and the DrillModel.
         */
        private fun BaddhaActivity.getBaseActivity(): DelegatingActivity {
            return activity
        }

     @JvmName("updateFromResultOf") // the static entry above (UiTask) has the same JVM signature
     private fun BaddhaActivity.updateFromResult(result: HumanResult?) {
            // Frames before the drill starts, or with no detected body, change no state and no
            // views.
            if (!isDrillStarted || result == null) return
            val leftKnee = BodyPointUtils.getKnee(result, true)
            val rightKnee = BodyPointUtils.getKnee(result, false)

            val leftFoot = BodyPointUtils.getFoot(result, true)
            val rightFoot = BodyPointUtils.getFoot(result, false)

            // The midpoint of the two feet is the shared vertex for the curve and for the angle
            // below.
            centerPoint.set(
                (leftFoot.x + rightFoot.x) / 2,
                (leftFoot.y + rightFoot.y) / 2
            )

            // Knee points are shifted by pointOffset on y. They go into reused PointF objects, so
            // no points are allocated per frame.
            pointsArray[0].set(leftKnee.x, leftKnee.y - pointOffset)
            pointsArray[1].set(rightKnee.x, rightKnee.y - pointOffset)
            val bezierRender = bezierView
            bezierRender.setPoints(pointsArray[0], centerPoint, thirdPoint, pointsArray[1])

            // Example: if the knees are 300 apart, then at the default rate of 0.333 the feet
            // count as narrow only when they are closer than about 99.9.
            val isFeetNarrow =
                GeneralUtils.distanceTo(leftFoot, rightFoot) < GeneralUtils.distanceTo(
                    leftKnee,
                    rightKnee
                ) * feetToKneesRate

            if (debugVisible) {
                testView.updateItem(0,isFeetNarrow)
            }

            // 2: perfect angle, 1: sufficient angle, 0: feet too far apart or angle too small
            var state: Int = INITIAL_STATE

            if (isFeetNarrow) {
                // This is the angle formed by both knees and the feet midpoint, compared against
                // the configured thresholds whose defaults are 100 and 130.
                val kneeToFeetValue: Double = AppUtils.computeTriangleAngle(leftKnee, rightKnee, centerPoint)


                if (debugVisible) {
                    testView.updateItem(1,kneeToFeetValue.toFloat(),kneeToFeetPerfectAngle)
                }

                // A negative value means no angle has been recorded since onSceneShow reset both
                // bounds to -1.
                if (maxAngle < 0) {
                    maxAngle = kneeToFeetValue.toFloat();
                } else if (kneeToFeetValue.toFloat() > maxAngle) {
                    maxAngle = kneeToFeetValue.toFloat()
                }

                if (minAngle < 0) {
                    minAngle = kneeToFeetValue.toFloat()
                } else if (kneeToFeetValue.toFloat() < minAngle) {
                    minAngle = kneeToFeetValue.toFloat()
                }

                // Whether the angle has varied by more than the threshold since the scene was shown
                val threhold=rangeThreshold;
                // Example: with a max of 128 and a min of 115, the spread is 13, which is above
                // 10, so rangeExceeded becomes true.
                rangeExceeded = (maxAngle - minAngle) > threhold;

                if (debugVisible) {
                    testView.updateItem(2,maxAngle - minAngle,threhold)
                }


                // Example with the default thresholds: 135 gives 2, 115 gives 1 and 95 gives 0.
                if (kneeToFeetValue >= kneeToFeetPerfectAngle) {
                    state=2
                } else if (kneeToFeetValue >= kneeToFeetAngle) {
                    state=1
                }
                else{
                    state=0
                }
            } else {
                state=0
            }

            // Every rated frame is recorded, including frames with state 0.
            historyList.add(state)

            // The job starts only once per scene, until onSceneRelease cancels it and sets it back
            // to null. launchWhenResumed suspends the block while the activity is not resumed.
            if(observeJob==null){
                observeJob=activity.lifecycleScope.launchWhenResumed {
                    checkPose()
                }
            }


                var currentTime = SystemClock.uptimeMillis();

                // This check runs on every started frame, whatever the state. After 3000 ms of
                // uptime since onSceneShow, the model image is shown.
                if (currentTime - startTimeMillis >= holdDurationMs) {
                    if (!voicePlayed) {
                        // If another human voice is playing, this frame skips the hint, and a
                        // later frame retries it. voicePlayed keeps it to once per show.
                        if (!isPlayingHumanVoice()) {
                            voicePlayed = true;

                            playLocalResHumanSound(soundResources, "how_to")
                        }
                    }

                    modelImage.visibility = View.VISIBLE

                } else {
                    modelImage.visibility = View.GONE

                }


        }
    }

    var startTimeMillis: Long=0;
    var voicePlayed: Boolean=false;
    private val holdDurationMs: Long = 3000;


    var debugVisible=false;

    /**
     * Gson fills these fields from the JSON keys of the same name. Because every parameter has a
     * default, a key that is missing keeps the default value.
     */
    @Keep
    data class GameConfig(
        val android_feetDistanceToKneesDistanceRate: Float = 0.333f,
        val android_kneeToFeetAngle: Float = 100f,
        val android_kneeToFeetPerfectAngle: Float = 130f
    )

    internal var observeJob: Job? = null;

    var pointOffset: Float = 0f;

    /**
     * These fields hold the defaults until readConfig overwrites them from GameConfig.
     */
    private var feetToKneesRate: Float = 0.333f;
    private var kneeToFeetAngle: Float = 100f;
    private var kneeToFeetPerfectAngle: Float = 130f;

    private val pointsArray by lazy {
        Array(2) { PointF() }
    }

    internal val centerPoint by lazy {
        PointF()
    }

    private val thirdPoint by lazy {
        PointF()
    }

    /**
     * Holds the per-frame states 0, 1 and 2 and is created with a bound of 30.
     */
    internal val historyList by lazy {
        BoundedList<Int>(30)
    }


    /**
     * Both hold -1 until the first narrow-feet frame after onSceneShow.
     */
    internal var maxAngle = -1f;
    internal var minAngle = -1f;
    private val rangeThreshold = 10f;
    internal var rangeExceeded = false;


    private val soundResources by lazy {
        DrillModel(getBaseActivity(),drillData?.playing_type)
    }

    /**
     * drillData must be non-null when this view is first accessed. The stroke width is scaled from
     * 20 using the canvas height and the orientation.
     */
    internal val bezierView by lazy {
        ThirdOrderBezierGradientView(getBaseActivity()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            setStrokeWidth(
                AppUtils.scalePortraitValue(20f, canvasHeight, drillData!!.orientation)
            )
            setLinearGradient(0xE56543EC.toInt(), 0xE5C0E43D.toInt())
            setUseSecondOrder(true)
        }
    }

    private val modelImage by lazy {
        ImageView(getBaseActivity()).apply {
            // The design size of 375 by 400 is converted to canvas pixels. Constraining all four
            // edges to the parent centers the image.
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(375F).toInt(),
                toCanvasWidth(400F).toInt()
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                bottomToBottom =
                    ConstraintLayout.LayoutParams.PARENT_ID;
                startToStart =
                    ConstraintLayout.LayoutParams.PARENT_ID;
                endToEnd =
                    ConstraintLayout.LayoutParams.PARENT_ID;
            }
            // The image comes from the "model" file of the drill's resources.
            GlideImageUtil.loadFileWithModifiedTime(this, soundResources.getFile("model"));
        }
    }

    private val testView by lazy {
        DrillTestView(getBaseActivity()).apply {
            // Measures 200 by 100 in design units, pinned to the top and centered horizontally.
            layoutParams = ConstraintLayout.LayoutParams(
                toCanvasWidth(200F).toInt(),
                toCanvasWidth(100F).toInt(),
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
    }


    override fun readConfig() {
        // A parse failure is only printed, so the earlier thresholds stay in effect. A null
        // game_config produces a null config, which skips the assignments.
        runCatching {
            val config = gson.fromJson(
                drillData?.game_config,
                GameConfig::class.java
            )
            config?.let {
                feetToKneesRate = it.android_feetDistanceToKneesDistanceRate

                kneeToFeetAngle = it.android_kneeToFeetAngle

                kneeToFeetPerfectAngle = it.android_kneeToFeetPerfectAngle


            }
        }.onFailure {
            it.printStackTrace()
        }
    }


    override fun onSceneStart() {
        // The offset is 20 design units in canvas height. It is applied to the knee points every
        // frame.
        pointOffset = toCanvasHeight(20f)
    }

    override fun drawHumanAction(result: HumanResult?, width: Int, height: Int, flipX: Boolean): Boolean {
        // The result is handled on the UI thread because updateFromResult changes views. super
        // still receives the same result right away.
        runOnUiThread { updateFromResult(result) }
        return super.drawHumanAction(result, width, height, flipX)
    }

    override fun onSceneReady() {

        // The indexOfChild checks keep repeated calls from adding the same view twice.
        if (sceneLayout.indexOfChild(bezierView) == -1) {
            sceneLayout.addView(bezierView)
        }

        if (sceneLayout.indexOfChild(modelImage) == -1) {
            sceneLayout.addView(modelImage)
        }

        if (DebugConfig.isDebug()) {
            if (sceneLayout.indexOfChild(testView) == -1) {
                sceneLayout.addView(testView)
            }
        }
    }

    override fun onSceneRelease() {
        observeJob?.cancel()
        observeJob=null;
    }

    override fun onSceneShow() {
        // The hold timer, the angle range and the voice flag restart each time the scene is shown.
        startTimeMillis=SystemClock.uptimeMillis();
        bezierView.visibility=View.INVISIBLE;

         maxAngle = -1f;
         minAngle = -1f;
         rangeExceeded = false;
        modelImage.visibility=View.GONE;
        voicePlayed = false;

        if (DebugConfig.isDebug()) {
            // The debug panel starts hidden on every show, and a long press on the scene toggles
            // it.
            debugVisible=false;
            testView.visibility=if (debugVisible) View.VISIBLE else View.GONE;
            sceneLayout.setOnLongClickListener {
                debugVisible=!debugVisible;
                testView.visibility=if (debugVisible) View.VISIBLE else View.GONE;
                true
            }
        }

    }


    override fun playPrepareHint() {
        super.playPrepareHint()
        // Plays the drill's name from its local resources after the base hint.
        playLocalResDrillName(soundResources)
    }


    override fun startAlign() {
        super.startAlign()
        preAlignView.setAlignBody(R.drawable.align_matrix_yoga)
    }

    override fun startDrill() {
        super.startDrill()
        // Plays the drill's "start" voice once the base start logic has run.
        playLocalResHumanSound(soundResources, "start");
    }



}
