/*
 * Toggles the live detail overlay view between VISIBLE and INVISIBLE when the player asks, keeping
 * its layout space while hidden.
 */
package com.bravevik.app.ui.live

import android.view.View
import app.databinding.LiveDetailBinding

class LiveStatusOverlayListener(private val binding:LiveDetailBinding) : LiveVideoPlayer.PlayerOverlayListener() {

    override fun hideOverlay() {
        binding.overlayView.visibility = View.INVISIBLE
    }

    override fun showOverlay() {
        binding.overlayView.visibility = View.VISIBLE
    }

}
