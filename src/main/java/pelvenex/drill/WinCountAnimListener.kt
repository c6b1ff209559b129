/*
 * When an animation ends, this listener recounts the activity's progressList for wins, shows the
 * count on the left score switcher, and may then play a celebration.
 */
package pelvenex.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.R

class WinCountAnimListener(
        private val activity: PelveNexDrillCourseActivity,
        private val threshold: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Positive results other than 2 count towards the left score
        val winCount = activity.progressList.filter { it > 0 && it != 2 }.size
        // For example, [1, 2, -1, 3] counts 1 and 3, giving 2; the text changes only when that
        // count does.
        if (activity.leftSwitcherIndex == null || activity.leftSwitcherIndex != winCount) {
            activity.leftScoreSwitcher?.setText(winCount.toString())
            activity.leftSwitcherIndex = winCount
        }

        // Any positive threshold plays the win Lottie animation from assets on the end view, if
        // that view and its celebration view exist.
        if (threshold > 0) {
            activity.endView?.findViewById<LottieAnimationView>(R.id.celebration)?.run {
                imageAssetsFolder = "lottie/ai_fitness_drill_win/images"
                setAnimation("lottie/ai_fitness_drill_win/data.json")
                playAnimation()
            }
        }
    }
}
