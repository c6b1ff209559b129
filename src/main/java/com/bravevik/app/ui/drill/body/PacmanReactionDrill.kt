/*
 * Runs a Pacman-styled version of the hit-ball-order drill: each ball becomes a bean overlay
 * placed in a 667x375 design scene, and two Pacman sprites follow the player's hands. Pose results
 * come in through drawHumanAction, which posts a kind-18 UI task while the drill is active.
 * Animation ticks from onAnimationUpdate advance both sprites' frames. startDrill attaches both
 * sprites at the scene centre. Blue balls show a lock image and are sent a code-3
 * DrillDispatchRunnable when an interaction starts; other balls show a bean image and a level
 * badge.
 */
package com.bravevik.app.ui.drill.body

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenratia.gkid.network.funsport.PacmanSkin
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.Interaction
import com.fenratia.gsport.model.action.Action
import com.fenratia.gsport.model.`object`.Ball
import com.fenratia.gsport.model.`object`.BlueBall
import com.fenratia.gsport.model.`object`.ObjectModel
import com.fenratia.gsport.model.`object`.ViewProxy
import com.bravevik.app.R
import com.bravevik.app.ui.base.DrillResourceActivity
import com.bravevik.app.ui.drill.AnimatorUpdateDispatcher
import com.bravevik.app.ui.drill.DrillDispatchRunnable
import com.bravevik.app.ui.drill.DrillPayloadUiTask
import com.bravevik.app.ui.drill.HitBallOrderDrill
import com.bravevik.app.ui.drill.PacmanStartEvent
import com.bravevik.app.ui.drill.PropFrameFadeListener
import app.databinding.ThreeIconBaseBinding
import app.view.overlay.BindingOverlay
import app.view.overlay.OverlayView
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.delay
import androidx.lifecycle.lifecycleScope

open class PacmanReactionDrill : HitBallOrderDrill() {

    @Keep
    enum class Resource {
        pacman_reaction_lock,
        pacman_reaction_unlock;
    }

    /**
     * Design-space size of the scene; its height is the design height for every overlay, and its
     * centre is where the sprites start.
     */
    private val sceneSize = SizeF(667f, 375f)
    private val sceneHeight = sceneSize.height.toInt()

    /**
     * Reading .value creates a sprite that does not exist yet just to clear it.
     */
    fun clearBeanViews() {
        leftHandView.value.clearView()
        rightHandView.value.clearView()
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        actionCode: Int,
        width: Int,
        mirrored: Boolean,
    ): Boolean {
        // A pose is only forwarded while the drill is active and the pose is non-null; the
        // superclass result is returned in every case.
        if (drillActive && humanResult != null) {
            runOnUiThread( DrillPayloadUiTask(18, this, humanResult) )
        }
        return super.drawHumanAction(humanResult, actionCode, width, mirrored)
    }

    override fun addBallOverlay(ball: Ball, action: Action) {
        // The bean's duration is the action's duration for the current record, in milliseconds,
        // since the blink delay below uses it.
        val bean = BeanViewProxy(this, cl_root, drillData?.pacmanBean, ball, action.getDuration(record).toLong())
        val point = ball.point
        // A ball with no point gets no attached overlay and no blink, but its viewProxy is still
        // set to the bean below.
        if (point != null) {
            bean.attachAt( sceneLayout, point.x, point.y )
            val binding = bean.requireBinding()
            if (ball is BlueBall) {
                // If the lock resource is not found, the big image keeps its inflated state.
                DrillResourceActivity.findResource(
                    applicationContext,
                    Resource.pacman_reaction_lock.name,
                    DrillResourceActivity.ResourceType.png
                )?.let {
                    GlideImageUtil.loadFileWithModifiedTime(binding.ivImageBig, it.file)
                }
            } else {
                // A skin counts only when it reports that its resources exist; otherwise the first
                // bundled bean drawable is used.
                if (bean.hasSkinResource) {
                    GlideImageUtil.loadFileWithModifiedTime(binding.ivImage, File(bean.skin?.resourceFolder, bean.imageNames[0]))
                } else {
                    binding.ivImage.setImageResource( bean.imageResIds[0] )
                }
                // Only ball numbers 1 to 4 get a level badge; any other number leaves the third
                // icon as inflated.
                when (ball.no) {
                    1 -> R.drawable.pacman_level_1
                    2 -> R.drawable.pacman_level_2
                    3 -> R.drawable.pacman_level_3
                    4 -> R.drawable.pacman_level_4
                    else -> null
                }?.let {
                    binding.iconThree.setImageResource(it)
                    binding.iconThree.visibility = View.VISIBLE
                }

            }

            // blink the bean during the last second of its lifetime
            activity.lifecycleScope.launchCoroutine {
                // Example: a 3000 ms bean waits 2000 ms and then blinks. A 600 ms bean clamps to 0
                // and blinks at once, outliving its own lifetime.
                delay(max(bean.duration - 1000, 0L))
                // Values run 1, 0, 1, 0, 1 over 1000 ms, so the bean fades out and back in twice
                // and ends at 1.
                ValueAnimator.ofFloat(1f, 0f, 1f, 0f, 1f).apply {
                    duration = 1000
                    addUpdateListener(PropFrameFadeListener(1, this, binding))
                }.start()
            }
        }
        ball.viewProxy = bean
    }

