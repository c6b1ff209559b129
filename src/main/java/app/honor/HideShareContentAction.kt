package app.honor

import android.view.View
import app.databinding.DashboardBinding2

class HideShareContentAction(private val binding: DashboardBinding2) : () -> Unit {
    override fun invoke() {
        // GONE, not INVISIBLE, so the panel also gives up its layout space.
        binding.footerLayout.visibility = View.GONE
    }
}
