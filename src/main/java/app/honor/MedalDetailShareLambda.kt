/*
 * Click handler that reveals the detail screen's share footer, the reverse of
 * HideShareContentAction.
 */
package app.honor

import android.view.View
import com.bravevik.app.ui.honor.MedalDetailActivity

class MedalDetailShareLambda(private val activity: MedalDetailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.binding.footerLayout.visibility = View.VISIBLE
    }
}
