package com.bravevik.app.ui.run

import android.view.View
import app.databinding.MapDetailBinding

internal class ShowStopNoticeAction(private val binding: MapDetailBinding) : () -> Unit {
    override fun invoke() {
        // HideStopNoticeAction undoes both this visibility change and the divider background.
        binding.tvStopNotice.visibility = View.VISIBLE
        binding.dividerTen.setBackgroundResource(2131231740)
    }
}
