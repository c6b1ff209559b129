package com.bravevik.app.ui.drill.body

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.PacmanReactionBeanBinding

/**
 * Passed to BindingOverlay so each bean inflates its own binding; attachToParent is forwarded
 * unchanged.
 */
object PacmanReactionBeanInflater : (LayoutInflater, ViewGroup?, Boolean) -> PacmanReactionBeanBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PacmanReactionBeanBinding {
        return PacmanReactionBeanBinding.inflate( inflater, parent, attachToParent )
    }
}
