/*
 * Configures a ViewBoundFAnim as a frame animation that swaps drawables on an RPGObj as the
 * animation value advances. invoke builds a FrameAnim2 info and stores it on the anim. The time
 * mode then sets the value range and duration, and either fixes a per-frame length in startDur or
 * leaves it null so each frame uses its own time. An init action and an onUpdate then map each
 * value to a frame index and write the drawable to the source or the background slot.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.drawable.Drawable
import app.drill.anim.AnimTimeMode

/**
 *  [DrawableSeqAnimBuilder] 逐帧切换 Drawable 的帧动画构建器。
 *  isTargetSrc 为 true 时切换 BaseRPGIVObj 的 mDrawable，否则切换 mBackgroundDrawable。
 */
class DrawableSeqAnimBuilder(
    val repCount: Int,
    p: RPGObj<*>,
    val eachResDur: Pair<AnimTimeMode, List<Float>>,
    val isTargetSrc: Boolean,
    val dr: Array<Drawable>
) : (ViewBoundFAnim) -> Unit {

    val p: RPGObj<*> = p

    override fun invoke(anim: ViewBoundFAnim) {
        val info = DrillAnimations.FrameAnim2(eachResDur, isTargetSrc, dr, repCount)
        anim.info = info
        // No range, duration or callbacks are set when there are no drawables or no frame times.
        if (info.drawables.isNotEmpty() && info.time.second.isNotEmpty()) {
            // In AllInterval mode the first time is the interval for every frame; in TotalTime
            // mode it is the whole span; FrameTime does not use it.
            val opDur = info.time.second.first()
            var startDur: Float? = null

            when (info.time.first) {
                // Each frame has its own time, e.g. [100, 200, 300] gives a range of 0 to 600, and
                // startDur stays null.
                AnimTimeMode.FrameTime -> {
                    val sum = info.time.second.sum()
                    anim.setValues(0f, sum)
                    anim.setDuration(sum, info.repeatCount)
                }

                AnimTimeMode.AllInterval -> {
                    // The interval repeats per frame, e.g. 3 drawables at 100 each gives 0 to 300.
                    val totalMs = opDur * info.drawables.size
                    anim.setValues(0f, totalMs)
                    anim.setDuration(totalMs, info.repeatCount)
                    startDur = opDur
                }

                AnimTimeMode.TotalTime -> {
                    // The total is split evenly, e.g. 600 over 3 drawables gives 200 per frame.
                    startDur = opDur / info.drawables.size
                    anim.setValues(0f, opDur)
                    anim.setDuration(opDur, info.repeatCount)
                }
            }
            // When the source is the target, callbacks are attached only if p is a BaseRPGIVObj.
            if (info.isTargetSrc) {
                if (p is BaseRPGIVObj<*>) {
                    val target: BaseRPGIVObj<*> = p
                    anim.addAction("initDrawable", DrawableSetter(target, info))
                    anim.onUpdate = { per: Float?, _: Float ->
                        if (per != null) {
                            var remain: Float = per
                            val frameDur = startDur
                            if (frameDur == null) {
                                var index = 0
                                // The value is compared with the frame times, so it is read in
                                // their units. For example, with value 250 and times [100, 200,
                                // 300], it passes 100, leaving 150, then stops at index 1. The
                                // break keeps the index at the last drawable.
                                while (remain >= info.time.second[index]) {
                                    remain -= info.time.second[index]; if (index >= info.drawables.size - 1) break; index++
                                }
                                target.mDrawable =
                                    info.drawables[Math.min(index, info.drawables.size - 1)]
                            } else {
                                // With value 450 and 200 per frame, the index is 2; the value 600
                                // gives 3, which min clamps to the last frame.
                                val index = (remain / frameDur).toInt()
                                target.mDrawable =
                                    info.drawables[Math.min(index, info.drawables.size - 1)]
                            }
                        }; Unit
                    }
                }
            } else {
                // The background starts on the first drawable before any update.
                anim.addAction("initDrawable") {
                    p.mBackgroundDrawable = info.drawables.first()
                }
                anim.onUpdate = { per: Float?, _: Float ->
                    if (per != null) {
                        var remain: Float = per
                        val frameDur = startDur
                        if (frameDur != null) {
                            val index = (remain / frameDur).toInt()
                            p.mBackgroundDrawable =
                                info.drawables[Math.min(index, info.drawables.size - 1)]
                        } else {
                            var index = 0
                            while (remain >= info.time.second[index]) {
                                remain -= info.time.second[index]; if (index >= info.drawables.size - 1) break; index++
                            }
                            p.mBackgroundDrawable =
                                info.drawables[Math.min(index, info.drawables.size - 1)]
                        }
                    }; Unit
                }
            }
        }
    }
}
