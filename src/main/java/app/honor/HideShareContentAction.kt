/*
 * Hides the medal detail share footer when invoked as a no-argument callback.
 */
package app.honor

import android.view.View
import app.databinding.ActivityMedalDetailBinding

class HideShareContentAction(private val binding: ActivityMedalDetailBinding) : () -> Unit {
    override fun invoke() {
        binding.footerLayout.visibility = View.GONE
    }
}