    override fun onInteractionStarted(interaction: Interaction) {
        // Null action or target lists are skipped, and only blue balls whose proxy is a
        // BeanViewProxy are handled.
        interaction.actions?.forEach {
            it.target_object?.forEach { ball ->
                if (ball is BlueBall) {
                    val vp = (ball.viewProxy)
                    if (vp is BeanViewProxy) {
                        runOnUiThread(DrillDispatchRunnable(vp, 3))
                    }
                }
            }
        }
    }

    /**
     * Non-ball objects play no sound; blue balls play the unlock effect and all other balls play
     * the eat-bean effect.
     */
    override fun playBallSuccess(obj: ObjectModel) {
        if (obj is Ball) {
            val resId = if (obj is BlueBall) {
                "sound/effect/unlock.mp3"
            } else {
                "sound/effect/eatbean.mp3"
            }
            playSoundPoolAsserts(resId)
        }
    }

    /**
     * Because it is lazy, the skin is read from drillData once, on first access; later changes to
     * drillData do not reach this sprite.
     */
    @JvmField val leftHandView = lazy { // read by DrillPayloadUiTask kind 18 (Java)
        PacmanFrameView(this, cl_root, drillData?.pacmanSkin, true)
    }

    /**
     * Same as the left sprite but with isLeftHand false, so it tracks the other hand.
     */
    @JvmField val rightHandView = lazy {
        PacmanFrameView(this, cl_root, drillData?.pacmanSkin, false)
    }

    override fun needUpdateView(): Boolean {
        return true
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        super.onAnimationUpdate(animation)
        if (drillActive) {
            // One delta per tick feeds both sprites, and each adds it toward its own 100-unit
            // frame interval.
            val interval = getFrameDelta(animation)

            leftHandView.value.advanceFrame(interval)
            rightHandView.value.advanceFrame(interval)
        }
    }

    override fun setLevelText(level: Int, maxLevel: Int) {
        // Example: level 5 of max 5 shows "Max", and level 4 of 5 falls through to the superclass
        // text.
        if (level == maxLevel) {
            tv_level?.text = "Max"
        } else {
            super.setLevelText(level, maxLevel)
        }
    }

    override fun startDrill() {
        super.startDrill()

        // The skin and the bean choice are posted together even when either one is null.
        org.greenrobot.eventbus.EventBus.getDefault().post(PacmanStartEvent( drillData?.pacmanSkin, drillData?.pacmanBean ))
        // One-time choices are passed to saveSpPacmanUseOnce with null, index 0 for the skin and 1
        // for the bean, each in its own coroutine.
        if (drillData?.pacmanSkinOnce == true) {
            activity.lifecycleScope.launchCoroutine {
                PacmanSkin.saveSpPacmanUseOnce(0, null)
            }
        }
        if (drillData?.pacmanBeanOnce == true) {
            activity.lifecycleScope.launchCoroutine {
                PacmanSkin.saveSpPacmanUseOnce(1, null)
            }
        }
        // Both sprites are attached at the scene centre here; if no pose has arrived yet, this is
        // also where the lazy views are first created.
        leftHandView.value.layoutInScene( sceneLayout )
        rightHandView.value.layoutInScene( sceneLayout )
    }

