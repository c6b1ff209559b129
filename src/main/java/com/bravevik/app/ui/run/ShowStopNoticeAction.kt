/*
 * Shows the stop notice text and switches the stop control to its pressed drawable, the inverse of
 * HideStopNoticeAction.
 */
package com.bravevik.app.ui.run

import android.view.View
import app.databinding.MapDetailBinding
import com.bravevik.app.R

internal class ShowStopNoticeAction(private val binding: MapDetailBinding) : () -> Unit {
    override fun invoke() {
        binding.twelfthText.visibility = View.VISIBLE
        binding.tenthDivider.setBackgroundResource(R.drawable.bg_run_outside_btn_stop_press)
    }
}
