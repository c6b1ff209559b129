/*
 * Sets up a DrillAnimation as a frame animation. It wraps the arguments in a FrameAnim2, derives
 * the total duration and an optional fixed per-frame time from config.time, then installs an init
 * action and an onUpdate that maps progress to a frame index. With isTargetSrc true and an
 * AppCompatImageView target, SetDrawableAction and FrameAnimAction are used; with isTargetSrc
 * false, the view background is switched.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.AnimTimeMode
import kotlin.jvm.internal.Ref

class DrillConfigBuilder(
    private val valueRange: Pair<AnimTimeMode, List<Float>>,
    private val isImageMode: Boolean,
    private val drawables: Array<Drawable>,
    private val repeatCount: Int,
    private val target: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(builder: DrillAnimation) {
        val config = DrillAnimations.FrameAnim2(this.valueRange, this.isImageMode, this.drawables, this.repeatCount)
        with(builder) {
            frameAnim = config

            // With no drawables or no times, only frameAnim is set; the guard also keeps first()
            // below from throwing.
            if (config.drawables.isNotEmpty() && config.time.second.isNotEmpty()) {
                // 固定的单帧时长，逐帧时长模式下为空
                val frameValue = Ref.ObjectRef<Float?>()
                val duration = config.time.let {
                    // With 4 drawables: AllInterval [100] gives frame 100 and duration 400;
                    // TotalTime [800] gives frame 200 and duration 800; FrameTime [100, 200, 300]
                    // gives duration 600 and leaves the frame time null.
                    when (it.first) {
                        AnimTimeMode.AllInterval -> {
                            frameValue.element = it.second.first()
                            it.second.first() * config.drawables.size
                        }
                        AnimTimeMode.FrameTime -> it.second.sum()
                        AnimTimeMode.TotalTime -> {
                            frameValue.element = it.second.first() / config.drawables.size
                            it.second.first()
                        }
                    }
                }
                // The animated value spans 0 to duration, the same units that onUpdate compares
                // against config.time.
                setValues(0f, duration)
                setDuration((duration * 1f), repeatCount = config.repeatCount)

                // isTargetSrc true on a view that is not an AppCompatImageView hits else Unit, so
                // no action and no onUpdate are installed.
                if (config.isTargetSrc) if (target.view is AppCompatImageView) {
                    addAction("initDrawable", SetDrawableAction(target, config))
                    onUpdate = FrameAnimAction(frameValue, config, target)
                } else Unit
                else {
                    addAction("initDrawable", SetBackgroundAction(target, config))
                    onUpdate = { progress: Number?, _: Float ->
                        progress?.toFloat()?.let { toFloat ->
                            val value = frameValue.element
                            if (value != null) {
                                // Fixed frame time: progress 450 with frame 200 gives index 2;
                                // progress 800 gives 4, which is clamped to the last index, 3.
                                var frameOf = (toFloat / value).toInt()
                                if (frameOf > config.drawables.size - 1) frameOf = config.drawables.size - 1
                                (target.view.setBackground(config.drawables[frameOf]))
                            } else {
                                // 时间轴播放
                                var index = 0
                                var tempProgress = toFloat
                                // Subtracts each finished frame time. With [100, 200, 300],
                                // progress 250 passes the first (150 left) and stops at index 1.
                                // Progress of 600 or more reaches 3, which is then clamped to the
                                // last drawable.
                                while (index < config.time.second.size && tempProgress >= config.time.second[index]) {
                                    tempProgress -= config.time.second[index]
                                    index++
                                }
                                (target.view.setBackground(config.drawables[if (index > config.drawables.size - 1) config.drawables.size - 1 else index]))
                            }
                        }
                    }
                }
            }
        }

    }
}
