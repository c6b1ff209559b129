/*
 * Listens to the bottom panel animation. Elevation is 10dp while the animation runs, and at the
 * end it stays 10dp when showed is true or drops to 0 otherwise.
 */
package app.run

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.navigation.GeneralUtils
import app.databinding.MapDetailBinding

/**
 * 处理底部面板
 */
class ElevationAnimatorListener(
        private val binding: MapDetailBinding,
        private val showed: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.bottomLayout.elevation = GeneralUtils.dpToPx(if (showed) 10 else 0)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        binding.bottomLayout.elevation = GeneralUtils.dpToPx(10)
    }
}