    /**
     * Overlay for one ball, inflated with the three-icon binding and scaled against the scene
     * height. It is also the ball's ViewProxy, so removal goes through removeView.
     */
    class BeanViewProxy(
        val drill: PacmanReactionDrill,
        layout: ConstraintLayout,
        val skin: PacmanSkin?,
        val ball: Ball,
        val duration: Long
    ) :
        BindingOverlay<ThreeIconBaseBinding>(layout, PacmanReactionBeanInflater, true, drill.sceneHeight),
        ViewProxy
    {
        // Bean file names inside the skin's resource folder; only the first entry is used in this
        // drill.
        val imageNames = arrayOf("bean_1.png", "bean_2.png")

        // Bundled fallback drawables used when there is no skin; only index 0 is used in this
        // drill.
        val imageResIds = arrayOf(2131689587, 2131689588)

        // A null skin counts as having no skin resources.
        val hasSkinResource = (skin?.resourceExist == true)

        // A hit ball's view is cleared at once. Any other ball fades from 1 to 0 over 200 ms
        // through a kind-2 AnimatorUpdateDispatcher, and is cleared when the fade ends.
        override fun removeView() {
            if (ball.isHit) {
                clearView()
            } else {
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 200
                    addUpdateListener( AnimatorUpdateDispatcher(2, this, this@BeanViewProxy))
                    addListener( object : Animator.AnimatorListener{

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            clearView()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    } )
                }.start()
            }
        }
    }

    /**
     * A 72x72 design-unit sprite that follows one hand, cycles through five frames, and turns to
     * face the hand's direction of travel.
     */
    class PacmanFrameView(
        val drill: PacmanReactionDrill,
        cl: ConstraintLayout,
        val skin: PacmanSkin?,
        private val isLeftHand: Boolean
    ) : OverlayView(cl, drill.sceneHeight) {
        private val frameSize = SizeF(72f, 72f)

        private lateinit var skinFrameNames: Array<String>

        private lateinit var defaultFrameIds: Array<Int>

        private val hasSkinResource = (skin?.resourceExist == true)

        /**
         * A new frame is shown once the accumulated delta reaches this value.
         */
        private val frameInterval = 100

        private var frameCounter = 0

        private var frameIndex = 0

        /**
         * The hand must move at least 5 design units, scaled to the layout, before the rotation is
         * worked out again.
         */
        private val rotationThreshold = androidx.navigation.GeneralUtils.getScaledDimension(drill.sceneHeight, 5f, cl)

        /**
         * Null until the first hand point; it then holds the reference point used to find the
         * direction of travel.
         */
        private var lastHandPoint: PointF? = null

        init {
            skinFrameNames = arrayOf("pacman_1.png", "pacman_2.png", "pacman_3.png", "pacman_4.png", "pacman_5.png")

            defaultFrameIds = arrayOf(2131690370, 2131690371, 2131690372, 2131690373, 2131690374)
        }

        override fun clearView() {
            super.clearView()
        }

        fun updateRotation(humanResult: HumanResult) {
            // With no hand point, the sprite neither moves nor rotates.
            val handPoint = (humanResult.getHandPoint(isLeftHand, 0.5f) ?: return)
            updatePosition(handPoint.x, handPoint.y)

            // The first point only sets the reference and causes no rotation.
            if (lastHandPoint == null) {
                lastHandPoint = handPoint
                return
            }

            lastHandPoint?.let {
                // A short move keeps the old reference point, so slow movement adds up until the
                // total passes the threshold.
                if ( androidx.navigation.GeneralUtils.distanceTo(handPoint, it) < rotationThreshold ) {
                    return
                }

                val angle = 360f
                val direction = PointF(handPoint.x - it.x, handPoint.y - it.y)

                // atan2 gives degrees in (-180, 180], and the formula maps them into (0, 360].
                // Examples: -90 becomes 360 - 450 % 360 = 270, 0 becomes 360, and 300 snaps to
                // round(3.33) * 90 = 270.
                val rotateDegrees = Math.atan2( direction.y.toDouble(), direction.x.toDouble() ).toFloat().run {
                    this * 180.0 / Math.PI
                }.toFloat().let {
                    angle - (angle - it) % angle
                }

                // snap the movement direction to a multiple of 90 degrees
                val rotation = Math.round(rotateDegrees / 90) * 90f

                LogUtils.debug("ScreencapActivity2", "rotation: angle = ${rotateDegrees}, rotation = $rotation")
                // Only the image is rotated, and the reference point moves only after a rotation
                // is applied.
                imageView?.rotation = rotation
                lastHandPoint = handPoint
            }
        }

        /**
         * The sprite is centred on the scene's design centre (333.5, 187.5), scaled to the anchor,
         * and then shows frame 0.
         */
        fun layoutInScene(cl: ViewGroup) {
            val sceneCenterX = drill.sceneSize.width / 2
            val sceneCenterY = drill.sceneSize.height / 2
            val w = frameSize.width
            val h = frameSize.height
            val centerX = androidx.navigation.GeneralUtils.getScaledDimension(designHeight, sceneCenterX, anchor)
            val centerY = androidx.navigation.GeneralUtils.getScaledDimension(designHeight, sceneCenterY, anchor)
            attachAndSize( cl as ConstraintLayout, w, h, centerX, centerY )

            // With a skin the first frame loads from the skin folder; without one it uses the
            // first bundled drawable.
            if (hasSkinResource) {
                imageView?.let {
                    GlideImageUtil.loadFileWithModifiedTime( it, File(skin?.resourceFolder, skinFrameNames[0]) )
                }
            } else {
                imageView?.setImageResource( defaultFrameIds[0] )
            }
        }

        /**
         * Example: with deltas of 40 the counter reaches 120 on the third tick, the frame
         * advances, and the counter resets to 0, dropping the extra 20.
         */
        fun advanceFrame(timeInterval: Int) {
            frameCounter += timeInterval
            if (frameCounter >= frameInterval) {
                // The index wraps at the size of skinFrameNames, and that size also serves for
                // defaultFrameIds; both arrays hold five entries.
                frameIndex ++
                frameIndex %= skinFrameNames.size
                frameCounter = 0
                if (hasSkinResource) {
                    imageView?.let {
                        GlideImageUtil.loadFileWithModifiedTime( it, File(skin?.resourceFolder, skinFrameNames[frameIndex]) )
                    }
                } else {
                    imageView?.setImageResource( defaultFrameIds[frameIndex] )
                }
            }
        }
    }
}
