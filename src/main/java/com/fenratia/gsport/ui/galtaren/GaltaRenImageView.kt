/*
 * A Lottie sticker view whose behaviour comes from the attached GaltaRenItem. In DRAG layout it
 * follows the finger inside the minX..maxX and minY..maxY bounds. onHumanResult scales it to the
 * detected body height, pins it to a skeleton point in AUTO layout and starts playback when a body
 * point hits it. checkOnTimeTrigger starts playback on a schedule of seconds. playWithDelay posts
 * soundCacheTask after delay to start the animation and sound, and resetPlaybackTask after delay
 * plus lifeTime to stop it. release drops both tasks. The caller must set sticker, standardHeight,
 * index and the bounds first.
 */
package com.fenratia.gsport.ui.galtaren

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.audio.SoundPoolHelper
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.model.GaltaRenFileType
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.model.LayoutParamType
import com.fenratia.gsport.model.LayoutType
import com.fenratia.gsport.model.TriggerType
import app.geometry.AppUtils
import app.detect.SettingsCache
import java.io.File
import kotlin.math.max
import kotlin.math.min

class GaltaRenImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LottieAnimationView(context, attrs, defStyle) {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Time of the last scale animation, so onHumanResult rescales at most once per 500 ms.
     */
    private var lastScaleTime: Long = 0

    var extraInt = DEFAULT_INT
    var extraInt2 = DEFAULT_INT
    var touchDownX = 0f
    var touchDownY = 0f

    /**
     * Bounds in the same coordinates as the view's x and y; drags are clamped to them.
     */
    var minX = 0f
    var maxX = 0f
    var minY = 0f
    var maxY = 0f
    /**
     * Picks the entry of layout.paramArr used to place the view in AUTO layout.
     */
    var index = 0

    /**
     * Body height that maps to scale 1. Taller bodies still give 1, and shorter ones shrink the
     * view down to 0.5.
     */
    var standardHeight: Float = 0f
    var sticker: GaltaRenItem? = null
    /**
     * Set by playWithDelay and compared against minDuration to skip triggers that come too soon.
     */
    var lastPlayTime: Long = 0

    // 贴纸是否可以移动
    var movable = true

    private val delay: Float
        get() = sticker?.play?.delay ?: 0F

    private val lifeTime: Float
        get() = sticker?.play?.lifeTime ?: 0F

    /**
     * 0 means play without end; the default of 1 plays once.
     */
    private val loop: Int
        get() = sticker?.play?.loop ?: 1

    private val collisionScale: Float
        get() = sticker?.trigger?.collisionScale ?: 1F

    private val minDuration: Float
        get() = sticker?.trigger?.minDuration ?: 0F

    /**
     * toInt drops any fraction, so a begin of 2.7 s becomes 2.
     */
    private val onTimeBeginSec: Int
        get() = sticker?.trigger?.onTimeBeginSec?.toInt() ?: 0

    private val onTimePeriod: Int
        get() = sticker?.trigger?.onTimePeriod?.toInt() ?: 0

    private val onTimeCount: Int
        get() = sticker?.trigger?.onTimeCount ?: 0

