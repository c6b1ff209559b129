package com.bravevik.app.ui.drill

import android.animation.Animator
import app.drill.anim.PropPos
import app.drill.anim.PropSize

/**
 * Blast of a TinyAreaMultiActivity bomb (big or small): the blast view takes the bomb's place and
 * size when the blast starts, and at the end the blast view and the spent bomb leave rootFl.
 * originPos and originSize (the bomb's spawn box) stand in when the bomb has no position.
 */
// written from callers
class BombBlastListener(
    private val blastIv: TinyAreaMultiActivity.TinyAreaPropIV,
    private val activity: TinyAreaMultiActivity,
    private val originPos: PropPos,
    private val originSize: PropSize,
    private val bomb: TinyAreaMultiActivity.TinyAreaPropIV,
    private val manager: TinyAreaMultiActivity.PropManager
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        blastIv.mPropSize = originSize.copy()
        blastIv.mPos = bomb.mPos?.copy() ?: originPos.copy()
        if (activity.mBinding.rootFl.indexOfChild(blastIv) == -1) activity.mBinding.rootFl.addView(blastIv)
    }

    // Also runs after a cancel.
    override fun onAnimationEnd(animation: Animator) {
        activity.mBinding.rootFl.removeView(blastIv)
        activity.mBinding.rootFl.removeView(bomb)
        manager.refreshStates()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
