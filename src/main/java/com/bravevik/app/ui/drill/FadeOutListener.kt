package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * When the fade animation ends, this listener sets the target drill's fadeView alpha to 0. Its
 * start, cancel and repeat callbacks do nothing.
 */
class FadeOutListener(val target: BallThrowCatchDrill) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        target.fadeView.alpha = 0f
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
