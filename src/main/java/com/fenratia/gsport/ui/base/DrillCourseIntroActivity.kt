/*
 * Shows a one-time intro video over the drill's foreground in a drill course opened from
 * "ai_fitness" that has an intro_video. showPrepareAfterPreAlign inflates the overlay hidden and
 * fades it in once the video is prepared. After that, the end of the video, a playback error or an
 * 8-second IntroVideoDelayCoroutine each call fadeOutIntroVideo. The introVideoShown flag makes
 * only the first of those calls take effect. When that fade ends, the overlay is removed unless
 * the activity is finishing.
 */
package com.fenratia.gsport.ui.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.fenratia.gkid.utils.TextProcessor
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gsportuibase.R

open class DrillCourseIntroActivity : FireworkDrillPage() {
    private lateinit var rootView: View
    private lateinit var flIntroVideo: View
    /**
     * Touching this before the overlay is inflated throws. fadeOutIntroVideo avoids that by
     * checking introVideoShown first.
     */
    lateinit var vvIntroVideo: VideoView
    /**
     * This is true from inflation until the first fade-out starts. It blocks a second overlay and
     * repeated fades.
     */
    private var introVideoShown = false
    override fun showPrepareAfterPreAlign() {
        super.showPrepareAfterPreAlign()
        if (isInDrillCourse()) {
            if ("ai_fitness" == drillData.entrance
                && !TextUtils.isEmpty(drillData.intro_video)
                && !introVideoShown
            ) {
                introVideoShown = true
                rootView = LayoutInflater.from(context).inflate(R.layout.layout_course_intro_video, null, false)
                flIntroVideo = rootView.findViewById(R.id.fl_intro_video)
                vvIntroVideo = rootView.findViewById(R.id.vv_intro_video)
                // The -1 values are MATCH_PARENT, so the overlay fills the foreground layout.
                outForegroundLayout.addView(rootView, ConstraintLayout.LayoutParams(-1, -1))
                flIntroVideo.clipToOutline = true
                // Both views start fully transparent and are shown only after the prepared
                // callback.
                flIntroVideo.alpha = 0f
                vvIntroVideo.alpha = 0f
                // The intro_video string goes through TextProcessor before it is parsed as the
                // video uri.
                val introVideoMedia = TextProcessor.getInstance().process(drillData.intro_video, false)
                vvIntroVideo.setVideoURI(Uri.parse(introVideoMedia))
                vvIntroVideo.setOnPreparedListener {
                    flIntroVideo.animate().alpha(1f).setDuration(600).start()
                    vvIntroVideo.alpha = 1f
                    // This caps the overlay at 8 seconds after preparation. Because it runs in
                    // lifecycleScope, it is cancelled when the activity is destroyed.
                    activity.lifecycleScope.launchCoroutine {
                        IntroVideoDelayCoroutine(this@DrillCourseIntroActivity).run()
                    }
                }
                vvIntroVideo.setOnCompletionListener {
                    fadeOutIntroVideo()
                }
                vvIntroVideo.setOnErrorListener{_, _, _ ->
                    fadeOutIntroVideo()
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own.
                    true
                }
            }
        }
    }

    fun fadeOutIntroVideo() {
        if (introVideoShown && !isFinishing) {
            introVideoShown = false
            flIntroVideo.animate().alpha(0f).setDuration(600).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The overlay is removed only after the frame's fade finishes, so it does not
                    // vanish mid-animation.
                    runOnUiThread { removeIntroVideo() }
                }
            }).start()
            vvIntroVideo.animate().alpha(0f).setDuration(600).start()
        }
    }

    /**
     * Takes the overlay out of its container once the video stopped; skipped while finishing.
     */
    private fun removeIntroVideo() {
        if (!isFinishing) {
            outForegroundLayout.removeView(rootView)
        }
    }
}
