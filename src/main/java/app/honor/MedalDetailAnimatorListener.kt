/*
 * Clears the detail activity's keepLightVisible flag when the attached animation ends, including
 * after cancellation.
 */
package app.honor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.bravevik.app.ui.honor.MedalDetailActivity

class MedalDetailAnimatorListener(private val activity: MedalDetailActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.keepLightVisible = false
    }
}
