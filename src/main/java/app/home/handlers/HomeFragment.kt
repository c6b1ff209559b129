package app.home.handlers

import app.animation.ClickDispatcher
import app.animation.PanelClickRouter
import app.databinding.InfoRowBaseBinding
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingDialogFragment

class HomeFragment : BindingDialogFragment<InfoRowBaseBinding>() {

    companion object {
        const val inittab = 0
    }
    override fun getLayoutId() = R.layout.fragment_teacher_upgrade

    override fun setListeners() {
        binding.rootLayout.setOnClickListener(PanelClickRouter(this, 15))
        // A null listener still makes itemsLayout clickable, so taps on it do not reach rootLayout.
        binding.itemsLayout.setOnClickListener(null)
        binding.unitText.setOnClickListener(ClickDispatcher(this, 12))
    }

}
