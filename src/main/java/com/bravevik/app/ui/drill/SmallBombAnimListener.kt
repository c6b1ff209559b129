package com.bravevik.app.ui.drill

import android.animation.Animator
import kotlin.jvm.internal.Ref

/** Turns the prop into a small bomb when its animation ends, unless that end was flagged to be skipped. */
class SmallBombAnimListener(
    private val skipEnd: Ref.BooleanRef,
    private val manager: TinyAreaMultiActivity.PropManager,
    private val prop: TinyAreaMultiActivity.TinyAreaPropIV,
    private val cancelled: Ref.BooleanRef
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationCancel(p0: Animator) { cancelled.element = true }
    override fun onAnimationStart(p0: Animator) {}
    /**
     * A flagged end is consumed here: the flag resets, so only that one end is skipped and later
     * ends turn the prop into a small bomb.
     */
    override fun onAnimationEnd(p0: Animator) { if (skipEnd.element) skipEnd.element = false else manager.blastBomb(prop, TinyAreaMultiActivity.GameObj.SmallBomb) }
}
