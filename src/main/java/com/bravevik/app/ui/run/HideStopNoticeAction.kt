/*
 * Hides the stop notice text and sets the stop control's background to its normal drawable;
 * ShowStopNoticeAction reverses both.
 */
package com.bravevik.app.ui.run

import android.view.View
import app.databinding.MapDetailBinding
import com.bravevik.app.R

internal class HideStopNoticeAction(private val binding: MapDetailBinding) : () -> Unit {
    override fun invoke() {
        binding.twelfthText.visibility = View.GONE
        binding.tenthDivider.setBackgroundResource(R.drawable.bg_run_outside_btn_stop)
    }
}
