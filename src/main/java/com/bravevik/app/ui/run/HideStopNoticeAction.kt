package com.bravevik.app.ui.run

import android.view.View
import app.databinding.MapDetailBinding

internal class HideStopNoticeAction(private val binding: MapDetailBinding) : () -> Unit {
    override fun invoke() {
        // This restores the notice visibility and the divider background that ShowStopNoticeAction
        // changed.
        binding.twelfthText.visibility = View.GONE
        binding.tenthDivider.setBackgroundResource(2131231739)
    }
}
