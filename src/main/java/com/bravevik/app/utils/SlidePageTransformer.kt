/*
 * Slides and fades a page in one of four directions as progress runs, and animates toward frame -1
 * or 1. applyFrame turns progress into translation, alpha and visibility. slideTo stores the
 * target in currentFrame and runs progress up to 1 over what is left of a 300 ms slide.
 */
package com.bravevik.app.utils

import android.view.View

class SlidePageTransformer : AnimationBase() {

    override fun applyFrame(page: View, direction: Int, dir: Int, progress: Float) {
        // An unmeasured page falls back to the screen size.
        val width = if (page.measuredWidth > 0) page.measuredWidth else page.resources.displayMetrics.widthPixels
        val height = if (page.measuredHeight > 0) page.measuredHeight else page.resources.displayMetrics.heightPixels
        // A positive dir reverses progress; e.g. progress 0.25 with dir 1 gives p 0.75, so the
        // page is offset three quarters of its size with alpha 0.25.
        val p = if (dir > 0) 1 - progress else progress
        // 0: left, 1: top, 2: right, 3: bottom
        when (direction) {
            0 -> {
                page.translationX = -width * p
                page.translationY = 0f
            }

            1 -> {
                page.translationX = 0f
                page.translationY = -height * p
            }

            2 -> {
                page.translationX = width * p
                page.translationY = 0f
            }

            3 -> {
                page.translationX = 0f
                page.translationY = height * p
            }

            else -> {
                // Any other direction value leaves the page unshifted, while the fade still
                // applies.
                page.translationX = 0f
                page.translationY = 0f
            }
        }

        page.alpha = 1 - p

        if (progress >= 1f) {
            // When finished, the page stays visible only for a non-negative frame, so a slide to
            // -1 ends hidden.
            page.visibility = if (currentFrame >= 0) View.VISIBLE else View.GONE
        } else {
            page.visibility = View.VISIBLE
        }
    }

    fun slideTo(direction: Int) {
        // Any other value is ignored.
        if (direction == -1 || direction == 1) {
            synchronized(this) {

                animator.cancel()
                val currFrame = currentFrame
                // Repeating the current target resumes from the present progress, e.g. 0.6 leaves
                // 120 ms; a new target restarts from 0 and runs the full 300 ms.
                val currentProgress = if (currFrame == direction) progress else 0f
                totalFrames = currFrame
                currentFrame = direction
                if (currentProgress < 1f) {
                    // remaining part of a 300 ms animation; under one frame (16 ms) finish at once
                    val remainDuration = (1f - currentProgress) * 300L
                    if (remainDuration < 16f) {
                        finishAnimation(null)
                    } else {
                        userListener = null
                        // Rounds the duration up, e.g. 100.2 ms runs for 101 ms.
                        animator.duration = (remainDuration + 0.999f).toLong()
                        animator.setFloatValues(currentProgress, 1f)
                        animator.start()
                    }
                } else {
                    finishAnimation(null)
                }
            }
        }
    }

}
