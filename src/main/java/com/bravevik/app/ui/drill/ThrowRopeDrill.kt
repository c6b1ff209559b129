/*
 * Runs the rope-throwing drill. While the drill is running, each pose result that is not mirrored
 * goes to the UI thread as a DrillPayloadUiTask, and the base class always gets the frame too.
 * startDrill attaches a centered Lottie overlay and plays a start sound, and endDrill and
 * onDestroy remove it and drop the reference. Tuning values come from the drill's game_config
 * JSON, parsed into DrillConfig. Audio and animation files are looked up by the names of the
 * Resource entries.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import buffer.FrameBuffer
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.bravevik.app.ui.base.DrillResourceActivity
import app.databinding.DrillThrowRopeUiBinding
import app.drill3.DrillBaseActivity
import app.view.overlay.BindingOverlay
import app.geometry.AppUtils

class ThrowRopeDrill : DrillBaseActivity() {

    /**
     * Holds the defaults until loadDrillJson replaces it with parsed values; a failed parse leaves
     * the previous value in place.
     */
    @JvmField var drillConfig = DrillConfig()

    val waveDetect: WaveDetect by lazy {
        WaveDetect(ThrowRopeWaveConfig(this).apply { setMax_duration(1000) })
    }

    val zeroPoint by lazy(ThrowRopeZeroPointSupplier)

    @JvmField val frameBuffer: FrameBuffer = FrameBuffer(6)

    /**
     * Set only by startDrill and cleared by endDrill or onDestroy; nulling it after removal stops
     * a second teardown call from removing the view again.
     */
    var activeLottieOverlay: ThrowRopeLottieOverlay? = null

    companion object {
        const val IDLE_STATE = 0
    }

    override fun drawHumanAction(wrap: HumanResult?, windowsWidth: Int, windowsHeight: Int, invertX: Boolean): Boolean {
        // Frames are not forwarded while invertX is set or before the drill has started.
        if (drillStarted() && wrap != null && !invertX) {
            runOnUiThread(
                DrillPayloadUiTask(
                    16,
                    this,
                    wrap,
                )
            )
        }
        return super.drawHumanAction(wrap, windowsWidth, windowsHeight, invertX)
    }

    override fun endDrill() {
        super.endDrill()
        activeLottieOverlay?.removeView()
        activeLottieOverlay = null
    }

    override fun loadDrillJson() {
        super.loadDrillJson()
        // A null game_config keeps the defaults, and malformed JSON is logged and also keeps the
        // current config.
        drillData.game_config?.let { config ->
            runCatching {
                drillConfig = gson.fromJson<DrillConfig>(config, DrillConfig::class.java)
            }.exceptionOrNull()?.let {
                LogUtils.exception("ThrowRopeDrill", it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activeLottieOverlay?.removeView()
        activeLottieOverlay = null
    }

    @Keep
    enum class Resource {
        throw_rope_start,
        throw_rope_together,
        throw_rope_come,
        throw_rope_low,
        throw_rope_small,
        Lottie,
    }

    override fun playGuideHint() {
        showHint("甩动跳绳", 1000)
        // If the mp3 is missing, the hint is still shown, but with no sound.
        findResourceFile(Resource.throw_rope_come, DrillResourceActivity.ResourceType.mp3)?.let {
            playFileHumanSoundCheck(it.file.absolutePath)
        }
    }

    override fun startDrill() {
        super.startDrill()
        // The overlay is centered on the canvas; a 1080 by 1920 canvas gives the point (540, 960).
        activeLottieOverlay =
            ThrowRopeLottieOverlay(this, cl_root).also { overlay ->
                overlay.attachPositioned(
                    sceneLayout,
                    getCanvasWidth().toFloat() / 2.toFloat(),
                    getCanvasHeight().toFloat() / 2.toFloat(),
                )
            }

        findResourceFile(Resource.throw_rope_start, DrillResourceActivity.ResourceType.mp3)?.let {
            playFileHumanSoundCheck(it.file.absolutePath)
        }
    }

    class ThrowRopeLottieOverlay(
        val drill: ThrowRopeDrill,
        parent: ConstraintLayout,
    ) : BindingOverlay<DrillThrowRopeUiBinding>(parent, ThrowRopeUiInflater) {

        override fun removeView() {
            // The animation loops forever, so it is cancelled here when the overlay goes away.
            super.removeView()
            requireBinding().lottieView.cancelAnimation()
        }

        override fun attachPositioned(
            parent: ConstraintLayout,
            x: Float?,
            y: Float?,
        ) {
            super.attachPositioned(parent, x, y)
            val resourceFile = drill.findResourceFile(Resource.Lottie, DrillResourceActivity.ResourceType.lottie)
            // Without a Lottie file, the overlay is still attached but shows no animation.
            if (resourceFile != null) {
                val lottieView = requireBinding().lottieView
                lottieView.setRepeatCount(LottieDrawable.INFINITE)
                // Any running animation is stopped before a new file is loaded into the same view.
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation()
                }
                AppUtils.loadAnimationFromPath(lottieView, resourceFile.file.absolutePath)
                lottieView.playAnimation()
            }
        }
    }

    /**
     * Looks a file up by entry name and type; null means no file, and every caller then skips
     * playback.
     */
    fun findResourceFile(resource: Resource, type: DrillResourceActivity.ResourceType): DrillResourceActivity.ResourceFile? {
        return DrillResourceActivity.findResource(applicationContext, resource.name, type)
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor, which lets
     * Gson keep these values for fields that the JSON omits.
     */
    @Keep
    data class DrillConfig(
        val android_hands_single: Float = 0.8f,
        val android_hands_height_throw: Float = 0.5f,
        val android_hands_length_throw: Float = 0.5f,
        val android_hands_height: Float = 0.95f,
        val android_hands_length: Float = 1.3f,
    )
}