    private val soundUrl: String get() = sticker?.files?.soundUrl ?: ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside DRAG layout, or when movable is false, the normal Lottie and View touch handling
        // applies.
        if (!movable || sticker?.layout?.type != LayoutType.DRAG.type) {
            return super.onTouchEvent(event)
        }
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves only after the tap timeout, so a quick tap never shifts the sticker.
                if (event.eventTime - event.downTime > ViewConfiguration.getTapTimeout()) {
                    // event.x is relative to the view, so the view moves by the finger's offset
                    // from the down point. Example: x=100, touchDownX=20, event.x=30 gives
                    // newX=110.
                    var newX = x + event.x - touchDownX
                    var newY = y + event.y - touchDownY
                    if (newX < minX) {
                        newX = minX
                    } else if (newX > maxX) {
                        newX = maxX
                    }
                    x = newX
                    if (newY < minY) {
                        newY = minY
                    } else if (newY > maxY) {
                        newY = maxY
                    }
                    y = newY
                }
            }

            // An up within the tap timeout counts as a click; a longer press that ends here was a
            // drag.
            MotionEvent.ACTION_UP -> if (event.eventTime - event.downTime < ViewConfiguration.getTapTimeout()) {
                performClick()
            }

            else -> {}
        }
        // Consumes every event in drag mode, so the view keeps receiving the rest of the gesture.
        return true
    }

    fun onHumanResult(result: HumanResult?) {
        if (sticker?.layout?.type != LayoutType.FULLSCREEN.type && result != null) { // 非全屏自适应, 跟随人物大小缩放
            val now = System.currentTimeMillis()
            if (now - lastScaleTime > 500) { //按照每秒最多缩放2次的频率变化，避免图片频繁缩放
                lastScaleTime = now
                // Example with standardHeight 400: bodyHeight 300 gives 0.75, 150 gives 0.5
                // (clamped) and 600 gives 1 (capped).
                val scale = max(0.5f, min(1f, result.bodyHeight / standardHeight))
                val rX = ObjectAnimator.ofFloat(
                    this@GaltaRenImageView,
                    View.SCALE_X,
                    scaleX,
                    scale
                ).setDuration(300)

                val rY = ObjectAnimator.ofFloat(
                    this@GaltaRenImageView,
                    View.SCALE_Y,
                    scaleY,
                    scale
                ).setDuration(300)
                // Posted so the animators and the view changes below run on the view's UI thread.
                post {
                    rX.start()
                    rY.start()
                }
            }
        }
        if (sticker?.layout?.type == LayoutType.AUTO.type) {
            sticker?.layout?.apply {
                paramArr?.get(index)?.apply {
                    // Only when both axes follow the skeleton does visibility track whether a
                    // person was detected.
                    if (x.type == LayoutParamType.SKE.type && y.type == LayoutParamType.SKE.type) {
                        post {
                            this@GaltaRenImageView.visibility =
                                if (result == null) View.INVISIBLE else View.VISIBLE
                        }
                    }
                    if (x.type == LayoutParamType.SKE.type) {
                        // A skeIndex of 14 or above means the chest centre; lower values pick a
                        // body point by index.
                        val p = if (x.skeIndex >= 14) result?.chestCenter else
                            result?.getBodyPoint(x.skeIndex)
                        if (p != null) {
                            post {
                                // Centres the view horizontally on the point; the y branch below
                                // centres it vertically.
                                this@GaltaRenImageView.x = p.x - this@GaltaRenImageView.width / 2f
                            }
                        }
                    }
                    if (y.type == LayoutParamType.SKE.type) {
                        val p = if (y.skeIndex >= 14) result?.chestCenter else
                            result?.getBodyPoint(y.skeIndex)
                        if (p != null) {
                            post {
                                this@GaltaRenImageView.y = p.y - this@GaltaRenImageView.height / 2f
                            }
                        }
                    }
                }
            }
        }
        var collisionCheck = false
        // Collision is tested only for Lottie files and only when a result is present.
        if (result != null && sticker?.trigger?.type == TriggerType.COLLISION.type && sticker?.files?.type == GaltaRenFileType.LOTTIE.type) {
            RectF(
                x,
                y,
                x + width, y + height
            ).also {
                // The rect uses the unscaled layout size, and collisionScale then grows or shrinks
                // it about its centre.
                AppUtils.scaleRectAroundCenter(collisionScale, it)
            }.also rect@{ rect ->
                result.getBodyPoints(sticker?.trigger?.collisionSke).forEach {
                    if (rect.contains(it.x, it.y)) {
                        collisionCheck = true
                        // Leaves the also block at the first body point inside the rect, since one
                        // hit is enough.
                        return@rect
                    }
                }
            }
        }
        if (collisionCheck) {
            post { playWithDelay() }
        }
    }

    fun checkOnTimeTrigger(sec: Int) {
        if (sticker?.trigger?.type != TriggerType.ON_TIME.type || sticker?.files?.type != GaltaRenFileType.LOTTIE.type) {
            return
        }
        // Example with begin 10, period 5, count 3: playback fires at seconds 10, 15, 20 and 25.
        // With a period of 0, it fires only at second 10.
        val diff = sec - onTimeBeginSec
        if (diff < 0) {
            return
        }
        if (diff == 0 ||
            onTimePeriod != 0 && diff <= onTimePeriod * onTimeCount && diff % onTimePeriod == 0
        ) {
            playWithDelay()
        }
    }

    fun playWithDelay() {
        // With minDuration 2, any trigger within 2000 ms of the last play is ignored.
        if (minDuration != 0F &&
            System.currentTimeMillis() - lastPlayTime <= (minDuration * 1000).toLong()
        ) {
            return
        }
        lastPlayTime = System.currentTimeMillis()
        // Drops a pending reset, so the previous lifetime cannot stop this new run early.
        removeCallbacks(resetPlaybackTask)
        if (isAnimating) {
            cancelAnimation()
        }
        // repeatCount counts extra plays, so loop 3 gives 2 repeats and three plays in total.
        repeatCount = if (loop == 0) ObjectAnimator.INFINITE else loop - 1
        postDelayed(soundCacheTask, (delay * 1000).toLong())
        if (lifeTime != 0F) {
            // Stops at delay plus lifeTime. Example: delay 0.5 and lifeTime 2 post the reset at
            // 2500 ms.
            postDelayed(resetPlaybackTask, (lifeTime * 1000 + delay * 1000).toLong())
        }
    }

    /**
     * Stops playback and drops a pending start and reset, before the view is taken off the preview.
     */
    fun release() {
        removeCallbacks(soundCacheTask)
        removeCallbacks(resetPlaybackTask)
        if (isAnimating) {
            cancelAnimation()
        }
    }

    // 到达生命周期后停止动画
    private val resetPlaybackTask = Runnable {
        // Acts only while the animation still runs; progress 0 rewinds it to the first frame for
        // the next trigger.
        if (isAnimating) {
            cancelAnimation()
            progress = 0f // 重置贴纸，为了下次配播放
        }
    }

    /**
     * Runs after the delay: it starts the animation and then the sticker's sound.
     */
    private val soundCacheTask = Runnable {
        playAnimation()
        if (soundUrl.isNotBlank()) {
            // Sound is skipped in onlyVoice music mode.
            if (SettingsCache.getMusicMode(context) != SettingsCache.MusicMode.onlyVoice) {
                // The path is filesDir/ar_sticker/<lottie cache key>/<last path segment of
                // soundUrl>.
                SoundPoolHelper.getInstance().playOrLoad(
                    "${context.filesDir}${File.separator}ar_sticker${File.separator}" +
                            "${sticker?.files?.getLottieCacheKey()}${File.separator}${
                                soundUrl.substringAfterLast(
                                    File.separator
                                )
                            }",
                    false
                )
            }
        }
    }
}
