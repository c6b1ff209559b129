/*
 * Hides the share layout of the live detail screen, using GONE so it also gives up its layout
 * space.
 */
package app.live.action

import android.view.View
import app.databinding.LiveDetailBinding

class HideViewAction(private val binding: LiveDetailBinding) : () -> Unit {
    override fun invoke() {
        binding.shareLayout.visibility = View.GONE
    }
}
