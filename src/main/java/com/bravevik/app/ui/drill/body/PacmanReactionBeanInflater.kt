/*
 * Inflates the three-icon binding by passing all three arguments to its generated inflate method;
 * BindingOverlay uses it as the inflater for each bean overlay.
 */
package com.bravevik.app.ui.drill.body

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ThreeIconBaseBinding
object PacmanReactionBeanInflater : (LayoutInflater, ViewGroup?, Boolean) -> ThreeIconBaseBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThreeIconBaseBinding {
        return ThreeIconBaseBinding.inflate( inflater, parent, attachToParent )
    }
}
