/*
 * One update listener serves two animations, selected by kind. Kind 0 casts activity to
 * BoxingSwingActivity and view to View, and moves the target's tag in viewTagMap from none to add
 * to hit to remove as it passes the hit area. On hit it pulses the target, and on leaving it
 * reports progress. Any other kind casts activity to TinyAreaPropIV and view to that prop's
 * ValueAnimator, then interpolates the prop's position. Passing the wrong types for a kind throws
 * ClassCastException.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos

/**
 * 两处共用的动画更新监听器，以 kind 区分：
 * 0 为 BoxingSwingActivity 目标视图的命中状态处理，其余为 TinyAreaPropIV 的位置插值。
 */
class BoxingSwingUpdateListener(
    private val kind: Int,
    private val activity: Any,
    private val view: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val act = activity as BoxingSwingActivity
                val target = view as View
                val boxState = act.viewTagMap[target]
                // y is the target's top edge plus targetOffsetY; while it lies beyond
                // hitAreaBottom, the target is dimmed and the frame ends here.
                val y = target.y + act.targetOffsetY
                if (y > act.hitAreaBottom) {
                    target.alpha = 0.3f
                    // Only the "none" tag becomes "add", so a target already hit or removed is
                    // never re-armed.
                    if (boxState == "none") {
                        act.viewTagMap[target] = "add"
                    }
                    return
                }

                // bottomY is the offset bottom edge; once it passes hitAreaTop, and the top is not
                // past hitAreaBottom, the target overlaps the hit area.
                val bottomY = target.y + act.targetHeight - act.targetOffsetY
                if (bottomY > act.hitAreaTop) {
                    // The add-to-hit change happens only once per target, so the pulse and the
                    // currentTarget assignment run on the first overlapping frame only.
                    if (boxState == "add") {
                        act.viewTagMap[target] = "hit"
                        val animatorSet = AnimatorSet()
                        // Scale pulses 1.0 to 1.5 and back over 400 ms, while alpha returns from
                        // the 0.3 dim to 1 within 200 ms.
                        val x1 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0f, 1.5f, 1.0f).setDuration(400L)
                        val y1 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0f, 1.5f, 1.0f).setDuration(400L)
                        val toMaxAlpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.3f, 1f).setDuration(200L)
                        animatorSet.playTogether(x1, y1, toMaxAlpha)
                        animatorSet.start()
                        act.currentTarget = target
                    }
                    // Clickable targets are hidden as soon as they overlap the area.
                    if (target.isClickable) {
                        target.visibility = View.GONE
                    }
                    return
                }

                // After the area, a "hit" target becomes "remove" and is dimmed; the tag change
                // makes the non-clickable updateProgress(false) call happen once.
                if (boxState == "hit") {
                    act.viewTagMap[target] = "remove"
                    target.alpha = 0.3f
                    if (!target.isClickable) {
                        act.updateProgress(false)
                    }
                }
                if (target.isClickable) {
                    target.visibility = View.GONE
                }
            }
            else -> {
                val iv = activity as TinyAreaMultiActivity.TinyAreaPropIV
                val valueAnimator = view as ValueAnimator
                // A dead prop cancels the animator passed as view, which stops further updates.
                if (iv.mStatus == ObjStatus.Dead) {
                    valueAnimator.cancel()
                    return
                }
                // With no start point, the position is left unchanged.
                if (iv.mMoveFrom == null) return
                // animatedValue must be a Float fraction; for example, moving from (0,0) to
                // (100,50) at p = 0.4 gives left 40 and top 20, and toInt truncates.
                val p = animation.animatedValue as Float
                val startPos = iv.mMoveFrom!!
                val endPos = iv.mMoveTo
                iv.mPos = PropPos(
                    left = (startPos.x + (endPos.x - startPos.x) * p).toInt(),
                    top = (startPos.y + (endPos.y - startPos.y) * p).toInt(),
                )
            }
        }
    }
}
